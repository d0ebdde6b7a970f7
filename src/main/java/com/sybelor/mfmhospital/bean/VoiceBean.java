package com.sybelor.mfmhospital.bean;

/**
 * EventBus payload for voice playback: 1004 asks to play path for the row id, 1005 reports the end
 * (finished true).
 */
public class VoiceBean {

    private int id;
    private String path;
    private boolean finished;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }
}
