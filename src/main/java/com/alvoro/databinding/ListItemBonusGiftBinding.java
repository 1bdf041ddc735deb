/*
 * Declares the bindable commodity variable of a bonus gift row, the publicly exposed exchange
 * view, and the static ways to get a binding. The inflate and bind overloads without a component
 * argument forward to their deprecated counterparts with DataBindingUtil's default component.
 * Those counterparts inflate list_item_bonus_gift or attach to an existing view of it, then cast
 * the result. The subclass supplies setIBonusGift and hands the exchange view to the constructor.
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
import com.alvoro.ui.interfaces.databinding.ICommodity;

/**
 * Base binding for list_item_bonus_gift: a gift row bound to a commodity, with the exchange
 * button looked up by id.
 */
public abstract class ListItemBonusGiftBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.widget.TextView exchange;
    // variables
    @Bindable
    protected ICommodity mIBonusGift;

    protected ListItemBonusGiftBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , android.widget.TextView exchange
    ) {
        super(bindingComponent, root, localFieldCount);
        // exchange is fixed at construction; ListItemBonusGiftBindingImpl passes the view
        // collected for R.id.exchange.
        this.exchange = exchange;
    }
    /**
     * Implementations store the value, mark it dirty and ask for a rebind.
     */
    public abstract void setIBonusGift(@Nullable ICommodity IBonusGift);

    @Nullable
    public ICommodity getIBonusGift() {
        // Returns the commodity from the last setIBonusGift call, or null before any call.
        return mIBonusGift;
    }

    @NonNull
    public static ListItemBonusGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the row to root; false only uses root for layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemBonusGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ListItemBonusGiftBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_bonus_gift, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemBonusGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemBonusGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The row is inflated with no parent and is not attached, so the caller must add the root
        // view itself.
        return (ListItemBonusGiftBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_bonus_gift, null, false, bindingComponent);
    }
    @NonNull
    public static ListItemBonusGiftBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemBonusGiftBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view has to be the root of a list_item_bonus_gift layout, or the cast fails.
        return (ListItemBonusGiftBinding)bind(bindingComponent, view, R.layout.list_item_bonus_gift);
    }
}
