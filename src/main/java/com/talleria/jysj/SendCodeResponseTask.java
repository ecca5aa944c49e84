/*
 * Handles the forgotten-password send-code reply on the UI thread. It stores the parsed
 * SendcodeBean on ForgetActivity and shows its title in a toast. On forget_pw_smess-ok it restarts
 * the 60-second countdown with a Timer that fires CountdownTask every 1000 ms, starting now.
 */
package com.talleria.jysj;

import android.widget.Toast;

import com.google.gson.Gson;
import com.talleria.jysj.bean.SendcodeBean;

import java.util.Timer;

public class SendCodeResponseTask implements Runnable{
    public final SendCodeCallback callback;
    public final String json;

    public SendCodeResponseTask(SendCodeCallback callback,String json){

        this.callback = callback;
        this.json = json;
    }

    @Override
    public void run() {
        Gson gson = new Gson();
        try {
            this.callback.clickListener.activity.sendcodeBean = gson.fromJson(this.json, SendcodeBean.class);
            Toast.makeText(this.callback.clickListener.activity, this.callback.clickListener.activity.sendcodeBean.getTit(), Toast.LENGTH_SHORT).show();
            if (this.callback.clickListener.activity.sendcodeBean.getCode().equals("forget_pw_smess-ok")) {
                this.callback.clickListener.activity.countdown = 60;
                Timer timer = new Timer();
                timer.schedule(new CountdownTask(this), 0, 1000);
            }
        }catch(Exception ex){
            // If parsing itself throws, the assignment never happens and any earlier bean on the
            // activity stays in place.
            Toast.makeText(this.callback.clickListener.activity, "解析失败", Toast.LENGTH_SHORT).show();
        }
    }
}
