/*
 * Fills the article title banner's views from an ArticleTitleBean through a dirty-flag rebind
 * cycle. setArticleTitle and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock, reads the bean's avatar,
 * nickname, tag labels, tag count and authorization, and pushes text, image path and visibility
 * into the views. Every flag read and write goes through synchronized(this), so a setter call made
 * during a pass lands in the next pass instead of being lost.
 */
package com.alvoro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ArticleTitleBannerBindingImpl extends ArticleTitleBannerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.TextView mboundView2;

    public ArticleTitleBannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a seven-slot array from the root's layout tags; there are no includes
        // and no id map, so every slot comes from a tagged view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ArticleTitleBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of zero means onFieldChange never receives a change. Arguments
        // follow the superclass order, so slot 1 is the avatar and slot 0 is the root layout
        // articleUserLay.
        super(bindingComponent, root, 0
            , (com.library.widget.GlidImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that mapBindings used to find each view, so getTag on these views no
        // longer returns binding markers.
        this.articleTitleBannerAvatar.setTag(null);
        this.articleTitleCategory.setTag(null);
        this.articleUserLay.setTag(null);
        this.firstTag.setTag(null);
        // The nickname TextView in slot 2 has no public field, so this subclass holds it itself.
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.secondTag.setTag(null);
        this.userProfileSubTxt.setTag(null);
        // Stores this binding on the root so a later bind on the same root finds it.
        setRootTag(root);
        // Marks everything dirty so the first pass fills the views even if setArticleTitle is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x2 alone is enough because executeBindings tests
                // 0x3, which covers both a bean change and a full invalidation.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from any setter or invalidateAll call until the next executeBindings
            // clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8 is the only id accepted; any other id returns false and leaves the bean untouched.
        if (8 == variableId) {
            setArticleTitle((com.alvoro.bean.ArticleTitleBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setArticleTitle(@Nullable com.alvoro.bean.ArticleTitleBean ArticleTitle) {
        this.mArticleTitle = ArticleTitle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The flag is set before the notification and the rebind request, so the pass that follows
        // sees the bean change; views are only updated later in executeBindings.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change report is declined.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step; a setter that fires after this block sets
        // new bits that schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String articleTitleAuthorization = null;
        java.lang.String articleTitleFirstTagLabel = null;
        java.lang.String articleTitleNickname = null;
        com.alvoro.bean.ArticleTitleBean articleTitle = mArticleTitle;
        int articleTitleTagSizeInt0BooleanViewVISIBLEViewGONE = 0;
        java.lang.String articleTitleSecondTagLabel = null;
        java.lang.String articleTitleAvatar = null;
        int articleTitleTagSize = 0;
        int articleTitleAuthorizationIsEmptyJavaLangStringBooleanViewGONEViewVISIBLE = 0;
        int articleTitleTagSizeInt12BooleanViewVISIBLEViewGONE = 0;

        // Runs when the bean changed (0x1) or everything was invalidated (0x2); otherwise nothing
        // is recomputed and the views keep their values.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean every string stays null and tagSize stays 0, so the category
                // row and secondTag are hidden and the text views receive null.
                if (articleTitle != null) {
                    // read articleTitle.authorization
                    articleTitleAuthorization = articleTitle.getAuthorization();
                    // read articleTitle.firstTagLabel
                    articleTitleFirstTagLabel = articleTitle.getFirstTagLabel();
                    // read articleTitle.nickname
                    articleTitleNickname = articleTitle.getNickname();
                    // read articleTitle.secondTagLabel
                    articleTitleSecondTagLabel = articleTitle.getSecondTagLabel();
                    // read articleTitle.avatar
                    articleTitleAvatar = articleTitle.getAvatar();
                    // read articleTitle.tagSize
                    articleTitleTagSize = articleTitle.getTagSize();
                }


                // read StringUtil.isEmpty(articleTitle.authorization)
                boolean articleTitleAuthorizationIsEmptyJavaLangStringBoolean = false;
                // read (articleTitle.tagSize > 1)
                boolean articleTitleTagSizeInt1 = false;
                // read articleTitle.tagSize > 0
                boolean articleTitleTagSizeInt0 = false;
                // read StringUtil.isEmpty(articleTitle.authorization) ? View.GONE : View.VISIBLE
                int articleTitleAuthorizationIsEmptyJavaLangStringBooleanViewGONEViewVISIBLE1 = 0;
                // read (articleTitle.tagSize > 1) ? View.VISIBLE : View.GONE
                int articleTitleTagSizeInt12BooleanViewVISIBLEViewGONE1 = 0;
                // read articleTitle.tagSize > 0 ? View.VISIBLE : View.GONE
                int articleTitleTagSizeInt0BooleanViewVISIBLEViewGONE1 = 0;

                // For example, tagSize 1 gives tagSizeInt1 false and tagSizeInt0 true, so the
                // category row shows and secondTag hides. tagSize 2 shows both, and tagSize 0
                // hides both.
                articleTitleAuthorizationIsEmptyJavaLangStringBoolean = com.library.utils.StringUtil.isEmpty(articleTitleAuthorization);
                articleTitleTagSizeInt1 = (articleTitleTagSize) > (1);
                articleTitleTagSizeInt0 = (articleTitleTagSize) > (0);
            // These blocks record in the local copy which branch of each condition was taken,
            // using bits 0x4 to 0x80 from the flag mapping below; mDirtyFlags is not touched.
            if((dirtyFlags & 0x3L) != 0) {
                if(articleTitleAuthorizationIsEmptyJavaLangStringBoolean) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(articleTitleTagSizeInt1) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(articleTitleTagSizeInt0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                    // read StringUtil.isEmpty(articleTitle.authorization) ? View.GONE : View.VISIBLE
                    articleTitleAuthorizationIsEmptyJavaLangStringBooleanViewGONEViewVISIBLE1 = articleTitleAuthorizationIsEmptyJavaLangStringBoolean ? android.view.View.GONE : android.view.View.VISIBLE;
                    // read (articleTitle.tagSize > 1) ? View.VISIBLE : View.GONE
                    articleTitleTagSizeInt12BooleanViewVISIBLEViewGONE1 = articleTitleTagSizeInt1 ? android.view.View.VISIBLE : android.view.View.GONE;
                    // read articleTitle.tagSize > 0 ? View.VISIBLE : View.GONE
                    articleTitleTagSizeInt0BooleanViewVISIBLEViewGONE1 = articleTitleTagSizeInt0 ? android.view.View.VISIBLE : android.view.View.GONE;
                    // Copied out of the block. The view writes below are guarded by the same 0x3
                    // test, so they never use the initial 0 values.
                    articleTitleAuthorizationIsEmptyJavaLangStringBooleanViewGONEViewVISIBLE = articleTitleAuthorizationIsEmptyJavaLangStringBooleanViewGONEViewVISIBLE1;
                    articleTitleTagSizeInt12BooleanViewVISIBLEViewGONE = articleTitleTagSizeInt12BooleanViewVISIBLEViewGONE1;
                    articleTitleTagSizeInt0BooleanViewVISIBLEViewGONE = articleTitleTagSizeInt0BooleanViewVISIBLEViewGONE1;
        }
        // Uses the same test as above, so views are only written in a pass that also computed
        // these values.
        if ((dirtyFlags & 0x3L) != 0) {

            // A null path is passed straight to setImagePath when no bean is bound.
            this.articleTitleBannerAvatar.setImagePath(articleTitleAvatar);
            this.articleTitleCategory.setVisibility(articleTitleTagSizeInt0BooleanViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstTag, articleTitleFirstTagLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, articleTitleNickname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondTag, articleTitleSecondTagLabel);
            this.secondTag.setVisibility(articleTitleTagSizeInt12BooleanViewVISIBLEViewGONE);
            // userProfileSubTxt hides when StringUtil.isEmpty reports the authorization as empty;
            // it receives the authorization text either way.
            this.userProfileSubTxt.setVisibility(articleTitleAuthorizationIsEmptyJavaLangStringBooleanViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userProfileSubTxt, articleTitleAuthorization);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): articleTitle
        flag 1 (0x2L): invalidate all
        flag 2 (0x4L): articleTitle.tagSize > 0 is false
        flag 3 (0x8L): articleTitle.tagSize > 0 is true
        flag 4 (0x10L): StringUtil.isEmpty(articleTitle.authorization) is false
        flag 5 (0x20L): StringUtil.isEmpty(articleTitle.authorization) is true
        flag 6 (0x40L): articleTitle.tagSize > 1 is false
        flag 7 (0x80L): articleTitle.tagSize > 1 is true
    */
}
