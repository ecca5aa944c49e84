/*
 * Second step of password recovery. It takes the phone, verified code and user id passed in by
 * ForgetActivity, has the user type the new password twice, and sends everything in one
 * forget_pw_upd request. The reply is parsed on the UI thread and its title is always shown in a
 * toast. Only the forget_pw_upd-ok code opens LoginActivity and closes the collected activities.
 */
package com.talleria.jysj;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.talleria.jysj.bean.BeasBean;
import com.talleria.jysj.bean.UserInformationBean;

import unnamed.ApiClient;
import unnamed.ActivityCollector;
import unnamed.ToastUtil;

public class ForgettwoActivity extends BaseActivity {

    @BindView(R.id.pwdtext)
    public EditText pwdtext;
    @BindView(R.id.pwdtwotext)
    public EditText pwdtwotext;
    @BindView(R.id.submitbtn)
    public TextView submitbtn;
    public String phone = "";
    public String code = "";
    public String userId = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgettwo);
        transparentStatusBar(ForgettwoActivity.this);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // ForgetActivity writes these extras under the keys code, phone and id. If the screen is
        // started without them, the fields become null.
        code = intent.getStringExtra("code");
        phone = intent.getStringExtra("phone");
        userId=intent.getStringExtra("id");


        submitbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Both fields are trimmed before they are compared, so passwords that differ only
                // in outer spaces count as equal, and the trimmed value is what gets sent.
                String pwd = pwdtext.getText().toString().trim();
                String pwdtwo = pwdtwotext.getText().toString().trim();

                // Emptiness is checked first, so two blank fields report a missing password rather
                // than a match.
                if (!pwd.equals("")) {
                    if (pwd.equals(pwdtwo)) {
                        UserInformationBean userInfo = new UserInformationBean();
                        String url = userInfo.geturl();
                        ApiClient.resetPassword(ForgettwoActivity.this, url, "forget_pw_upd", userId, phone, code, pwd, new ApiClient.StringCallback() {
                            @Override
                            public void onResponse(String json) {
                                // The callback may arrive on any thread ApiClient uses, so parsing
                                // and the toast are moved onto the UI thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Gson gson = new Gson();
                                        BeasBean beasBean = gson.fromJson(json, BeasBean.class);
                                        ToastUtil.show(ForgettwoActivity.this, beasBean.getTit());
                                        // Any other code leaves the user on this screen with the
                                        // server's message shown.
                                        if (beasBean.getCode().equals("forget_pw_upd-ok")) {
                                            Intent intent = new Intent(ForgettwoActivity.this, LoginActivity.class);
                                            startActivity(intent);
                                            ActivityCollector.finishAll();
                                        }

                                    }
                                });
                            }

                        });
                    } else {
                        ToastUtil.show(ForgettwoActivity.this, "密码不一致");
                    }
                } else {
                    ToastUtil.show(ForgettwoActivity.this, "请输入密码");
                }

            }
        });


    }
}
