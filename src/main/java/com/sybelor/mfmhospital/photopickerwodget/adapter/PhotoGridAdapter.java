/*
 * Lays out the photo picker grid. Each Photo in the adapter's list picks its cell kind through
 * getType(), and all cells are built in code: headers as plain text, the other kinds as square
 * cells. The selection lives in selectedPhotos and is matched through Photo.equals, which compares
 * paths. setSelectedPhotos seeds the selection, check-mark taps change it and
 * getSelectedPhotoPaths reads it back. setShowCamera has to be called before setData, because the
 * camera entry is filtered out only while setData copies the list.
 */
package com.sybelor.mfmhospital.photopickerwodget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sybelor.mfmhospital.library.imageloader.WtxImageLoader;
import com.sybelor.mfmhospital.photopickerwodget.entity.Photo;
import com.sybelor.mfmhospital.photopickerwodget.event.OnItemCheckListener;
import com.sybelor.mfmhospital.photopickerwodget.event.OnPhotoClickListener;
import com.sybelor.mfmhospital.photopickerwodget.event.Selectable;
import com.sybelor.mfmhospital.photopickerwodget.widget.SquareItemLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Picker grid over the list PhotoPickerActivity builds: photos (type 0), the camera cell (type 1,
 * left out when the camera is off) and date headers (type 2, the activity spans them over the
 * whole row). Cells are built in code. Tapping a photo's check mark asks the OnItemCheckListener
 * first and toggles the selection only if it agrees. The adapter keeps its own copies of the data
 * and the selection.
 */
public class PhotoGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Selectable {

    /**
     * These values must match the type stored in each Photo, since getItemViewType returns that
     * type unchanged.
     */
    private static final int TYPE_PHOTO = 0;
    private static final int TYPE_CAMERA = 1;
    private static final int TYPE_HEADER = 2;

    private Context mContext;
    /**
     * The adapter's own copy, filled by setData, so later changes to the caller's list do not show
     * until setData runs again.
     */
    private List<Photo> photos = new ArrayList<>();
    /**
     * Checked with contains, which uses Photo.equals, so two entries with the same path count as
     * one selection.
     */
    private List<Photo> selectedPhotos = new ArrayList<>();
    private boolean showCamera = true;
    private OnItemCheckListener onItemCheckListener;
    private OnPhotoClickListener onPhotoClickListener;
    private View.OnClickListener onCameraClickListener;

