package com.talleria.jysj;

import android.widget.Toast;

import com.google.gson.Gson;
import com.talleria.jysj.bean.SendcodeBean;

import java.util.Timer;

/**
 * Parses the send-code reply. On "register_user_smess-ok" it resets the countdown to 60 and starts
 * a timer that ticks every 1000 ms with no initial delay.
 */
public class SendCodeResultTask implements Runnable {
    public final SendCodeCallback callback;
    public final String responseJson;

    public SendCodeResultTask(SendCodeCallback callback, String responseJson) {
        this.callback = callback;
        this.responseJson = responseJson;
    }

    @Override
    public void run() {
        Gson gson = new Gson();
        // Any exception here, including unparsable JSON or a missing code, is toasted. No
        // countdown follows.
        try {
            SendcodeBean bean = gson.fromJson(responseJson, SendcodeBean.class);
            Toast.makeText(callback.listener.activity, bean.getTit(), Toast.LENGTH_SHORT).show();

            if (bean.getCode().equals("register_user_smess-ok")) {
                callback.listener.activity.time = 60;

                // ticks once per second until the code can be requested again
                Timer timer = new Timer();
                timer.schedule(new CountdownTimerTask(this), 0, 1000);
            }
        } catch (Exception e) {
            Toast.makeText(callback.listener.activity, "解析失败", Toast.LENGTH_SHORT).show();
        }
    }
}
