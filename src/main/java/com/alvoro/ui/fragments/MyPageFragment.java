/*
 * Builds the user's "my" page from a data-bound layout. The fragment is bound as a layout variable
 * so that its public open* methods can be called from the layout. The page shows either the
 * signed-in profile or a logged-out state. Most actions first call checkAndLogin(context, true)
 * and stop when it returns false. The account callbacks (login, logout, profile change) re-run
 * bindUserInfo on the current view so the page follows the account state.
 */
package com.alvoro.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvoro.AccountManager;
import com.alvoro.BR;
import com.alvoro.R;
import com.alvoro.bean.UserProfileBean;
import com.alvoro.ui.DialogFactory;
import com.alvoro.ui.activitys.ImagePreviewActivity;
import com.alvoro.ui.activitys.MyQAActivity;
import com.alvoro.ui.activitys.usercenter.BabyManagerActivity;
import com.alvoro.ui.activitys.usercenter.BlockAndBrowserArticleActivity;
import com.alvoro.ui.activitys.usercenter.BlockAndConcernAuthorActivity;
import com.alvoro.ui.activitys.usercenter.BrowseHistoryActivity;
import com.alvoro.ui.activitys.usercenter.CommentHistoryActivity;
import com.alvoro.ui.activitys.usercenter.ExchangedMallActivity;
import com.alvoro.ui.activitys.usercenter.ManagerMailAddressActivity;
import com.alvoro.ui.activitys.usercenter.MyOrderActivity;
import com.alvoro.ui.activitys.usercenter.SettingActivity;
import com.alvoro.ui.activitys.usercenter.SubjectFollowActivity;
import com.alvoro.ui.base.activits.BaseActivity;
import com.alvoro.ui.base.fragments.MainPageBaseFragment;
import com.library.utils.AppToast;
import com.library.utils.StringUtil;
import com.library.widget.GlidImageView;

import java.util.ArrayList;

public class MyPageFragment extends MainPageBaseFragment {
    private ViewDataBinding mBinding;

    private Dialog mAvatarAction;

    /**
     * One listener serves the profile block, the avatar and the commodity button, dispatching on
     * view id.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.image_view_avatar: {
                    if (!AccountManager.get().checkAndLogin(v.getContext(), true)) {
                        return;
                    }

                    if (mAvatarAction == null) {
                        // Opens an avatar dialog with two actions: preview the current avatar, or
                        // pick a new picture.
                        DialogFactory.showMyAvatarActionDialog(v.getContext(),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The URL stays empty when there is no user or no avatar.
                                        // In that case a toast is shown instead of opening the
                                        // preview.
                                        String url = "";
                                        if (AccountManager.get().getUser(v.getContext()) != null) {
                                            url = AccountManager.get().getUser(v.getContext()).getAvatar();
                                        }
                                        ArrayList<String> urls = new ArrayList<>();
                                        if (!StringUtil.isEmpty(url)) {
                                            urls.add(url);
                                            ImagePreviewActivity.open(v.getContext(), urls);
                                        } else {
                                            AppToast.show(v.getContext(), R.string.avatar_empty_tip);
                                        }
                                    }
                                },
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The picture picker lives on BaseActivity; with any other
                                        // context this action does nothing.
                                        if (mContext instanceof BaseActivity) {
                                            ((BaseActivity) mContext).showPickPicSelector();
                                        }
                                    }
                                });
                    } else {
                        mAvatarAction.show();
                    }
                    break;
                }
                case R.id.commodity_btn: {
                    if (!AccountManager.get().checkAndLogin(v.getContext(), true)) {
                        return;
                    }

                    ExchangedMallActivity.open(v.getContext());

                    break;
                }
                case R.id.user_profile_lay:{
                    // The result is not used; tapping the profile block only runs the login check.
                    AccountManager.get().checkAndLogin(v.getContext(), true);
                    break;
                }
            }
        }
    };

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with the container's context and not attached; the root is returned to the
        // caller.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), R.layout.main_page_my, container, false);
        setUpFakeStatusbar(mBinding.getRoot().findViewById(R.id.fake_status_bar));

        // Exposes this fragment to the layout under the MyPageFragment variable.
        mBinding.setVariable(BR.MyPageFragment, this);
        // The stored user may be null, which shows the logged-out state.
        bindUserInfo(mBinding.getRoot(), AccountManager.get().getUser(mContext));

        mBinding.getRoot().findViewById(R.id.user_profile_lay).setOnClickListener(mOnClickListener);
        mBinding.getRoot().findViewById(R.id.image_view_avatar).setOnClickListener(mOnClickListener);
        mBinding.getRoot().findViewById(R.id.commodity_btn).setOnClickListener(mOnClickListener);


        return mBinding.getRoot();
    }

    @Override
    public void onSelected() {
        super.onSelected();
        // Re-applied on each selection, alongside the white color from getStatusbarColorRes.
        setStatusbarDarkColor(true);
    }

    /**
     * With a user, only the IUser variable is set; this method does not itself change the
     * visibility of the views it hides in the other branch. With no user and a non-null root, it
     * shows the login text, hides the name, account block and commodity button, and clears the
     * avatar. getView() can be null, and then nothing changes.
     */
    private void bindUserInfo(View root, UserProfileBean userBean) {
        if (userBean != null) {
            mBinding.setVariable(BR.IUser, userBean);
        } else if (root != null) {
            root.findViewById(R.id.login_text).setVisibility(View.VISIBLE);
            root.findViewById(R.id.nick_name).setVisibility(View.GONE);
            root.findViewById(R.id.account_lay).setVisibility(View.GONE);
            root.findViewById(R.id.commodity_btn).setVisibility(View.GONE);
            ((GlidImageView) root.findViewById(R.id.image_view_avatar)).setImagePath("");
        }
    }

