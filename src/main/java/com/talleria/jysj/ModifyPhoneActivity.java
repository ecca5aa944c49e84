/*
 * Screen that changes the signed-in account's mobile number in three server steps: a code is sent
 * for the old number, a code is sent for the new number once the old code is typed, and the new
 * code is submitted. The two send buttons hand off to the Old- and New-code listener classes.
 * Those classes write back into this activity's public fields: the send results, the countdown
 * counters and newPhoneNumber. Account details are loaded from user_info on creation, and a
 * successful change returns to the login screen.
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
import com.talleria.jysj.bean.SendcodeBean;
import com.talleria.jysj.bean.UserBean;
import com.talleria.jysj.bean.UserInformationBean;
import com.talleria.jysj.bean.UserinfoBean;

import unnamed.ApiClient;
import unnamed.ActivityCollector;
import unnamed.ToastUtil;

//修改手机号
public class ModifyPhoneActivity extends BaseActivity {
    /**
     * newPhoneNumber is copied from the new-number field when its send button is clicked, and
     * submit uses this stored value, not the field's current text. oldPhoneNumber stays empty
     * until user_info answers with user_info-ok.
     */
    public String newPhoneNumber = "", oldPhoneNumber = "";
    /**
     * Set by the response tasks to the last parsed send-code reply for each number.
     */
    public SendcodeBean oldSendResult, newSendResult;
    /**
     * Seconds left on each send button; a successful send resets its counter to 60, and each
     * countdown tick lowers it by one.
     */
    public int oldCountdownSeconds = 60, newCountdownSeconds = 60;

    @BindView(R.id.name)
    public TextView name;
    @BindView(R.id.idcard)
    public TextView idcard;
    @BindView(R.id.oldphone)
    public TextView oldphone;
    @BindView(R.id.oldcodetext)
    public EditText oldcodetext;
    @BindView(R.id.getoldcodetext)
    public TextView getoldcodetext;
    @BindView(R.id.newphone)
    public EditText newphone;
    @BindView(R.id.newcodetext)
    public EditText newcodetext;
    @BindView(R.id.getnewcodetext)
    public TextView getnewcodetext;

    @BindView(R.id.submittext)
    public TextView submittext;

    /**
     * Asks user_info for the account. On user_info-ok it shows the name, ID number and current
     * phone, and keeps the phone for submit; any other code leaves the screen unchanged.
     */
    public void loadUserInfo() {
        UserInformationBean userInformationBean = new UserInformationBean();
        UserBean userBean = userInformationBean.getuserbean();
        String url = userInformationBean.geturl();
        String token = userBean.getData().getToken();
        String us_id = userBean.getData().getUs_id();
        ApiClient.fetch(this, url, "user_info", token, us_id, new ApiClient.StringCallback() {
            @Override
            public void onResponse(String response) {
                // The view updates are posted with runOnUiThread, so they run on the UI thread
                // whichever thread delivers the reply.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson gson = new Gson();
                        try {
                            UserinfoBean userinfoBean = gson.fromJson(response, UserinfoBean.class);
                            if (userinfoBean.getCode().equals("user_info-ok")) {
                                name.setText(userinfoBean.getData().getUs_rname());
                                idcard.setText(userinfoBean.getData().getUs_sfznum());
                                oldphone.setText(userinfoBean.getData().getUs_mphone());
                                oldPhoneNumber = userinfoBean.getData().getUs_mphone();
                            }
                        }catch (Exception e){
                            ToastUtil.show(ModifyPhoneActivity.this, "解析失败");
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_modify_phone);
        transparentStatusBar(this);
        // The layout must be set before ButterKnife.bind, which finds the annotated views in it;
        // the listeners below need those fields already bound.
        ButterKnife.bind(this);
        getnewcodetext.setOnClickListener(new NewCodeClickListener(this));
        getoldcodetext.setOnClickListener(new OldCodeClickListener(this));
        //提交
        submittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserInformationBean userInformationBean = new UserInformationBean();
                UserBean userBean = userInformationBean.getuserbean();
                String url = userInformationBean.geturl();
                String token = userBean.getData().getToken();
                String us_id = userBean.getData().getUs_id();
                String oldphone = oldPhoneNumber;//原手机号
                String newphone;//新手机号
                // Only checks that the new-number field held text when its send button was last
                // pressed. For example, sending for one number and then editing the field still
                // submits the first number.
                if (newPhoneNumber.equals("")){
                    ToastUtil.show(ModifyPhoneActivity.this, "请发送新手机号验证码");
                    return;
                } else {
                    newphone = newPhoneNumber;
                }
                // The old-phone code is not sent here; it was already used when the new code was
                // requested.
                String newcode = newcodetext.getText().toString().trim();
                if (newcode.equals("")){
                    ToastUtil.show(ModifyPhoneActivity.this, "请输入新手机号验证码");
                    return;
                }
                // user_upd_mob gets the number loaded from user_info, the number stored at send
                // time, and the typed new code.
                ApiClient.post(ModifyPhoneActivity.this, url, "user_upd_mob", us_id,
                        token, oldphone, newphone, newcode, new ApiClient.StringCallback() {
                            @Override
                            public void onResponse(String response) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Gson gson = new Gson();
                                        try {
                                            BeasBean beasBean = gson.fromJson(response, BeasBean.class);
                                            ToastUtil.show(ModifyPhoneActivity.this, beasBean.getTit());
                                            // On user_upd_mob-ok the login screen is started
                                            // before ActivityCollector.finishAll runs.
                                            // user_upd_mob-illlog calls forceLogout, and every
                                            // other code only shows the server's tit message.
                                            if (beasBean.getCode().equals("user_upd_mob-ok")) {
                                                Intent intent = new Intent(ModifyPhoneActivity.this, LoginActivity.class);
                                                startActivity(intent);
                                                ActivityCollector.finishAll();
                                            } else if (beasBean.getCode().equals("user_upd_mob-illlog")){
                                                forceLogout();
                                            }
                                        }catch (Exception e){
                                            ToastUtil.show(ModifyPhoneActivity.this, "解析失败");
                                        }
                                    }
                                });
                            }
                        });
            }
        });
        loadUserInfo();
    }
}
