/*
 * Abstract binding type for the splash layout: it holds final references to four views and offers
 * static inflate and bind factories. Each factory without a component argument fetches
 * DataBindingUtil's default component and delegates to its deprecated twin. That twin calls
 * ViewDataBinding's inflateInternal or bind with R.layout.activity_splash. The library then builds
 * the concrete subclass, which passes the found views up through the protected constructor.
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
 * Base binding for activity_splash: the advert image, the local fallback image, the mask over the
 * advert and the skip button. The layout declares no variables.
 */
public abstract class ActivitySplashBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.view.View advmask;
    @NonNull
    public final android.widget.TextView skip;
    @NonNull
    public final com.library.widget.GlidImageView splashBg;
    @NonNull
    public final com.library.widget.GlidImageView splashBgDefault;

    /**
     * ActivitySplashBindingImpl calls this with views already located by mapBindings; the
     * parameters follow field-name order, not layout order.
     */
    protected ActivitySplashBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , android.view.View advmask
        , android.widget.TextView skip
        , com.library.widget.GlidImageView splashBg
        , com.library.widget.GlidImageView splashBgDefault
    ) {
        // localFieldCount sizes the base class's table of observed fields; the subclass passes 0.
        super(bindingComponent, root, localFieldCount);
        this.advmask = advmask;
        this.skip = skip;
        this.splashBg = splashBg;
        this.splashBgDefault = splashBgDefault;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated views are added to root; with false, root only
        // supplies layout parameters, and it may be null.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates activity_splash and lets the data-binding library build the binding that its
        // mapper registers for that layout id.
        return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and attachToRoot false, using the default
        // component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent, so the caller adds the root view itself.
        return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, null, false, bindingComponent);
    }
    @NonNull
    public static ActivitySplashBinding bind(@NonNull View view) {
        // Wraps a splash view that is already inflated, for example by setContentView, without
        // inflating it again; the default component is looked up on each call.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySplashBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view has to be the root of a activity_splash layout, or the mapper rejects it.
        return (ActivitySplashBinding)bind(bindingComponent, view, R.layout.activity_splash);
    }
}
