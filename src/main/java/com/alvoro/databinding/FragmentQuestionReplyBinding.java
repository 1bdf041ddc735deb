/*
 * Exposes the reply screen's views as public final fields, including questionCard, which is the
 * binding of an included card layout rather than a plain view. The protected constructor stores
 * what the subclass found and links the card binding to this one. The static factories inflate
 * R.layout.fragment_question_reply or bind an existing tree, and those without a component use
 * DataBindingUtil's default component. The card's own views are reached through questionCard, not
 * through fields here.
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
 * Base binding for fragment_question_reply: the asker, the included question card, and the reply
 * with its author, text, images and like count. The layout declares no variables.
 */
public abstract class FragmentQuestionReplyBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.widget.ImageView ivAvatar;
    @NonNull
    public final android.widget.TextView nickName;
    /**
     * A nested binding, so its views are reached as questionCard.questionTitle and the like, and
     * its pending work runs inside this binding's passes.
     */
    @NonNull
    public final com.alvoro.databinding.ItemCardQuestionBinding questionCard;
    @NonNull
    public final android.widget.TextView replyAuth;
    @NonNull
    public final android.widget.ImageView replyAvatar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView replyImgs;
    @NonNull
    public final android.widget.TextView replyNickName;
    @NonNull
    public final android.widget.TextView tvContent;
    @NonNull
    public final android.widget.TextView tvLikeCount;

    /**
     * The nine views arrive in parameter order, which the subclass fills from fixed slots of its
     * mapped array; reordering the parameters here needs the same change there.
     */
    protected FragmentQuestionReplyBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , android.widget.ImageView ivAvatar
        , android.widget.TextView nickName
        , com.alvoro.databinding.ItemCardQuestionBinding questionCard
        , android.widget.TextView replyAuth
        , android.widget.ImageView replyAvatar
        , androidx.recyclerview.widget.RecyclerView replyImgs
        , android.widget.TextView replyNickName
        , android.widget.TextView tvContent
        , android.widget.TextView tvLikeCount
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivAvatar = ivAvatar;
        this.nickName = nickName;
        this.questionCard = questionCard;
        // The included layout's binding is a child of this one, so rebinds and the lifecycle owner
        // reach it.
        setContainedBinding(this.questionCard);
        this.replyAuth = replyAuth;
        this.replyAvatar = replyAvatar;
        this.replyImgs = replyImgs;
        this.replyNickName = replyNickName;
        this.tvContent = tvContent;
        this.tvLikeCount = tvLikeCount;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters for the inflated root; with
     * true, the view is also added to root.
     */
    @NonNull
    public static FragmentQuestionReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentQuestionReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentQuestionReplyBinding>inflateInternal(inflater, R.layout.fragment_question_reply, root, attachToRoot, bindingComponent);
    }
    /**
     * Same as the deprecated overload below, with DataBindingUtil's default component.
     */
    @NonNull
    public static FragmentQuestionReplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentQuestionReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent, so the caller adds the root view itself.
        return ViewDataBinding.<FragmentQuestionReplyBinding>inflateInternal(inflater, R.layout.fragment_question_reply, null, false, bindingComponent);
    }
    /**
     * Attaches to an already inflated tree using the default component.
     */
    @NonNull
    public static FragmentQuestionReplyBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentQuestionReplyBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view has to be the root of a fragment_question_reply layout, or the mapper rejects it.
        return (FragmentQuestionReplyBinding)bind(bindingComponent, view, R.layout.fragment_question_reply);
    }
}
