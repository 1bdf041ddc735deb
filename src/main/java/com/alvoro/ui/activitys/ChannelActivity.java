/*
 * Lets the user arrange their channel list in a full-screen panel with two grids: current channels
 * and channels available to add. Current channels start from the local cache and are then extended
 * by the server list, while the add grid comes only from the server. Tapping an add-grid item
 * saves the extended list at once and moves the item only after the save succeeds. Edit mode
 * enables delete badges and drag reordering, and its changes are saved together when editing ends.
 * Outside edit mode, tapping a current channel broadcasts its index and closes the panel.
 */
package com.alvoro.ui.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alvoro.R;
import com.alvoro.apihelper.CommonApiHelper;
import com.alvoro.bean.ChannelBean;
import com.alvoro.databinding.DialogChannelBinding;
import com.alvoro.http.BaseTextResponse;
import com.alvoro.http.ListParser;
import com.alvoro.http.ServerApi;
import com.alvoro.ui.adapters.ChannelAdapter;
import com.alvoro.ui.base.activits.BaseActivity;
import com.alvoro.utils.OnRcvClickListener;
import com.library.recyclerview.GridPaddingItemDecoration;
import com.library.threads.ApiRunnable;
import com.library.threads.SimpleApiCallback;
import com.library.utils.AppToast;
import com.library.utils.CompatibilityUtil;
import com.library.utils.NetworkUtil;
import com.library.utils.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChannelActivity extends BaseActivity {

    public static void open(Activity context) {
        context.startActivity(new Intent(context, ChannelActivity.class));
        // Pairs with finish, which plays the matching slide-out.
        context.overridePendingTransition(R.anim.slide_in_bottom, 0);
    }

    private List<ChannelBean> currentChannels = new ArrayList<>();
    private List<ChannelBean> addChannels = new ArrayList<>();
    private ChannelAdapter currentAdapter;
    private ChannelAdapter addAdapter;
    private DialogChannelBinding binding;
    private ItemTouchHelper mItemTouchHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.dialog_channel);
        GridLayoutManager currentManager = new GridLayoutManager(this, 3);
        GridLayoutManager addManager = new GridLayoutManager(this, 3);
        binding.currentChannel.setLayoutManager(currentManager);
        binding.addChannel.setLayoutManager(addManager);
        // Drag support is attached only to the current grid; whether a long press starts a drag is
        // decided per gesture by isLongPressDragEnabled.
        mItemTouchHelper = new ItemTouchHelper(mItemTouchCallback);
        mItemTouchHelper.attachToRecyclerView(binding.currentChannel);

        int horizontalSpace = getResources().getDimensionPixelSize(R.dimen.padding_16);
        int vertiSpace = getResources().getDimensionPixelSize(R.dimen.padding_12);
        // Both grids have three columns with matching spacing decoration.
        binding.currentChannel.addItemDecoration(new GridPaddingItemDecoration(horizontalSpace, vertiSpace, 3));
        binding.addChannel.addItemDecoration(new GridPaddingItemDecoration(horizontalSpace, vertiSpace, 3));
        // Local channels are shown first; the server request below appends its result to this same
        // list rather than replacing it.
        currentChannels.addAll(ChannelBean.getLocalChannel(this));
        currentAdapter = new ChannelAdapter(this, currentChannels, false);
        addAdapter = new ChannelAdapter(this, addChannels, true);
        binding.currentChannel.setAdapter(currentAdapter);
        binding.addChannel.setAdapter(addAdapter);
        binding.addChannel.addOnItemTouchListener(mAddItemClick);
        binding.currentChannel.addOnItemTouchListener(mRemoveItemClick);
        // Both loads pass the application context as param 0 and are skipped without a network;
        // results touch the lists only on success.
        new ApiRunnable<ListParser<ChannelBean>>(getApplicationContext()) {
            @Override
            protected boolean onStart() {
                return NetworkUtil.isNetworkAvailable((Context) getParam(0));
            }

            @Override
            public void onComplete(ListParser<ChannelBean> parser) {
                if (parser != null && parser.isSuccess()) {
                    currentChannels.addAll(parser.getData());
                    currentAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public ListParser<ChannelBean> call() {
                return ServerApi.getUserChanelList((Context) getParam(0));
            }
        }.start();
        new ApiRunnable<ListParser<ChannelBean>>(getApplicationContext()) {
            @Override
            protected boolean onStart() {
                return NetworkUtil.isNetworkAvailable((Context) getParam(0));
            }

            @Override
            public void onComplete(ListParser<ChannelBean> parser) {
                if (parser != null && parser.isSuccess()) {
                    addChannels.addAll(parser.getData());
                    addAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public ListParser<ChannelBean> call() {
                return ServerApi.getChanelListForAdd((Context) getParam(0));
            }
        }.start();

        findViewById(R.id.close_btn).setOnClickListener(mClick);
        findViewById(R.id.bg).setOnClickListener(mClick);
        findViewById(R.id.end_channel).setOnClickListener(mClick);
        findViewById(R.id.edit_channel).setOnClickListener(mClick);
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is set after finishing so the panel slides down instead of using the
        // default transition.
        overridePendingTransition(0, R.anim.slide_out_bottom);
    }

    @Override
    protected int getStatusbarColor() {
        return CompatibilityUtil.getColor(this, R.color.colorPrimary);
    }

    /**
     * Allows dragging in all four directions; the swipe flags are declared, but
     * isItemViewSwipeEnabled returns false, so swipes are not started by gesture.
     */
    private ItemTouchHelper.SimpleCallback mItemTouchCallback = new ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END,
            ItemTouchHelper.START | ItemTouchHelper.END) {
        @Override
        public boolean isLongPressDragEnabled() {
            // Dragging is possible only in edit mode, which is detected by the end button being
            // visible.
            return findViewById(R.id.end_channel).getVisibility() == View.VISIBLE;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            if (recyclerView == null) return false;
            // With a single channel there is nothing to reorder, so the move is refused.
            if (currentChannels.size() <= 1) return false;
            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            // the first two channels cannot be moved
            if (fromPosition <= 1 || toPosition <= 1) return true;

            // Walks the item one position at a time with adjacent swaps so the others shift by
            // one, matching notifyItemMoved; for example, a move from 5 to 2 gives steps -3 and
            // delta -1, and swaps (5,4), (4,3), (3,2), leaving the item at 2.
            int steps = (toPosition - fromPosition);
            int movingSteps = Math.abs(steps);
            int delta = (int) Math.signum(steps);

            int currentStep = fromPosition;
            for (int i = 0; i < movingSteps; i++) {
                int nextStep = currentStep + delta;
                Collections.swap(currentChannels, currentStep, nextStep);
                currentStep += delta;
            }
            currentAdapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        }
    };

    @Override
    protected boolean enableSwitchAnim() {
        return false;
    }

    @Override
    protected boolean needTranspStatusbar() {
        return true;
    }

    private OnRcvClickListener mAddItemClick = new OnRcvClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Ignores taps while an add save is in flight; mLoading is set only once the save
            // actually starts.
            if (mLoading) return;
            // Sends a copy with the tapped channel appended, so the visible lists stay unchanged
            // until the server accepts it.
            List<ChannelBean> newList = new ArrayList<>();
            newList.addAll(currentChannels);
            newList.add(addChannels.get(position));
            CommonApiHelper.saveUserChannel(view.getContext(), newList, mSaveCallbackSilence);
        }
    };

    private OnRcvClickListener mRemoveItemClick = new OnRcvClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            View v = view.findViewById(R.id.del_btn);
            // A visible delete badge means edit mode: the channel moves to the add grid locally
            // and is persisted only when editing ends.
            if (v.getVisibility() == View.VISIBLE) {
                addChannels.add(currentChannels.get(position));
                currentChannels.remove(position);
                currentAdapter.notifyItemRemoved(position);
                addAdapter.notifyDataSetChanged();
            } else {
                // Outside edit mode the tap selects a channel, so its position is broadcast and
                // the panel closes.
                Intent intent = new Intent("com.alvoro.action.ACTION_SWITCH_CHANNEL");
                intent.putExtra("EXTRA_CHANNEL_INDEX", position);
                sendBroadcast(intent);
                finish();
            }
        }
    };

    /**
     * Set and cleared by mSaveCallbackSilence to block overlapping add requests.
     */
    private boolean mLoading;
    private View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.close_btn:
                case R.id.bg:
                    finish();
                    break;
                case R.id.end_channel:
                    // Saves the whole current list, including any reorders and removals made while
                    // editing.
                    CommonApiHelper.saveUserChannel(v.getContext(), currentChannels, mSaveCallback);
                    break;
                case R.id.edit_channel:
                    // Enters edit mode; the end button's visibility is what isLongPressDragEnabled
                    // checks.
                    binding.endChannel.setVisibility(View.VISIBLE);
                    binding.editChannel.setVisibility(View.GONE);
                    currentAdapter.setDelAble(true);
                    currentAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    private SimpleApiCallback<BaseTextResponse> mSaveCallbackSilence = new SimpleApiCallback<BaseTextResponse>() {
        @Override
        public boolean onStart(Object[] params) {
            boolean canExcute = checkNetworkAvaible(true);
            if (canExcute) {
                showWaittingDialog();
                mLoading = true;
            }
            return canExcute;
        }

        @Override
        public void onComplete(BaseTextResponse response, Object[] params) {
            dismissWaittingDialog();
            if (response != null && response.isSuccess()) {
                // params[1] is read as the list sent by mAddItemClick; its last element is the
                // same object taken from addChannels, so it is appended here and remove finds it
                // in the add list.
                List<ChannelBean> newList= (List<ChannelBean>) params[1];
                currentChannels.add(newList.get(newList.size() - 1));
                addChannels.remove(newList.get(newList.size() - 1));
                addAdapter.notifyDataSetChanged();
                currentAdapter.notifyDataSetChanged();
            } else {
                String errStr = ((Context) params[0]).getString(R.string.operate_fail);
                // Prefers the server's message and falls back to the generic failure string when
                // the response is null or its message is empty.
                String msg = response != null && !StringUtil.isEmpty(response.getMsg())
                        ? response.getMsg() : errStr;
                AppToast.show((Context) params[0], msg);
            }
            // Cleared on both outcomes so a failed add does not block further taps.
            mLoading = false;
        }
    };
    private SimpleApiCallback<BaseTextResponse> mSaveCallback = new SimpleApiCallback<BaseTextResponse>() {
        @Override
        public boolean onStart(Object[] params) {
            boolean canExcute = checkNetworkAvaible(true);
            if (canExcute) {
                showWaittingDialog();
            }
            return canExcute;
        }

        @Override
        public void onComplete(BaseTextResponse response, Object[] params) {
            dismissWaittingDialog();
            // Edit mode is left whether or not the save succeeds; only success closes the panel.
            binding.editChannel.setVisibility(View.VISIBLE);
            binding.endChannel.setVisibility(View.GONE);
            currentAdapter.setDelAble(false);
            currentAdapter.notifyDataSetChanged();
            if (response != null && response.isSuccess()) {
                AppToast.show((Context) params[0], R.string.operate_success);
                finish();
            } else {
                String errStr = ((Context) params[0]).getString(R.string.operate_fail);
                String msg = response != null && !StringUtil.isEmpty(response.getMsg())
                        ? response.getMsg() : errStr;
                AppToast.show((Context) params[0], msg);
            }
        }
    };


}