    /**
     * Each open* method uses the clicked View's context for both the login check and the activity
     * launch.
     */
    public void openMyOrders(View v) {
        if (!AccountManager.get().checkAndLogin(v.getContext(), true)) {
            return;
        }

        MyOrderActivity.open(v.getContext());
    }

    public void openManagerBaby(View v) {
        if (!AccountManager.get().checkAndLogin(v.getContext(), true)) {
            return;
        }

        BabyManagerActivity.open(v.getContext());
    }

    public void openMyQA(View v){
        if (!AccountManager.get().checkAndLogin(v.getContext(), true)) {
            return;
        }

        MyQAActivity.open(v.getContext());
    }

    public void editMailAddress(View v) {
        if (!AccountManager.get().checkAndLogin(v.getContext(), true)) {
            return;
        }

        ManagerMailAddressActivity.open(v.getContext());
    }

    public void openArticleCollection(View v){
        if (!AccountManager.get().checkAndLogin(v.getContext(), true)) {
            return;
        }
        BlockAndBrowserArticleActivity.open(v.getContext());
    }

    public void openSubjectFollow(View v) {
        if (!AccountManager.get().checkAndLogin(v.getContext(), true)) {
            return;
        }
        SubjectFollowActivity.open(v.getContext());
    }

    public void openCommentHistory(View v){
        if (!AccountManager.get().checkAndLogin(v.getContext(), true)) {
            return;
        }
        CommentHistoryActivity.open(v.getContext());
    }

    public void openBlockAuthor(View v){
        if (!AccountManager.get().checkAndLogin(v.getContext(), true)) {
            return;
        }
        BlockAndConcernAuthorActivity.open(v.getContext());
    }

    public void openBrowseHistory(View v){
        if (!AccountManager.get().checkAndLogin(v.getContext(), true)) {
            return;
        }
        BrowseHistoryActivity.open(v.getContext());
    }

    public void openSetting(View v){
        if(!AccountManager.get().checkAndLogin(v.getContext(),true)){
            return;
        }
        SettingActivity.open(v.getContext());
    }

    @Override
    public void onUserInfoChanged(UserProfileBean newProfile) {
        super.onUserInfoChanged(newProfile);
        // Rebinds with the new profile on the fragment's current view.
        bindUserInfo(getView(), newProfile);
    }

    @Override
    public void onLogout(UserProfileBean oldProfile) {
        super.onLogout(oldProfile);
        // A null user switches the page to its logged-out state.
        bindUserInfo(getView(), null);
    }

    @Override
    public void onLogin(UserProfileBean newProfile) {
        super.onLogin(newProfile);
        bindUserInfo(getView(), newProfile);
    }

    @Override
    protected int getStatusbarColorRes() {
        // The white color this page supplies for its status bar.
        return R.color.white;
    }
}
