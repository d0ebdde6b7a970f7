/*
 * Holds the string identifiers and two attachment URLs of one image, plus an integer image type
 * and two boolean flags. Its only logic is the two constructors and the plain getters and setters.
 * It implements Serializable, so Java serialization can write the instance fields; the two static
 * type constants are class state and are not written with an instance.
 */
package com.sybelor.mfmhospital.bean;

import java.io.Serializable;

public class UploadImageInfo implements Serializable {
    /**
     * imageType is meant to hold one of these two values, but nothing checks it. The constants are
     * not final, so the default that imageType copies is whatever Cloud_IMAGE_TYPE holds when each
     * instance is created.
     */
    public static int Cloud_IMAGE_TYPE = 2;
    public static int LOCAL_IMAGE_TYPE = 1;
    private String id;
    private String ptResultId;
    private String ptsId;
    private String ptstId;
    private String attachmentUrl;
    private String cAttachmentUrl;
    private boolean isLastObject = false;
    /**
     * Objects built with the no-arg constructor start with Cloud_IMAGE_TYPE (2). The full
     * constructor overwrites this with its argument.
     */
    private int imageType = Cloud_IMAGE_TYPE;
    private boolean isShowDeleteImg =false;

    /**
     * The parameter order differs from the field order: imageType, isShowDeleteImg and
     * isLastObject come last, in that order. Since the last two are both booleans, swapping them
     * by mistake still compiles.
     */
    public UploadImageInfo(String id, String ptResultId, String ptsId, String ptstId, String attachmentUrl, String cAttachmentUrl, int imageType, boolean isShowDeleteImg, boolean isLastObject) {
        this.id = id;
        this.ptResultId = ptResultId;
        this.ptsId = ptsId;
        this.ptstId = ptstId;
        this.attachmentUrl = attachmentUrl;
        this.cAttachmentUrl = cAttachmentUrl;
        this.imageType = imageType;
        this.isShowDeleteImg = isShowDeleteImg;
        this.isLastObject = isLastObject;
    }

    public UploadImageInfo() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPtResultId() {
        return ptResultId;
    }

    public void setPtResultId(String ptResultId) {
        this.ptResultId = ptResultId;
    }

    public String getPtsId() {
        return ptsId;
    }

    public void setPtsId(String ptsId) {
        this.ptsId = ptsId;
    }

    public String getPtstId() {
        return ptstId;
    }

    public void setPtstId(String ptstId) {
        this.ptstId = ptstId;
    }

    public String getAttachmentUrl() {
        return attachmentUrl;
    }

    public void setAttachmentUrl(String attachmentUrl) {
        this.attachmentUrl = attachmentUrl;
    }

    public boolean isShowDeleteImg() {
        return isShowDeleteImg;
    }

    public void setShowDeleteImg(boolean showDeleteImg) {
        isShowDeleteImg = showDeleteImg;
    }

    public String getcAttachmentUrl() {
        return cAttachmentUrl;
    }

    public void setcAttachmentUrl(String cAttachmentUrl) {
        this.cAttachmentUrl = cAttachmentUrl;
    }

    public int getImageType() {
        return imageType;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public boolean isLastObject() {
        return isLastObject;
    }

    public void setLastObject(boolean lastObject) {
        isLastObject = lastObject;
    }
}
