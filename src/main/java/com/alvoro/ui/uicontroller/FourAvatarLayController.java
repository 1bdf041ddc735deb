/*
 * Shows up to four avatar images in a row inside a root layout. A size or overlap set before
 * wrapper binds the views is stored and applied inside wrapper; once bound, it is applied to the
 * views at once. setAvatars shows one image per list item, hides the unused slots, and hides the
 * whole row when the list is null.
 */
package com.alvoro.ui.uicontroller;

import android.view.View;
import android.widget.LinearLayout;

import com.alvoro.R;
import com.alvoro.bean.UserProfileBean;
import com.library.widget.GlidImageView;

import java.util.List;

public class FourAvatarLayController {
    protected View mRoot;
    private GlidImageView[] mAvatars = new GlidImageView[4];

    private int mAvatarSize;
    private int mOverLay;

    /**
     * Returns this cast to the caller's type so subclasses can chain; a type that does not match
     * throws ClassCastException at the call site.
     */
    public <T> T wrapper(View root) {
        mRoot = root;
        mAvatars[0] = (GlidImageView) root.findViewById(R.id.avatar_1);
        mAvatars[1] = (GlidImageView) root.findViewById(R.id.avatar_2);
        mAvatars[2] = (GlidImageView) root.findViewById(R.id.avatar_3);
        mAvatars[3] = (GlidImageView) root.findViewById(R.id.avatar_4);
        if (mAvatarSize != 0 || mOverLay != 0) {
            setSize(mAvatarSize, mOverLay);
        }
        return (T)this;
    }

    public void setSize(int size, int overlay) {
        if (mRoot != null) {
            for (int i = 0; i < mAvatars.length; i++) {
                LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) mAvatars[i].getLayoutParams();
                // A value of 0 leaves that setting as it is. The overlay becomes the left margin
                // of avatars 2 to 4 only; for example, -10 gives each of them leftMargin -10.
                if (size != 0) {
                    p.height = size;
                    p.width = size;
                }
                if (overlay != 0 && i > 0) {
                    p.leftMargin = overlay;
                }
                mAvatars[i].setLayoutParams(p);
            }
        } else {
            mAvatarSize = size;
            mOverLay = overlay;
        }
    }

    public void setAvatars(List<? extends UserProfileBean> datas) {
        if (datas != null) {
            for (int i = 0; i < mAvatars.length; i++) {
                // Items past the fourth are ignored; an empty list hides all four slots but keeps
                // the row visible.
                if (i < datas.size()) {
                    mAvatars[i].setVisibility(View.VISIBLE);
                    mAvatars[i].setImagePath(datas.get(i).getAvatar());
                } else {
                    mAvatars[i].setVisibility(View.GONE);
                }
            }
            mRoot.setVisibility(View.VISIBLE);
        } else {
            mRoot.setVisibility(View.GONE);
        }
    }
}
