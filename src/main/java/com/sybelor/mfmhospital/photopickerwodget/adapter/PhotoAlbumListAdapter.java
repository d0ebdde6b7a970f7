/*
 * Shows each album as one row built in code: a 60dp square cover picture, then the album's name
 * with its photo count. The inherited RecyclerArrayAdapter asks OnCreateViewHolder for a holder
 * and passes each PhotoDirectory to that holder's setData, which loads the cover through
 * WtxImageLoader and writes the label.
 */
package com.sybelor.mfmhospital.photopickerwodget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sybelor.mfmhospital.library.imageloader.WtxImageLoader;
import com.sybelor.mfmhospital.photopickerwodget.entity.PhotoDirectory;
import com.sybelor.mfmhospital.weight.base.BaseViewHolder;
import com.sybelor.mfmhospital.weight.base.RecyclerArrayAdapter;

/**
 * Album list of the photo picker: cover, name and photo count per album. Rows are built in code.
 */
public class PhotoAlbumListAdapter extends RecyclerArrayAdapter<PhotoDirectory> {
    /**
     * Kept so each new holder can build its views and load covers with it.
     */
    private Context mContext;

    public PhotoAlbumListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row looks the same, so viewType and parent go unused and each holder builds its
        // own row.
        return new AlbumViewHolder(mContext);
    }

    static class AlbumViewHolder extends BaseViewHolder<PhotoDirectory> {
        private Context mContext;
        private ImageView ivCover;
        private TextView tvName;

        AlbumViewHolder(Context context) {
            // The row is created here and handed to super, so itemView is this LinearLayout from
            // then on, which the cast below relies on.
            super(new LinearLayout(context));
            mContext = context;
            int padding = dp(10);
            LinearLayout row = (LinearLayout) itemView;
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            // These are RecyclerView.LayoutParams because the row goes straight into the
            // RecyclerView: full width, with the height taken from its content.
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ivCover = new ImageView(context);
            ivCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            row.addView(ivCover, new LinearLayout.LayoutParams(dp(60), dp(60)));
            tvName = new TextView(context);
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tvName.setTextColor(Color.parseColor("#333333"));
            tvName.setPadding(padding, 0, 0, 0);
            // Width 0 with weight 1 lets the name take whatever width the cover leaves.
            row.addView(tvName, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }

        private int dp(int value) {
            // Converts dp to pixels by the screen density and drops the fraction, e.g. 10dp at
            // density 2.75 is 27.5 px and becomes 27.
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, itemView.getResources().getDisplayMetrics());
        }

        @Override
        public void setData(PhotoDirectory data) {
            super.setData(data);
            WtxImageLoader.getInstance().displayImage(mContext, data.getCoverPath(), ivCover);
            // The label is the name followed by the album's photo count in full-width brackets,
            // e.g. an album of 12 photos gets （12） after its name.
            tvName.setText(data.getName() + "（" + data.getPhotos().size() + "）");
        }
    }
}
