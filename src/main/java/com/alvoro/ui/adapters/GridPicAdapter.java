package com.alvoro.ui.adapters;

/**
 * Grid of pictures; its items are read through IGridPic.
 */
public class GridPicAdapter {

    /**
     * A picture shown in the grid.
     */
    public interface IGridPic {
        String getImageUrl();
    }
}
