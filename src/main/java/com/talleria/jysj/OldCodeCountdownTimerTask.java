/*
 * Runs on the Timer thread once a second and posts an OldCodeCountdownTick to the UI thread to
 * change the button.
 */
package com.talleria.jysj;

import java.util.TimerTask;

public class OldCodeCountdownTimerTask extends TimerTask {
    public final OldCodeResponseTask task;
    public OldCodeCountdownTimerTask(OldCodeResponseTask task) {
        this.task = task;
    }
    @Override
    public void run() {
        task.callback.listener.activity.runOnUiThread(new OldCodeCountdownTick(this));
    }
}
