/*
 * Handles the new-number send button. It needs a valid number in the new field and a typed
 * old-phone code, then posts user_send_mess_re and routes the reply through NewCodeCallback.
 */
package com.talleria.jysj;

import android.view.View;

import com.talleria.jysj.bean.UserBean;
import com.talleria.jysj.bean.UserInformationBean;

import unnamed.ApiClient;
import unnamed.ToastUtil;

public class NewCodeClickListener implements View.OnClickListener {
    public final ModifyPhoneActivity activity;
    public NewCodeClickListener(ModifyPhoneActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View view) {
        // Stored before the format check, so even a rejected entry becomes newPhoneNumber for
        // submit.
        activity.newPhoneNumber = activity.newphone.getText().toString().trim();
        String phone = activity.newphone.getText().toString().trim();
        if (BaseActivity.isMobileNO(phone)) {
            UserInformationBean userInformationBean = new UserInformationBean();
            UserBean userBean = userInformationBean.getuserbean();
            String url = userInformationBean.geturl();
            String token = userBean.getData().getToken();
            String us_id = userBean.getData().getUs_id();
            // The old-phone code travels with the new number, so the old code must be requested
            // and typed first.
            String codettext = activity.oldcodetext.getText().toString().trim();
            if (codettext == null || codettext.equals("")) {
                ToastUtil.show(activity,"请输入原手机号验证码");
                return;
            }
            ApiClient.post(activity, url, "user_send_mess_re", us_id,
                    token, codettext, phone, new  NewCodeCallback(this));
        } else {
            ToastUtil.show(activity,"请输入正确的手机号");
        }
    }
}
