package com.sybelor.mfmhospital.photopickerwodget.event;

import com.sybelor.mfmhospital.photopickerwodget.entity.Photo;

/**
 * Callback asked before a grid item's checked state changes, so the listener can refuse it.
 */
public interface OnItemCheckListener {
    /**
     * @param entity        the item bean
     * @param isChecked     checked or not
     * @param checkedNum    total of checked item
     * @return true:Allow the item to be checked
     * false:Prohibit the item from being checked
     * 多选
     */
    boolean OnItemCheck(Photo entity, boolean isChecked, int checkedNum);
}
