// Stand-in for JPush's JPushMessageReceiver (JPush Android SDK, not served): turns a push
// broadcast into the callbacks the app overrides.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * Push intent convention (no push service runs here, so whoever delivers a push sends it):
 * action "cn.jpush.android.intent.RECEIVE_MESSAGE", with the app's package set, and the string
 * extra "cn.jpush.android.KIND" saying what arrived:
 * <ul>
 * <li>"message": custom message, extras "cn.jpush.android.MESSAGE" (text) and
 * "cn.jpush.android.EXTRA" (extras JSON) → onMessage</li>
 * <li>"notification_arrived" / "notification_opened" / "notification_dismissed": extra
 * "cn.jpush.android.EXTRA" (extras JSON) → onNotifyMessageArrived / onNotifyMessageOpened /
 * onNotifyMessageDismiss</li>
 * <li>"notification_action": a notification button, the intent itself (extra
 * "cn.jpush.android.NOTIFIACATION_ACTION_EXTRA") → onMultiActionClicked</li>
 * <li>"registration": extra "cn.jpush.android.REGISTRATION_ID" → onRegister</li>
 * <li>"connection": boolean extra "cn.jpush.android.CONNECTION_CHANGE" → onConnected</li>
 * </ul>
 * Any other kind is ignored. Callbacks run on the main thread, inside onReceive.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!"cn.jpush.android.intent.RECEIVE_MESSAGE".equals(intent.getAction())) {
            return;
        }
        String kind = intent.getStringExtra("cn.jpush.android.KIND");
        String extras = intent.getStringExtra("cn.jpush.android.EXTRA");
        if ("message".equals(kind)) {
            CustomMessage message = new CustomMessage();
            message.message = intent.getStringExtra("cn.jpush.android.MESSAGE");
            message.extra = extras;
            onMessage(context, message);
        } else if ("notification_arrived".equals(kind)) {
            onNotifyMessageArrived(context, notification(extras));
        } else if ("notification_opened".equals(kind)) {
            onNotifyMessageOpened(context, notification(extras));
        } else if ("notification_dismissed".equals(kind)) {
            onNotifyMessageDismiss(context, notification(extras));
        } else if ("notification_action".equals(kind)) {
            onMultiActionClicked(context, intent);
        } else if ("registration".equals(kind)) {
            onRegister(context, intent.getStringExtra("cn.jpush.android.REGISTRATION_ID"));
        } else if ("connection".equals(kind)) {
            onConnected(context, intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false));
        }
    }

    private static NotificationMessage notification(String extras) {
        NotificationMessage message = new NotificationMessage();
        message.notificationExtras = extras;
        return message;
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
