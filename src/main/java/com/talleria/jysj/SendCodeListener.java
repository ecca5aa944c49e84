/*
 * Sends the SMS code for the visit being booked. A click checks, in order, that the activity holds
 * userinfoBean, fxPersonalBean, addrstatuslistBean and dataitembean, and toasts for the first one
 * missing. Only when all four are set does it call ApiClient.sendSmsCode with the action
 * "ts_smess" and a SmsCallback that carries this listener, through which the reply later reaches
 * the activity.
 */
package com.talleria.jysj;

import android.view.View;

import com.talleria.jysj.bean.UserBean;
import com.talleria.jysj.bean.UserInformationBean;

import unnamed.ApiClient;
import unnamed.ToastUtil;

public class SendCodeListener implements View.OnClickListener {
    public final MakeVistingvolumeActivity activity;

    public SendCodeListener(MakeVistingvolumeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UserInformationBean userInformationBean = new UserInformationBean();
        String userurl = userInformationBean.geturl();
        if (activity.userinfoBean != null) {

            // us_id holds the user's mobile number here; the user's own id is us_id1, taken from
            // the stored UserBean.
            String us_id = activity.userinfoBean.getData().getUs_mphone();
            if (activity.fxPersonalBean != null) {

                String cy_id = activity.fxPersonalBean.getData().getUs_id();


                if (activity.addrstatuslistBean != null) {
                    // Uses the activity's selectedAddressIndex, which loaddata has already set by
                    // the time addrstatuslistBean is kept.
                    String add_address_val = "" + activity.addrstatuslistBean.getData().get(activity.selectedAddressIndex).getVal();

                    UserBean userBean = userInformationBean.getuserbean();
                    String us_id1 = userBean.getData().getUs_id();
                    String pr_id = userBean.getData().getPr_id();
                    String token = userBean.getData().getToken();

                    if (activity.dataitembean != null) {
                        String ts_stime = "" + activity.dataitembean.getVt_sdt();
                        String ts_etime = "" + activity.dataitembean.getVt_edt();
                        String vtid = activity.dataitembean.getVt_id();

                        ApiClient.sendSmsCode(activity, userurl, "ts_smess", us_id, cy_id, add_address_val, ts_stime, ts_etime, token, us_id1, pr_id, vtid, new SmsCallback(this));

                    } else {
                        ToastUtil.show(activity, "请选择探视时间");
                    }


                } else {
                    ToastUtil.show(activity, "请选择探视地点");
                }


            } else {
                ToastUtil.show(activity, "获取服刑人员资料失败");
            }


        } else {
            ToastUtil.show(activity, "获取电话号失败");
        }
    }
}
