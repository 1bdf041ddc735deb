/*
 * Shows account security settings through data binding, with the layout reading this activity's
 * getters and calling its click handlers. Each getter reads the current user from AccountManager,
 * so rebinding in onUserInfoChanged re-evaluates them all. Setting or changing a password requires
 * a bound phone, and a successful result from that screen closes this one.
 */
package com.alvoro.ui.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvoro.AccountManager;
import com.alvoro.BR;
import com.alvoro.R;
import com.alvoro.bean.UserProfileBean;
import com.alvoro.ui.base.activits.ToolbarActivity;
import com.library.utils.AppToast;
import com.library.utils.StringUtil;

public class AccountSecuritySettingActivity extends ToolbarActivity {
    private ViewDataBinding mBinding;

    public static void open(Context context) {
        context.startActivity(new Intent(context, AccountSecuritySettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates into the toolbar base's content container and binds this activity as the
        // SecuritySetting variable, so layout expressions can call its methods.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_account_security_setting, getContentContainer(), true);
        mBinding.setVariable(BR.SecuritySetting, this);
    }

    public boolean showBindPhoneBarArrow() {
        UserProfileBean user = AccountManager.get().getUser(this);
        // True only for a logged-in user with no phone, which both shows the arrow and gates
        // bindPhone and modifyPassword.
        return user != null && TextUtils.isEmpty(user.getPhone());
    }

    public String getBindedPhone() {
        UserProfileBean user = AccountManager.get().getUser(this);
        if (user != null) {
            String phone = user.getPhone();
            if (StringUtil.isPhoneNum(phone)) {
                // Masks the middle digits by keeping positions 0–2 and 7–10, so 12345678901
                // becomes 123****8901; values failing isPhoneNum are returned unmasked.
                phone = phone.substring(0, 3) + "****" + phone.substring(7, 11);
            }
            return phone;
        }
        return "";
    }

    public String getModifyPwdLabel() {
        UserProfileBean user = AccountManager.get().getUser(this);
        if (user != null) {
            return user.isHasSetPwd() ?
                    getString(R.string.modify_password) :
                    getString(R.string.set_password);
        }
        return getString(R.string.set_password);
    }

    public void modifyPassword(View view) {
        if (showBindPhoneBarArrow()) {
            AppToast.show(view.getContext(), R.string.bind_phone_first);
        } else {
            UserProfileBean user = AccountManager.get().getUser(this);
            if (user != null) {
                // Request code 5 is the one onActivityResult checks to close this screen on
                // success.
                if (user.isHasSetPwd())
                    ModifyPasswordActivity.open(this, 5);
                else
                    ModifyPasswordActivity.openSet(this, 5);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (5 == requestCode && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    public void bindPhone(View view) {
        if (showBindPhoneBarArrow()) {
            BindPhoneActivity.openBind(view.getContext());
        }
    }


    @Override
    public void onUserInfoChanged(UserProfileBean info) {
        super.onUserInfoChanged(info);
        // Rebinding the same object makes the layout re-read the getters with the updated user.
        mBinding.setVariable(BR.SecuritySetting, this);
    }
}
