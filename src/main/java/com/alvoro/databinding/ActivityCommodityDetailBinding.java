/*
 * Abstract binding for the activity_commodity_detail layout, with an ICommodity as its data
 * variable and the name, cost, description and exchange views exposed as fields. A concrete
 * subclass supplies the four views through the protected constructor and implements setICommodity.
 * All static inflate and bind overloads resolve to the same layout resource and differ only in
 * parent handling and binding component.
 */
package com.alvoro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvoro.R;
import com.alvoro.ui.interfaces.databinding.ICommodity;
import com.alvoro.widgets.RichTextView;

public abstract class ActivityCommodityDetailBinding extends ViewDataBinding {

    /**
     * The current commodity, or null; getICommodity reads it back, and it is set only through the
     * subclass's setICommodity.
     */
    @Bindable
    protected ICommodity mICommodity;

    @NonNull
    public final TextView commodityName;

    @NonNull
    public final TextView cost;

    /**
     * Typed as RichTextView rather than TextView, so callers reach that widget's own methods
     * without a cast.
     */
    @NonNull
    public final RichTextView description;

    @NonNull
    public final TextView exchange;

    /**
     * The views arrive in the order name, cost, description, exchange, and each is stored in its
     * matching final field.
     */
    protected ActivityCommodityDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView commodityName, TextView cost, RichTextView description, TextView exchange) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commodityName = commodityName;
        this.cost = cost;
        this.description = description;
        this.exchange = exchange;
    }

    public abstract void setICommodity(@Nullable ICommodity ICommodity);

    @Nullable
    public ICommodity getICommodity() {
        return mICommodity;
    }

    /**
     * attachToRoot decides whether the inflated layout is added to root; the binding component is
     * DataBindingUtil's default.
     */
    @NonNull
    public static ActivityCommodityDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCommodityDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityCommodityDetailBinding>inflateInternal(inflater, R.layout.activity_commodity_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCommodityDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, leaving the view unattached.
     */
    @NonNull
    @Deprecated
    public static ActivityCommodityDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityCommodityDetailBinding>inflateInternal(inflater, R.layout.activity_commodity_detail, null, false, bindingComponent);
    }

    public static ActivityCommodityDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Links the binding to an existing view instead of inflating one; the cast assumes the view
     * came from activity_commodity_detail.
     */
    @Deprecated
    public static ActivityCommodityDetailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityCommodityDetailBinding)bind(bindingComponent, view, R.layout.activity_commodity_detail);
    }
}
