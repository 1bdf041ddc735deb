/*
 * Click handlers for a picture's select and delete buttons, each receiving the clicked view.
 */
package com.alvoro.ui.interfaces.databinding;

import android.view.View;

public interface ISelectPic {
    void selectPicBtnClick(View view);
    void delPicBtnClick(View view);
}
