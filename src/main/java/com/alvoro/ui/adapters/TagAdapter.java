/*
 * Shows tags as toggleable chips. Each row shows the tag name in one of two text views, plus an
 * add icon, depending on the bean's isSelect flag. Tapping a row flips that flag on the bean
 * itself and redraws the row. Because the caller's TagBean objects are changed in place, the
 * caller can read the selection back from its own list; the RecyclerView is not notified of the
 * change.
 */
package com.alvoro.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvoro.R;
import com.alvoro.bean.TagBean;

import java.util.List;

public class TagAdapter extends RecyclerView.Adapter{

    /**
     * Kept by reference, so toggles are written into the caller's beans; a null list yields zero
     * rows.
     */
    private List<TagBean> channels;
    private Context mContext;

    public TagAdapter(Context mContext,List<TagBean> channels) {
        this.mContext = mContext;
        this.channels = channels;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.item_tag,parent,false);
        TagViewHolder myviewholder = new TagViewHolder(mView);
        return myviewholder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TagBean channelBean = channels.get(position);
        ((TagViewHolder)holder).bindData(channelBean);
    }

    @Override
    public int getItemCount() {
        return channels == null ? 0 : channels.size();
    }

    /**
     * The holder registers itself as the row's click listener once, at creation. bindData swaps
     * mData on each bind, so a recycled holder toggles the bean it currently shows.
     */
    private class TagViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public ImageView addTag;
        public TextView label;
        public TextView labelSelect;

        /**
         * Set by bindData; onClick reads it, so a row must be bound before it can be clicked.
         */
        private TagBean mData;
        public TagViewHolder(View view) {
            super(view);
            addTag = (ImageView) view.findViewById(R.id.add_tag);
            label = (TextView)view.findViewById(R.id.label);
            labelSelect = (TextView)view.findViewById(R.id.labelSelect);
            view.setOnClickListener(this);
        }

        public void bindData(TagBean data){
            this.mData = data;
            // Both text views always carry the name, so a toggle only changes visibility and
            // background.
            labelSelect.setText(data.getName());
            label.setText(data.getName());
            // Selected rows show only labelSelect on round_red_selector. Unselected rows show
            // label and addTag on round_border_16.
            label.setVisibility(data.isSelect?View.GONE:View.VISIBLE);
            addTag.setVisibility(data.isSelect?View.GONE:View.VISIBLE);
            labelSelect.setVisibility(data.isSelect?View.VISIBLE:View.GONE);
            itemView.setBackgroundResource(data.isSelect?R.drawable.round_red_selector:R.drawable.round_border_16);
        }
        @Override
        public void onClick(View view) {
            // Flips the flag and redraws this row directly instead of going through the adapter.
            mData.isSelect = !mData.isSelect;
            bindData(mData);
        }

    }

}
