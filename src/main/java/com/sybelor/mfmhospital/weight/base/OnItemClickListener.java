/*
 * Callback for a click on a list item, given its view, data and position.
 */
package com.sybelor.mfmhospital.weight.base;

import android.view.View;

public interface OnItemClickListener<T> {
    public void onItemClick(View view, T data, int position);
}
