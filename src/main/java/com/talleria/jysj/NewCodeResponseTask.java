package com.talleria.jysj;

import android.widget.Toast;

import com.google.gson.Gson;
import com.talleria.jysj.bean.SendcodeBean;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Shows the server's message, then on "user_send_mess_re-ok" starts a one-second countdown on the
 * new-code button. Each success starts a fresh Timer; a reply that cannot be read is toasted.
 */
public class NewCodeResponseTask implements Runnable{
    public final NewCodeCallback callback;
    public final String response;
    /** Started on success; the last tick cancels it, ending its thread. */
    public Timer timer;
    public NewCodeResponseTask(NewCodeCallback callback, String response) {
        this.callback = callback;
        this.response = response;
    }
    @Override
    public void run() {
        Gson gson = new Gson();
        try {
            callback.listener.activity.newSendResult = gson.fromJson(response, SendcodeBean.class);
            Toast toast = Toast.makeText(callback.listener.activity, callback.listener.activity.newSendResult.getTit(), Toast.LENGTH_SHORT);
            toast.show();
            if (callback.listener.activity.newSendResult.getCode().equals("user_send_mess_re-ok")) {
                // Reset first so that the first tick, which runs at once with zero delay, shows
                // "60s".
                callback.listener.activity.newCountdownSeconds = 60;
                TimerTask timerTask = new NewCodeCountdownTimerTask(this);
                timer = new Timer();
                timer.schedule(timerTask, 0, 1000);
            } else if (callback.listener.activity.newSendResult.getCode().equals("user_send_mess_re-illlog")) {
                callback.listener.activity.forceLogout();
            }
        }catch (Exception e){
            Toast.makeText(callback.listener.activity, "解析失败", Toast.LENGTH_SHORT).show();
        }
    }
}
