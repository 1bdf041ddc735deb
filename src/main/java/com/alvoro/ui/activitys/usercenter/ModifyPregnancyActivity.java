/*
 * Shows one form that records either a pregnancy with an expected due date or a
 * preparing-for-pregnancy state. The choice is made with the sex_female and sex_male radio
 * buttons, which here stand for pregnant and preparing. An int extra selects add or modify mode,
 * and in modify mode the bean from the intent is bound to the views. The radio listener swaps
 * which inputs are visible and sets a fixed nickname. addOrModifyPregnancy reads whichever part is
 * active, stamps type 1 or 0, and saves through BabyApiHelper; the callbacks broadcast
 * ACTION_BABY_INFO_CHANGED and close through forceFinish, skipping the confirmation in finish().
 */
package com.alvoro.ui.activitys.usercenter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alvoro.R;
import com.alvoro.apihelper.BabyApiHelper;
import com.alvoro.bean.BabyBean;
import com.alvoro.bean.PregnancyBean;
import com.alvoro.http.BaseTextResponse;
import com.alvoro.http.ObjectParser;
import com.alvoro.ui.DialogFactory;
import com.alvoro.ui.base.activits.ToolbarActivity;
import com.alvoro.ui.uicontroller.DateTimeWheelController;
import com.alvoro.ui.uicontroller.PrepairPregnancyInfoController;
import com.library.threads.SimpleApiCallback;
import com.library.utils.AppToast;
import com.library.utils.DateUtil;
import com.library.utils.StringUtil;
import com.library.widget.FunctionBar;

public class ModifyPregnancyActivity extends ToolbarActivity {

    /**
     * The listener, bindData, the submit step and both callbacks all share this field. In modify
     * mode, onCreate swaps it for the bean from the intent.
     */
    private PregnancyBean mBean = new PregnancyBean();

    private static final String EXTRA_TYPE = "EXTRA_TYPE";
    private static final int TYPE_ADD_PREGNANCY = 0;
    private static final int TYPE_MODIFY_PREGNANCY = 1;
    private int mType = TYPE_ADD_PREGNANCY;
    private PrepairPregnancyInfoController mInfoController;

    /**
     * On success it broadcasts the bean, shows a toast and closes; otherwise it shows the server
     * message or a generic failure text. sendBroadCast takes a BabyBean, so PregnancyBean has to
     * be a BabyBean subtype for this call to compile.
     */
    private SimpleApiCallback<BaseTextResponse> mDelCallback = new SimpleApiCallback<BaseTextResponse>() {
        @Override
        public boolean onStart(Object[] attachment) {
            boolean avaible = checkNetworkAvaible(true);
            if (avaible) {
                showWaittingDialog();
            }
            return avaible;
        }

        @Override
        public void onComplete(BaseTextResponse result, Object[] attachment) {
            dismissWaittingDialog();
            String retMsg = getString(R.string.operate_fail);

            if (result != null && result.isSuccess()) {
                sendBroadCast("com.alvoro.action.ACTION_BABY_INFO_CHANGED", mBean);
                retMsg = getString(R.string.operate_success);
                forceFinish();
            } else if (result != null && !StringUtil.isEmpty(result.getMsg())) {
                retMsg = result.getMsg();
            }

            AppToast.show((Context) attachment[0], retMsg);
        }
    };

    public static void openForAddPregnancy(Context context) {
        Intent intent = new Intent(context, ModifyPregnancyActivity.class);
        intent.putExtra(EXTRA_TYPE, TYPE_ADD_PREGNANCY);
        context.startActivity(intent);
    }

    /**
     * A null bean is rejected with a toast, so this method never opens modify mode without data.
     */
    public static void openForModifyPregnancy(Context context, PregnancyBean baby) {
        if (baby == null) {
            AppToast.show(context, R.string.invalid_data);
            return;
        }
        Intent intent = new Intent(context, ModifyPregnancyActivity.class);
        intent.putExtra(EXTRA_TYPE, TYPE_MODIFY_PREGNANCY);
        intent.putExtra("EXTRA_DATA", baby);
        context.startActivity(intent);
    }

