/*
 * Wraps Glide behind a lazily created singleton, so callers can load a URL, path or resource into
 * an ImageView with one call. Each method builds a fresh GlideApp request tied to the lifecycle of
 * the given Context or Fragment. Most methods apply RoundedCorners with the radius read from
 * C.CORNER_SIZE at call time. The NoCorner and NoFade variants only set a placeholder.
 */
package com.sybelor.mfmhospital.library.imageloader;

import android.app.Fragment;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.library.config.C;

/**
 * 主要负责本地和网络图片加载
 */
public class WtxImageLoader {

    /**
     * Holder is loaded only on the first call, so the JVM's class initialization creates the
     * single instance lazily and exactly once, even across threads.
     */
    public static WtxImageLoader getInstance() {
        return WtxImageLoader.Holder.INSTANCE;
    }

    private WtxImageLoader() {
    }

    public void displayImage(Context context, String imgPath, ImageView imageView) {
        GlideApp.with(context)
                .load(imgPath)
                .transform(new RoundedCorners(C.CORNER_SIZE))
                .into(imageView);
    }

    public void displayImagePlaceholder(Context context, String imgPath, ImageView imageView) {
        GlideApp.with(context)
                .load(imgPath)
                .transform(new RoundedCorners(C.CORNER_SIZE))
                .placeholder(R.mipmap.default_image_large)
                .into(imageView);
    }

    public void displayImage(Context context, int resourceId, ImageView imageView) {
        GlideApp.with(context)
                .load(resourceId)
                .transform(new RoundedCorners(C.CORNER_SIZE))
                .into(imageView);
    }

    /**
     * The order of placeholder and transform in the builder does not matter; both apply to the
     * same request.
     */
    public void displayImage(Context context, String imgPath, ImageView imageView, int empty_drawable_Id) {
        GlideApp.with(context)
                .load(imgPath)
                .placeholder(empty_drawable_Id)
                .transform(new RoundedCorners(C.CORNER_SIZE))
                .into(imageView);
    }

    public void displayImageNoCorner(Context context, String imgPath, ImageView imageView, int empty_drawable_Id) {
        GlideApp.with(context)
                .load(imgPath)
                .placeholder(empty_drawable_Id)
                .into(imageView);
    }

    /**
     * Uses the framework android.app.Fragment, which ties the request to that fragment's lifecycle
     * instead of a whole Context.
     */
    public void displayImage(Fragment fragment, String imgPath, ImageView imageView) {
        GlideApp.with(fragment)
                .load(imgPath)
                .transform(new RoundedCorners(C.CORNER_SIZE))
                .into(imageView);
    }


    private static class Holder {
        static final WtxImageLoader INSTANCE = new WtxImageLoader();
    }

    public void displayImageNoFade(Context context, String imgPath, ImageView imageView, int empty_drawable_Id) {
        GlideApp.with(context)
                .load(imgPath)
                .placeholder(empty_drawable_Id)
                .into(imageView);
    }
}
