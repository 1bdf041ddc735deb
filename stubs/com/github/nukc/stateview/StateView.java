// Stand-in for StateView (com.github.nukc.stateview): an invisible view injected into a parent; showLoading/
// showRetry/showEmpty inflate the given layout into that parent (once) and show it alone over the content,
// showContent hides them all. A click on the retry layout reaches the OnRetryClickListener.
package com.github.nukc.stateview;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class StateView extends View {

    private final ViewGroup mParent;
    private final SparseArray<View> mViews = new SparseArray<>();
    private int mLoadingResource;
    private int mRetryResource;
    private int mEmptyResource;
    private OnRetryClickListener mRetryClickListener;

    private StateView(Context context, ViewGroup parent) {
        super(context);
        mParent = parent;
        setVisibility(GONE);
    }

    public static StateView inject(ViewGroup parent) {
        StateView stateView = new StateView(parent.getContext(), parent);
        parent.addView(stateView, new ViewGroup.LayoutParams(0, 0));
        return stateView;
    }

    public void setLoadingResource(int layoutResource) {
        mLoadingResource = layoutResource;
    }

    public void setRetryResource(int layoutResource) {
        mRetryResource = layoutResource;
    }

    public void setEmptyResource(int layoutResource) {
        mEmptyResource = layoutResource;
    }

    public void setOnRetryClickListener(OnRetryClickListener listener) {
        mRetryClickListener = listener;
    }

    public View showLoading() {
        return show(mLoadingResource);
    }

    public View showRetry() {
        return show(mRetryResource);
    }

    public View showEmpty() {
        return show(mEmptyResource);
    }

    public void showContent() {
        show(0);
    }

    private View show(int layoutResource) {
        View shown = null;
        // With a resource of 0, nothing is inflated: in this stub, show methods whose layout was
        // never set just hide every state view and return null, unlike the library, which falls
        // back to its built-in layouts.
        if (layoutResource != 0 && mViews.get(layoutResource) == null) {
            View view = LayoutInflater.from(getContext()).inflate(layoutResource, mParent, false);
            if (layoutResource == mRetryResource) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mRetryClickListener != null) {
                            mRetryClickListener.onRetryClick();
                        }
                    }
                });
            }
            mParent.addView(view);
            mViews.put(layoutResource, view);
        }
        for (int i = 0; i < mViews.size(); i++) {
            View view = mViews.valueAt(i);
            boolean visible = mViews.keyAt(i) == layoutResource;
            view.setVisibility(visible ? VISIBLE : GONE);
            if (visible) {
                shown = view;
                view.bringToFront();
            }
        }
        return shown;
    }

    public interface OnRetryClickListener {
        void onRetryClick();
    }
}
