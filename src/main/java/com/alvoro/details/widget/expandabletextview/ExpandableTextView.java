/*
 * A text view that shows at most three lines while collapsed and all lines while expanded, with
 * mCurrStatus and maxLines kept in step by setCurrStatus. setContent resets to collapsed and marks
 * a pending check; the next onLayout with a real width counts the full lines with a StaticLayout
 * and shows the external button only when there are more than three. The button views come from
 * setBtnLayout, whose click handler toggles the state and updates the label and arrow rotation.
 */
package com.alvoro.details.widget.expandabletextview;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.alvoro.R;
import com.alvoro.details.widget.expandabletextview.app.StatusType;

/**
 * 可展开的文字：收起时最多显示COLLAPSED_LINES行. setBtnLayout给出的按钮在文字超出这些行数时才显示，
 * 点击在展开/收起间切换，并同步按钮文字与箭头方向(收起时"展开"、箭头0度；展开时"收起"、箭头180度).
 */
public class ExpandableTextView extends AppCompatTextView {

    private static final int COLLAPSED_LINES = 3;

    /**
     * Starts collapsed, matching the maxLines set in the constructor.
     */
    private StatusType mCurrStatus = StatusType.STATUS_CONTRACT;
    private LinearLayout mBtnLayout;
    private TextView mBtnText;
    private ImageView mBtnArrow;
    /**
     * Set by setContent and cleared by the first later layout with a non-zero width, so the line
     * count is measured once per content.
     */
    private boolean mBtnCheckPending;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(COLLAPSED_LINES);
    }

    /**
     * If setContent ran before this call, the pending check still applies on the next layout pass.
     */
    public void setBtnLayout(LinearLayout btnLayout, TextView btnText, ImageView btnArrow) {
        mBtnLayout = btnLayout;
        mBtnText = btnText;
        mBtnArrow = btnArrow;
        mBtnLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrStatus == StatusType.STATUS_CONTRACT) {
                    setCurrStatus(StatusType.STATUS_EXPAND);
                    mBtnText.setText("收起");
                    mBtnArrow.setRotation(180);
                } else {
                    setCurrStatus(StatusType.STATUS_CONTRACT);
                    mBtnText.setText(R.string.expend);
                    mBtnArrow.setRotation(0);
                }
            }
        });
    }

    /**
     * 新内容总是从收起状态开始；排版后(onLayout)按实际行数决定按钮是否显示
     */
    public void setContent(String content) {
        setCurrStatus(StatusType.STATUS_CONTRACT);
        setText(content);
        if (mBtnLayout != null) {
            mBtnText.setText(R.string.expend);
            mBtnArrow.setRotation(0);
        }
        mBtnCheckPending = true;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Before the first measure the width is 0 and no line count is possible, so the check
        // waits for a later pass.
        if (mBtnCheckPending && mBtnLayout != null && getWidth() > 0) {
            mBtnCheckPending = false;
            // For example, text that wraps to 5 lines shows the button; text of 3 lines or fewer
            // hides it.
            mBtnLayout.setVisibility(getFullLineCount() > COLLAPSED_LINES ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 按当前宽度排出全部文字的行数，不受收起时maxLines的限制
     */
    private int getFullLineCount() {
        // The text area width without padding or compound drawables, which is the width the
        // TextView wraps its text to.
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (width <= 0) {
            return 0;
        }
        // Uses the view's own paint, spacing and font padding so the count matches the wrapping
        // the TextView would do with no line limit.
        return new StaticLayout(getText(), getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding()).getLineCount();
    }

    public void setCurrStatus(StatusType status) {
        mCurrStatus = status;
        // Integer.MAX_VALUE lifts the line limit when expanded.
        setMaxLines(status == StatusType.STATUS_EXPAND ? Integer.MAX_VALUE : COLLAPSED_LINES);
    }
}
