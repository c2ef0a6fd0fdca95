/*
 * Reuses the customer-service screen's layout and lists, and inserts a login form at the top of
 * its ll_content container. Tapping the login button checks that both fields are filled, then
 * posts them as JSON through Api; RxSubscriber shows the loading dialog and filters out failed
 * replies. A successful reply writes the session to SPUtils under DataUtil's keys, sets two fields
 * in Constants, calls SwitchAccounts and finishes. This screen's own RxManager is cleared in
 * onDestroy.
 */
package com.raldeto.maiysdk.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.raldeto.maiysdk.Manager.MaiySDKManager;
import com.raldeto.maiysdk.bean.MemberInfo;
import com.raldeto.maiysdk.net.Api;
import com.raldeto.maiysdk.net.BaseResponse;
import com.raldeto.maiysdk.net.DataUtil;
import com.raldeto.maiysdk.net.RxManager;
import com.raldeto.maiysdk.net.RxSubscriber;
import com.raldeto.maiysdk.net.SPUtils;
import com.raldeto.maiysdk.util.Constants;
import com.raldeto.maiysdk.util.DataRequestUtil;
import com.raldeto.maiysdk.util.ResourceUtil;

/**
 * The SDK's login screen: account and password, signed in on the SDK's server, above the
 * customer-service lists, whose details pages it hosts (type 0). Signing in stores the session
 * (token, account) and enters the account's default sub-account as a switch does, then closes.
 */
public class MLLoginActivity extends MLServiceActivity {
    private final RxManager mRxManager = new RxManager();
    private EditText et_account, et_password;

    public MLLoginActivity() {
        // Type 0 is the value handed to every details page that the base class opens from its
        // lists.
        super(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout ll_content = findViewById(ResourceUtil.getId(this, "ll_content"));
        // Inflating with the parent but attachToRoot false takes the parent's layout params
        // without adding the form. addView at index 0 then places the form above the lists.
        View form = getLayoutInflater().inflate(ResourceUtil.getLayoutId(this, "ml_login_form"), ll_content, false);
        ll_content.addView(form, 0);
        et_account = form.findViewById(ResourceUtil.getId(this, "et_account"));
        et_password = form.findViewById(ResourceUtil.getId(this, "et_password"));
        form.findViewById(ResourceUtil.getId(this, "tv_login")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        // Only the account is trimmed; the password is sent exactly as typed, spaces included.
        String account = et_account.getText().toString().trim();
        String password = et_password.getText().toString();
        // If either field is empty, a toast is shown and no request is sent.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            Toast.makeText(this, "请输入账号和密码", Toast.LENGTH_SHORT).show();
            return;
        }
        String body = DataRequestUtil.json("username", account, "password", password);
        // Passing this activity with true makes RxSubscriber show the loading dialog while the
        // call runs, because an Activity is given.
        mRxManager.addSubscription(Api.getDefault().login(DataRequestUtil.jsonBody(body)), new RxSubscriber<BaseResponse<MemberInfo>>(this, true) {
            @Override
            protected void _onNext(BaseResponse<MemberInfo> response) {
                // Only a reply whose code is 200 reaches this point. Any other code goes to
                // _onError with the server's msg.
                SPUtils.setSharedStringData(MLLoginActivity.this, DataUtil.SP_KEY_TOKEN, response.data.getToken());
                SPUtils.setSharedStringData(MLLoginActivity.this, DataUtil.SP_KEY_USERNAME, response.data.getUsername());
                Constants.altUsername = response.data.getAltUsername();
                Constants.alias = response.data.getAlias();
                // The token and account are already stored when SwitchAccounts runs, and finish
                // comes last.
                MaiySDKManager.getInstance(getApplicationContext()).SwitchAccounts();
                finish();
            }

            @Override
            protected void _onError(String message) {
                // message is the server's msg or the exception's message, or the fixed
                // network-error text when that is empty.
                Toast.makeText(MLLoginActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing unsubscribes a login still in flight, so _onNext never runs on a destroyed
        // activity.
        mRxManager.clear();
    }
}
