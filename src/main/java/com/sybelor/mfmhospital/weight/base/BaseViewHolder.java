/*
 * A RecyclerView holder base that can inflate its own item layout, routes binding through setData,
 * and offers a typed view lookup.
 */
package com.sybelor.mfmhospital.weight.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<M> extends RecyclerView.ViewHolder {

	public BaseViewHolder(View itemView) {
		super(itemView);
		
	}

	public BaseViewHolder(ViewGroup parent, @LayoutRes int res){
		super(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
	}
	
	public void setData(M data, int position) {
		// Subclasses override either overload; the one without a position does nothing by default.
		setData(data);
	}

	public void setData(M data) {
	}

	protected <T extends View> T $(@IdRes int id) {
		// Unchecked cast: a wrong target type fails with ClassCastException where the result is
		// assigned.
		return (T) itemView.findViewById(id);
	}

	protected Context getContext() {
		return itemView.getContext();
	}


}
