/*
 * Applies the send-code reply, which SmsCallback posts to the UI thread. It stores the reply in
 * the activity's smsBean and toasts its tit. An ok code starts the countdown shown on the
 * send-code button, and an illlog code logs out.
 */
package com.talleria.jysj;

import android.widget.Toast;

import com.google.gson.Gson;
import com.talleria.jysj.bean.SmssBean;

import java.util.Timer;

// 结果处理类
public class SmsResultRunnable implements Runnable {
    public final SmsCallback callback;
    public final String response;

    public SmsResultRunnable(SmsCallback callback, String response) {
        this.callback = callback;
        this.response = response;
    }

    /**
     * Every parsed response replaces smsBean, failures included; submission only checks it is
     * non-null and reads ts_id from it. A reply that cannot be read is toasted.
     */
    @Override
    public void run() {
        Gson gson = new Gson();
        try {
            callback.listener.activity.smsBean = gson.fromJson(response, SmssBean.class);
            Toast.makeText(
                    callback.listener.activity,
                    callback.listener.activity.smsBean.getTit(),
                    Toast.LENGTH_SHORT
            ).show();

            if (callback.listener.activity.smsBean.getCode().equals("ts_smess-ok")) {
                callback.listener.activity.countdown = 60;
                // countdown is reset to 60 just before, and a Timer then runs CountdownTask at
                // once and every 1000 ms after; each ok reply starts a new Timer.
                new Timer().schedule(new CountdownTask(this), 0, 1000);
            } else if (callback.listener.activity.smsBean.getCode().equals("ts_smess-illlog")) {
                callback.listener.activity.forceLogout();
            }
        } catch (Exception e) {
            Toast.makeText(callback.listener.activity, "解析失败", Toast.LENGTH_SHORT).show();
        }
    }
}
