package com.talleria.jysj;

import java.util.TimerTask;

// 倒计时任务类
public class CountdownTask extends TimerTask {
    public final SmsResultRunnable resultRunnable;

    public CountdownTask(SmsResultRunnable resultRunnable) {
        this.resultRunnable = resultRunnable;
    }

    @Override
    public void run() {
        // Runs on the Timer's background thread, so the view update is posted to the UI thread.
        resultRunnable.callback.listener.activity.runOnUiThread(new CountdownUpdater(this));
    }
}
