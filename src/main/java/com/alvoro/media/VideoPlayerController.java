/*
 * Adapts an ExoPlayer PlayerControlView for a VideoPlayer: wrap moves the play and pause buttons
 * and adds a fullscreen toggle to the row that holds the duration view. Tapping the toggle enters
 * or leaves fullscreen on the player. The controller registers itself as the player's fullscreen
 * listener and marks the toggle activated while fullscreen, which lets the selector drawable show
 * the state.
 */
package com.alvoro.media;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alvoro.R;
import com.google.android.exoplayer2.ui.PlayerControlView;

public class VideoPlayerController implements VideoPlayer.OnFullscreenChanged {

    private PlayerControlView mControlView;
    private VideoPlayer mVideoPlayer;
    private View mFullscreenBtn;


    private View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == mFullscreenBtn) {
                if (mVideoPlayer != null) {
                    if (!mVideoPlayer.isFullScreen()) {
                        mVideoPlayer.startFullscreen();
                    } else if (mVideoPlayer.isFullScreen()) {
                        mVideoPlayer.quitFullscreen();
                    }
                }
            }
        }
    };

    public VideoPlayerController(VideoPlayer player) {
        mVideoPlayer = player;
        // The player keeps only a soft reference, but once wrap adds the toggle its click
        // listener, an inner class of this controller, keeps the controller reachable.
        mVideoPlayer.addFullscreenChangedListener(this);
    }

    public VideoPlayerController wrap(PlayerControlView controlView) {
        this.mControlView = controlView;
        if (controlView != null) {
            View durationView = mControlView.findViewById(R.id.exo_duration);
            // All changes go into the duration view's parent; without a duration view the control
            // view is left as it is.
            if (durationView != null && durationView.getParent() != null) {
                ViewGroup durationParent = (ViewGroup) durationView.getParent();
                // Play/pause goes to index 0 and the toggle is appended, so they sit at the two
                // ends of that row.
                movePlayPauseBtn(durationParent);
                addFullscreenBtn(durationParent);
            }
        }
        return this;
    }

    @Override
    public void onFullscreenChanged(boolean fullscreen) {
        if (mFullscreenBtn != null) {
            mFullscreenBtn.setActivated(fullscreen);
        }
    }

    private void addFullscreenBtn(ViewGroup parent) {
        ImageView view = new ImageView(parent.getContext());
        view.setImageResource(R.drawable.ic_fullscreen_btn_selector);
        int padding1 = parent.getResources().getDimensionPixelSize(R.dimen.padding_2);
        int padding2 = parent.getResources().getDimensionPixelSize(R.dimen.padding_4);
        view.setPadding(padding2, padding1, padding2, padding1);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        DisplayMetrics dm = parent.getResources().getDisplayMetrics();
        // 26 dp converted to pixels for this screen, e.g. 78 px at density 3.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 26, dm);
        parent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height));
        mFullscreenBtn = view;
        // The click listener compares the clicked view with mFullscreenBtn, so the field must be
        // set before any click.
        view.setClickable(true);
        view.setOnClickListener(mClick);
    }

    private void movePlayPauseBtn(ViewGroup parent) {
        //move playBtn
        View playBtn = mControlView.findViewById(R.id.exo_play);
        View pauseBtn = mControlView.findViewById(R.id.exo_pause);
        if (playBtn != null) {
            ViewGroup playBtnParent = (ViewGroup) playBtn.getParent();
            // The original container of the buttons stays in the layout but is hidden and takes no
            // space.
            playBtnParent.setVisibility(View.GONE);
            playBtnParent.removeView(playBtn);
            if (pauseBtn != null) {
                playBtnParent.removeView(pauseBtn);
            }
            // Play and pause share one FrameLayout and overlap in one spot; the control view shows
            // one of them at a time.
            FrameLayout movePlayPauseBtnTo = new FrameLayout(parent.getContext());
            int padding1 = parent.getResources().getDimensionPixelSize(R.dimen.padding_8);
            int padding2 = parent.getResources().getDimensionPixelSize(R.dimen.padding_4);
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Left and bottom padding only, matching the pause button below, so the two line up in
            // the shared frame.
            playBtn.setPadding(padding1, 0, 0, padding2);
            playBtn.setLayoutParams(layoutParams);
            movePlayPauseBtnTo.addView(playBtn);

            if (pauseBtn != null) {
                pauseBtn.setPadding(padding1, 0, 0, padding2);
                ViewGroup.MarginLayoutParams pauseLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                pauseBtn.setLayoutParams(pauseLayoutParams);
                movePlayPauseBtnTo.addView(pauseBtn);
            }

            // Inserted before the duration view and the other existing children of the row.
            parent.addView(movePlayPauseBtnTo, 0);
        }

    }
}
