package com.sybelor.mfmhospital.photopickerwodget.entity;

/**
 * One grid entry of the photo picker. type 0 is a photo, 1 the camera cell and 2 a date header;
 * the camera and header entries have no path. Two photos are equal when their paths are, so the
 * same picture from different albums counts once in a selection.
 */
public class Photo {

    private int id;
    private String path;
    private long time;
    private String date;
    private String showDate;
    private int type;

    public Photo() {
    }

    public Photo(int id, String path, long time) {
        this.id = id;
        this.path = path;
        this.time = time;
    }

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public long getTime() {
        return time;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getShowDate() {
        return showDate;
    }

    public void setShowDate(String showDate) {
        this.showDate = showDate;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Photo)) {
            return false;
        }
        Photo photo = (Photo) o;
        return path != null && path.equals(photo.path);
    }

    @Override
    public int hashCode() {
        return path != null ? path.hashCode() : 0;
    }
}
