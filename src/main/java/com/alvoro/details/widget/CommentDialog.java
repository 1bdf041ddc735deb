/*
 * Builds a bottom comment bar in code: a weighted EditText and a send label in one horizontal row.
 * The hint and SendListener come through the two-argument constructor and are read later in
 * onCreateView and the click handler. onStart pins the dialog window to the bottom at full width,
 * asks for the soft keyboard and focuses the input, so onCreateView must run first to create
 * mEtInput. Sending hands over the trimmed text and leaves closing to the caller.
 */
package com.alvoro.details.widget;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.alvoro.R;
import com.library.utils.AppToast;

/**
 * 底部评论输入框：hint为输入框提示文字. 点"发送"时把去掉首尾空白的文字交给SendListener，
 * 空内容只提示不发送；对话框不自行关闭，由调用方在发送成功后dismiss.
 */
public class CommentDialog extends DialogFragment {

    /**
     * Receives the trimmed, non-empty text; it is called on every valid tap, so repeated taps can
     * send the same text more than once.
     */
    public interface SendListener {
        void sendComment(String inputText);
    }

    private String mHint;
    private SendListener mSendListener;
    /**
     * Created in onCreateView and read by the click handler and onStart.
     */
    private EditText mEtInput;

    /**
     * Used by the system to re-create a shown dialog after rotation or process death; such a copy
     * has no sender and closes at once.
     */
    public CommentDialog() {
    }

    public CommentDialog(String hint, SendListener sendListener) {
        mHint = hint;
        mSendListener = sendListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no listener a tap on send would have nothing to call, so such an instance is closed
        // as soon as it is created.
        if (mSendListener == null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        float density = getResources().getDisplayMetrics().density;
        // 12dp in pixels, truncated: at density 2 this is 24px, and the inner vertical paddings
        // below use half of it, 12px.
        int padding = (int) (12 * density);

        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);

        mEtInput = new EditText(getContext());
        mEtInput.setHint(mHint);
        mEtInput.setTextSize(15);
        mEtInput.setMaxLines(4);
        mEtInput.setBackgroundResource(R.drawable.shape_detail_comment_rectangle);
        mEtInput.setPadding(padding, padding / 2, padding, padding / 2);
        // Width 0 with weight 1 lets the input take all the width the send label leaves over.
        root.addView(mEtInput, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        TextView tvSend = new TextView(getContext());
        tvSend.setText("发送");
        tvSend.setTextSize(15);
        tvSend.setTextColor(getResources().getColor(R.color.colorPrimary));
        tvSend.setPadding(padding, padding / 2, 0, padding / 2);
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes input of only spaces or line breaks count as empty, so "  " shows
                // the toast and nothing is sent.
                String inputText = mEtInput.getText().toString().trim();
                if (TextUtils.isEmpty(inputText)) {
                    AppToast.show(v.getContext(), "请输入评论内容");
                    return;
                }
                // The dialog stays open here; the caller dismisses it once the comment has gone
                // through.
                mSendListener.sendComment(inputText);
            }
        });
        root.addView(tvSend, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 贴底、占满宽度，并弹出键盘
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // SOFT_INPUT_STATE_ALWAYS_VISIBLE opens the keyboard whenever the window gains focus,
            // and the focus request below points it at the input.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        mEtInput.requestFocus();
    }
}
