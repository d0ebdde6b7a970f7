/*
 * Wires the four view fields of ServiceViewHolder to their layout views and clears them again.
 * ButterKnife.bind creates it from the holder's constructor and passes the item view as source.
 */
package com.sybelor.mfmhospital.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybelor.mfmhospital.R;

public class ServiceViewHolder_ViewBinding implements Unbinder {
  private ServiceViewHolder target;

  @UiThread
  public ServiceViewHolder_ViewBinding(ServiceViewHolder target, View source) {
    this.target = target;

    target.servicePrice = Utils.findRequiredViewAsType(source, R.id.service_price, "field 'servicePrice'", TextView.class);
    target.serviceSize = Utils.findRequiredViewAsType(source, R.id.service_size, "field 'serviceSize'", TextView.class);
    target.myService = Utils.findRequiredViewAsType(source, R.id.my_service, "field 'myService'", LinearLayout.class);
    target.addService = Utils.findRequiredViewAsType(source, R.id.add_service, "field 'addService'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind fails with IllegalStateException because target is cleared before the fields
    // are nulled.
    ServiceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.servicePrice = null;
    target.serviceSize = null;
    target.myService = null;
    target.addService = null;
  }
}
