/*
 * Sends the forget_pw_smess SMS request for the phone typed on ForgetActivity, and
 * SendCodeCallback routes the reply to SendCodeResponseTask.
 */
package com.talleria.jysj;

import android.view.View;

import com.talleria.jysj.bean.UserInformationBean;

import unnamed.ApiClient;

public class SendCodeClickListener implements View.OnClickListener {
    public final ForgetActivity activity;

    public SendCodeClickListener(ForgetActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UserInformationBean userInfo = new UserInformationBean();
        String url = userInfo.geturl();
        // Each tap re-reads the field, and an empty number is sent as it is, with no local check.
        activity.phone = activity.phonetext.getText().toString().trim();
        ApiClient.sendSmsCode(activity, url, "forget_pw_smess", activity.phone, new SendCodeCallback(this));
    }
}
