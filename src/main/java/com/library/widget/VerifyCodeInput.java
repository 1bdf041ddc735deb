/*
 * Builds a row of single-character boxes for entering a short code and reports the whole code once
 * every box is filled. The constructor reads box count, size, gap, input type, backgrounds and
 * text style, then creates one EditText per box, all sharing one text watcher and one key
 * listener. Typing a character posts a step that moves focus to the first empty box and checks for
 * completion, while the delete key clears the last filled box and moves focus back. Each move
 * makes the box it leaves unfocusable, so the user cannot tap ahead. Measuring and layout place
 * the boxes side by side at a fixed size, stretching the gap when the width is MATCH_PARENT.
 */
package com.library.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.library.R;
import com.library.utils.Logger;

public class VerifyCodeInput extends ViewGroup {
    private static final String TAG = "VerificationCodeInput";
    /**
     * Compared with the inputType attribute; any other value leaves the EditText's default input
     * type.
     */
    private static final int TYPE_NUMBER = 0;
    private static final int TYPE_TEXT = 1;
    private static final int TYPE_PASSWORD = 2;
    private static final int TYPE_PHONE = 3;
    private int mBox = 4;
    private int mBoxSize = 120;
    /**
     * Pixel spacing between boxes; onMeasure replaces it when the width is MATCH_PARENT.
     */
    private int mBoxGap;
    private int mInputType = TYPE_NUMBER;
    private Drawable mBoxBg = null;
    private Drawable mBoxBgFocus = null;
    private Listener mListener;
    private float mTextSize;
    private int mTextColor;

