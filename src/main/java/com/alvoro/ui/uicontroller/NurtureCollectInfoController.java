/*
 * Builds a three-tab form for pregnancy-preparation details, an expected birth date, or a baby's
 * details, and submits whichever tab is selected through BabyApiHelper. attachTo has to run first:
 * it inflates the layout, wraps the two sub-controllers, wires the clicks, applies the login
 * state, and selects tab 0. The tab listener shows the pane for the chosen index, and submitInfo
 * validates that pane and builds a PregnancyBean or BabyBean. All requests share mCallback, which
 * shows a progress dialog while the request is in flight, then broadcasts a change action on
 * success or shows a toast on failure. Only setVisiable tolerates a missing mRoot.
 */
package com.alvoro.ui.uicontroller;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvoro.AccountManager;
import com.alvoro.R;
import com.alvoro.apihelper.BabyApiHelper;
import com.alvoro.bean.BabyBean;
import com.alvoro.bean.PregnancyBean;
import com.alvoro.bean.UserProfileBean;
import com.alvoro.configs.LengthLimit;
import com.alvoro.details.utils.NetWorkUtils;
import com.alvoro.http.ObjectParser;
import com.alvoro.ui.DialogFactory;
import com.library.threads.SimpleApiCallback;
import com.library.utils.AppToast;
import com.library.utils.DateUtil;
import com.library.utils.StringUtil;
import com.library.widget.BottomNaviBar;
import com.library.widget.FunctionBar;

public class NurtureCollectInfoController {
    /**
     * Drives tab 0. Tab 1 has no sub-controller and uses only the pregnancy FunctionBar.
     */
    private PrepairPregnancyInfoController mInfoController;
    private BabyInfoController mBabyInfoController;
    private View mRoot;
    /**
     * newPos 0 shows the preparation pane, 1 shows the expected-date bar, and 2 shows the baby
     * pane. Any other index hides all three.
     */
    private BottomNaviBar.NaviBarListener mInfoTabClick = (oldPos, newPos)-> {
        mInfoController.setVisiable(newPos == 0);
        mRoot.findViewById(R.id.pregnancy).setVisibility(newPos == 1? View.VISIBLE : View.GONE);
        mBabyInfoController.setVisiable(newPos == 2);
    };

    /**
     * A single listener serves the pregnancy bar, the submit button, and the login mask, and
     * routes each click by view id.
     */
    private View.OnClickListener mClick = v-> {
        switch (v.getId()) {
            case R.id.pregnancy:
                pickPregnancyDay(v);
                break;
            case R.id.submit_btn:
                submitInfo();
                break;
            case R.id.unlogin_click_mask:
                // The dialog's button calls checkAndLogin with true, whereas attachTo calls it
                // with false and only uses the returned login status.
                DialogFactory.showConfirmDialog(v.getContext(), "", v.getContext().getString(R.string.login_before_setup_info), R.string.go_login, v2-> AccountManager.get().checkAndLogin(v2.getContext(), true), false);
                break;
            default:
                break;
        }
    };

    public NurtureCollectInfoController attachTo(ViewGroup container) {
        // Inflated without attaching, so it is added to the container only at the end, after every
        // view is wired.
        mRoot = LayoutInflater.from(container.getContext()).inflate(R.layout.nurture_collect_info_lay, container, false);
        mRoot.findViewById(R.id.unlogin_click_mask).setOnClickListener(mClick);
        //===>info_controller
        View infoRoot = mRoot.findViewById(R.id.prepare_pregnancy_info_lay);
        infoRoot.setBackgroundResource(R.drawable.bg_frame_bottom_white);
        mInfoController = new PrepairPregnancyInfoController().wrap(infoRoot);
        //===>baby_ctrl
        View babyRoot = mRoot.findViewById(R.id.baby_info_lay);
        babyRoot.setBackgroundResource(R.drawable.bg_frame_bottom_white);
        mBabyInfoController = new BabyInfoController().wrap(babyRoot);
        //===>submit
        mRoot.findViewById(R.id.submit_btn).setOnClickListener(mClick);
        mRoot.findViewById(R.id.pregnancy).setOnClickListener(mClick);
        // The returned status decides whether submit is enabled and whether the mask covers the
        // form.
        boolean isLogin = AccountManager.get().checkAndLogin(mRoot.getContext(), false);
        onLoginStatusChanged(isLogin);
        //===>navi bar
        BottomNaviBar naviBar = mRoot.findViewById(R.id.info_navi);
        naviBar.setNaviBarClickListener(mInfoTabClick);
        naviBar.onPageSelected(0);

        container.addView(mRoot);
        return this;
    }

