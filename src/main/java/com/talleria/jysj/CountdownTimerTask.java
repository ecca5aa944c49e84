/*
 * Runs on the Timer's own thread and hands each tick to the activity's UI thread as a
 * CountdownTickTask, since views may only change there.
 */
package com.talleria.jysj;

import java.util.TimerTask;

public class CountdownTimerTask extends TimerTask {
    public final SendCodeResultTask resultTask;

    public CountdownTimerTask(SendCodeResultTask resultTask) {
        this.resultTask = resultTask;
    }

    @Override
    public void run() {
        resultTask.callback.listener.activity.runOnUiThread(new CountdownTickTask(this));
    }
}
