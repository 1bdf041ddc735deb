/*
 * A PlayerView that shows the shared player from PlayerHelper, sized as a 16:9 box in its layout
 * and able to move itself into the activity's decor view for fullscreen. bind builds the media
 * sources, start asks PlayerHelper to switch the player to this view, and onAttachPlayer prepares
 * the first source and registers listeners that forward player events to a softly held
 * VideoPlayerListener. Fullscreen changes are announced to softly held OnFullscreenChanged
 * listeners, and inside a BaseActivity a back-press listener leaves fullscreen. onDetachPlayer
 * undoes the attach and resets the ratio.
 */
package com.alvoro.media;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.alvoro.R;
import com.alvoro.ui.activitys.WifiPlayerComfirmDialog;
import com.alvoro.ui.base.activits.BaseActivity;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoListener;
import com.library.utils.SystemUtil;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class VideoPlayer extends PlayerView implements PlayerHelper.PlayerClient {

    /**
     * Default width-to-height ratio, and the only ratio onMeasure uses outside fullscreen.
     */
    private static final float WIDTH_RATIO = 16.0f / 9.0f;
    /**
     * Width over height of the current video, set by onVideoSizeChanged; a value above 1 makes the
     * fullscreen methods rotate the screen.
     */
    private float mRatio = WIDTH_RATIO;
    /**
     * Parent and child index saved by startFullscreen so quitFullscreen can put the view back in
     * the same slot.
     */
    private ViewGroup mTmpParent;
    private int mViewIndex;
    private boolean mFullscreen;
    private ProgressiveMediaSource.Factory mSourceFactory;
    private DefaultLoadControl mLoadControl;
    private SoftReference<VideoPlayerListener> mListener;
    private List<SoftReference<OnFullscreenChanged>> mFullscreenListener = new ArrayList<>();
    /**
     * Slot 0 holds the source from bind's first argument and slot 1 from the second; a slot stays
     * null when its URL is empty, and only slot 0 is prepared.
     */
    private MediaSource[] mSources;

    public VideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    protected void init(Context context) {
        DefaultDataSourceFactory dataSourceFactory =
                new DefaultDataSourceFactory(
                        context,
                        Util.getUserAgent(context, context.getString(R.string.app_name)));
        mSourceFactory = new ProgressiveMediaSource.Factory(dataSourceFactory);
        mLoadControl = new DefaultLoadControl();
        setShowBuffering(SHOW_BUFFERING_WHEN_PLAYING);
        // Runs after the superclass constructor has built the layout, so the controller can be
        // found; wrap does nothing if the lookup returns null.
        new VideoPlayerController(this).wrap((PlayerControlView) findViewById(R.id.exo_controller));
    }

    public void addFullscreenChangedListener(OnFullscreenChanged listener) {
        // Compares by identity against live references, so adding the same listener twice keeps
        // one entry; cleared entries are never pruned.
        for (SoftReference<OnFullscreenChanged> item : mFullscreenListener) {
            if (item.get() != null && item.get() == listener) {
                return;
            }
        }
        mFullscreenListener.add(new SoftReference<OnFullscreenChanged>(listener));
    }

    public void removeFullscreenChangedListener(OnFullscreenChanged listener) {
        SoftReference<OnFullscreenChanged> delete = null;
        for (SoftReference<OnFullscreenChanged> item : mFullscreenListener) {
            if (item.get() != null && item.get() == listener) {
                delete = item;
                break;
            }
        }
        if (delete != null) {
            mFullscreenListener.remove(delete);
        }
    }

    public boolean startFullscreen() {
        final SimpleExoPlayer player = (SimpleExoPlayer) getPlayer();
        if (player == null) {
            return false;
        }
        // Playback is paused while the view is moved and, if it was running, resumed at the
        // position read here.
        boolean isPlaying = isPlaying();
        long position = player.getCurrentPosition();
        if (isPlaying) {
            pause();
        }
        Activity activity = SystemUtil.getActivity(getContext());
        if (activity != null) {
            // Set before the move so onMeasure, run for the new layout, skips the 16:9 height and
            // fills the decor view.
            mFullscreen = true;
            ViewGroup parent = (ViewGroup) activity.getWindow().getDecorView();
            mTmpParent = (ViewGroup) VideoPlayer.this.getParent();
            mViewIndex = mTmpParent.indexOfChild(VideoPlayer.this);
            mTmpParent.removeView(VideoPlayer.this);
            ViewGroup.LayoutParams lpParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            parent.addView(VideoPlayer.this, lpParams);
            // Only wider-than-tall video rotates the screen; 1280x720 gives 1.78 and switches to
            // landscape, while portrait or square video keeps the orientation.
            if (mRatio > 1) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            if (isPlaying) {
                player.seekTo(position);
                player.setPlayWhenReady(true);
            }
            // Lets the activity pass back presses to mBackPressedListener, which leaves
            // fullscreen.
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).registerBackPressedListener(mBackPressedListener);
            }
            for (SoftReference<OnFullscreenChanged> item : mFullscreenListener) {
                OnFullscreenChanged listener = item.get();
                if (listener != null) {
                    listener.onFullscreenChanged(true);
                }
            }
            return true;
        } else {
            return false;
        }
    }

    public boolean isFullScreen() {
        return mFullscreen;
    }

    public boolean quitFullscreen() {
        final SimpleExoPlayer player = (SimpleExoPlayer) getPlayer();
        if (player == null) {
            return false;
        }
        boolean isPlaying = isPlaying();
        long position = player.getCurrentPosition();
        if (isPlaying) {
            pause();
        }
        Activity activity = SystemUtil.getActivity(getContext());
        // Needs the parent saved by startFullscreen; without it nothing moves and false is
        // returned.
        if (activity != null && mTmpParent != null) {
            mFullscreen = false;
            ViewGroup parent = (ViewGroup) activity.getWindow().getDecorView();
            parent.removeView(VideoPlayer.this);
            // Reinserting at the saved index keeps the view's place among its former siblings.
            mTmpParent.addView(VideoPlayer.this, mViewIndex);
            if (mRatio > 1) {
                // Mirrors the rotation in startFullscreen, so the activity ends in portrait
                // whatever orientation it had before.
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            if (isPlaying) {
                player.seekTo(position);
                player.setPlayWhenReady(true);
            }
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).unRegisterBackPressedListener(mBackPressedListener);
            }
            for (SoftReference<OnFullscreenChanged> item : mFullscreenListener) {
                OnFullscreenChanged listener = item.get();
                if (listener != null) {
                    listener.onFullscreenChanged(false);
                }
            }
            return true;
        } else {
            return false;
        }
    }

    public void setVideoPlayerListener(VideoPlayerListener listener) {
        mListener = new SoftReference<>(listener);
    }

    public void bind(String mp3, String mp4) {
        // Each call replaces both sources; nothing is prepared until onAttachPlayer runs.
        mSources = new MediaSource[2];
        if (!TextUtils.isEmpty(mp3)) {
            mSources[0] = mSourceFactory.createMediaSource(Uri.parse(mp3));
        }
        if (!TextUtils.isEmpty(mp4)) {
            mSources[1] = mSourceFactory.createMediaSource(Uri.parse(mp4));
        }
    }

    public boolean start(long startPosition) {
        return start(startPosition, true);
    }

    public boolean start(long startPosition, boolean ensure) {
        // Makes this view the player's client first; if it already was, the player keeps its media
        // and position.
        final SimpleExoPlayer player = PlayerHelper.switchTargetView(getContext(), VideoPlayer.this);
        if (player != null) {
            // With ensure set, the Wi-Fi check must pass; if it fails, the player is attached but
            // idle and false is returned, and startPlay later retries with ensure false.
            if (!ensure || WifiPlayerComfirmDialog.checkManualWifiPlayer(getContext())) {
                // A finished player is rewound so a new start replays; a positive startPosition
                // then wins, and C.TIME_UNSET is negative, so startPlay never seeks.
                if (player.getPlaybackState() == Player.STATE_ENDED) {
                    player.seekTo(0);
                }
                if (startPosition > 0) {
                    player.seekTo(startPosition);
                }
                player.setPlayWhenReady(true);
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    public void pause() {
        PlayerHelper.onPause(getContext());
    }

    /**
     * Reads only the play request, so unlike PlayerHelper.isPlaying an ended player still counts
     * as playing.
     */
    public boolean isPlaying() {
        if (getPlayer() != null) {
            return getPlayer().getPlayWhenReady();
        }
        return false;
    }

    @Override
    public void onDetachPlayer(SimpleExoPlayer player) {
        // Removing both listeners keeps events from another client's media away from this view's
        // listener.
        player.removeVideoListener(mVideoListener);
        player.removeListener(mEventListener);
        VideoPlayerListener listener = mListener != null ? mListener.get() : null;
        if (listener != null) {
            listener.onDetachPlayer();
        }
        // Ratio goes back to 16:9 until the next video reports its size.
        mRatio = WIDTH_RATIO;
        setPlayer(null);
    }

    @Override
    public void onAttachPlayer(SimpleExoPlayer player) {
        // Without a slot-0 source the player is not shown or prepared here, though PlayerHelper
        // still records this view as its client.
        if (mSources != null && mSources[0] != null && player != null) {
            setPlayer(player);
            player.prepare(mSources[0]);
            player.addVideoListener(mVideoListener);
            player.addListener(mEventListener);
        }
    }

    @Override
    public void startPlay() {
        start(C.TIME_UNSET, false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!isFullScreen()) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Height is forced to width divided by 16:9, e.g. 1080 px wide gives 607 px high,
            // whatever the video's own ratio; in fullscreen the parent's specs pass through.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / WIDTH_RATIO), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private BaseActivity.OnBackPressedListener mBackPressedListener = new BaseActivity.OnBackPressedListener() {
        @Override
        public boolean onBackPressed() {
            // True only when the back press was used to leave fullscreen; otherwise the activity
            // handles it.
            if (isFullScreen() && quitFullscreen()) {
                return true;
            }
            return false;
        }
    };

    private VideoListener mVideoListener = new VideoListener() {
        @Override
        public void onRenderedFirstFrame() {
            VideoPlayerListener listener = mListener != null ? mListener.get() : null;
            if (listener != null) {
                listener.onRenderedFirstFrame();
            }
        }

        @Override
        public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
            // For example 1920x1080 gives 1.78.
            mRatio = width * 1.0f / height;
        }
    };

    private Player.EventListener mEventListener = new Player.EventListener() {


        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            VideoPlayerListener listener = mListener != null ? mListener.get() : null;
            if (listener != null) {
                listener.onPlayerStateChanged(playWhenReady, playbackState);
            }
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            VideoPlayerListener listener = mListener != null ? mListener.get() : null;
            if (listener != null) {
                listener.onPlayerError(error);
            }
        }
    };

    public interface OnFullscreenChanged {
        void onFullscreenChanged(boolean fullscreen);
    }

    public interface VideoPlayerListener {

        void onPlayerError(ExoPlaybackException error);

        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onRenderedFirstFrame();

        void onDetachPlayer();
    }
}
