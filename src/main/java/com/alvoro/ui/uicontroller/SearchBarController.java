/*
 * Inflates a search bar layout into a given parent and reports a keyword to a listener when the
 * user presses the keyboard's search action. attachTo must run before any other method except
 * setListener, since it creates mRoot, the clear button and the editor the rest use. A text
 * watcher shows the clear button only while there is text and the editor is enabled. setEnable
 * keeps that rule while toggling an overlay mask, whose clicks setSetOnBarClick can route to a
 * caller.
 */
package com.alvoro.ui.uicontroller;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alvoro.R;

import java.lang.ref.SoftReference;

public class SearchBarController implements View.OnClickListener {
    private ViewGroup mRoot;
    private View mClearBtn;
    private EditText mEditText;
    /**
     * Held softly, so the listener can be collected if nothing else keeps it; fireChanged then
     * skips it.
     */
    private SoftReference<SearchbarListener> mListenerRef;

    private TextView.OnEditorActionListener mOnEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the search action reports the keyword and consumes the event; other actions
            // return false and fall through to default handling.
            boolean searchCase = actionId == EditorInfo.IME_ACTION_SEARCH;
            if (searchCase) {
                String keyword = mEditText.getText().toString();
                fireChanged(keyword);
                return true;
            }
            return false;
        }
    };

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The clear button shows only for non-empty text in an enabled editor; one typed
            // character in a disabled bar keeps it hidden.
            mClearBtn.setVisibility(s.length() > 0 && mEditText.isEnabled() ? View.VISIBLE : View.GONE);
        }
    };


    public interface SearchbarListener {
        void onKeywordChanged(String keyWord);
    }

    public SearchBarController attachTo(ViewGroup root, int index) {
        // Inflated without attaching and then added at the given index, so the caller chooses the
        // bar's position among the parent's children.
        this.mRoot = (ViewGroup) LayoutInflater.from(root.getContext()).inflate(R.layout.search_bar, root, false);
        root.addView(mRoot, index);
        mClearBtn = mRoot.findViewById(R.id.clear_btn);
        mClearBtn.setOnClickListener(this);
        mEditText = (EditText) mRoot.findViewById(R.id.editor);
        mEditText.addTextChangedListener(mTextWatcher);
        mEditText.setOnEditorActionListener(mOnEditorActionListener);
        // Subclass hook, called last, after all wiring is in place.
        initView(mRoot);
        return this;
    }

    public void setListener(SearchbarListener listener) {
        mListenerRef = new SoftReference<SearchbarListener>(listener);
    }

    public String getKeyword() {
        return mEditText.getText().toString();
    }

    public SearchBarController setEnable(boolean enable) {
        mEditText.setEnabled(enable);
        // Applies the same visibility rule as the text watcher; the mask is visible exactly when
        // the editor is disabled.
        mClearBtn.setVisibility(enable && mEditText.length() > 0 ? View.VISIBLE : View.GONE);
        mRoot.findViewById(R.id.disable_mask).setVisibility(enable ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * 设置搜索框内容
     */
    public void setKeyword(String text) {
        mEditText.setText(text);
        // Moves the cursor to the end of the new text.
        mEditText.setSelection(mEditText.getText().length());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear_btn:
                // Clearing only empties the editor; the listener hears nothing until the next
                // search action.
                setKeyword("");
                break;
        }
    }

    private void fireChanged(String keyword) {
        InputMethodManager imm = (InputMethodManager)mEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard before notifying the listener.
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        SearchbarListener listener = mListenerRef != null ? mListenerRef.get() : null;
        if (listener != null) {
            listener.onKeywordChanged(keyword);
        }
    }

    public void setSetOnBarClick(View.OnClickListener onClick) {
        mRoot.findViewById(R.id.disable_mask).setOnClickListener(onClick);
    }

    protected void initView(ViewGroup root) {

    }

    /**
     * 设定自定义的最小高度
     */
    public SearchBarController setMinHeight(int minHeight) {
        mRoot.findViewById(R.id.search_bar_container).setMinimumHeight(minHeight);
        return this;
    }

    /**
     * 设置提示文字
     */
    public void setSearchHint(String shope) {
        if (mEditText != null) {
            mEditText.setHint(shope);
        }
    }
    /**
     * 获取搜索框提示文字
     */
    public String getSearchHint() {
        // Returns an empty string rather than null when the bar is not attached or has no hint.
        if (mEditText != null && mEditText.getHint() != null) {
            return mEditText.getHint().toString();
        }
        return "";
    }

    public View getView() {
        return mRoot;
    }

}
