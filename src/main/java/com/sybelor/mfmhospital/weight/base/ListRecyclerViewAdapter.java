/*
 * A RecyclerView adapter base that holds the item list; setList swaps the list reference and
 * redraws every item. With the no-argument constructor, the list stays null until setList is
 * called.
 */
package com.sybelor.mfmhospital.weight.base;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class ListRecyclerViewAdapter<V extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<V> {
    protected List<T> mList;

    public ListRecyclerViewAdapter() {
    }

    public ListRecyclerViewAdapter(List<T> list) {
        mList = list;

    }

    public void setList(List<T> list) {
        mList = list;
        notifyDataSetChanged();
    }
}
