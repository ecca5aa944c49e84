/*
 * Handles push-SDK callbacks: custom messages, notification taps, and tag, alias and mobile-number
 * operation results. Custom messages and tapped notifications carry a JSON extra that is decoded
 * into PushdataBean. A "fx_tanshi_qq" type opens the video notice screen with the three ts_
 * fields, provided getuserbean() is not null. For any other type, only a tapped notification opens
 * a screen: the message list when getuserbean() is not null, the login screen otherwise. Operation
 * results go to the shared TagAliasOperatorHelper instance before the superclass method runs, and
 * the remaining callbacks take no action.
 */
package com.talleria.jysj.util.JPush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.google.gson.Gson;
import com.talleria.jysj.LoginActivity;
import com.talleria.jysj.MyMessageActivity;
import com.talleria.jysj.VideonoticeActivity;
import com.talleria.jysj.bean.PushdataBean;
import com.talleria.jysj.bean.UserInformationBean;

import unnamed.TagAliasOperatorHelper;

/**
 * 极光消息推送接收器
 */

public class PushMessageReceiver extends JPushMessageReceiver {

    /**
     * 自定义消息下发 其中代码就有消息的内容和附加字段
     *
     * @param context 上下文
     * @param message 消息的内容
     */
    public final void handleCustomMessage(Context context, CustomMessage message) {
        // message.extra may be null or empty; Gson then returns null and the method ends without
        // opening anything.
        String extras = message.extra;  // 消息的附加字段
        PushdataBean pushdataBean = new Gson().fromJson(extras, PushdataBean.class);
        // equals is called on the constant, so a bean whose type is null simply fails the test
        // instead of throwing.
        if( pushdataBean != null && "fx_tanshi_qq".equals(pushdataBean.getType())  ){
            if (new UserInformationBean().getuserbean() == null) {
                return;
            }
            Intent intent=new Intent(context, VideonoticeActivity.class);
            intent.putExtra("ts_id",pushdataBean.getTs_id());
            intent.putExtra("ts_onum",pushdataBean.getTs_onum());
            intent.putExtra("ts_cnum",pushdataBean.getTs_cnum());
            // The receiver's context is not an Activity, so NEW_TASK is required for
            // startActivity; CLEAR_TOP finishes screens stacked above an existing video notice
            // instance.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        // Custom messages arrive here from the SDK and get only the video-type handling above;
        // other types open nothing.
        handleCustomMessage(context, customMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        // Same decoding as for custom messages, but from notificationExtras. A null or empty
        // string yields a null bean and takes the else branch, so a plain tapped notification
        // still opens a screen.
        PushdataBean pushdataBean = new Gson().fromJson(message.notificationExtras, PushdataBean.class);
        if( pushdataBean != null && "fx_tanshi_qq".equals(pushdataBean.getType())  ){
            if (new UserInformationBean().getuserbean() == null) {
                return;
            }
            Intent intent=new Intent(context, VideonoticeActivity.class);
            intent.putExtra("ts_id",pushdataBean.getTs_id());
            intent.putExtra("ts_onum",pushdataBean.getTs_onum());
            intent.putExtra("ts_cnum",pushdataBean.getTs_cnum());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }else{
            // The fallback depends on getuserbean(): non-null opens the message list and null
            // opens login, so every tap that is not the video type leads to one of the two.
            if (new UserInformationBean().getuserbean() != null) {
                //打开自定义的Activity
                Intent i = new Intent(context, MyMessageActivity.class);
                Bundle bundle = new Bundle();
                i.putExtras(bundle);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);
            }else {
                Intent i = new Intent(context, LoginActivity.class);
                Bundle bundle = new Bundle();
                i.putExtras(bundle);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);
            }
        }
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        String nActionExtra = bundle.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

        if (nActionExtra == null) {
            return;
        }
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    @Override
    public void onRegister(Context context, String registrationId) {
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }


    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // The helper is notified first and the superclass implementation is still called
        // afterwards; the three result callbacks below follow the same order.
        TagAliasOperatorHelper.getInstance().onTagOperatorResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        //检查tag的调用结果
        TagAliasOperatorHelper.getInstance().onCheckTagOperatorResult(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        //设置alias的回调
        TagAliasOperatorHelper.getInstance().onAliasOperatorResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        //设置手机号码的回调
        TagAliasOperatorHelper.getInstance().onMobileNumberOperatorResult(context, jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }


}
