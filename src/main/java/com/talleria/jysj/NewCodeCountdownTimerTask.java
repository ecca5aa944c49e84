/*
 * Fires each second on the Timer's own thread and posts a NewCodeCountdownTick to the UI thread,
 * where the button may be changed.
 */
package com.talleria.jysj;

import java.util.TimerTask;

public class NewCodeCountdownTimerTask extends TimerTask {
    public final NewCodeResponseTask task;
    public NewCodeCountdownTimerTask(NewCodeResponseTask task) {
        this.task = task;
    }
    @Override
    public void run() {
        task.callback.listener.activity.runOnUiThread(new NewCodeCountdownTick(this));
    }
}
