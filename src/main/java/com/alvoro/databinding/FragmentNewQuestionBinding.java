/*
 * Exposes the three id-bearing views of the new-question layout as public final fields, and offers
 * static factories that either inflate that layout or attach to a view tree inflated elsewhere.
 * Every factory ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.fragment_new_question. The overloads without a component pass DataBindingUtil's default
 * component on to the deprecated ones. The concrete subclass does the view lookup and hands the
 * views to the protected constructor.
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
 * Base binding for fragment_new_question: the question text, the image grid and the publish button.
 * The layout declares no variables.
 */
public abstract class FragmentNewQuestionBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView imagelist;
    @NonNull
    public final android.widget.FrameLayout publish;
    @NonNull
    public final android.widget.EditText question;

    /**
     * Takes the views the subclass has already found. localFieldCount sizes the base class's table
     * of observed fields, and this layout's subclass passes 0.
     */
    protected FragmentNewQuestionBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , androidx.recyclerview.widget.RecyclerView imagelist
        , android.widget.FrameLayout publish
        , android.widget.EditText question
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imagelist = imagelist;
        this.publish = publish;
        this.question = question;
    }

    /**
     * With attachToRoot false, root still supplies the layout parameters for the inflated root
     * view; with true, the view is also added to root.
     */
    @NonNull
    public static FragmentNewQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNewQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentNewQuestionBinding>inflateInternal(inflater, R.layout.fragment_new_question, root, attachToRoot, bindingComponent);
    }
    /**
     * Same as the deprecated overload below, with the default component, so the result has no
     * parent.
     */
    @NonNull
    public static FragmentNewQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNewQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent, so the caller adds the root view itself.
        return ViewDataBinding.<FragmentNewQuestionBinding>inflateInternal(inflater, R.layout.fragment_new_question, null, false, bindingComponent);
    }
    /**
     * Attaches to a view tree that was inflated elsewhere, using the default component.
     */
    @NonNull
    public static FragmentNewQuestionBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNewQuestionBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view has to be the root of a fragment_new_question layout, or the mapper rejects it.
        return (FragmentNewQuestionBinding)bind(bindingComponent, view, R.layout.fragment_new_question);
    }
}
