/*
 * Loads device images through a Loader and groups them into albums by bucket, delivering a list
 * whose first entry is an aggregate album of every image. getPhotoDirs starts or reattaches loader
 * 0 with a PhotoDirLoaderCallbacks. getPhotoDirsAgain destroys loader 0 first so that a fresh
 * query runs. The callbacks create a PhotoDirectoryLoader and, when its cursor arrives, walk each
 * row once, adding it both to its bucket's album and to the aggregate, then pass the list to the
 * PhotosResultCallback.
 */
package com.sybelor.mfmhospital.photopickerwodget.utils;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.photopickerwodget.entity.PhotoDirectory;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper to do query from {@link MediaStore}.
 */
public class MediaStoreHelper {

    /**
     * Position of the aggregate album in the delivered list.
     */
    public static final int INDEX_ALL_PHOTOS = 0;

    public interface PhotosResultCallback {
        void onResultCallback(List<PhotoDirectory> dirs);
    }

    public static void getPhotoDirs(FragmentActivity activity,
                                    PhotosResultCallback resultCallback) {
        // initLoader reuses an existing loader with id 0 together with its last result, only
        // swapping in the new callbacks, so a repeat call may be answered without a new query.
        activity.getSupportLoaderManager()
                .initLoader(0, null, new MediaStoreHelper.PhotoDirLoaderCallbacks(activity, resultCallback));
    }

    public static void getPhotoDirsAgain(FragmentActivity activity,
                                         PhotosResultCallback resultCallback) {
        // Destroying the loader first makes initLoader create a new loader, so the media store is
        // queried again.
        activity.getSupportLoaderManager().destroyLoader(0);
        activity.getSupportLoaderManager()
                .initLoader(0, null, new MediaStoreHelper.PhotoDirLoaderCallbacks(activity, resultCallback));
    }

    static class PhotoDirLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
        Context context;
        PhotosResultCallback resultCallback;

        public PhotoDirLoaderCallbacks(Context context, PhotosResultCallback resultCallback) {
            this.context = context;
            this.resultCallback = resultCallback;
        }

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            return new PhotoDirectoryLoader(context);
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            // A null cursor produces no callback at all, not even an empty list.
            if (data == null) {
                return;
            }

            List<PhotoDirectory> directories = new ArrayList<>();

            // 组合即可显示的图片
            PhotoDirectory allPhotoDir = new PhotoDirectory();
            // The aggregate album is identified by the id "ALL" and named from a string resource.
            allPhotoDir.setName(context.getString(R.string.all_image));
            allPhotoDir.setId("ALL");

            // Rewinding to before the first row makes every row read even if this cursor was
            // already traversed by an earlier delivery.
            data.moveToPosition(-1);
            while (data.moveToNext()) {
                int imageId = data.getInt(data.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                String bucketId = data.getString(data.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID));
                String name = data.getString(data
                        .getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                String path = data.getString(data.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                long createTime = data.getLong(data.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATE_TAKEN));


                // This album exists only to look up the bucket; contains and indexOf compare it
                // with existing albums through PhotoDirectory.equals.
                PhotoDirectory directory = new PhotoDirectory();
                directory.setId(bucketId);
                directory.setName(name);

                // The first row seen for a bucket creates its album, with that row's image as
                // cover and its DATE_ADDED as the album date; later rows of the same bucket only
                // add photos. Example: rows A in bucket 1, B in bucket 2 and C in bucket 1 give
                // album 1 with A and C (cover A), album 2 with B, and an aggregate of A, B, C.
                if (!directories.contains(directory)) {
                    directory.setCoverPath(path);
                    directory.addPhoto(imageId, path, createTime);
                    directory.setDateAdded(data.getLong(data.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED)));
                    directories.add(directory);
                } else {
                    directories.get(directories.indexOf(directory))
                            .addPhoto(imageId, path, createTime);
                }

                allPhotoDir.addPhoto(imageId, path, createTime);
            }
            // The aggregate's cover is the first photo in its list; with no rows it has no cover.
            if (allPhotoDir.getPhotoPaths().size() > 0) {
                allPhotoDir.setCoverPath(allPhotoDir.getPhotoPaths().get(0));
            }
            // The aggregate is inserted after the loop, shifting bucket albums back by one; for a
            // non-null but empty cursor the list holds only the aggregate.
            directories.add(INDEX_ALL_PHOTOS, allPhotoDir);

            if (resultCallback != null) {
                resultCallback.onResultCallback(directories);
            }
        }

        /**
         * The callbacks keep no reference to the cursor, so nothing needs releasing here.
         */
        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
        }
    }

}
