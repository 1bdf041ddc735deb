/*
 * Drives one tip layout that holds several alternative panels (wait, empty, error,
 * without-network, unlogin) and shows at most one of them at a time. The root is bound either by
 * wrap, on a view that already contains the panel ids, or by attachTo, which inflates
 * R.layout.tip_lay into a container. One of them must run before the setters and show methods,
 * which use mRoot without a null check; only setMinHeight checks it. The setters fill in each
 * panel's text, image and button, each show method calls hideAll and then reveals one panel and
 * the root, and dismiss hides the root.
 */
package com.alvoro.ui.uicontroller;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvoro.R;

public class TipController {
    /**
     * Root view that holds every panel; null until wrap or attachTo runs.
     */
    private View mRoot;


    public TipController wrap(View root) {
        mRoot = root;
        init();
        return this;
    }

    public TipController attachTo(ViewGroup container) {
        // attachToRoot is false so the container supplies layout params without adding the view;
        // the next line adds it exactly once.
        mRoot = LayoutInflater.from(container.getContext()).inflate(R.layout.tip_lay, container, false);
        container.addView(mRoot);
        init();
        return this;
    }

    /**
     * A click listener makes the root clickable, so taps anywhere on the tip are consumed here and
     * do not reach views beneath it. A subclass that overrides init without calling super loses
     * this.
     */
    protected void init() {
        mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*consume them*/
            }
        });
    }

    public void setMinHeight(int minHeight) {
        if (null != mRoot) {
            mRoot.setMinimumHeight(minHeight);
        }
    }

    /**
     * A zero resource id means keep whatever the layout already shows, so callers can change only
     * the text or only the image.
     */
    public void setEmptyTip(int imgId, int tipId) {
        if (tipId != 0)
            ((TextView) mRoot.findViewById(R.id.tip_text)).setText(tipId);
        if (imgId != 0)
            ((ImageView) mRoot.findViewById(R.id.tip_icon)).setImageResource(imgId);
    }

    /**
     * A null listener hides the retry button. A later call with a listener sets the listener but
     * does not set the button back to VISIBLE.
     */
    public void setWithoutNetworkTip(int imgId, int tipId, View.OnClickListener clickListener) {
        if (tipId != 0)
            ((TextView) mRoot.findViewById(R.id.tip_text_without_network)).setText(tipId);
        if (imgId != 0)
            ((ImageView) mRoot.findViewById(R.id.tip_icon_without_network)).setImageResource(imgId);
        if (null != clickListener)
            mRoot.findViewById(R.id.tip_btn_without_network).setOnClickListener(clickListener);
        else
            mRoot.findViewById(R.id.tip_btn_without_network).setVisibility(View.GONE);
    }

    public void setErrorTip(int imgId, int tipId, View.OnClickListener clickListener) {
        if (tipId != 0)
            ((TextView) mRoot.findViewById(R.id.tip_text_error)).setText(tipId);
        if (imgId != 0)
            ((ImageView) mRoot.findViewById(R.id.tip_icon_error)).setImageResource(imgId);
        if (null != clickListener)
            mRoot.findViewById(R.id.tip_btn_error).setOnClickListener(clickListener);
        else
            mRoot.findViewById(R.id.tip_btn_error).setVisibility(View.GONE);
    }

    /**
     * try_btn_unlogin is cast to TextView, so btnTextId sets the button's own label; 0 keeps the
     * layout's label.
     */
    public void setUnLoginTip(int imgId, int tipId, int btnTextId, View.OnClickListener clickListener) {
        if (null == clickListener)
            mRoot.findViewById(R.id.try_btn_unlogin).setVisibility(View.GONE);
        else
            mRoot.findViewById(R.id.try_btn_unlogin).setOnClickListener(clickListener);
        if (btnTextId != 0)
            ((TextView) mRoot.findViewById(R.id.try_btn_unlogin)).setText(btnTextId);
        if (tipId != 0)
            ((TextView) mRoot.findViewById(R.id.tip_text_unlogin)).setText(tipId);
        if (imgId != 0)
            ((ImageView) mRoot.findViewById(R.id.tip_icon_unlogin)).setImageResource(imgId);
    }

    public void setUnLoginTip(int imgId, int tipId, View.OnClickListener clickListener) {
        setUnLoginTip(imgId, tipId, 0, clickListener);
    }

    /**
     * The value goes to setBackgroundResource, so it must be a resource id, not an ARGB color
     * value.
     */
    public TipController setBackground(int color) {
        mRoot.setBackgroundResource(color);
        return this;
    }

    public void showErrorTip() {
        // Hiding every panel first keeps exactly one panel visible, and the root is shown last
        // because dismiss may have hidden it. The other show methods follow the same order.
        hideAll();
        mRoot.findViewById(R.id.tip_lay_error).setVisibility(View.VISIBLE);
        mRoot.setVisibility(View.VISIBLE);
    }

    public void showWaitTip() {
        hideAll();
        mRoot.findViewById(R.id.tip_lay_wait).setVisibility(View.VISIBLE);
        mRoot.setVisibility(View.VISIBLE);
    }

    public void showWithoutNetwork() {
        hideAll();
        mRoot.findViewById(R.id.tip_lay_without_network).setVisibility(View.VISIBLE);
        mRoot.setVisibility(View.VISIBLE);
    }

    /**
     * Every show method relies on this reset so that panels from earlier calls do not stay
     * visible.
     */
    private void hideAll() {
        mRoot.findViewById(R.id.tip_lay_wait).setVisibility(View.GONE);
        mRoot.findViewById(R.id.tip_lay_empty).setVisibility(View.GONE);
        mRoot.findViewById(R.id.tip_unlogin).setVisibility(View.GONE);
        mRoot.findViewById(R.id.tip_lay_without_network).setVisibility(View.GONE);
        mRoot.findViewById(R.id.tip_lay_without_network).setVisibility(View.GONE);
        mRoot.findViewById(R.id.tip_lay_error).setVisibility(View.GONE);
    }

    public void showUnLoginTip() {
        hideAll();
        mRoot.findViewById(R.id.tip_unlogin).setVisibility(View.VISIBLE);
        mRoot.setVisibility(View.VISIBLE);
    }

    public void showEmpty() {
        hideAll();
        mRoot.findViewById(R.id.tip_lay_empty).setVisibility(View.VISIBLE);
        mRoot.setVisibility(View.VISIBLE);
    }

    /**
     * Only the root is hidden; the inner panel keeps its visibility until the next show call
     * resets it through hideAll.
     */
    public void dismiss() {
        mRoot.setVisibility(View.GONE);
    }
}
