/*
 * Shared frame for every article row, and the factory that picks the concrete row type. The frame
 * inflates the common article layout and leaves a ViewStub for each subclass to fill. Its own
 * click handler covers the more button, the avatar and the two tags, while a separate mask
 * listener covers taps on the whole item. Actions from the more popup and from the avatar and tags
 * go to an IArticleAction callback held softly. The popup is kept so that a back press can close
 * it first.
 */
package com.alvoro.ui.recycler_view_holder.article_holder;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

import com.alvoro.AccountManager;
import com.alvoro.R;
import com.alvoro.bean.ArticleBean;
import com.alvoro.ui.DialogFactory;
import com.alvoro.ui.interfaces.IArticleAction;
import com.library.OnViewClickListener;
import com.library.uicontroller.RecyclerViewController;
import com.library.utils.SystemUtil;

import java.lang.ref.SoftReference;

public class ArticleFrameHolder extends RecyclerViewController.BindableViewHolder<ArticleBean> {

    /**
     * Maps a view type to a row holder: 7 share file, 6 question, 5 video, 4 audio, 3 multi
     * picture, 2 big picture. Types 0 and 1, and any unknown type such as 8 or -1, all fall back
     * to the letter-picture row.
     */
    public static ArticleFrameHolder createHolder(ViewGroup parent, int viewType) {
        ArticleFrameHolder holder;
        switch (viewType) {
            case 7:
                holder = new ShareFileViewHolder(parent);
                break;
            case 6:
                holder = new ArticleQuestionViewHolder(parent);
                break;
            case 5:
                holder = new ArticleVideoViewHolder(parent);
                break;
            case 4:
                holder = new ArticleAudioViewHolder(parent);
                break;
            case 3:
                holder = new ArticleMultiPicViewHolder(parent);
                break;
            case 2:
                holder = new ArticleBigPicViewHolder(parent);
                break;
            case 1:
                holder = new ArticleLetterPicViewHolder(parent);
                break;
            case 0:
                holder = new ArticleLetterPicViewHolder(parent);
                break;
            default:
                holder = new ArticleLetterPicViewHolder(parent);
                break;
        }
        return holder;
    }

    /**
     * Held through a SoftReference, so the garbage collector may clear it under memory pressure.
     * Once cleared, popup actions and taps on the avatar and tags are silently ignored until
     * setMoreActionCallback is called again.
     */
    private SoftReference<IArticleAction> mActionCallback;
    /**
     * Set only when the more button opens a popup; onBackpress reads it to dismiss that popup.
     */
    private PopupWindow mPopupWindow;
    public ArticleFrameHolder(@NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the item view itself; passing
        // the parent still lets the layout params resolve against it.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_article, parent,false));
        itemView.findViewById(R.id.more_btn).setOnClickListener(this);
        itemView.findViewById(R.id.article_title_banner_avatar).setOnClickListener(this);
        itemView.findViewById(R.id.first_tag).setOnClickListener(this);
        itemView.findViewById(R.id.second_tag).setOnClickListener(this);
        // The touch mask uses its own listener, so taps on it skip the base onClick and go
        // straight to the item click listener.
        itemView.findViewById(R.id.item_touch_mask).setOnClickListener(mMaskClick);
    }

    public void setMoreActionCallback(IArticleAction action) {
        mActionCallback = new SoftReference<>(action);
    }

    /**
     * Chooses an action by matching the tapped popup entry's text against string resources. Both
     * the not-interested and duplicate-content entries block the article with 0 as the last
     * argument. Text that matches no entry is ignored.
     */
    private OnViewClickListener<String> mActionItemClick = new OnViewClickListener<String>() {
        @Override
        public void onViewClick(View view, String data) {
            IArticleAction callback = null != mActionCallback ? mActionCallback.get() : null;
            if (null != callback) {
                Resources res = view.getResources();
                if (res.getString(R.string.no_inteest).equals(data) || res.getString(R.string.content_duplicate).equals(data)) {
                    callback.onBlockArticle(view, mData, 0);
                } else if (res.getString(R.string.block_author_action).equals(data)) {
                    callback.onBlockAuthor(view, mData);
                } else if (res.getString(R.string.content_report).equals(data)) {
                    callback.onReportArticle(view, mData);
                }
            }

        }
    };

    /**
     * Gives the whole item tap to the item click listener together with the bound article.
     */
    private View.OnClickListener mMaskClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            OnViewClickListener listener = null != mOnItemClickRef ? mOnItemClickRef.get() : null;
            if (listener != null) {
                listener.onViewClick(view, mData);
            }
        }
    };

    @Override
    public void onClick(View v) {
        // The base click handling runs first for every view; the branches below add the
        // article-specific actions on top of it.
        super.onClick(v);
        if(v.getId() == R.id.more_btn){
            // The popup opens only when checkAndLogin returns true, so a user who is not logged in
            // gets no popup and mPopupWindow keeps its previous value.
            if (AccountManager.get().checkAndLogin(v.getContext(), true)) {
                // The vertical offset is the negative status bar height, which shifts the popup up
                // by that amount from the anchor button.
                mPopupWindow = DialogFactory.getArticlActionPopupWindow(v.getContext(),
                        mActionItemClick, v, 0,-SystemUtil.getStatusBarHeight(v.getContext()));
            }
        } else if (v.getId() == R.id.article_title_banner_avatar) {
            IArticleAction callback = null != mActionCallback ? mActionCallback.get() : null;
            if (null != callback) {
                callback.onUserbarClick(v, mData);
            }
        } else if (v.getId() == R.id.first_tag) {
            IArticleAction callback = null != mActionCallback ? mActionCallback.get() : null;
            if (null != mData.getArticleTitle() && null != mData.getArticleTitle().getTagBeans() && !mData.getArticleTitle().getTagBeans().isEmpty() && null != callback) {
                callback.onTagClick(v, mData.getArticleTitle().getTagBeans().get(0));
            }
        } else if (v.getId() == R.id.second_tag) {
            IArticleAction callback = null != mActionCallback ? mActionCallback.get() : null;
            // The second tag needs a tag list holding at least two tags.
            if (null != mData.getArticleTitle() && null != mData.getArticleTitle().getTagBeans() && mData.getArticleTitle().getTagBeans().size() > 1 && null != callback) {
                callback.onTagClick(v, mData.getArticleTitle().getTagBeans().get(1));
            }
        }
    }

    @Override
    public boolean onBackpress() {
        // Reports the back press as handled only when a popup is open and gets dismissed;
        // otherwise it returns false so the press can be handled elsewhere.
        if (null != mPopupWindow && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            return true;
        }
        return false;
    }

    @Override
    protected int getBR() {
        // data binding variable id of the article
        return 9;
    }
}
