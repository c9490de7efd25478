/*
 * Logs in with account and password. onCreate fills the account field from SpManager and wires the
 * back, WeChat and login buttons. login() checks the input, calls UserApi.login with platform
 * "android" and handles the reply through RxJavaUtils' schedulers. Only flag 1 stores the user and
 * closes the screen; any other flag or error leaves it open with a toast.
 */
package net.quavazo.limo.view.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ObjectUtils;

import net.quavazo.limo.R;
import net.quavazo.limo.base.BaseActivity;
import net.quavazo.limo.data.sp.SpManager;
import net.quavazo.limo.net.RetrofitManager;
import net.quavazo.limo.utils.LoginUtils;
import net.quavazo.limo.utils.RxJavaUtils;

/**
 * Account and password login. On success the user is stored through SpManager, which updates the
 * shared UserInfo in place, so every bound screen shows the logged-in user; then the screen closes.
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // exit() saved the last account name for this field.
        etAccount.setText(SpManager.getInstance().getLastLogin());
        ivBack.setOnClickListener(view -> finish());
        ivWechat.setOnClickListener(view -> LoginUtils.WxLogin());
        btnLogin.setOnClickListener(view -> login());
    }

    private void login() {
        // The account is trimmed but the password is sent exactly as typed, spaces included.
        String userName = etAccount.getText().toString().trim();
        String passWord = etPassword.getText().toString();
        // Empty input is stopped here without a request; a password of only spaces passes, as it
        // isn't trimmed.
        if (ObjectUtils.isEmpty(userName) || ObjectUtils.isEmpty(passWord)) {
            Toast.makeText(this, "请输入账号和密码", Toast.LENGTH_SHORT).show();
            return;
        }
        RetrofitManager.getInstance().getUserApi().login(userName, passWord, "android")
                .compose(RxJavaUtils.applySchedules())
                .subscribe(response -> {
                    // Flag 1 is success; any other flag shows the server's errMessage and keeps
                    // the screen open.
                    if (response.getFlag() == 1) {
                        // Stored before finish() so the screen below already sees the logged-in
                        // user.
                        SpManager.getInstance().insertUserInfo(response.getData());
                        finish();
                    } else {
                        // Any error the call signals gets one fixed message, whatever its cause.
                        Toast.makeText(this, response.getErrMessage(), Toast.LENGTH_SHORT).show();
                    }
                }, e -> Toast.makeText(this, "网络错误，请稍后重试", Toast.LENGTH_SHORT).show());
    }
}
