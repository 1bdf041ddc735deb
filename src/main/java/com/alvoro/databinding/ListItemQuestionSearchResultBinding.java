/*
 * Abstract base for the list_item_question_search_result binding. It exposes the two text views as
 * public final fields, keeps the bound ISearchQuestion in mISearchQuestion and leaves the setter
 * to the subclass. The subclass constructor hands the views over from its mapped array. The static
 * inflate and bind helpers create or attach an instance through ViewDataBinding with
 * R.layout.list_item_question_search_result and default to DataBindingUtil's default component.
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
import com.alvoro.ui.interfaces.databinding.ISearchQuestion;

/**
 * Base binding for list_item_question_search_result: a question title and its answer count,
 * bound to an ISearchQuestion. Both views carry ids, since MoreQuestionAdapter fills them by id.
 */
public abstract class ListItemQuestionSearchResultBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.widget.TextView articleSum;
    /**
     * Receives getTitle() during executeBindings, while articleSum receives
     * getSearchResultNumStr().
     */
    @NonNull
    public final android.widget.TextView questionTitle;
    // variables
    @Bindable
    protected ISearchQuestion mISearchQuestion;

    /**
     * The views arrive as articleSum first and questionTitle second.
     * ListItemQuestionSearchResultBindingImpl passes mapped indexes 2 and 1 in that order, so
     * swapping the arguments would put each text in the other view.
     */
    protected ListItemQuestionSearchResultBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , android.widget.TextView articleSum
        , android.widget.TextView questionTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.articleSum = articleSum;
        this.questionTitle = questionTitle;
    }
    /**
     * Implementations store the value, mark it dirty and ask for a rebind.
     */
    public abstract void setISearchQuestion(@Nullable ISearchQuestion ISearchQuestion);

    @Nullable
    public ISearchQuestion getISearchQuestion() {
        // Null until the subclass setter has stored a question.
        return mISearchQuestion;
    }

    @NonNull
    public static ListItemQuestionSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemQuestionSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on inflateInternal building the binding class registered for this
        // layout.
        return (ListItemQuestionSearchResultBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_question_search_result, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemQuestionSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemQuestionSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and no attaching, so the caller adds the root view wherever the row belongs.
        return (ListItemQuestionSearchResultBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_question_search_result, null, false, bindingComponent);
    }
    @NonNull
    public static ListItemQuestionSearchResultBinding bind(@NonNull View view) {
        // Binds an existing view with the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemQuestionSearchResultBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view has to be the root of a list_item_question_search_result layout, or the cast fails.
        return (ListItemQuestionSearchResultBinding)bind(bindingComponent, view, R.layout.list_item_question_search_result);
    }
}
