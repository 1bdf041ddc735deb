/*
 * Article list row that adds an audio player to the shared article frame. The constructor inflates
 * the audio layout into the frame's view stub and attaches an AudioViewController to it. bind sets
 * the title text and, when an audio bean is present, hands its url and duration to that
 * controller. Detaching from the window first detaches the controller from PlayerHelper and then
 * runs the base handling.
 */
package com.alvoro.ui.recycler_view_holder;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.alvoro.R;
import com.alvoro.bean.ArticleBean;
import com.alvoro.bean.MediaBean;
import com.alvoro.media.PlayerHelper;
import com.alvoro.ui.recycler_view_holder.article_holder.ArticleFrameHolder;
import com.alvoro.ui.uicontroller.AudioViewController;

public class AudioViewHolder extends ArticleFrameHolder{
    private TextView mDescription;
    protected AudioViewController mAudioViewController;
    public AudioViewHolder(ViewGroup parent) {
        super(parent);
        // A view stub can be inflated only once, so this happens per holder in the constructor;
        // the inflated view then serves as the root for finding the audio widgets.
        ViewStub stub=((ViewStub)itemView.findViewById(R.id.view_stub));
        stub.setLayoutResource(R.layout.list_item_article_audio);
        View view=stub.inflate();
        mDescription=view.findViewById(R.id.description_audio);
        mAudioViewController=AudioViewController.attachTo((ViewGroup) view.findViewById(R.id.audio_control_lay));
    }

    @Override
    public void bind(ArticleBean data) {
        super.bind(data);
        if (data!=null) {
            mDescription.setText(data.getTitle());
            if (data.getAudioBean() != null) {
                MediaBean audioBean = data.getAudioBean();
                mAudioViewController.bind(audioBean.getAudioUrl(),audioBean.getDurationSecond());
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        PlayerHelper.detach(mAudioViewController);
        super.onDetachedFromWindow();
    }
}
