/*
 * Adds a String overload of setText that parses its argument as HTML and makes the links in it
 * tappable; a call whose argument has the static type CharSequence still reaches the ordinary
 * setText.
 */
package com.alvoro.widgets;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 显示HTML格式文字的TextView：setText(String)按HTML解析，其中的链接可点击.
 */
public class RichTextView extends AppCompatTextView {

    public RichTextView(Context context) {
        super(context);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(String html) {
        // From API 24 the call that takes a mode argument is the one that isn't deprecated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        } else {
            setText(Html.fromHtml(html));
        }
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
