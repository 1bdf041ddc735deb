/*
 * Screen for adding or editing a mail address, with the form bound through data binding to one
 * AddressBean. The bean comes from the launching Intent in edit mode or is created empty in add
 * mode, and mIsEdit picks the title, the request mode and the success message. The area picker
 * writes province, city and district ids into the bean; save checks the fields in order, copies
 * them into the bean and sends it through AccountManager. The save callback shows a waiting dialog
 * while the request runs, then either shows a tip that finishes the screen on dismissal or toasts
 * the error.
 */
package com.alvoro.ui.activitys.usercenter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alvoro.AccountManager;
import com.alvoro.R;
import com.alvoro.bean.AddressBean;
import com.alvoro.bean.AreaBean;
import com.alvoro.databinding.ActivityCreateMailAddressBinding;
import com.alvoro.http.ObjectParser;
import com.alvoro.ui.DialogFactory;
import com.alvoro.ui.base.activits.ToolbarActivity;
import com.library.threads.SimpleApiCallback;
import com.library.utils.AppToast;
import com.library.utils.StringUtil;

/**
 * 新增/编辑收货地址
 * Started with an address to edit it, or with none to add one; a saved address ends the screen
 * with RESULT_OK.
 */
public class CreateMailAddressActivity extends ToolbarActivity {
    private static final String EXTRA_DATA = "EXTRA_DATA";

    private ActivityCreateMailAddressBinding mBinding;
    private AddressBean mAddress;
    private boolean mIsEdit;

    /**
     * A null address adds no extra, so the screen opens in add mode.
     */
    public static void openForResult(Activity activity, AddressBean address, int requestCode) {
        Intent intent = new Intent(activity, CreateMailAddressActivity.class);
        if (address != null) {
            intent.putExtra(EXTRA_DATA, address);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAddress = (AddressBean) getIntent().getSerializableExtra(EXTRA_DATA);
        // Decided before the null fallback below, so only an address passed in by the caller means
        // editing.
        mIsEdit = mAddress != null;
        if (mAddress == null) {
            // An empty bean gives the binding, the picker and save something to write into.
            mAddress = new AddressBean();
        }
        setTitle(mIsEdit ? "编辑地址" : "新增地址");
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_create_mail_address, getContentContainer(), true);
        mBinding.setIAddress(mAddress);
        // Executed now so the form fields show the bean's values before the listeners below can
        // read them.
        mBinding.executePendingBindings();
        mBinding.fbArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFactory.showAreaPicker(v.getContext(), mAreaPick);
            }
        });
        mBinding.addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /**
     * Kept in a field because the picker holds its callback softly.
     */
    private DialogFactory.OnWheelPickResult<AreaBean> mAreaPick = new DialogFactory.OnWheelPickResult<AreaBean>() {
        @Override
        public void onPickResult(AreaBean province, AreaBean city, AreaBean district) {
            // If any level is missing the previous selection is kept unchanged.
            if (province == null || city == null || district == null) {
                return;
            }
            mAddress.setProvinceId(province.getId());
            mAddress.setCityId(city.getId());
            mAddress.setDistrictId(district.getId());
            // The displayed area is the three labels joined without separators, province first.
            mBinding.fbArea.setText(province.getLabel() + city.getLabel() + district.getLabel());
        }
    };

    /**
     * Checks run in order: name, phone, area, detail address; the first failure shows its toast
     * and stops, so only one message appears per tap.
     */
    private void save() {
        if (!mBinding.fbName.checkValidateAndToast("请填写" + mBinding.fbName.getTitle())) {
            return;
        }
        String phone = mBinding.fbPhone.getText().trim();
        if (!StringUtil.isPhoneNum(phone)) {
            AppToast.show(this, R.string.invalid_phone_num);
            return;
        }
        // An empty district id means no area has been picked; in edit mode the bean normally
        // already carries one from the caller.
        if (TextUtils.isEmpty(mAddress.getDistrictId())) {
            AppToast.show(this, getString(R.string.select_hint) + mBinding.fbArea.getTitle());
            return;
        }
        String detail = mBinding.detailAddress.getText().toString().trim();
        if (TextUtils.isEmpty(detail)) {
            AppToast.show(this, "请填写详细地址");
            return;
        }
        // The bean is written only after every check passes, so a failed save leaves it as it was.
        mAddress.setName(mBinding.fbName.getText().trim());
        mAddress.setPhone(phone);
        mAddress.setAddress(detail);
        mAddress.setDefault(mBinding.radioBtn.isChecked());
        // The same bean is sent in both modes; the mIsEdit flag tells AccountManager whether to
        // add or edit.
        AccountManager.get().addOrEditMailAddress(this, mAddress, mSaveCallback, mIsEdit);
    }

    private SimpleApiCallback<ObjectParser<AddressBean>> mSaveCallback = new SimpleApiCallback<ObjectParser<AddressBean>>() {
        @Override
        public boolean onStart(Object[] params) {
            // The waiting dialog appears only when checkNetworkAvaible(true) reports a connection,
            // and that result is returned to the caller.
            boolean r = checkNetworkAvaible(true);
            if (r) {
                showWaittingDialog();
            }
            return r;
        }

        @Override
        public void onComplete(ObjectParser<AddressBean> parser, Object... params) {
            dismissWaittingDialog();
            if (parser != null && parser.isSuccess()) {
                DialogFactory.showAutoDismissCheckTip(CreateMailAddressActivity.this,
                        mIsEdit ? R.string.modify_success : R.string.add_success, new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // The tip is dismissed later, so the activity may already be
                                // closing; the result is set only while it is still alive.
                                if (!isDestroyed() && !isFinishing()) {
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            }
                        });
            } else {
                // Uses the server message when present and otherwise the generic failure text,
                // including when no parser came back.
                String msg = parser != null && !StringUtil.isEmpty(parser.getMsg()) ? parser.getMsg() : getString(R.string.operate_fail);
                // The toast Context comes from the first callback parameter, so the request must
                // pass a Context in that position.
                AppToast.show((Context) params[0], msg);
            }
        }
    };
}
