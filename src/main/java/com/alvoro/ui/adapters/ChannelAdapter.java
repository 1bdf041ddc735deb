/*
 * RecyclerView adapter for channel management, used either for the user's current channels or for
 * channels that can be added, as chosen by isAdd at construction. In current-channel mode each row
 * has a delete icon whose visibility depends on the isDelAble flag and the channel id. The channel
 * list is held by reference, not copied, so changes to it show once the adapter is notified.
 */
package com.alvoro.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvoro.R;
import com.alvoro.bean.ChannelBean;

import java.util.List;

/**
 *  这是 频道管理的适配器
 */
public class ChannelAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<ChannelBean> channels;
    public boolean isDelAble = false;
    private final boolean isAdd;

    /**
     * isAdd selects the row layout and is fixed for the adapter's life.
     */
    public ChannelAdapter(Context context, List<ChannelBean> datas,boolean isAdd) {
        mContext = context;
        channels = datas;
        this.isAdd = isAdd;
    }

    /**
     * No notify call is made, so visible rows show the new flag only when they are next bound.
     */
    public void setDelAble(boolean delAble) {
        isDelAble = delAble;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View rootView = inflater.inflate(isAdd?R.layout.item_add_channel:R.layout.item_current_channel, parent, false);

        ChannelViewHolder viewHolder = new ChannelViewHolder(rootView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChannelViewHolder viewHolder = (ChannelViewHolder) holder;
        TextView textView = viewHolder.label;
        // Only the current-channel layout has a delete icon to set. It shows when deleting is
        // enabled and the channel id is neither -1 nor -2; otherwise INVISIBLE hides it but keeps
        // its space in the row.
        if (!isAdd) viewHolder.delete.setVisibility(isDelAble && channels.get(position).channelId != -1 && channels.get(position).channelId != -2 ? View.VISIBLE : View.INVISIBLE);

        textView.setText(channels.get(position).channelName);

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return channels == null ? 0 : channels.size();
    }

    private class ChannelViewHolder extends RecyclerView.ViewHolder {
        public TextView label;
        public ImageView delete;

        public ChannelViewHolder(View rootView) {
            super(rootView);
            delete = (ImageView)rootView.findViewById(R.id.del_btn);
            label = (TextView) rootView.findViewById(R.id.label);
        }

    }
}
