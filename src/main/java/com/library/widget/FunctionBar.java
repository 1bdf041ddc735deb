/*
 * Builds a horizontal form row in code: a title TextView, a borderless single-line EditText taking
 * the remaining width, and an arrow TextView, then applies the FunctionBar styled attributes. The
 * stored title and the required flag both feed updateTitle, which rebuilds the whole title
 * whenever either changes. A non-null click listener, set later or from android:onClick during
 * construction, makes the EditText display-only. checkValidateAndToast reads the current text and
 * shows a toast when it is empty.
 */
package com.library.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.library.R;
import com.library.utils.AppToast;

/**
 * One setting/form row: title on the left, value on the right and an optional arrow. The value is
 * an input box until the row gets a click listener; then it is plain text and clicks go to the row.
 * A required field shows a red "*" before the title.
 */
public class FunctionBar extends LinearLayout {
    private TextView mTitleView;
    private EditText mContentView;
    private TextView mArrowView;
    /**
     * The raw title without the star, kept so the star can be added or removed without parsing the
     * TextView's text.
     */
    private String mTitle;
    private boolean mRequestField;

    public FunctionBar(Context context) {
        this(context, null);
    }

    public FunctionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        mTitleView = new TextView(context);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(mTitleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mContentView = new EditText(context);
        mContentView.setBackground(null);
        mContentView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        mContentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mContentView.setSingleLine(true);
        // Width 0 with weight 1 makes the content fill all the space between the title and the
        // arrow.
        addView(mContentView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        mArrowView = new TextView(context);
        mArrowView.setText("›");
        mArrowView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        addView(mArrowView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FunctionBar);
        // Read before setFunctionTitle, because that call renders the star from this flag.
        mRequestField = a.getBoolean(R.styleable.FunctionBar_requestField, false);
        setFunctionTitle(a.getString(R.styleable.FunctionBar_functionTitle));
        setText(a.getString(R.styleable.FunctionBar_android_text));
        setHint(a.getString(R.styleable.FunctionBar_android_hint));
        // inputType and maxLength are applied only when set in XML, so otherwise the EditText
        // keeps its defaults.
        if (a.hasValue(R.styleable.FunctionBar_android_inputType)) {
            mContentView.setInputType(a.getInt(R.styleable.FunctionBar_android_inputType, 0));
        }
        if (a.hasValue(R.styleable.FunctionBar_android_maxLength)) {
            setMaxLength(a.getInt(R.styleable.FunctionBar_android_maxLength, 0));
        }
        setShowArrow(a.getBoolean(R.styleable.FunctionBar_showArrow, false));
        a.recycle();
        // android:onClick已在View的构造中设置了点击
        if (hasOnClickListeners()) {
            setDisplayOnly();
        }
    }

    /**
     * 整行有点击事件时（如打开选择器、跳转），内容只显示文字，点击交给整行
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        // The superclass constructor can call this before mContentView exists, hence the null
        // check; the constructor then catches that case through hasOnClickListeners. A null
        // listener does not restore input.
        if (l != null && mContentView != null) {
            setDisplayOnly();
        }
    }

    private void setDisplayOnly() {
        // 没有输入法、不取焦点、不处理触摸
        mContentView.setKeyListener(null);
        mContentView.setMovementMethod(null);
        mContentView.setFocusable(false);
        mContentView.setClickable(false);
        mContentView.setLongClickable(false);
    }

    public void setFunctionTitle(String title) {
        mTitle = title;
        updateTitle();
    }

    public String getTitle() {
        return mTitle != null ? mTitle : "";
    }

    /**
     * 是否必填；必填时标题前显示红色的“*”
     */
    public void setRequestField(boolean requestField) {
        mRequestField = requestField;
        updateTitle();
    }

    private void updateTitle() {
        SpannableStringBuilder title = new SpannableStringBuilder();
        if (mRequestField) {
            title.append("*");
            // The span covers only index 0, the star. For example, a required row titled Name
            // shows "*Name" with only the "*" in red.
            title.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        title.append(getTitle());
        mTitleView.setText(title);
    }

    public void setText(CharSequence text) {
        mContentView.setText(text);
    }

    public String getText() {
        return mContentView.getText().toString();
    }

    public void setHint(String hint) {
        mContentView.setHint(hint);
    }

    public void setMaxLength(int maxLength) {
        // Replaces any filters already on the EditText with a single LengthFilter.
        mContentView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setShowArrow(boolean showArrow) {
        mArrowView.setVisibility(showArrow ? View.VISIBLE : View.GONE);
    }

    public boolean checkValidateAndToast(int tipRes) {
        // tipRes must be a string resource id.
        return checkValidateAndToast(getContext().getString(tipRes));
    }

    /**
     * 内容为空时提示tip并返回false；tip为空时提示输入框的hint
     */
    public boolean checkValidateAndToast(String tip) {
        if (TextUtils.isEmpty(getText())) {
            CharSequence hint = mContentView.getHint();
            // The explicit tip wins, then the hint; a null hint gives an empty toast text. The row
            // counts as invalid whenever the text is empty, including when it is display-only.
            AppToast.show(getContext(), !TextUtils.isEmpty(tip) ? tip : (hint != null ? hint.toString() : ""));
            return false;
        }
        return true;
    }
}
