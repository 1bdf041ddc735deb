/*
 * Adds an audio player row (play button, seek bar, time label) to a parent view group and drives
 * it from an ExoPlayer it receives rather than creates. The player arrives through onAttachPlayer,
 * which registers the event listener and prepares the bound source, and leaves through
 * onDetachPlayer, which resets the row. bind must run first to build the media source from a URL
 * and show the expected length. start obtains the player from PlayerHelper.switchTargetView and
 * begins playback. A main-looper handler repeatedly calls updateProgress while playback is active.
 * Instances are made only through attachTo.
 */
package com.alvoro.ui.uicontroller;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alvoro.R;
import com.alvoro.media.PlayerHelper;
import com.alvoro.ui.activitys.WifiPlayerComfirmDialog;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.library.utils.AppToast;

import java.util.Formatter;
import java.util.Locale;

public class AudioViewController implements PlayerHelper.PlayerClient {
    private View mRoot;
    private SeekBar mSeekBar;
    private TextView mTime;
    private View mPlayBtn;
    /**
     * Volatile, and methods copy it into a local before use, so each check and call sees the same
     * player even if it is detached meanwhile.
     */
    private volatile SimpleExoPlayer mPlayer;
    private String mUrl;
    /**
     * Expected length in milliseconds taken from bind; also the unit of the seek bar's range.
     */
    private long mDuration;
    private MediaSource mSource;
    /**
     * A seek made with no player attached is stored here and applied in start; null means nothing
     * is pending.
     */
    private Long mInitPosition;

    private DefaultLoadControl mLoadControl;
    private ProgressiveMediaSource.Factory mSourceFactory;

    private StringBuilder mFormatBuilder;
    private Formatter mFormatter;

    /**
     * Bound to the main looper, so scheduled progress updates touch views on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_PROGRESS_UPDATE) {
                updateProgress();
            }
        }
    };
    private static final int MSG_PROGRESS_UPDATE = 0;
    private static final int MAX_UPDATE_INTERVAL_MS = 1000;
    private static final int MIN_UPDATE_INTERVAL_MS = 300;

    private AudioViewController(ViewGroup parent) {
        mRoot = LayoutInflater.from(parent.getContext()).inflate(R.layout.audio_player_lay, parent,
                false);
        // Registering even an empty listener makes the root clickable, so taps on the row are
        // consumed here instead of falling through to the parent.
        mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mPlayBtn = mRoot.findViewById(R.id.play_btn);
        mPlayBtn.setOnClickListener(mClick);
        mSeekBar = mRoot.findViewById(R.id.seek_bar);
        mSeekBar.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
        mTime = mRoot.findViewById(R.id.tv_time);

        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(parent.getContext(),
                Util.getUserAgent(parent.getContext(),
                        parent.getContext().getString(R.string.app_name)));

        mSourceFactory = new ProgressiveMediaSource.Factory(dataSourceFactory);
        mLoadControl = new DefaultLoadControl();

        mFormatBuilder = new StringBuilder();
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        resetUi();
        parent.addView(mRoot, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            SimpleExoPlayer player = mPlayer;
            if (player != null) {
                // Progress is in milliseconds and is capped at the player's duration.
                player.seekTo(player.getCurrentWindowIndex(), Math.min(player.getDuration(), seekBar.getProgress()));
            } else {
                mInitPosition = new Long(seekBar.getProgress());
            }
        }
    };

    private View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.play_btn) {
                if (isPlaying()) {
                    pause();
                } else {
                    // The player is switched to this row before the wifi confirmation, and
                    // playback starts only when that check passes.
                    PlayerHelper.switchTargetView(v.getContext(), AudioViewController.this);
                    if (WifiPlayerComfirmDialog.checkManualWifiPlayer(v.getContext())) {
                        start();
                    }
                }
            }
        }
    };

    /**
     * 绑定音频链接
     */
    public void bind(String url) {
        bind(url, 0);
    }

    /**
     * duration is in seconds: 30 gives 30000 ms for the range and label. An empty or null url
     * becomes "", so a source is still built.
     */
    public void bind(String url, int duration) {
        mUrl = "";
        if (!TextUtils.isEmpty(url)) {
            mUrl = url;
        }
        mSource = mSourceFactory.createMediaSource(Uri.parse(mUrl));
        mDuration = duration * 1000;
        showMaxDuration(mDuration);
    }

    private void showMaxDuration(long duration) {
        // A negative duration yields a max of 0 rather than an invalid range.
        mSeekBar.setMax(Math.max(0, (int) duration));
        mTime.setText(Util.getStringForTime(mFormatBuilder, mFormatter, duration));
    }

    public String getAudioUrl() {
        return mUrl;
    }

    public long getCurrentPosition() {
        SimpleExoPlayer player = mPlayer;
        if (player != null) {
            return player.getContentPosition();
        }
        return 0;
    }

