/*
 * Keeps a single SimpleExoPlayer shared by the whole process and passes it between clients, so it
 * is bound to one client at a time. getPlayer creates the player lazily. switchTargetView stops
 * it, attaches it to the new client and detaches the previous one, which is held only through a
 * SoftReference. detach releases the player only for the current client, and onCheckWifiResult
 * starts the current client once Wi-Fi use is confirmed.
 */
package com.alvoro.media;

import android.content.Context;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.io.Serializable;
import java.lang.ref.SoftReference;

public class PlayerHelper {

    private static final String Tag = PlayerHelper.class.getSimpleName();
    /**
     * Client now bound to the player; a null field and a cleared reference both mean no client,
     * and every method treats them alike.
     */
    private volatile static SoftReference<PlayerClient> mLatestClientRef;
    private static volatile SimpleExoPlayer mPlayer;

    /**
     * Synchronized so two first calls cannot each build a player; later calls return the same
     * instance whatever context they pass.
     */
    public static synchronized SimpleExoPlayer getPlayer(Context context) {
        if (mPlayer == null) {
            mPlayer = createPlayer(context);
        }
        return mPlayer;
    }

    public static void onResume() {

    }

    public static void onPause(Context context) {
        // Goes through getPlayer, so pausing before any playback still creates the player.
        getPlayer(context).setPlayWhenReady(false);
    }


    public static boolean isPlaying() {
        if (mPlayer != null) {
            // Counts as playing when play was requested and playback has not ended, so a buffering
            // player reports true.
            return mPlayer.getPlayWhenReady() && mPlayer.getPlaybackState() != Player.STATE_ENDED;
        }
        return false;
    }

    public static void detach(PlayerClient client) {
        PlayerClient latestClient = mLatestClientRef != null ? mLatestClientRef.get() : null;
        if (latestClient != null) {
            if (latestClient == client) {
                if (mPlayer != null) {
                    mPlayer.stop(true);
                }
                client.onDetachPlayer(mPlayer);
                mLatestClientRef = null;
            }
        }
    }

    public synchronized static SimpleExoPlayer switchTargetView(Context context, PlayerClient client) {
        SimpleExoPlayer player = getPlayer(context);
        if (player != null) {
            PlayerClient latestClient = mLatestClientRef != null ? mLatestClientRef.get() : null;
            // Already attached to this client: keep the player as it is
            if (latestClient != null && latestClient == client) {
                return player;
            }
            // stop(true) also resets the player, so the next client's prepare begins from an empty
            // player rather than the old media.
            player.stop(true);
            if (client != null) {
                client.onAttachPlayer(player);
                mLatestClientRef = new SoftReference<>(client);
            }
            // The old client is detached after the new one is attached, and its onDetachPlayer
            // removes its own listeners from the same player.
            if (latestClient != null) {
                latestClient.onDetachPlayer(player);
            }
            return player;
        }
        return null;
    }

    public static void onCheckWifiResult(boolean yes) {
        PlayerClient latestClient = mLatestClientRef != null ? mLatestClientRef.get() : null;
        if (latestClient != null) {
            if (yes) {
                latestClient.startPlay();
            }
        }
    }

    private static SimpleExoPlayer createPlayer(Context context) {
        // Uses the application context so the long-lived static player keeps no Activity.
        return new SimpleExoPlayer.Builder(context.getApplicationContext()).build();
    }

    public interface PlayerClient extends Serializable {

        void onAttachPlayer(SimpleExoPlayer player);

        void onDetachPlayer(SimpleExoPlayer player);

        void startPlay();
    }
}
