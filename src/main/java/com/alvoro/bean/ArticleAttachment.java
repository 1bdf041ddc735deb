/*
 * Attachment for the picture grid, which is given the thumbnail rather than the full URL.
 */
package com.alvoro.bean;

import com.alvoro.ui.adapters.GridPicAdapter;

public class ArticleAttachment  extends Attachment implements GridPicAdapter.IGridPic {

    @Override
    public String getImageUrl() {
        return getThumbnail();
    }

}
