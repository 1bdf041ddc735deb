/*
 * Holds one sort option's label and selected flag; getDefaultPlatform returns a new list of the
 * four options with the one at index selected.
 */
package com.alvoro.details;

import java.util.ArrayList;
import java.util.List;

/**
 * 排序
 */
public class SortMenuItem {
    boolean isSelected = false;
    String name;

    public SortMenuItem(String name, boolean isSelected) {
        this.name = name;
        this.isSelected = isSelected;
    }

    public String getName(){
        return name;
    }


    public static List<SortMenuItem> getDefaultPlatform(int index) {
        List<SortMenuItem> list = new ArrayList<>();
        list.add(new SortMenuItem("最新发布", false));
        list.add(new SortMenuItem("转发最多", false));
        list.add(new SortMenuItem("评论最多", false));
        list.add(new SortMenuItem("点赞最多", false));
        // index must be from 0 to 3, since other values throw IndexOutOfBoundsException; exactly
        // one item ends up selected.
        list.get(index).isSelected = true;
        return list;
    }
}
