/*
 * Mutable bean describing one category: an int id, a name, a follow flag and int counters for
 * fans, clicks, forwards and originals. Every field is read and written only through its own
 * getter and setter. No field is checked, so negative counts are stored as given, and unset fields
 * read as zero, false or null.
 */
package com.alvoro.details.model.entity;

public class Category {

    private int categoryId;
    private String categoryName;
    private int fans;
    private int clicknum;
    private int forwarding;
    private boolean isFollowed;


    public int getOriginal() {
        return original;
    }

    public void setOriginal(int original) {
        this.original = original;
    }

    /**
     * Declared after its accessors, but field order has no effect; it reads zero until setOriginal
     * is called.
     */
    private int original;

    public int getClicknum() {
        return clicknum;
    }

    public void setClicknum(int clicknum) {
        this.clicknum = clicknum;
    }

    public int getForwarding() {
        return forwarding;
    }

    public void setForwarding(int forwarding) {
        this.forwarding = forwarding;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public boolean isFollowed() {
        return isFollowed;
    }

    public void setFollowed(boolean followed) {
        isFollowed = followed;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }
}
