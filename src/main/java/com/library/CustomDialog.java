/*
 * Builds its whole view tree in code: a vertical frame holding a title, a content container and a
 * button bar. The bar holds the negative button, a divider and the positive button, from left to
 * right. The frame is installed once as the dialog's real content; after that, every
 * setContentView overload only swaps what sits inside the content container. The title, button
 * bar, buttons and divider start hidden and become visible as they are configured. updateDivider
 * must run after any button change, so the divider shows only between two visible buttons.
 */
package com.library;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Dialog made of an optional title, a content area (text, a layout or a view) and optional
 * positive / negative buttons. A button click runs its listener and then closes the dialog.
 */
public class CustomDialog extends Dialog {
    /**
     * Only WRAP_CONTENT changes anything, in show(); any other value, including null, leaves the
     * window size to the theme.
     */
    private WidthType mWidthType;
    private Object[] mParams;
    private LinearLayout mFrame;
    private TextView mTitle;
    private FrameLayout mContent;
    private LinearLayout mButtonBar;
    private TextView mPositiveBtn;
    private TextView mNegativeBtn;
    private View mButtonDivider;

    public CustomDialog(Context context, int themeResId, WidthType widthType) {
        super(context, themeResId);
        mWidthType = widthType;
        // Uses getContext() rather than the argument, because the dialog wraps the context with
        // the theme, so the views created below pick up the themed attributes.
        Context ctx = getContext();

        mFrame = new LinearLayout(ctx);
        mFrame.setOrientation(LinearLayout.VERTICAL);

        mTitle = new TextView(ctx);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitle.setTypeface(Typeface.DEFAULT_BOLD);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setPadding(dp(20), dp(20), dp(20), 0);
        mTitle.setVisibility(View.GONE);
        mFrame.addView(mTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mContent = new FrameLayout(ctx);
        mFrame.addView(mContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mButtonBar = new LinearLayout(ctx);
        mButtonBar.setOrientation(LinearLayout.HORIZONTAL);
        mButtonBar.setVisibility(View.GONE);
        mNegativeBtn = createButton(ctx);
        mPositiveBtn = createButton(ctx);
        TypedValue accent = new TypedValue();
        // The positive button takes the theme's accent colour only when that attribute resolves;
        // otherwise it keeps the default text colour.
        if (ctx.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true)) {
            mPositiveBtn.setTextColor(accent.data);
        }
        mButtonDivider = new View(ctx);
        mButtonDivider.setBackgroundColor(0x1F000000);
        mButtonDivider.setVisibility(View.GONE);
        mButtonBar.addView(mNegativeBtn, new LinearLayout.LayoutParams(0, dp(48), 1));
        mButtonBar.addView(mButtonDivider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        mButtonBar.addView(mPositiveBtn, new LinearLayout.LayoutParams(0, dp(48), 1));
        mFrame.addView(mButtonBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Calls the inherited version directly, since the override below would put the frame
        // inside its own content container.
        super.setContentView(mFrame);
    }

    private TextView createButton(Context context) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setVisibility(View.GONE);
        return button;
    }

    /**
     * The pixel value is truncated: at density 2.75, dp(20) is 55 and dp(270) is 742.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitle.setText(title);
        mTitle.setVisibility(View.VISIBLE);
    }

    /**
     * 显示文字内容；文字中的ClickableSpan可点击
     */
    public void setContentText(Spannable text, int gravity) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setGravity(gravity);
        textView.setPadding(dp(20), dp(20), dp(20), dp(20));
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setMinWidth(dp(270));
        // Goes through the View overload, which replaces whatever content was shown before.
        setContentView(textView);
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(layoutResID, null);
    }

    /**
     * 加载布局作为内容，加载后回调listener.onBind
     */
    public void setContentView(int layoutResID, OnBindContentListener listener) {
        mContent.removeAllViews();
        // Inflating against the container without attaching it lets the layout's root parameters
        // resolve as FrameLayout parameters before the view is added.
        View contentView = LayoutInflater.from(getContext()).inflate(layoutResID, mContent, false);
        mContent.addView(contentView);
        if (listener != null) {
            // The listener receives the container and the new view after the view is attached, so
            // it can look up and fill in child views.
            listener.onBind(mContent, contentView);
        }
    }

    @Override
    public void setContentView(View view) {
        mContent.removeAllViews();
        mContent.addView(view);
    }

    public void setPositiveClickListener(String text, View.OnClickListener listener) {
        setButton(mPositiveBtn, text, listener);
        updateDivider();
    }

    public void setNegativeClickListener(String text, View.OnClickListener listener) {
        setButton(mNegativeBtn, text, listener);
        updateDivider();
    }

    /**
     * 只有一个确定按钮
     */
    public void setSinglePositiveButton(String text, View.OnClickListener listener) {
        // Hiding the negative button first means that updateDivider, run inside
        // setPositiveClickListener, sees a single visible button and hides the divider.
        mNegativeBtn.setVisibility(View.GONE);
        setPositiveClickListener(text, listener);
    }

    private void setButton(TextView button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        // Each call replaces the button's click handler, so only the latest listener runs; a null
        // listener still closes the dialog.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dismiss();
            }
        });
        // Once any button has been set, the bar is never hidden again.
        mButtonBar.setVisibility(View.VISIBLE);
    }

    private void updateDivider() {
        boolean both = mPositiveBtn.getVisibility() == View.VISIBLE && mNegativeBtn.getVisibility() == View.VISIBLE;
        mButtonDivider.setVisibility(both ? View.VISIBLE : View.GONE);
    }

    /**
     * 保存参数，之后用getParams(index)取回
     */
    public void setParams(Object... params) {
        // The varargs array itself is kept, so passing in an existing array shares it with the
        // caller.
        mParams = params;
    }

    /**
     * 越界或没有参数时返回null
     */
    public <T> T getParams(int index) {
        if (mParams != null && index >= 0 && index < mParams.length) {
            // The cast is unchecked: asking for the wrong T fails with a ClassCastException where
            // the caller uses the value, not here.
            return (T) mParams[index];
        }
        return null;
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null && mWidthType == WidthType.WRAP_CONTENT) {
            // Runs after super.show() on every show and overrides the width and height the theme
            // gave the window.
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public enum WidthType {
        WRAP_CONTENT
    }

    public interface OnBindContentListener {
        void onBind(ViewGroup parent, View contentView);
    }
}
