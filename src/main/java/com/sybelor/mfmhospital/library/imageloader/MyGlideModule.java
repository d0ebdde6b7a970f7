/*
 * Configures Glide once when Glide starts up: a custom view tag id, smaller memory caches, a 50
 * MiB (52,428,800-byte) disk cache in AppDir.IMAGE, and lower-memory bitmap decoding.
 */
package com.sybelor.mfmhospital.library.imageloader;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ViewTarget;
import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.library.config.AppDir;

@GlideModule
public class MyGlideModule extends AppGlideModule {
    private static final int maxCacheSize = 50 * 1024 * 1024;
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Glide keeps its request on each view under this id instead of the plain view tag, which
        // leaves setTag free for app code.
        ViewTarget.setTagId(R.id.glide_tag_id);

        MemorySizeCalculator memorySizeCalculator= new MemorySizeCalculator.Builder(context).build();
        int memoryCacheSize = memorySizeCalculator.getMemoryCacheSize();
        int bitmapPoolSize = memorySizeCalculator.getBitmapPoolSize();

        // Both in-memory caches get 40% of Glide's device-based defaults, truncated to int: a
        // default of 20,000,000 bytes becomes 8,000,000.
        builder.setMemoryCache(new LruResourceCache((int) (0.4*memoryCacheSize)));
        builder.setBitmapPool(new LruBitmapPool((int) (0.4*bitmapPoolSize)));
        builder.setDiskCache(new DiskLruCacheFactory(AppDir.IMAGE.path(), maxCacheSize));
        // RGB_565 stores 2 bytes per pixel instead of 4 and drops transparency.
        builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_RGB_565));

    }
}
