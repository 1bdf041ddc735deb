/*
 * Adapter for the four article popup actions, pairing each label string with the icon at the same
 * index.
 */
package com.alvoro.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.alvoro.R;

/**
 * 文章的弹出操作
 */
public class ArticlePopupActionAdapter extends ArrayAdapter<String> {


    /**
     * Icons in the same order as the labels passed to the constructor, so index i of one matches
     * index i of the other.
     */
    private int[] mIcons = {
            R.mipmap.ic_clear,
            R.mipmap.ic_shield,
            R.mipmap.ic_duplicate,
            R.mipmap.ic_report
    };

    public ArticlePopupActionAdapter(Context context) {
        super(context, R.layout.list_item_icon_text, R.id.text, new String[]{
                context.getString(R.string.no_inteest),
                context.getString(R.string.block_author_action),
                context.getString(R.string.content_duplicate),
                context.getString(R.string.content_report)
        });
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super.getView binds the label for this position, also on a recycled view. The icon is
        // reset on every call.
        View view = super.getView(position, convertView, parent);

        // Positions outside the icon array keep whatever icon the layout or recycled view already
        // had.
        if (mIcons != null && position >= 0 && position < mIcons.length) {
            ImageView icon = view.findViewById(R.id.icon);
            icon.setImageResource(mIcons[position]);
        }
        return view;
    }
}
