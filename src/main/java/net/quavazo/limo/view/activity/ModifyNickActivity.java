/*
 * Edits the logged-in user's nickname. The field starts with the current name. Save sends the
 * trimmed text to the user API along with the token, the platform string and the app version. Only
 * a flag of 1 writes the name into the UserInfo, stores it and closes the screen. Any other flag
 * shows the server's message, and a request error shows a network-error toast; in both cases the
 * screen stays open.
 */
package net.quavazo.limo.view.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.AppUtils;

import net.quavazo.limo.R;
import net.quavazo.limo.base.BaseActivity;
import net.quavazo.limo.data.bean.UserInfo;
import net.quavazo.limo.data.sp.SpManager;
import net.quavazo.limo.model.UserModel;
import net.quavazo.limo.net.RetrofitManager;
import net.quavazo.limo.utils.RxJavaUtils;

/**
 * Nickname change. The new name is set on the shared UserInfo, so the bound profile shows it, and
 * then stored.
 */
public class ModifyNickActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.et_nick)
    EditText etNick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_nick);
        ButterKnife.bind(this);
        // An unset nickname leaves the field empty, since setText treats null as empty text.
        etNick.setText(UserModel.getInstance().getUserInfo().nickName);
        ivBack.setOnClickListener(view -> finish());
        tvSave.setOnClickListener(view -> save());
    }

    private void save() {
        String nickName = etNick.getText().toString().trim();
        // The UserInfo is read once, before the request. The token sent and the object updated are
        // therefore the ones current when Save was tapped.
        UserInfo userInfo = UserModel.getInstance().getUserInfo();
        RetrofitManager.getInstance().getUserApi()
                .modifyUserNickName(userInfo.token, "android", AppUtils.getAppVersionName(), nickName)
                .compose(RxJavaUtils.applySchedules())
                .subscribe(modifyUser -> {
                    if (modifyUser.getFlag() == 1) {
                        userInfo.setNickName(nickName);
                        // The store runs after the in-memory update, so the saved copy already has
                        // the new name.
                        SpManager.getInstance().insertUserInfo(userInfo);
                        finish();
                    } else {
                        Toast.makeText(this, modifyUser.getErrMessage(), Toast.LENGTH_SHORT).show();
                    }
                }, e -> Toast.makeText(this, "网络错误，请稍后重试", Toast.LENGTH_SHORT).show());
    }
}
