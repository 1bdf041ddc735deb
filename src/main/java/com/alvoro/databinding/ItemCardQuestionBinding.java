/*
 * Holds the question card's four id-bearing views as public final fields, and offers static
 * factories that inflate R.layout.item_card_question or attach to a tree inflated elsewhere. This
 * type is also the type of the questionCard field in the reply screen's binding, which reaches the
 * card's views through it. Overloads without a component pass DataBindingUtil's default component
 * to the deprecated ones, which call ViewDataBinding's inflateInternal or bind.
 */
package com.alvoro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvoro.R;

/**
 * Base binding for item_card_question, the question card: title, image strip, answer count and the
 * answer button. The layout declares no variables.
 */
public abstract class ItemCardQuestionBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.widget.TextView answerIt;
    @NonNull
    public final android.widget.TextView articleSum;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView imagelist;
    @NonNull
    public final android.widget.TextView questionTitle;

    /**
     * Parameters come alphabetically by field name, not in layout order; the subclass passes slots
     * 4, 3, 2 and 1 to match.
     */
    protected ItemCardQuestionBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , android.widget.TextView answerIt
        , android.widget.TextView articleSum
        , androidx.recyclerview.widget.RecyclerView imagelist
        , android.widget.TextView questionTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.answerIt = answerIt;
        this.articleSum = articleSum;
        this.imagelist = imagelist;
        this.questionTitle = questionTitle;
    }

    /**
     * With attachToRoot false, root only lends its layout parameters; with true, the card is also
     * added to it.
     */
    @NonNull
    public static ItemCardQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemCardQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ItemCardQuestionBinding>inflateInternal(inflater, R.layout.item_card_question, root, attachToRoot, bindingComponent);
    }
    /**
     * Same as the deprecated overload below, with the default component; the card gets no parent.
     */
    @NonNull
    public static ItemCardQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemCardQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent, so the caller adds the root view itself.
        return ViewDataBinding.<ItemCardQuestionBinding>inflateInternal(inflater, R.layout.item_card_question, null, false, bindingComponent);
    }
    /**
     * Wraps a card tree inflated elsewhere, using the default component.
     */
    @NonNull
    public static ItemCardQuestionBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemCardQuestionBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view has to be the root of a item_card_question layout, or the mapper rejects it.
        return (ItemCardQuestionBinding)bind(bindingComponent, view, R.layout.item_card_question);
    }
}