    public VerifyCodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VerifyCodeInput);
        mBox = ta.getInt(R.styleable.VerifyCodeInput_box, 4);
        // A zero or negative attribute still yields one box.
        mBox = Math.max(1, mBox);
        mBoxBg = ta.getDrawable(R.styleable.VerifyCodeInput_boxBg);
        mBoxBgFocus = ta.getDrawable(R.styleable.VerifyCodeInput_boxBgFocus);
        mInputType = ta.getInt(R.styleable.VerifyCodeInput_inputType, TYPE_NUMBER);
        mBoxSize = (int) ta.getDimension(R.styleable.VerifyCodeInput_boxSize, mBoxSize);
        int defaultTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, getResources().getDisplayMetrics());
        mTextSize = ta.getDimensionPixelSize(R.styleable.VerifyCodeInput_android_textSize, defaultTextSize);
        // Converting with COMPLEX_UNIT_PX multiplies by 1, so mTextSize stays in pixels, matching
        // the unit later passed to setTextSize.
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, mTextSize, getResources().getDisplayMetrics());
        mTextColor = ta.getColor(R.styleable.VerifyCodeInput_android_textColor, Color.BLACK);
        mBoxGap = ta.getDimensionPixelSize(R.styleable.VerifyCodeInput_boxGap, 0);
        ta.recycle();

        initViews();
    }

    private void initViews() {
        //创建edittext输入框
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a non-empty change moves focus, so clearing a box with setText("") in
                // previewFocus does nothing here. Posting runs the step after the current text
                // change has been dispatched.
                if (s.length() > 0) {
                    post(mNextFocusRunnable);
                }
            }
        };

        View.OnKeyListener onKeyListener = new View.OnKeyListener() {
            @Override
            public synchronized boolean onKey(View v, int keyCode, KeyEvent event) {
                // Delete is consumed on key down and key up so the EditText never edits itself;
                // clearing runs only on key up, so one press clears one box.
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        previewFocus();
                    }
                    return true;
                }
                return false;
            }
        };

        for (int i = 0; i < mBox; i++) {
            EditText editText = new EditText(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mBoxSize, mBoxSize);
            editText.setOnKeyListener(onKeyListener);
            editText.setBackground(mBoxBg);
            editText.setTextColor(mTextColor);
            editText.setLayoutParams(params);
            editText.setGravity(Gravity.CENTER);
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            // Only the first box starts focusable, selected and with the focus background, which
            // replaces the one set a few lines above; the others are reached only through
            // nextFocus or previewFocus.
            editText.setFocusable(i == 0);
            editText.setFocusableInTouchMode(i == 0);
            editText.setSelected(i == 0);
            editText.setBackground(i == 0 ? mBoxBgFocus : mBoxBg);
            editText.setLongClickable(false);
            if (TYPE_NUMBER == mInputType) {
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if (TYPE_PASSWORD == mInputType) {
                // Password mode keeps the default input type and only masks the shown character.
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else if (TYPE_TEXT == mInputType) {
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
            } else if (TYPE_PHONE == mInputType) {
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
            }
            editText.setId(i);
            editText.setMaxEms(1);
            editText.addTextChangedListener(textWatcher);
            // addView with an index reuses the params already set on the box.
            addView(editText, i);
        }
    }

    /**
     * Scans backwards for the last filled box, clears and focuses it, then resets the empty box
     * just after it, which held focus. E.g. with four boxes holding "12": boxes 3 and 2 are empty,
     * box 1 is cleared and focused, and box 2 is reset. If the last box is filled nothing is
     * reset; if all are empty nothing changes.
     */
    private void previewFocus() {
        View preView = null;
        int i;
        for (i = getChildCount() - 1; i >= 0; i--) {
            EditText editText = (EditText) getChildAt(i);
            if (editText.length() > 0) {
                editText.setText("");
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.setSelected(true);
                editText.requestFocus();
                editText.setBackground(mBoxBgFocus);
                break;
            }
            preView = editText;
        }
        //如果focus会去的话，将上一个edittext背景改变
        if (preView != null && i >= 0) {
            preView.setFocusable(false);
            preView.setFocusableInTouchMode(false);
            preView.setSelected(false);
            preView.setBackground(mBoxBg);
        }
    }

    private Runnable mNextFocusRunnable = new Runnable() {
        @Override
        public void run() {
            nextFocus();
            checkAndCommit();
        }
    };

    /**
     * Focuses the first empty box and resets the filled box just before it; e.g. after typing into
     * box 0 of four, box 1 gains focus and box 0 loses it. When every box is filled the loop ends
     * with i equal to count, so nothing is reset and the last box keeps focus.
     */
    private void nextFocus() {
        View nextView = null;
        //找第一个没有填充的edittext获取焦点
        int i = 0;
        final int count = getChildCount();
        for (i = 0; i < count; i++) {
            EditText editText = (EditText) getChildAt(i);
            if (editText.length() > 0) {
                nextView = editText;
                continue;
            }

            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.setSelected(true);
            editText.requestFocus();
            editText.setBackground(mBoxBgFocus);
            break;
        }
        //如果focus会去的话，将上一个edittext背景改变
        if (nextView != null && i <= count - 1) {
            nextView.setFocusable(false);
            nextView.setFocusableInTouchMode(false);
            nextView.setSelected(false);
            nextView.setBackground(mBoxBg);
        }
    }

    /**
     * Joins box texts in order and stops at the first empty box; the listener hears only when none
     * is empty, and the log carries only the code's length.
     */
    private void checkAndCommit() {
        StringBuilder code = new StringBuilder();
        boolean isComplete = true;
        for (int i = 0; i < getChildCount(); i++) {
            EditText editText = (EditText) getChildAt(i);
            String text = editText.getText().toString();
            if (text.length() == 0) {
                isComplete = false;
                break;
            }
            code.append(text);
        }
        Logger.d(TAG, "checkAndCommit:" + code.length());
        //按键已全部输入完成
        if (isComplete && mListener != null) {
            mListener.onComplete(code.toString());
        }
    }

    public void setOnCompleteListener(Listener listener) {
        this.mListener = listener;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children declared in XML get LinearLayout params, the same type each box is given.
        return new LinearLayout.LayoutParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default sizes this view from the specs alone and measures no children; onLayout
        // places the boxes directly.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // For MATCH_PARENT the leftover width is split between the gaps with integer division,
        // e.g. width 1000, padding 20 on each side and four 120px boxes give (1000 − 40 − 480) / 3
        // = 160, for a final width of 40 + 480 + 480 = 1000. A remainder is dropped, so width 1001
        // also yields 1000.
        if (-1 == getLayoutParams().width && mBox > 1) {
            mBoxGap = (getMeasuredWidth() - getPaddingStart() - getPaddingEnd() - mBoxSize * mBox) / (mBox - 1);
        }
        // Height is one box plus vertical padding, whatever the height spec asks.
        setMeasuredDimension(getPaddingStart() + getPaddingEnd() + mBoxSize * mBox + mBoxGap * (mBox - 1), mBoxSize + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        Logger.d(getClass().getName(), "onLayout width = " + getMeasuredWidth());
        // Boxes go left to right from the start padding, each mBoxSize wide and spanning the
        // height inside the vertical padding; with the numbers above their left edges are 20, 300,
        // 580 and 860. Each box is forced visible.
        int left = getPaddingStart();
        for (int i = 0; i < mBox; i++) {
            View child = getChildAt(i);
            child.setVisibility(VISIBLE);
            child.layout(left, getPaddingTop(), left + mBoxSize, getHeight() - getPaddingBottom());
            left += mBoxSize + mBoxGap;
        }
    }

    public interface Listener {
        void onComplete(String code);
    }
}
