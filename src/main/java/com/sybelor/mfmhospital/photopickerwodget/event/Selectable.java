/*
 * Selection operations over Photo items: check membership, toggle one photo, count, clear, and
 * list the selected photos.
 */
package com.sybelor.mfmhospital.photopickerwodget.event;

import com.sybelor.mfmhospital.photopickerwodget.entity.Photo;

import java.util.List;

public interface Selectable {

    boolean isSelected(Photo photo);

    void toggleSelection(Photo photo);

    int getSelectedItemCount();

    void clearSelection();

    List<Photo> getSelectedPhotos();

}