    @Override
    protected boolean enableParallaxBack() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pregnancy);
        mType = getIntent().getIntExtra(EXTRA_TYPE, TYPE_ADD_PREGNANCY);

        findViewById(R.id.add_btn).setOnClickListener(mClick);
        RadioGroup sexRadioGruop = (RadioGroup) findViewById(R.id.sex_group);
        // The listener is registered before bindData runs, so the check() calls there fire it and
        // set the matching visibility and nickname while loading.
        sexRadioGruop.setOnCheckedChangeListener(mCheckedChangeListener);

        // The new bean starts as type 0, and in add mode bindData reads it through isPregnant to
        // pick the first radio. In modify mode the intent bean replaces the whole object, so this
        // line has no effect there.
        mBean.setType(0);

        TextView addBtn = (TextView) findViewById(R.id.add_btn);
        if (mType == TYPE_ADD_PREGNANCY) {
            addBtn.setText(R.string.confirm);
            setTitle(R.string.add_pregnancy_title);
        } else if (mType == TYPE_MODIFY_PREGNANCY) {
            addBtn.setText(R.string.confirm_to_modify);
            setTitle(R.string.modify_data);
            PregnancyBean data = (PregnancyBean) getIntent().getSerializableExtra("EXTRA_DATA");
            if (data != null) {
                mBean = data;
            }
        }

        // The controller must exist before bindData runs. Checking a radio fires the listener,
        // which calls mInfoController.setVisiable and would throw on a null controller.
        mInfoController = new PrepairPregnancyInfoController().wrap(findViewById(R.id.prepare_pregnancy_info));
        bindData(mBean);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Delete is offered only when an existing record is being edited.
        if (mType == TYPE_MODIFY_PREGNANCY) {
            menu.clear();
            getMenuInflater().inflate(R.menu.menu_delete, menu);
            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.menu_delete) {
            DialogFactory.showConfirmDialog(this, "", getString(R.string.delete_data_confirm), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // type 1: pregnant, type 0: preparing for pregnancy
                    BabyApiHelper.deleteBaby(v.getContext(), mBean.getBabyId(), mBean.isPregnant() ? 1 : 0, mDelCallback);
                }
            });
        }
        return super.onOptionsItemSelected(item);
    }

    private RadioGroup.OnCheckedChangeListener mCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // The due-date bar is marked required only while it is visible, and the preparing
            // details are shown only in the other state. The nickname is overwritten with a fixed
            // string on every change.
            FunctionBar birthDay = (FunctionBar) findViewById(R.id.birth_day);
            switch (checkedId) {
                case R.id.sex_female:
                    birthDay.setRequestField(true);
                    birthDay.setVisibility(View.VISIBLE);
                    mBean.setNickname(getString(R.string.pregnancy_name));
                    mInfoController.setVisiable(false);
                    findViewById(R.id.pregnancy_tip).setVisibility(View.GONE);
                    break;
                case R.id.sex_male:
                    birthDay.setVisibility(View.GONE);
                    birthDay.setRequestField(false);
                    mBean.setNickname(getString(R.string.prepare_pregnant_name));
                    mInfoController.setVisiable(true);
                    findViewById(R.id.pregnancy_tip).setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    private View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.add_btn) {
                addOrModifyPregnancy();
            }
        }
    };

    /**
     * Called only with mBean, so the parameter and the field are the same bean. The mType test
     * passes for both defined modes. A pregnant bean gets the first radio and its due date, or an
     * empty field when the stored value is 0 or less; any other bean gets the second radio and its
     * details go to the controller.
     */
    private void bindData(PregnancyBean pregnancy) {
        if (mType == TYPE_ADD_PREGNANCY || mType == TYPE_MODIFY_PREGNANCY) {
            if (mBean.isPregnant()) {
                RadioGroup sexRadioGruop = (RadioGroup) findViewById(R.id.sex_group);
                sexRadioGruop.check(R.id.sex_female);
                FunctionBar functionBar = (FunctionBar) findViewById(R.id.birth_day);
                if (pregnancy.getBirthExpected() > 0) {
                    functionBar.setText(DateUtil.format(pregnancy.getBirthExpected(), "yyyy-MM-dd"));
                } else {
                    functionBar.setText("");
                }
            } else {
                RadioGroup sexRadioGruop = (RadioGroup) findViewById(R.id.sex_group);
                sexRadioGruop.check(R.id.sex_male);
                mInfoController.bindData(pregnancy);
            }
        }
    }

    /**
     * A checked female (pregnant) radio requires a due date and stamps type 1. Otherwise the
     * controller fills and checks mBean; then the due date is set to 0 and the type to 0, so a
     * record switched from pregnant to preparing drops its old date.
     */
    private void addOrModifyPregnancy() {
        FunctionBar birthDay = (FunctionBar) findViewById(R.id.birth_day);
        RadioButton femaleButton = (RadioButton) findViewById(R.id.sex_female);

        if (femaleButton.isChecked()) {
            if (StringUtil.isEmpty(birthDay.getText())) {
                AppToast.show(this, R.string.pregnancy_input_tip);
                return;

            }
            // Parses the same yyyy-MM-dd text that the picker callback writes.
            long birthDayLong = DateUtil.toMillisecond(birthDay.getText(), "yyyy-MM-dd");
            mBean.setBirthExpected(birthDayLong);

            mBean.setType(1);

        } else {
            // buildData returns false when its own checks fail, and submission stops there with
            // nothing sent.
            if (!mInfoController.buildData(mBean)) {
                return;
            }
            mBean.setBirthExpected(0);
            mBean.setType(0);
        }
        BabyApiHelper.addOrModifyBaby(this, mBean, mCallback);
    }

    private SimpleApiCallback<ObjectParser<BabyBean>> mCallback = new SimpleApiCallback<ObjectParser<BabyBean>>() {
        @Override
        public boolean onStart(Object[] attachment) {
            boolean avaible = checkNetworkAvaible(true);
            if (avaible) {
                showWaittingDialog();
            }
            return avaible;
        }

        @Override
        public void onComplete(ObjectParser<BabyBean> parser, Object[] attachment) {
            dismissWaittingDialog();
            Context context = (Context) attachment[0];
            String retMsg = context.getString(R.string.operate_fail);
            if (parser != null && parser.isSuccess()) {
                sendBroadCast("com.alvoro.action.ACTION_BABY_INFO_CHANGED", mBean);
                DialogFactory.showAutoDismissCheckTip(ModifyPregnancyActivity.this, R.string.add_success, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // The close waits 300 ms (100 * 3) after the tip is dismissed, and it is
                        // skipped if the activity is already finishing or destroyed.
                        getWindow().getDecorView().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isDestroyed() && !isFinishing()) {
                                    forceFinish();
                                }
                            }
                        }, 100 * 3);
                    }
                });
            } else {
                if (parser != null && !StringUtil.isEmpty(parser.getMsg())) {
                    retMsg = parser.getMsg();
                }
                AppToast.show(context, retMsg);
            }
        }
    };

    /**
     * Every call to finish() shows an abandon-changes prompt, and only its confirm action closes
     * the screen through forceFinish.
     */
    @Override
    public void finish() {
        DialogFactory.showConfirmDialog(this, "", getString(R.string.abort_change_tip), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forceFinish();
            }
        });
    }

    /**
     * Calls the platform finish directly, skipping the prompt; used after a successful save or
     * delete.
     */
    private void forceFinish() {
        super.finish();
    }


    /**
     * Receivers get the bean under EXTRA_DATA, the same key the incoming modify intent uses.
     */
    private void sendBroadCast(String action, BabyBean baby) {
        Intent intent = new Intent(action);
        if (baby != null) {
            intent.putExtra("EXTRA_DATA", baby);
        }
        sendBroadcast(intent);
    }

    /**
     * Opens the due-date picker with the current moment as the minimum value. The initial
     * selection is the date already in the field, parsed as yyyy-MM-dd, or the current moment when
     * the field is empty.
     */
    public void pickBirthDay(View v) {
        long minTime = System.currentTimeMillis();
        FunctionBar birthDay = (FunctionBar) findViewById(R.id.birth_day);
        long currentTimeLong = System.currentTimeMillis();
        if (!TextUtils.isEmpty(birthDay.getText())) {
            currentTimeLong = DateUtil.toMillisecond(birthDay.getText(), "yyyy-MM-dd");
        }
        DialogFactory.showDateTimePicker(v.getContext(), R.string.pregnancy, mDateTimePickResult, minTime, 0, currentTimeLong);
    }

    private DialogFactory.OnWheelPickResult<DateTimeWheelController.DateTime> mDateTimePickResult = new DialogFactory.OnWheelPickResult<DateTimeWheelController.DateTime>() {
        @Override
        public void onPickResult(DateTimeWheelController.DateTime year, DateTimeWheelController.DateTime month, DateTimeWheelController.DateTime day) {
            FunctionBar birthDay = (FunctionBar) findViewById(R.id.birth_day);
            // Zero-pads month and day, so a month of 3 and a day of 7 become "03" and "07". This
            // gives text in the yyyy-MM-dd form that both addOrModifyPregnancy and pickBirthDay
            // parse back.
            birthDay.setText(String.format("%d-%02d-%02d", year.getValue(), month.getValue(), day.getValue()));
        }
    };

}
