/*
 * Edits the user's nickname. initData fills the nickname field from the cached user profile, and
 * the save menu item validates the field and sends the new value through AccountManager.
 * mUpdateNicknameCallback shows a waiting dialog while the request runs and finishes the screen on
 * success. It then toasts the success text, the server's message or a generic failure.
 */
package com.alvoro.ui.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.alvoro.AccountManager;
import com.alvoro.R;
import com.alvoro.bean.UserProfileBean;
import com.alvoro.http.BaseTextResponse;
import com.alvoro.ui.base.activits.ToolbarActivity;
import com.library.threads.SimpleApiCallback;
import com.library.utils.AppToast;
import com.library.utils.StringUtil;
import com.library.widget.FunctionBar;

public class EditActivity extends ToolbarActivity {

    public static void open(Context context) {
        context.startActivity(new Intent(context, EditActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        initData();
    }

    private void initData() {
        UserProfileBean user = AccountManager.get().getUser(this);
        FunctionBar functionBar = findViewById(R.id.nick_name);
        if (user != null) {
            // With no cached user, the field keeps its layout default.
            functionBar.setText(user.getNickname());
        }
    }

    @Override
    protected void onInflateMenu(Menu menu) {
        // Clearing first drops any items already in the menu, so only the save item is shown.
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_save, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_save) {
            FunctionBar functionBar = findViewById(R.id.nick_name);
            // The request is sent only when the field passes checkValidateAndToast. The method
            // returns true either way, so the save click is consumed.
            if (functionBar.checkValidateAndToast("")) {
                AccountManager.get().updateNickname(this, functionBar.getText(), mUpdateNicknameCallback);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private SimpleApiCallback<BaseTextResponse> mUpdateNicknameCallback = new SimpleApiCallback<BaseTextResponse>() {
        @Override
        public boolean onStart(Object[] params) {
            boolean r = checkNetworkAvaible(true);
            if (r) {
                showWaittingDialog();
            }
            return r;
        }

        @Override
        public void onComplete(BaseTextResponse baseTextResponse, Object[] objects) {
            dismissWaittingDialog();
            Context context = (Context) objects[0];
            String defaultMsg = getString(R.string.operate_fail);
            // Order of precedence for the tip: the success text on success, else a non-empty
            // server message, else operate_fail. On success, finish is called before the toast,
            // which uses the Context from objects[0].
            String tip = defaultMsg;
            if (baseTextResponse != null && baseTextResponse.isSuccess()) {
                tip = getString(R.string.operate_success);
                finish();
            } else if (baseTextResponse != null && !StringUtil.isEmpty(baseTextResponse.getMsg())) {
                tip = baseTextResponse.getMsg();
            }
            AppToast.show(context, tip);
        }
    };
}