    public void start() {
        SimpleExoPlayer player = PlayerHelper.switchTargetView(mRoot.getContext(), this);
        player.setPlayWhenReady(true);
        // After playback has ended, seeking with C.TIME_UNSET sends the window back to its default
        // start, so play restarts instead of staying at the end.
        if (player.getPlaybackState() == Player.STATE_ENDED) {
            player.seekTo(player.getCurrentWindowIndex(), C.TIME_UNSET);
        }
        if (mInitPosition != null) {
            // The pending seek bar position is consumed once so it is not applied again on the
            // next start.
            player.seekTo(player.getCurrentWindowIndex(), Math.max(mInitPosition, C.TIME_UNSET));
            mInitPosition = null;
        }
    }

    public boolean isPlaying() {
        // True only when this row holds the player and PlayerHelper reports playback.
        return mPlayer != null && PlayerHelper.isPlaying();
    }

    public void pause() {
        if (mPlayer != null) {
            mPlayer.setPlayWhenReady(false);
        }
    }

    @Override
    public void startPlay() {
        start();
    }

    @Override
    public void onAttachPlayer(SimpleExoPlayer player) {
        mPlayer = player;
        // The source is prepared only if bind has run; otherwise the player is attached with
        // nothing loaded.
        mPlayer.addListener(mEventListener);
        if (mSource != null) {
            mPlayer.prepare(mSource);
        }
    }

    private void resetUi() {
        // A floor of 100 keeps the seek bar's range non-zero when no duration is bound yet.
        mSeekBar.setMax(Math.max(100, (int) mDuration));
        mSeekBar.setProgress(0);
        mTime.setText(Util.getStringForTime(mFormatBuilder, mFormatter, 0));
        mPlayBtn.setActivated(false);
    }

    public void updateProgress() {
        SimpleExoPlayer player = mPlayer;
        // Does nothing while the row is off screen or has no player, which also ends the update
        // loop.
        if (!mRoot.isAttachedToWindow() || player == null) {
            return;
        }

        long position = 0;
        long duration = 0;
        if (player != null) {
            position = player.getContentPosition();
            // The label shows remaining time, not elapsed time; the value is clamped at 0.
            duration = Math.max(0, player.getDuration() - position);
        }
        mTime.setText(Util.getStringForTime(mFormatBuilder, mFormatter, duration));
        mSeekBar.setProgress((int) position);

        // Remove scheduled updates.
        mHandler.removeMessages(MSG_PROGRESS_UPDATE);
        // Schedule an update if necessary.
        int playbackState = player == null ? Player.STATE_IDLE : player.getPlaybackState();
        // While playing, the next tick lands on the next whole second of position, scaled by speed
        // and kept within 300–1000 ms. For example, at 2300 ms and speed 2, 1000 − 300 = 700, then
        // 700 / 2 = 350. At 2950 ms and speed 1, the value is 50, which is raised to 300.
        if (playbackState == Player.STATE_READY && player.getPlayWhenReady()) {
            long delayMs = 1000;
            delayMs = Math.min(delayMs, 1000 - position % 1000);
            // Limit delay to the start of the next full second to ensure position display is smooth.
            float playbackSpeed = player.getPlaybackParameters().speed;
            if (playbackSpeed > 0) {
                delayMs /= playbackSpeed;
            } else {
                delayMs = 1000;
            }
            delayMs = Util.constrainValue(delayMs, MIN_UPDATE_INTERVAL_MS, MAX_UPDATE_INTERVAL_MS);
            mHandler.sendEmptyMessageDelayed(MSG_PROGRESS_UPDATE, delayMs);
        } else if (playbackState != Player.STATE_ENDED && playbackState != Player.STATE_IDLE) {
            mHandler.sendEmptyMessageDelayed(MSG_PROGRESS_UPDATE, MAX_UPDATE_INTERVAL_MS);
        }
    }

    @Override
    public void onDetachPlayer(SimpleExoPlayer player) {
        // Pending ticks are cancelled first so no update runs against a player that is being
        // removed.
        mHandler.removeMessages(MSG_PROGRESS_UPDATE);
        player.removeListener(mEventListener);
        mPlayer = null;
        resetUi();
    }

    private Player.EventListener mEventListener = new Player.EventListener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // The button is shown active only when playback is requested and the player is neither
            // ended nor idle.
            boolean playing = playWhenReady && playbackState != Player.STATE_ENDED && playbackState != Player.STATE_IDLE;
            mPlayBtn.setActivated(playing);

            // Progress is left alone while buffering; other state changes refresh it and restart
            // the tick loop as needed.
            if (playbackState != Player.STATE_BUFFERING) {
                updateProgress();
            }
            // At the end, the bar returns to 0 and the label shows the full duration again.
            if (playbackState == Player.STATE_ENDED) {
                mSeekBar.setProgress(0);
                showMaxDuration(mPlayer.getDuration());
            }
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            AppToast.show(mRoot.getContext(), R.string.play_error);
        }

        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
            SimpleExoPlayer player = mPlayer;
            if (player != null) {
                // Takes the larger of the bound length and the player's reported duration, so an
                // unknown (negative) player duration does not shrink the range.
                long duration = Math.max(mDuration, player.getDuration());
                showMaxDuration(duration);
            }
        }
    };

    /**
     * Returns null for a null parent; otherwise the new row is already added to that parent.
     */
    public static AudioViewController attachTo(ViewGroup viewGroup) {
        if (viewGroup != null) {
            return new AudioViewController(viewGroup);
        }
        return null;
    }
}
