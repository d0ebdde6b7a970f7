/*
 * Shows a list of image URLs, one ImageView row each, and loads each URL through WtxImageLoader
 * with the adapter's context. The list from the constructor is kept as given and read on every
 * count and bind. Changes to that list therefore appear only after the adapter is notified.
 */
package com.sybelor.mfmhospital.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.library.imageloader.WtxImageLoader;

import java.util.List;

public class ImgAdapter extends RecyclerView.Adapter<ImgAdapter.ViewHolder> {

    Context mContext;

    public ImgAdapter(Context mContext, List<String> urlList) {
        this.urlList = urlList;
        this.mContext = mContext;
    }

    List<String> urlList;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_img_layout,
                parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null or empty URL clears the view and returns without loading.
        if (TextUtils.isEmpty(urlList.get(position))) {
            holder.imageView.setImageDrawable(null);
            return;
        }

        // The URL is read again by position on each bind, so the row shows whatever entry sits at
        // that index at bind time.
        WtxImageLoader.getInstance().displayImage(mContext, urlList.get(position), holder.imageView);
    }

    @Override
    public int getItemCount() {
        // Both branches return the list size: 3 URLs give 3 rows and an empty list gives 0.
        return urlList.size() != 0 ? urlList.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_item)
        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills imageView through ImgAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }

}
