package com.sybelor.mfmhospital.weight;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pay-password grid of the wallet's pay dialog (pop_pay_pwd). It is the gridpasswordview
 * library's view under the app's own name.
 */
public class GridPasswordView extends com.jungly.gridpasswordview.GridPasswordView {

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
