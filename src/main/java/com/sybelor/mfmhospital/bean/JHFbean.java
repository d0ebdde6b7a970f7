package com.sybelor.mfmhospital.bean;

/**
 * Local descriptor of one pager tab (not parsed from JSON): the tab title, the id and state the
 * pager adapter builds the child fragment from. The title may carry a "&&count" badge suffix.
 */
public class JHFbean {

    private String title;
    private int id;
    private int state;

    public JHFbean(String title, int id, int state) {
        this.title = title;
        this.id = id;
        this.state = state;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public int getState() {
        return state;
    }
}
