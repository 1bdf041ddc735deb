/*
 * Shows one form that either creates a baby record or edits an existing one, depending on an int
 * extra read in onCreate. A BabyInfoController wraps the form views. The sex listener writes
 * straight into mBean, while the name and birthday are read from the controller only on submit.
 * addOrModifyBaby checks the input, fills mBean and sends it through BabyApiHelper. Both request
 * callbacks broadcast ACTION_BABY_INFO_CHANGED and close the screen on success. finish() is
 * overridden to ask for confirmation, so every close the code itself triggers goes through
 * forceFinish instead.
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
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alvoro.R;
import com.alvoro.apihelper.BabyApiHelper;
import com.alvoro.bean.BabyBean;
import com.alvoro.bean.UserProfileBean;
import com.alvoro.configs.LengthLimit;
import com.alvoro.http.BaseTextResponse;
import com.alvoro.http.ObjectParser;
import com.alvoro.ui.DialogFactory;
import com.alvoro.ui.base.activits.ToolbarActivity;
import com.alvoro.ui.uicontroller.BabyInfoController;
import com.library.threads.SimpleApiCallback;
import com.library.utils.AppToast;
import com.library.utils.DateUtil;
import com.library.utils.StringUtil;
import com.library.widget.FunctionBar;

public class ModifyBabyActivity extends ToolbarActivity {

    /**
     * Starts empty for add mode, and onCreate replaces it with the bean from the intent when
     * editing. The listeners, the submit step and both callbacks all read this same field, so the
     * broadcast carries whatever was last loaded or submitted.
     */
    private BabyBean mBean = new BabyBean();

    private static final String EXTRA_TYPE = "EXTRA_TYPE";
    private static final int TYPE_ADD_BABY = 0;
    private static final int TYPE_MODIFY_BABY = 1;
    private int mType = TYPE_ADD_BABY;
    private BabyInfoController mInfoController;

    /**
     * Handles the delete request started from the menu. On success it broadcasts the deleted bean
     * and closes without the abort prompt; otherwise it shows the server message, or a generic
     * failure text when there is none.
     */
    private SimpleApiCallback<BaseTextResponse> mDelCallback = new SimpleApiCallback<BaseTextResponse>() {
        @Override
        public boolean onStart(Object[] attachment) {
            // The return value reports whether the network check passed, and the waiting dialog
            // appears only when it did, which is what onComplete's dismiss pairs with.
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
                sendBroadCast("com.alvoro.action.ACTION_BABY_INFO_CHANGED",
                        mBean);
                retMsg = getString(R.string.operate_success);
                forceFinish();
            } else if (result != null && !StringUtil.isEmpty(result.getMsg())) {
                retMsg = result.getMsg();
            }

            // The toast uses the first attachment as its Context, not the activity itself.
            AppToast.show((Context) attachment[0], retMsg);
        }
    };

    public static void openForAdd(Context context) {
        Intent intent = new Intent(context, ModifyBabyActivity.class);
        intent.putExtra(EXTRA_TYPE, TYPE_ADD_BABY);
        context.startActivity(intent);
    }

    /**
     * A null bean is rejected with a toast before any intent is built, so modify mode is never
     * opened through this method without data.
     */
    public static void openForModify(Context context, BabyBean baby) {
        if (baby == null) {
            AppToast.show(context, R.string.invalid_data);
            return;
        }
        Intent intent = new Intent(context, ModifyBabyActivity.class);
        intent.putExtra(EXTRA_TYPE, TYPE_MODIFY_BABY);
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
        setContentView(R.layout.activity_modify_baby);
        // Falls back to add mode when the extra is absent. The menu and the button text both
        // depend on this value.
        mType = getIntent().getIntExtra(EXTRA_TYPE, TYPE_ADD_BABY);

        mInfoController = new BabyInfoController().wrap(findViewById(R.id.baby_info_lay));
        findViewById(R.id.add_btn).setOnClickListener(mClick);
        mInfoController.setSexRadioGroupCheckedChangedListener(mCheckedChangeListener);

        TextView addBtn = (TextView) findViewById(R.id.add_btn);
        if (mType == TYPE_ADD_BABY) {
            addBtn.setText(R.string.confirm);
            setTitle(R.string.add_baby_title);
        } else if (mType == TYPE_MODIFY_BABY) {
            addBtn.setText(R.string.confirm_to_modify);
            setTitle(R.string.modify_data);
            // If the extra is missing, the empty bean is kept, so the form opens blank under the
            // modify title.
            BabyBean data = (BabyBean) getIntent().getSerializableExtra("EXTRA_DATA");
            if (data != null) {
                mBean = data;
            }
        }


        // Add mode leaves the form unbound, so the user must fill every field, including sex,
        // because the new bean has none.
        if (mType == TYPE_MODIFY_BABY) {
            mInfoController.bindData(mBean);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only modify mode gets the delete action. Clearing first replaces any items the base
        // class may have added.
        if (mType == TYPE_MODIFY_BABY) {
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
                    // Type 2 is the same value addOrModifyBaby stamps on baby records before
                    // saving.
                    BabyApiHelper.deleteBaby(v.getContext(), mBean.getBabyId(), 2, mDelCallback);
                }
            });
        }
        return super.onOptionsItemSelected(item);
    }

    private RadioGroup.OnCheckedChangeListener mCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Any other checked id leaves the sex as it was, so mBean keeps the last value chosen.
            switch (checkedId) {
                case R.id.sex_female:
                    mBean.setSex(UserProfileBean.Sex.FEMALE);
                    break;
                case R.id.sex_male:
                    mBean.setSex(UserProfileBean.Sex.MALE);
                    break;
            }
        }
    };

    private View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.add_btn) {
                addOrModifyBaby();
            }
        }
    };

    /**
     * Checks run in order (name, sex, birthday, age limit), and each failure shows its own tip and
     * stops; mBean is sent only when all of them pass. The nickname is written before the sex
     * check, so a later failure still leaves the typed name in mBean.
     */
    private void addOrModifyBaby() {
        FunctionBar nickName = mInfoController.getBabyNameFunctionBar();
        if (!nickName.checkValidateAndToast(R.string.baby_name_input_tip)) {
            return;
        }

        mBean.setNickname(nickName.getText());

        if (mBean.getSex() == null || mBean.getSex() == UserProfileBean.Sex.UNKNOW) {
            AppToast.show(ModifyBabyActivity.this, R.string.baby_sex_input_tip);
            return;
        }


        FunctionBar birthDay = mInfoController.getBabyBirthDayFunctionBar();
        if (TextUtils.isEmpty(birthDay.getText())) {
            AppToast.show(ModifyBabyActivity.this, R.string.baby_birth_input_tip);
            return;
        }

        // The field text is parsed with the yyyy-MM-dd pattern, so the birthday bar must hold text
        // in that form.
        long birthLong = DateUtil.toMillisecond(birthDay.getText(), "yyyy-MM-dd");

        // Babies older than the supported age are rejected with a tip
        if (LengthLimit.isReachMaxBabyAgeLimit(birthLong)) {
            // The dialog's click listener does nothing, so confirming only closes the tip and the
            // user stays on the form to pick another date.
            DialogFactory.showConfirmDialog(birthDay.getContext(), "", birthDay.getContext().getString(R.string.reach_max_baby_age_tip), 0, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }, true);

            return;
        }
        mBean.setBabyBirthDayLong(birthLong);
        // The premature flag from the controller is stored in its string form.
        mBean.setBabyPremature(String.valueOf(mInfoController.getPremature()));
        mBean.setType(2);

        BabyApiHelper.addOrModifyBaby(this, mBean, mCallback);
    }

    private SimpleApiCallback<ObjectParser<BabyBean>> mCallback = new SimpleApiCallback<ObjectParser<BabyBean>>() {
        @Override
        public boolean onStart(Object[] attachment) {
            boolean avaible = checkNetworkAvaible(true);
            if (avaible) showWaittingDialog();
            return avaible;
        }

        @Override
        public void onComplete(ObjectParser<BabyBean> parser, Object[] attachment) {
            dismissWaittingDialog();
            Context context = (Context) attachment[0];
            String retMsg = context.getString(R.string.operate_fail);
            if (parser != null && parser.isSuccess()) {
                // The same callback serves both modes, so the tip text is chosen from mType when
                // the request completes.
                int toastInfo = mType == TYPE_MODIFY_BABY ? R.string.modify_success : R.string.add_success;
                sendBroadCast("com.alvoro.action.ACTION_BABY_INFO_CHANGED", mBean);
                DialogFactory.showAutoDismissCheckTip(ModifyBabyActivity.this, toastInfo, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Closing waits 300 ms (100 * 3) after the tip disappears. The guard skips
                        // forceFinish if the activity was destroyed or started finishing in the
                        // meantime.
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
     * Every call to finish() now asks the user to confirm abandoning the changes, and only the
     * dialog's confirm action really closes the screen.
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
     * Calls the platform finish directly, skipping the confirmation override; used after a
     * successful save or delete.
     */
    private void forceFinish() {
        super.finish();
    }


    /**
     * The bean is attached only when it is non-null, so receivers must handle a missing
     * EXTRA_DATA.
     */
    private void sendBroadCast(String action, BabyBean baby) {
        Intent intent = new Intent(action);
        if (baby != null) {
            intent.putExtra("EXTRA_DATA", baby);
        }
        sendBroadcast(intent);
    }

}