    public PhotoGridAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<Photo> list) {
        photos.clear();
        for (Photo photo : list) {
            // Every entry is kept while the camera is on; otherwise entries of type 1 are dropped.
            // For example, a header, the camera and 3 photos give 5 items with the camera on and 4
            // with it off.
            if (showCamera || photo.getType() != TYPE_CAMERA) {
                photos.add(photo);
            }
        }
        notifyDataSetChanged();
    }

    public void setSelectedPhotos(List<Photo> list) {
        selectedPhotos.clear();
        // Copied as well; the caller's list is not kept.
        selectedPhotos.addAll(list);
        notifyDataSetChanged();
    }

    public ArrayList<String> getSelectedPhotoPaths() {
        // Paths come out in selection order: seeded entries first, then taps in the order they
        // were made.
        ArrayList<String> paths = new ArrayList<>(selectedPhotos.size());
        for (Photo photo : selectedPhotos) {
            paths.add(photo.getPath());
        }
        return paths;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public void setOnItemCheckListener(OnItemCheckListener onItemCheckListener) {
        this.onItemCheckListener = onItemCheckListener;
    }

    public void setOnPhotoClickListener(OnPhotoClickListener onPhotoClickListener) {
        this.onPhotoClickListener = onPhotoClickListener;
    }

    public void setOnCameraClickListener(View.OnClickListener onCameraClickListener) {
        this.onCameraClickListener = onCameraClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The entry's own type is the view type, so onCreateViewHolder builds a photo cell for any
        // type other than 1 or 2.
        return photos.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            TextView header = new TextView(mContext);
            header.setPadding(dp(12), dp(8), dp(12), dp(8));
            header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            header.setTextColor(Color.parseColor("#333333"));
            header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new HeaderHolder(header);
        }
        // Photo cells and camera cells share a SquareItemLayout with 1dp padding on every side.
        SquareItemLayout cell = new SquareItemLayout(mContext);
        cell.setPadding(dp(1), dp(1), dp(1), dp(1));
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (viewType == TYPE_CAMERA) {
            TextView camera = new TextView(mContext);
            camera.setText("拍照");
            camera.setGravity(Gravity.CENTER);
            camera.setTextColor(Color.WHITE);
            camera.setBackgroundColor(Color.parseColor("#999999"));
            cell.addView(camera, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new CameraHolder(cell);
        }
        return new PhotoHolder(cell);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding branches on the holder's class, which onCreateViewHolder chose from the view
        // type.
        if (holder instanceof HeaderHolder) {
            ((TextView) holder.itemView).setText(photos.get(position).getShowDate());
        } else if (holder instanceof CameraHolder) {
            // The listener is attached at bind time, so a listener set after binding takes effect
            // only when the cell is bound again.
            holder.itemView.setOnClickListener(onCameraClickListener);
        } else {
            final PhotoHolder photoHolder = (PhotoHolder) holder;
            final Photo photo = photos.get(position);
            WtxImageLoader.getInstance().displayImage(mContext, photo.getPath(), photoHolder.ivPhoto);
            // The mark follows selectedPhotos as of this bind, and setChecked sets both the text
            // and the colour, so a recycled holder shows no stale state.
            photoHolder.setChecked(isSelected(photo));
            photoHolder.ivPhoto.setOnClickListener(v -> {
                if (onPhotoClickListener != null) {
                    // The position is read at click time, so it stays current if items move
                    // without a rebind; showCamera is passed along with it.
                    onPhotoClickListener.onClick(v, photoHolder.getBindingAdapterPosition(), showCamera);
                }
            });
            photoHolder.tvCheck.setOnClickListener(v -> {
                // The listener sees the state before the toggle, e.g. an unchecked photo with 9
                // already selected arrives as (photo, false, 9). Returning false leaves the
                // selection and the mark unchanged; with no listener, every tap toggles.
                boolean isChecked = isSelected(photo);
                if (onItemCheckListener == null || onItemCheckListener.OnItemCheck(photo, isChecked, getSelectedItemCount())) {
                    toggleSelection(photo);
                    // Only this cell is redrawn; no notify call is made.
                    photoHolder.setChecked(isSelected(photo));
                }
            });
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mContext.getResources().getDisplayMetrics());
    }

    @Override
    public boolean isSelected(Photo photo) {
        // A photo matches any selected entry with the same path, while an entry with a null path
        // matches only itself.
        return selectedPhotos.contains(photo);
    }

    @Override
    public void toggleSelection(Photo photo) {
        if (selectedPhotos.contains(photo)) {
            // remove drops the first entry whose path is equal.
            selectedPhotos.remove(photo);
        } else {
            selectedPhotos.add(photo);
        }
    }

    @Override
    public int getSelectedItemCount() {
        return selectedPhotos.size();
    }

    @Override
    public void clearSelection() {
        selectedPhotos.clear();
    }

    @Override
    public List<Photo> getSelectedPhotos() {
        // The live list is returned, so changes made through it change the selection without any
        // redraw.
        return selectedPhotos;
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {
        HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    static class CameraHolder extends RecyclerView.ViewHolder {
        CameraHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The picture fills the cell; the round check mark sits in its top right corner.
     */
    class PhotoHolder extends RecyclerView.ViewHolder {
        ImageView ivPhoto;
        TextView tvCheck;
        /**
         * Each holder has its own drawable, so setChecked recolours only this cell's mark.
         */
        GradientDrawable checkBackground = new GradientDrawable();

        PhotoHolder(SquareItemLayout cell) {
            super(cell);
            ivPhoto = new ImageView(mContext);
            ivPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(ivPhoto, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            tvCheck = new TextView(mContext);
            tvCheck.setGravity(Gravity.CENTER);
            tvCheck.setTextColor(Color.WHITE);
            tvCheck.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            checkBackground.setShape(GradientDrawable.OVAL);
            checkBackground.setStroke(dp(1), Color.WHITE);
            tvCheck.setBackground(checkBackground);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(dp(22), dp(22));
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // A 22dp circle set 4dp in from the top and right edges.
            lp.setMargins(0, dp(4), dp(4), 0);
            cell.addView(tvCheck, lp);
        }

        void setChecked(boolean checked) {
            tvCheck.setText(checked ? "✓" : "");
            // Checked shows a tick on solid green; unchecked is blank on translucent black. The
            // 1dp white stroke rings the mark in both states.
            checkBackground.setColor(checked ? Color.parseColor("#01CF97") : Color.parseColor("#66000000"));
        }
    }
}
