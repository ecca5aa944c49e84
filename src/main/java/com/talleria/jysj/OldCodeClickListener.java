/*
 * Handles the old-number send button by posting user_send_mess with the stored account id and
 * token, and hands the reply to OldCodeCallback.
 */
package com.talleria.jysj;

import android.view.View;

import com.talleria.jysj.bean.UserBean;
import com.talleria.jysj.bean.UserInformationBean;

import unnamed.ApiClient;

public class OldCodeClickListener implements View.OnClickListener {
    public final ModifyPhoneActivity activity;

    public OldCodeClickListener(ModifyPhoneActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        UserInformationBean userInformationBean = new UserInformationBean();
        UserBean userBean = userInformationBean.getuserbean();
        String url = userInformationBean.geturl();
        String token = userBean.getData().getToken();
        String us_id = userBean.getData().getUs_id();
        // No phone number or typed input is sent; the request carries only the account id and
        // token.
        ApiClient.post(activity, url, "user_send_mess", us_id,
                token, new OldCodeCallback(this));
    }
}
