package com.talleria.jysj;

import java.util.TimerTask;

public class CountdownTask extends TimerTask {

    public final SendCodeResponseTask responseTask;

    public CountdownTask(SendCodeResponseTask responseTask){
        this.responseTask = responseTask;
    }

    @Override
    public void run() {
        responseTask.callback.clickListener.activity.runOnUiThread(new CountdownTick(this));
    }
}
