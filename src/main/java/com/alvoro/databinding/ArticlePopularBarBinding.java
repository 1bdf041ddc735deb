/*
 * Abstract binding type for the article counts row: public final fields expose the root layout,
 * four count texts and the more button, and mIArticlePopular holds the bean the subclass renders.
 * Static inflate and bind factories resolve DataBindingUtil's default component and hand
 * R.layout.article_popular_bar to ViewDataBinding, which builds the concrete subclass. Callers
 * then set the bean with setIArticlePopular, which marks the binding dirty and schedules a rebind.
 */
package com.alvoro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.alvoro.R;
import com.alvoro.ui.interfaces.databinding.IArticlePopular;

/**
 * Base binding for article_popular_bar, the counts row under an article: views, comments, praises,
 * shares and the more button, bound to one IArticlePopular.
 */
public abstract class ArticlePopularBarBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.widget.LinearLayout articlePopularBarRootLayout;
    @NonNull
    public final android.widget.TextView commentNum;
    @NonNull
    public final android.widget.ImageView moreBtn;
    @NonNull
    public final android.widget.TextView praiseNum;
    @NonNull
    public final android.widget.TextView shareNum;
    @NonNull
    public final android.widget.TextView watchNum;
    // variables
    @Bindable
    protected IArticlePopular mIArticlePopular;

    /**
     * The view parameters follow field names alphabetically, and ArticlePopularBarBindingImpl
     * passes array slots in exactly this order, so adding a view means editing both lists.
     */
    protected ArticlePopularBarBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , android.widget.LinearLayout articlePopularBarRootLayout
        , android.widget.TextView commentNum
        , android.widget.ImageView moreBtn
        , android.widget.TextView praiseNum
        , android.widget.TextView shareNum
        , android.widget.TextView watchNum
    ) {
        // The subclass passes 0 for localFieldCount, so the bean is not observed; its later
        // changes show only after it is set again or the binding is invalidated.
        super(bindingComponent, root, localFieldCount);
        this.articlePopularBarRootLayout = articlePopularBarRootLayout;
        this.commentNum = commentNum;
        this.moreBtn = moreBtn;
        this.praiseNum = praiseNum;
        this.shareNum = shareNum;
        this.watchNum = watchNum;
    }
    /**
     * Implementations store the value, mark it dirty and ask for a rebind.
     */
    public abstract void setIArticlePopular(@Nullable IArticlePopular IArticlePopular);

    /**
     * Returns the stored reference; it is null until a bean is set.
     */
    @Nullable
    public IArticlePopular getIArticlePopular() {
        return mIArticlePopular;
    }

    @NonNull
    public static ArticlePopularBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the row is added to root; with false, root only supplies layout
        // parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ArticlePopularBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The library creates the concrete binding registered for this layout id, and its
        // constructor schedules the first pass.
        return ViewDataBinding.<ArticlePopularBarBinding>inflateInternal(inflater, R.layout.article_popular_bar, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ArticlePopularBarBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and attachToRoot false.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ArticlePopularBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent, so the caller adds the root view itself.
        return ViewDataBinding.<ArticlePopularBarBinding>inflateInternal(inflater, R.layout.article_popular_bar, null, false, bindingComponent);
    }
    @NonNull
    public static ArticlePopularBarBinding bind(@NonNull View view) {
        // For a row view that is already inflated, for example one inside a larger layout; the
        // default component is looked up on each call.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ArticlePopularBarBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view has to be the root of a article_popular_bar layout, or the mapper rejects it.
        return (ArticlePopularBarBinding)bind(bindingComponent, view, R.layout.article_popular_bar);
    }
}
