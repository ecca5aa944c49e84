/*
 * Timer task that, on each run, hands one countdown step to the UI thread of the activity behind
 * whichever request started it.
 */
package com.talleria.jysj;

import java.util.TimerTask;

// 倒计时任务类: the forgotten-password countdown (SendCodeResponseTask) or the visit booking's
// (SmsResultRunnable), whichever started it.
public class CountdownTask extends TimerTask {

    /**
     * Exactly one of these two fields is non-null, set by the constructor used, and run() branches
     * on responseTask alone.
     */
    public final SendCodeResponseTask responseTask;
    public final SmsResultRunnable resultRunnable;

    public CountdownTask(SendCodeResponseTask responseTask){
        this.responseTask = responseTask;
        this.resultRunnable = null;
    }

    public CountdownTask(SmsResultRunnable resultRunnable) {
        this.responseTask = null;
        this.resultRunnable = resultRunnable;
    }

    @Override
    public void run() {
        if (responseTask != null) {
            responseTask.callback.clickListener.activity.runOnUiThread(new CountdownTick(this));
        } else {
            resultRunnable.callback.listener.activity.runOnUiThread(new CountdownUpdater(this));
        }
    }
}