    /**
     * Returns to tab 0 and clears all three inputs. It needs attachTo to have run.
     */
    public void resetUI() {
        ((BottomNaviBar)mRoot.findViewById(R.id.info_navi)).onPageSelected(0);
        mInfoController.resetUI();
        ((FunctionBar)mRoot.findViewById(R.id.pregnancy)).setText("");
        mBabyInfoController.resetUI();
    }

    private void submitInfo() {
        BottomNaviBar bottomNaviBar = mRoot.findViewById(R.id.info_navi);
        // Index 0 or 1 builds a PregnancyBean and index 2 builds a BabyBean, with type codes 0, 1
        // and 2 matching the tab. Any other index submits nothing.
        int selectionIndex = bottomNaviBar.getSelectedIndex();
        if(selectionIndex == 0 || selectionIndex == 1) {
            PregnancyBean pregnancyBean = new PregnancyBean();
            if(bottomNaviBar.getSelectedIndex() == 0) {
                // buildData fills the bean and returns false when tab 0's input is incomplete,
                // which stops the submission.
                if (!mInfoController.buildData(pregnancyBean)) {
                    return;
                }
                pregnancyBean.setType(0);
            } else {
                FunctionBar pregnancyFBar = mRoot.findViewById(R.id.pregnancy);
                if(!pregnancyFBar.checkValidateAndToast(R.string.pregnancy_input_tip)) {
                    return;
                }
                // The text is parsed with the same yyyy-MM-dd pattern that
                // mPickPregnancyDateResult writes.
                long birthExpected = DateUtil.toMillisecond(pregnancyFBar.getText(), "yyyy-MM-dd");
                pregnancyBean.setBirthExpected(birthExpected);
                pregnancyBean.setType(1);
            }
            //提交宝宝基础信息
            BabyApiHelper.addOrModifyBaby(bottomNaviBar.getContext(), pregnancyBean, mCallback);
            return;
        }

        if(selectionIndex == 2) {
            FunctionBar nameBar = mBabyInfoController.getBabyNameFunctionBar();
            if(!nameBar.checkValidateAndToast(R.string.baby_name_input_tip)) {
                return;
            }
            BabyBean bean = new BabyBean();
            bean.setNickname(nameBar.getText());

            UserProfileBean.Sex sex = mBabyInfoController.getSex();
            // A missing or UNKNOW sex stops submission with a toast before the birth date is
            // checked.
            if(sex == null || sex == UserProfileBean.Sex.UNKNOW) {
                AppToast.show(nameBar.getContext(), R.string.baby_sex_input_tip);
                return;
            }
            bean.setSex(sex);

            FunctionBar dateBirth = mBabyInfoController.getBabyBirthDayFunctionBar();
            if(!dateBirth.checkValidateAndToast(R.string.baby_birth_input_tip)) {
                return;
            }
            long birth = DateUtil.toMillisecond(dateBirth.getText(), "yyyy-MM-dd");
            // A baby past the age limit gets a notice dialog whose button does nothing, and
            // nothing is sent.
            if (LengthLimit.isReachMaxBabyAgeLimit(birth)) {
                DialogFactory.showConfirmDialog(dateBirth.getContext(), "",
                        dateBirth.getContext().getString(R.string.reach_max_baby_age_tip),
                        0, v -> {
                        }, true);
                return;
            }
            bean.setBabyBirthDayLong(birth);
            // The premature value is sent in its string form.
            bean.setBabyPremature(String.valueOf(mBabyInfoController.getPremature()));
            bean.setType(2);
            BabyApiHelper.addOrModifyBaby(dateBirth.getContext(), bean, mCallback);
        }
    }

