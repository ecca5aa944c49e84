/*
 * Handles taps on the get-code button. It builds the API URL from the stored server domain and
 * path, then checks the phone number the activity received in its intent. It then requests an SMS
 * code or toasts an error.
 */
package com.talleria.jysj;

import android.view.View;

import com.talleria.jysj.bean.JyfwqinfBean;
import com.talleria.jysj.bean.UserInformationBean;

import unnamed.ApiClient;
import unnamed.ToastUtil;

public class RegisterSendCodeListener implements View.OnClickListener {
    public final RegistertwoActivity activity;

    public RegisterSendCodeListener(RegistertwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UserInformationBean us = new UserInformationBean();
        JyfwqinfBean jyf = us.getJyfwqinfBean();
        String url = jyf.getData().getJf_domain()+jyf.getData().getAPP_API_DIR().getAPPAPIURL();
        String phone = activity.us_mphone;
        // 校验手机号
        if (BaseActivity.isMobileNO(phone)) {
            // The reply code register_user_smess-ok counts as success and starts the countdown.
            ApiClient.sendCode(activity, url, "register_user_smess", phone, new SendCodeCallback(this));
        } else {
            ToastUtil.show(activity, "请输入正确的手机号");
        }
    }
}
