/*
 * Plays audio from a shared player as a foreground service with a custom notification. A play
 * command builds the notification and starts the player. It also starts a main-thread loop that
 * refreshes the progress bar and remaining time each second while playing. The notification's
 * button sends a broadcast that the service receives to toggle play and pause. The player listener
 * swaps the button icon, restarts the loop when playback resumes, and rewinds when playback ends;
 * any other command stops the service.
 */
package com.alvoro;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.alvoro.bean.MediaBean;
import com.alvoro.configs.AppConfig;
import com.alvoro.media.PlayerHelper;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.util.Util;

import java.util.Formatter;
import java.util.Locale;

/**
 * 后台服务，目前支持：
 * 1.后台播放音频
 */
public class BackgroundService extends Service {
    private static final String EXTRA_COMMAND = "EXTRA_COMMAND";
    private static final String EXTRA_DATA = "EXTRA_DATA";

    /**
     * Default when the intent has no command extra; any value other than COMMAND_PLAY_AUDIO leads
     * to stopSelf.
     */
    private static final int COMMAND_UNKNOW = 1;
    private static final int COMMAND_PLAY_AUDIO = 0;
    //更新进度
    private static final int MSG_UPDATE_VIDEO_PROGRESS = 0;
    /**
     * Obtained from PlayerHelper on each play command; while it is null no progress updates run
     * and the button does nothing.
     */
    private SimpleExoPlayer mPlayer;
    private Notification mNotification;
    private NotificationManager mNM;
    /**
     * Reused for every notify call so that updates replace the foreground notification rather than
     * adding new ones.
     */
    private int mNotificationId;
    /**
     * Set in onDestroy so that a pending update does not reschedule itself.
     */
    private boolean mDestroyed;
    private StringBuilder mFormatBuilder;
    private Formatter mFormatter;
    private IntentFilter mIntentFilter;
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_VIDEO_PROGRESS:
                    SimpleExoPlayer player = mPlayer;
                    RemoteViews contentView = mNotification.contentView;
                    if (player != null && contentView != null) {
                        long duration = player.getDuration();
                        long position = player.getCurrentPosition();
                        // Duration and position are milliseconds from the player, used as the
                        // bar's max and value after an int cast.
                        contentView.setProgressBar(R.id.progress_bar, (int) duration, (int) position, false);

                        // Remaining time: for example, duration 180000 and position 60000 give
                        // 120000 ms, which Util formats as 2:00.
                        long l = duration - position;
                        contentView.setTextViewText(R.id.tv_time, Util.getStringForTime(mFormatBuilder, mFormatter, l));

                        mNM.notify(mNotificationId, mNotification);
                        // Reschedules only while actually playing; a pause, buffering or end stops
                        // the loop, and changePlayBtn starts it again when playback resumes.
                        if (player.getPlayWhenReady() && player.getPlaybackState() == Player.STATE_READY
                                && !mDestroyed) {
                            sendEmptyMessageDelayed(MSG_UPDATE_VIDEO_PROGRESS, 1000);
                        }
                    }
                    break;
            }
        }
    };
    private Player.EventListener mEventListener = new Player.EventListener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            if (mNotification != null) {
                changePlayBtn(mNotification.contentView, playWhenReady, playbackState);
                // At the end the bar is reset, the player rewound and paused, and the time shows
                // the full duration, so the next tap replays from the start.
                if (Player.STATE_ENDED == playbackState) {
                    mNotification.contentView.setProgressBar(R.id.progress_bar, 100, 0, false);
                    if (mPlayer != null) {
                        mPlayer.seekTo(0);
                        mPlayer.setPlayWhenReady(false);
                        mNotification.contentView.setTextViewText(R.id.tv_time,
                                Util.getStringForTime(mFormatBuilder, mFormatter, mPlayer.getDuration()));
                    }
                    mNM.notify(mNotificationId, mNotification);
                }
            }
        }
    };
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.alvoro.action.ACTION_PLAY_MEDIA".equals(action)) {
                SimpleExoPlayer player = mPlayer;
                if (player != null) {
                    // Pauses only when playing and ready; in every other state, including after
                    // the end-of-track rewind, a tap asks to play.
                    if (player.getPlayWhenReady() && player.getPlaybackState() == Player.STATE_READY) {
                        player.setPlayWhenReady(false);
                    } else {
                        player.setPlayWhenReady(true);
                    }
                }
            }
        }
    };

    /**
     * 播放音频
     *
     * @param title 通知中显示的标题
     */
    public static void playAudio(Context context, String title) {
        // The explicit intent means only this service receives the command and title.
        Intent intent = new Intent(context, BackgroundService.class);
        intent.putExtra(EXTRA_COMMAND, COMMAND_PLAY_AUDIO);
        intent.putExtra(EXTRA_DATA, title);
        context.startService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A missing command extra gives COMMAND_UNKNOW, which falls through to stopSelf below.
        int intExtra = intent.getIntExtra(EXTRA_COMMAND, COMMAND_UNKNOW);
        String appName = getString(R.string.app_name_label);
        mNM = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (intExtra == COMMAND_PLAY_AUDIO) {
            String text = intent.getStringExtra(EXTRA_DATA);
            // An empty or missing title falls back to the app name.
            if (TextUtils.isEmpty(text)) {
                text = appName;
            }
            RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.audio_player_lay_notification);
            remoteViews.setTextViewText(R.id.title, text);
            mFormatBuilder = new StringBuilder();
            mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
            // Tapping the play button broadcasts the action that mReceiver handles; the fixed
            // action and request code 0 make repeated commands reuse the same PendingIntent.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(
                    this, 0, new Intent("com.alvoro.action.ACTION_PLAY_MEDIA"), PendingIntent.FLAG_IMMUTABLE);
            remoteViews.setOnClickPendingIntent(R.id.play_btn, pendingIntent);
            mPlayer = PlayerHelper.getPlayer(this);
            if (mPlayer != null) {
                // Posted on the main looper while onStartCommand is still running there, so it is
                // handled only after mNotification has been built below.
                mHandler.sendEmptyMessage(MSG_UPDATE_VIDEO_PROGRESS);
                mPlayer.addListener(mEventListener);
                mPlayer.setPlayWhenReady(true);
                // Sets the initial icon from the player's state right after requesting playback.
                changePlayBtn(remoteViews, mPlayer.getPlayWhenReady(), mPlayer.getPlaybackState());
            }
            mIntentFilter = new IntentFilter("com.alvoro.action.ACTION_PLAY_MEDIA");
            NotificationManagerCompat manager = NotificationManagerCompat.from(this);
            String channelId = AppConfig.getCommonNotificationChannelId(this);
            // Android O and later need a channel before posting; play commands use the media
            // channel id instead of the common one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (intExtra == COMMAND_PLAY_AUDIO) {
                    channelId = AppConfig.getMediaNotificationChannelId(this);
                }
                NotificationChannel channel = new NotificationChannel(channelId,
                        getString(R.string.app_name_label), NotificationManager.IMPORTANCE_HIGH);
                manager.createNotificationChannel(channel);
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                    .setContentTitle(appName);
            builder.setContent(remoteViews);

            // The millisecond clock truncated to int gives the id that startForeground and every
            // later notify use.
            mNotificationId = (int) System.currentTimeMillis();

            mNotification = builder.build();
            // Promotes the service to the foreground with the notification that the handler and
            // listener keep updating.
            startForeground(mNotificationId, mNotification);
            if (mIntentFilter != null) {
                registerReceiver(mReceiver, mIntentFilter);
            }
        } else {
            stopSelf();
        }
        // The system does not recreate the service with a null intent after killing it.
        return START_NOT_STICKY;
    }

    //更改播音按钮
    private void changePlayBtn(RemoteViews notificationView, boolean playWhenReady, int playbackState) {
        if (notificationView != null) {
            // Removes any pending update before posting a new one, so only one progress loop runs.
            if (Player.STATE_READY == playbackState && playWhenReady) {
                notificationView.setImageViewResource(R.id.play_btn, R.drawable.ic_player_pause_selector);
                mHandler.removeMessages(MSG_UPDATE_VIDEO_PROGRESS);
                mHandler.sendEmptyMessage(MSG_UPDATE_VIDEO_PROGRESS);
            } else {
                notificationView.setImageViewResource(R.id.play_btn, R.drawable.ic_player_play_selector);
            }
            if (mNotification != null) {
                mNM.notify(mNotificationId, mNotification);
            }
        }
    }

    private void handlePlayMediaCommand(MediaBean mediaBean) {

    }

    @Override
    public void onDestroy() {
        mDestroyed = true;
        // mIntentFilter is set only by a play command, which is also when the receiver is
        // registered, so this check avoids unregistering a receiver that was never registered.
        if (mIntentFilter != null) {
            unregisterReceiver(mReceiver);
        }
        if (mPlayer != null) {
            mPlayer.removeListener(mEventListener);
        }
        // Drops any queued update so the handler does not touch the notification after the service
        // stops.
        mHandler.removeMessages(MSG_UPDATE_VIDEO_PROGRESS);
        // Passing true also removes the notification.
        stopForeground(true);
        super.onDestroy();
    }
}
