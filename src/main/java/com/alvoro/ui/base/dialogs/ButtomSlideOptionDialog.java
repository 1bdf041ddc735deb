/*
 * Shows a dialog that slides up from the bottom, with an optional title, a confirm button and a
 * ViewStub body that the caller fills. A tap on the confirm button notifies the registered
 * listener and then dismisses the dialog. A tap on the frame's ios_frame_stub area only dismisses
 * it. Callers can attach arbitrary values with setParams and read them back by index, for example
 * inside the confirm callback.
 */
package com.alvoro.ui.base.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alvoro.R;

import java.lang.ref.SoftReference;

public class ButtomSlideOptionDialog extends Dialog {
    private View mRoot;

    private Object[] mParams;

    /**
     * Held through a SoftReference, so the listener can be cleared under memory pressure and the
     * click path checks for that before calling it.
     */
    private SoftReference<OnViewClickListener> mOnViewClickListenerSoftReference;

    public ButtomSlideOptionDialog(Context context) {
        super(context, R.style.BottomSlideDialogNormal);
        mRoot = LayoutInflater.from(context).inflate(R.layout.dialog_ios_frame, null, false);
        mRoot.findViewById(R.id.confirm_btn).setOnClickListener(mOnClickListener);
        mRoot.findViewById(R.id.ios_frame_stub).setOnClickListener(mOnClickListener);

        setContentView(mRoot);
    }

    public void setBackground(int colorResId) {
        View contentView = findViewById(R.id.dialog_root);
        contentView.setBackgroundResource(colorResId);
    }

    /**
     * A titleId of 0 hides the whole title row instead of leaving it blank. A ViewStub can be
     * inflated only once, so a second call on the same dialog fails.
     */
    public View inflateContent(int layoutId, int titleId) {
        if (titleId != 0)
            ((TextView) findViewById(R.id.title)).setText(titleId);
        else
            findViewById(R.id.dialog_ios_title_lay).setVisibility(View.GONE);

        ViewStub stub = (ViewStub) findViewById(R.id.view_stub);
        stub.setLayoutResource(layoutId);
        View view = stub.inflate();
        return view;
    }

    public void hideConfirmBtn() {
        findViewById(R.id.confirm_btn).setVisibility(View.GONE);
    }

    public void setParams(Object... params) {
        mParams = params;
    }

    /**
     * Returns null for a missing array or an out-of-range index; the cast is unchecked, so a wrong
     * T fails only where the caller uses the result.
     */
    public <T> T getParams(int index) {
        if (mParams != null && index >= 0 && index < mParams.length) {
            return (T) mParams[index];
        }
        return null;
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        mOnViewClickListenerSoftReference = new SoftReference<>(listener);
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.confirm_btn:
                    OnViewClickListener listener = mOnViewClickListenerSoftReference != null ? mOnViewClickListenerSoftReference.get() : null;
                    if (listener != null) {
                        listener.onPosiviteClick(v, ButtomSlideOptionDialog.this);
                    }
                    // The dialog dismisses after confirm even when no listener is set or the
                    // reference has been cleared.
                    dismiss();
                    break;
                case R.id.ios_frame_stub:
                    dismiss();
                    break;
            }

        }
    };

    @Override
    public void show() {
        super.show();
        // The window settings are applied after super.show(), so the bottom gravity, slide
        // animation and full-width layout take effect on the shown window.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomSlideAnim);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }


    public interface OnViewClickListener {
        void onPosiviteClick(View v, ButtomSlideOptionDialog iOSOptionsDialog);
    }


}
