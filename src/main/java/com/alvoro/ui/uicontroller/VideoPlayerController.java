/*
 * Plays progressive video from a URL inside a layout that holds texture_view and play_btn, using
 * an ExoPlayer SimpleExoPlayer that reads through the proxy address from HttpProxyCacheServer.
 * wrap must run first: it creates the player, wires the listeners and sizes the texture view to
 * 16:9 once it has been laid out. play prepares a new URL but leaves it paused. A tap on play_btn
 * starts playback, a tap on the video pauses it, and player state changes show or hide the play
 * button. onDestroy releases the player and sets mIsRelease, after which stop does nothing.
 */
package com.alvoro.ui.uicontroller;

import android.net.Uri;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.alvoro.R;
import com.alvoro.utils.HttpProxyCacheServer;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoListener;
import com.library.utils.Logger;
import com.library.utils.StringUtil;

public class VideoPlayerController {
    private View mRoot;
    private SimpleExoPlayer mVideoPlayer;
    /**
     * Built once in wrap with an app-name user agent and reused for every media source.
     */
    private DataSource.Factory mDataSourceFactory;
    /**
     * Last URL given to play; a repeated non-empty URL is not loaded again.
     */
    private String mUrl;
    private View mPlayBtn;
    private boolean mIsLoop;
    /**
     * Set by onDestroy; only stop checks it.
     */
    private boolean mIsRelease;

    private VideoListener mVideoListener = new VideoListener() {
        @Override
        public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
            Logger.w("aaaa", "height: " + width);
        }

        @Override
        public void onSurfaceSizeChanged(int width, int height) {
            Logger.w("aaaa", "height: " + width);
        }

        @Override
        public void onRenderedFirstFrame() {
        }
    };

    private Player.EventListener mEventListener = new Player.EventListener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // The button shows when idle, ended, or ready but paused, and hides while buffering or
            // playing. For example, after loadUrl sets playWhenReady to false, reaching
            // STATE_READY makes the button visible.
            mPlayBtn.setVisibility(
                    Player.STATE_IDLE == playbackState
                            || (Player.STATE_READY == playbackState && !playWhenReady)
                            || Player.STATE_ENDED == playbackState ?
                            View.VISIBLE : View.GONE);
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            Logger.e(VideoPlayerController.class.getSimpleName(), error.toString());
        }
    };


    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both views get this listener in wrap, so the view id decides the action: tapping the
            // video pauses and tapping the play button starts.
            switch (v.getId()) {
                case R.id.texture_view:
                    pause();
                    break;
                case R.id.play_btn:
                    start();
                    break;
            }
        }
    };

    public VideoPlayerController wrap(View container) {
        mRoot = container;
        TextureView textureView = mRoot.findViewById(R.id.texture_view);
        // Waits until the texture view has a non-zero width, then sets its height to width * 9 /
        // 16, truncated. For example, width 1080 gives 607.5, which becomes 607. The listener
        // removes itself first, so the relayout that setLayoutParams causes does not run it again.
        textureView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                TextureView textureView = mRoot.findViewById(R.id.texture_view);
                if (textureView.getWidth() > 0) {
                    textureView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    ViewGroup.LayoutParams layoutParams = textureView.getLayoutParams();
                    layoutParams.height = (int) (textureView.getWidth() * 9f / 16f);
                    textureView.setLayoutParams(layoutParams);
                }
            }
        });
        mDataSourceFactory = new DefaultDataSourceFactory(container.getContext(), Util.getUserAgent(container.getContext(),
                container.getContext().getString(R.string.app_name)));
        mVideoPlayer = new SimpleExoPlayer.Builder(container.getContext()).build();
        textureView.setOnClickListener(mOnClickListener);
        mVideoPlayer.setVideoTextureView(textureView);
        mVideoPlayer.addListener(mEventListener);
        mVideoPlayer.addVideoListener(mVideoListener);

        mPlayBtn = container.findViewById(R.id.play_btn);
        mPlayBtn.setOnClickListener(mOnClickListener);
        return this;
    }

    public void play(String url, boolean loop) {
        // When the URL repeats, the method returns early and the loop flag is not applied either.
        // A null or empty URL still replaces mUrl and the repeat mode, but loadUrl ignores it, so
        // the previous media stays prepared.
        if (!TextUtils.isEmpty(url) && url.equals(mUrl)) {
            return;
        }
        mUrl = url;
        mVideoPlayer.setRepeatMode(loop ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
        loadUrl(mUrl);
    }

    private void loadUrl(String url) {
        if (!StringUtil.isEmpty(url)) {
            // The player reads the proxy URL instead of the remote one.
            String proxyUrl = HttpProxyCacheServer.get(mRoot.getContext()).getProxyUrl(url);
            ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(mDataSourceFactory).createMediaSource(Uri.parse(proxyUrl));
            mVideoPlayer.prepare(videoSource);
            // Prepared but not started; playback begins only through start, and the state listener
            // shows the play button once the media is ready.
            mVideoPlayer.setPlayWhenReady(false);
        }
    }

    public void pause() {
        mVideoPlayer.setPlayWhenReady(false);
        mPlayBtn.setVisibility(View.VISIBLE);
    }

    private void start() {
        mPlayBtn.setVisibility(View.GONE);
        // After the end of playback, playing again needs a seek to the default position
        // (C.TIME_UNSET) of the current window, or it would stay ended.
        if (mVideoPlayer.getPlaybackState() == Player.STATE_ENDED) {
            mVideoPlayer.seekTo(mVideoPlayer.getCurrentWindowIndex(), C.TIME_UNSET);
        }
        mVideoPlayer.setPlayWhenReady(true);
    }

    /**
     * reset is passed on to the player's stop(boolean). The call is skipped once the player has
     * been released.
     */
    public void stop(boolean reset) {
        if (!mIsRelease) {
            mVideoPlayer.stop(reset);
        }
    }

    public void onDestroy() {
        mIsRelease = true;
        mVideoPlayer.release();
    }
}
