/*
 * Declares the views of the question detail header layout and static factories that inflate it or
 * bind an existing view. The no-component overloads fetch DataBindingUtil's default component and
 * delegate to the component overloads. Those pass R.layout.question_detail_header to
 * ViewDataBinding's internal inflate or bind, which return the concrete binding for that layout.
 * The included question card is held as a nested binding rather than a view.
 */
package com.alvoro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvoro.R;

public abstract class QuestionDetailHeaderBinding extends ViewDataBinding {
    @NonNull
    public final TextView catalogLabel;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final TextView nickName;
    @NonNull
    public final ItemCardQuestionBinding questionCard;
    @NonNull
    public final TextView questionTitleSticky;
    @NonNull
    public final LinearLayout questionTitleStickyLay;
    /**
     * _localFieldCount sizes the set of observed fields. The concrete subclass passes 1 so it can
     * watch questionCard.
     */
    protected QuestionDetailHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull TextView catalogLabel, @NonNull ImageView ivAvatar, @NonNull TextView nickName,
        ItemCardQuestionBinding questionCard, @NonNull TextView questionTitleSticky,
        @NonNull LinearLayout questionTitleStickyLay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.catalogLabel = catalogLabel;
        this.ivAvatar = ivAvatar;
        this.nickName = nickName;
        this.questionCard = questionCard;
        // Registering the card as a contained binding makes this binding its container, so the
        // card's rebinds run as part of this binding's passes.
        setContainedBinding(this.questionCard);
        this.questionTitleSticky = questionTitleSticky;
        this.questionTitleStickyLay = questionTitleStickyLay;
    }

    @NonNull
    public static QuestionDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is looked up on each call and passed through to the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static QuestionDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot follow LayoutInflater's rules: with attachToRoot false, root only
        // supplies layout parameters.
        return ViewDataBinding.<QuestionDetailHeaderBinding>inflateInternal(inflater, R.layout.question_detail_header, root, attachToRoot, component);
    }

    @NonNull
    public static QuestionDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static QuestionDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent and no attach, so the caller must add the returned root view to a hierarchy
        // itself.
        return ViewDataBinding.<QuestionDetailHeaderBinding>inflateInternal(inflater, R.layout.question_detail_header, null, false, component);
    }

    public static QuestionDetailHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static QuestionDetailHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // The static bind of ViewDataBinding checks the view against the layout id. The cast only
        // holds for a view inflated from question_detail_header.
        return (QuestionDetailHeaderBinding)bind(component, view, R.layout.question_detail_header);
    }
}
