/*
 * Receives push-service broadcasts and logs each one with a readable dump of its extras. For
 * custom messages, it also opens an app screen chosen from the message's JSON extra. onReceive
 * logs through describeExtras first, then branches on the intent action. Only the message-received
 * action goes on to routeByExtras; registration, notification-received, notification-opened and
 * connection actions are only logged. routeByExtras decodes the extra into a PushdataBean. It then
 * picks the video notice, message list or login screen from the bean's type and from whether
 * getuserbean() returns null.
 */
package com.talleria.jysj.util.JPush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.talleria.jysj.LoginActivity;
import com.talleria.jysj.MyMessageActivity;
import com.talleria.jysj.VideonoticeActivity;
import com.talleria.jysj.bean.PushdataBean;
import com.talleria.jysj.bean.UserInformationBean;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {

	/**
	 * Builds one "\nkey:..., value:..." line per bundle key, reading the notification id as an int
	 * and the connection flag as a boolean. The JSON extra is expanded into one line per top-level
	 * JSON key; for example {"type":"a","ts_id":"7"} gives two lines, both labelled with the
	 * extra's bundle key. An empty or unparsable extra adds no lines and is only logged.
	 */
	public static String describeExtras(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else if (key.equals("cn.jpush.android.EXTRA")) {
				if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
					Logger.info("JIGUANG-Example", "This message has no Extra data");
					continue;
				}

				try {
					// The extra is read again by name rather than through key; both refer to the
					// same entry inside this branch.
					JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
					Iterator<String> it =  json.keys();

					while (it.hasNext()) {
						String myKey = it.next();
						sb.append("\nkey:" + key + ", value: [" +
								myKey + " - " +json.optString(myKey) + "]");
					}
				} catch (JSONException e) {
					Logger.error("JIGUANG-Example", "Get message extra JSON error!");
				}

			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.get(key));
			}
		}
		return sb.toString();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any exception during handling is printed and not rethrown. This includes a null extras
		// bundle reaching describeExtras, or malformed JSON reaching Gson in routeByExtras.
		try {
		Bundle bundle = intent.getExtras();
		Logger.debug("JIGUANG-Example", "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + describeExtras(bundle));

		if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
			String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
			Logger.debug("JIGUANG-Example", "[MyReceiver] 接收Registration Id : " + regId);

		} else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
			Logger.debug("JIGUANG-Example", "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
			// Only custom messages are routed to a screen from this receiver; notification
			// broadcasts below stop after logging.
			routeByExtras(context, bundle);
		} else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
			Logger.debug("JIGUANG-Example", "[MyReceiver] 接收到推送下来的通知");
			int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
			Logger.debug("JIGUANG-Example", "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

		} else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
			Logger.debug("JIGUANG-Example", "[MyReceiver] 用户点击打开了通知");

		} else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
			// Read from the intent directly and defaults to false when the flag is absent.
			boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
			Logger.warn("JIGUANG-Example", "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
		} else {
			Logger.debug("JIGUANG-Example", "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}

	public final void routeByExtras(Context context, Bundle bd) {
		String title = bd.getString("cn.jpush.android.MESSAGE");
		String extras = bd.getString("cn.jpush.android.EXTRA");
		// Gson returns null for a missing or empty extra string, so such messages fail the null
		// check and take the else branch. Malformed JSON throws instead and is caught in
		// onReceive.
		PushdataBean pushdataBean = new Gson().fromJson(extras, PushdataBean.class);
		if( pushdataBean != null && "fx_tanshi_qq".equals(pushdataBean.getType())  ){
			// For the video type nothing opens when getuserbean() returns null, whereas the else
			// branch falls back to the login screen.
			if (new UserInformationBean().getuserbean() == null) {
				return;
			}
			Intent intent=new Intent(context, VideonoticeActivity.class);
			intent.putExtra("ts_id",pushdataBean.getTs_id());
			intent.putExtra("ts_onum",pushdataBean.getTs_onum());
			intent.putExtra("ts_cnum",pushdataBean.getTs_cnum());
			// NEW_TASK is needed because a receiver's context is not an Activity. CLEAR_TOP
			// finishes any activities above the target if it is already in the task.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
					Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(intent);
		}else{
			// Choice for every non-video message: a non-null getuserbean() opens the message list,
			// and null opens login.
			if (new UserInformationBean().getuserbean() != null) {
				Intent intent = new Intent(context, MyMessageActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
						Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(intent);
			}else {
				Intent intent1 = new Intent(context, LoginActivity.class);
				intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
						Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(intent1);
			}
		}
	}
}
