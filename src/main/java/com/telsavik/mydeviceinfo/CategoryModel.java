package com.telsavik.mydeviceinfo;

/**
 * Holds one home grid tile: its icon, colour and title.
 */
public class CategoryModel {

    private int image, color;
    private String title;

    /**
     * Argument order is image, colour, title; swapping the two ints still compiles but shows the
     * wrong icon or colour.
     */
    public CategoryModel(int image, int color, String title){
        this.image = image;
        this.color = color;
        this.title = title;
    }

    public int getImage() {
        return image;
    }

    public int getColor() {
        return color;
    }

    public String getTitle() {
        return title;
    }
}
