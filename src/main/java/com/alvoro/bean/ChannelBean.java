/*
 * Describes one content channel by id and display name. It supplies the id through
 * CommonChannelFragment.ChannelDataInterface.
 */
package com.alvoro.bean;

import android.content.Context;

import com.alvoro.R;
import com.alvoro.ui.fragments.CommonChannelFragment;

import java.util.ArrayList;
import java.util.List;

public class ChannelBean implements CommonChannelFragment.ChannelDataInterface {
    /**
     * Negative ids are kept for the built-in channels listed below.
     */
    public static final int ID_CHANNEL_RECOMMEND = -1;//推荐
    public static final int ID_CHANNEL_ATTENTION = -2;//关注
    public static final int ID_CHANNEL_QUESTION = -3;//知识问答
    public static final int ID_CHANNEL_AUDIO = -4;  //音频
    public static final int ID_CHANNEL_VIDEO = -5;  //视频
    public static final int ID_CHANNEL_SHARE_FILE = -6; //分享文件
    public int channelId;
    public String channelName;
    public long ctime;
    public int status;

    /**
     * Only the name and id are set here; ctime and status keep their defaults of 0.
     */
    public ChannelBean(String channelName, int channelId) {
        this.channelName = channelName;
        this.channelId = channelId;
    }

    @Override
    public int getChannelId() {
        return channelId;
    }

    /**
     * Builds a new list on each call with the two local channels, recommend first and then
     * attention, using names from the given Context's string resources.
     */
    public static List<ChannelBean> getLocalChannel(Context context){
        List<ChannelBean> channelBeans = new ArrayList<>();
        channelBeans.add(new ChannelBean(context.getString(R.string.recommend),ChannelBean.ID_CHANNEL_RECOMMEND));
        channelBeans.add(new ChannelBean(context.getString(R.string.attention),ChannelBean.ID_CHANNEL_ATTENTION));
        return channelBeans;
    }



}
