/*
 * Pairs a title with a drawable resource id. No code in the class changes either field after the
 * constructor; the two getters only read them.
 */
package com.telsavik.mydeviceinfo;

/**
 * Holds one title/icon entry for ApplicationEventListAdapter.
 */
public class ApplicationEvenListModel {

    private String title;
    private int image;

    public ApplicationEvenListModel(String title, int image) {
        this.title = title;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public int getImage() {
        return image;
    }
}
