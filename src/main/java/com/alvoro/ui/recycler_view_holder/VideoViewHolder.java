/*
 * Adds a video section to the article frame row by inflating the video layout into its view stub.
 * bind shows the article title and the video cover and gives the video URL to the player. The play
 * button starts playback and hides itself and the cover. The player listener shows both again when
 * playback is idle, ended, failed or detached. When the row leaves the window the player is
 * detached, unless it is in full screen.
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
import com.alvoro.media.VideoPlayer;
import com.alvoro.ui.recycler_view_holder.article_holder.ArticleFrameHolder;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.library.utils.AppToast;
import com.library.widget.GlidImageView;

public class VideoViewHolder extends ArticleFrameHolder {

    protected GlidImageView mCover;
    private TextView mDescription;
    protected VideoPlayer mVideoPlayer;
    protected View mPlayBtn;

    public VideoViewHolder(ViewGroup parent) {
        super(parent);
        ViewStub viewStub = (ViewStub) itemView.findViewById(R.id.view_stub);
        viewStub.setLayoutResource(R.layout.list_item_article_video);
        // A ViewStub can be inflated only once, so this stays in the constructor and recycled
        // binds reuse the inflated views.
        View videoView = viewStub.inflate();

        mCover = (GlidImageView) videoView.findViewById(R.id.video_cover);
        mDescription = (TextView) videoView.findViewById(R.id.description);
        mVideoPlayer = (VideoPlayer) videoView.findViewById(R.id.video_view);
        // resize mode 4
        mVideoPlayer.setResizeMode(4);
        mVideoPlayer.setVideoPlayerListener(mPlayerListener);
        mPlayBtn = videoView.findViewById(R.id.play_btn);
        mPlayBtn.setOnClickListener(this);
    }

    @Override
    public void bind(ArticleBean object) {
        super.bind(object);
        // Reset on every bind, because a recycled holder may have hidden them during earlier
        // playback.
        mPlayBtn.setVisibility(View.VISIBLE);
        mCover.setVisibility(View.VISIBLE);
        // With no article or no video, the player is not rebound and the cover gets this default
        // path.
        String coverUrl = "";
        if (object != null) {
            mDescription.setText(object.getTitle());

            if (object.getVideoBean() != null) {
                MediaBean videoBean = object.getVideoBean();
                mVideoPlayer.bind(videoBean.getVideoUrl(), "");
                coverUrl = videoBean.getCoverUrl();
            }
        }
        mCover.setImagePath(coverUrl);
    }

    private VideoPlayer.VideoPlayerListener mPlayerListener = new VideoPlayer.VideoPlayerListener() {

        @Override
        public void onRenderedFirstFrame() {

        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // Button and cover show only when idle or ended; in any other state, such as buffering
            // or playing, both are hidden.
            mPlayBtn.setVisibility(playbackState == ExoPlayer.STATE_IDLE || playbackState == ExoPlayer.STATE_ENDED ?
                    View.VISIBLE : View.GONE);
            mCover.setVisibility(playbackState == ExoPlayer.STATE_IDLE || playbackState == ExoPlayer.STATE_ENDED ?
                    View.VISIBLE : View.GONE);
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            // On an error the toast is shown and both views come back so the user can try again.
            AppToast.show(itemView.getContext(), R.string.play_error);
            mPlayBtn.setVisibility(View.VISIBLE);
            mCover.setVisibility(View.VISIBLE);
        }

        @Override
        public void onDetachPlayer() {
            mCover.setVisibility(View.VISIBLE);
            mPlayBtn.setVisibility(View.VISIBLE);
        }
    };

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.play_btn) {
            // Both views are hidden only when start reports success, so a failed start leaves the
            // button there for another tap.
            if (mVideoPlayer.start(0, true)) {
                v.setVisibility(View.GONE);
                mCover.setVisibility(View.GONE);
            }
        } else {
            // Any other click goes to the article frame's own handling.
            super.onClick(v);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // A full-screen player stays attached, so scrolling its row away does not stop it.
        if (!mVideoPlayer.isFullScreen()) {
            PlayerHelper.detach(mVideoPlayer);
        }
        super.onDetachedFromWindow();
    }
}