    private Dialog mWaitDialog;
    /**
     * The first call creates the dialog through the factory, and later calls show that same
     * instance again.
     */
    private void showWaittingDialog() {
        if(mWaitDialog == null) {
            mWaitDialog = DialogFactory.showSimpleProgressDialog(mRoot.getContext());
            return;
        }
        mWaitDialog.show();
    }

    private void dismissWaittingDialog() {
        if(mWaitDialog == null) {
            return;
        }
        mWaitDialog.dismiss();
    }

    /**
     * Both callbacks cast params[0] to Context, so the request must be started with a Context as
     * its first parameter.
     */
    private SimpleApiCallback<ObjectParser<BabyBean>> mCallback = new SimpleApiCallback<ObjectParser<BabyBean>>() {
        @Override
        public boolean onStart(Object[] params) {
            // Offline, this returns false and no waiting dialog appears.
            boolean canLoadData = NetWorkUtils.isNetworkAvailable((Context) params[0]);
            if(canLoadData) {
                showWaittingDialog();
            }
            return canLoadData;
        }

        @Override
        public void onComplete(ObjectParser<BabyBean> result, Object[] params) {
            dismissWaittingDialog();
            Context context = (Context) params[0];
            String failTip = context.getString(R.string.operate_fail);
            if(result != null && result.isSuccess()) {
                context.sendBroadcast(new Intent("com.alvoro.action.ACTION_BABY_INFO_CHANGED"));
            } else {
                // Shows the server's message when there is one, and otherwise the generic
                // operate_fail text.
                AppToast.show(context, result != null && !StringUtil.isEmpty(result.getMsg()) ? result.getMsg() : failTip);
            }
        }
    };

    public void pickPregnancyDay(View v) {
        long now = System.currentTimeMillis();
        long defaultVal = System.currentTimeMillis();
        FunctionBar fbar = mRoot.findViewById(R.id.pregnancy);
        // The picker opens at the date already in the bar, or at the current time when the bar is
        // empty.
        long pick = TextUtils.isEmpty(fbar.getText()) ? defaultVal : DateUtil.toMillisecond(fbar.getText(), "yyyy-MM-dd");

        DialogFactory.showDateTimePicker(v.getContext(), R.string.pregnancy, mPickPregnancyDateResult, now, 0L, pick);
    }

    private DialogFactory.OnWheelPickResult<DateTimeWheelController.DateTime> mPickPregnancyDateResult = (year, month, day)-> {
        FunctionBar barView = mRoot.findViewById(R.id.pregnancy);
        // Values are zero-padded into yyyy-MM-dd, so month 3 and day 5 become 03 and 05, which the
        // parsing in pickPregnancyDay and submitInfo expects.
        barView.setText(String.format("%d-%02d-%02d", year.getValue(), month.getValue(), day.getValue()));
    };

    public void onLoginStatusChanged(boolean status) {
        // When logged out, submit is disabled and the mask is shown to catch taps and offer the
        // login dialog.
        mRoot.findViewById(R.id.submit_btn).setEnabled(status);
        mRoot.findViewById(R.id.unlogin_click_mask).setVisibility(status ? View.GONE : View.VISIBLE);
    }

    public void setVisiable(boolean visiable) {
        // Safe to call before attachTo, when nothing has been inflated yet.
        if(mRoot == null) {
            return;
        }
        mRoot.setVisibility(visiable ? View.VISIBLE : View.GONE);
    }
}
