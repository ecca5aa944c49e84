/*
 * One countdown step for the old-code button, run on the UI thread. Above zero it disables the
 * button and shows the seconds left. At zero or below it cancels its TimerTask and re-enables the
 * button.
 */
package com.talleria.jysj;

public class OldCodeCountdownTick implements Runnable {
    public final OldCodeCountdownTimerTask timerTask;
    public OldCodeCountdownTick(OldCodeCountdownTimerTask timerTask) {
        this.timerTask = timerTask;
    }
    @Override
    public void run() {
        if (timerTask.task.callback.listener.activity.oldCountdownSeconds <= 0) {
            timerTask.cancel();
            timerTask.task.callback.listener.activity.getoldcodetext.setEnabled(true);
            timerTask.task.callback.listener.activity.getoldcodetext.setText("发送验证码");
        } else {
            timerTask.task.callback.listener.activity.getoldcodetext.setEnabled(false);
            timerTask.task.callback.listener.activity.getoldcodetext.setText(timerTask.task.callback.listener.activity.oldCountdownSeconds + "s");
        }
        // Lowered after every tick, so from 60 the last value shown is 1s and the counter stops at
        // -1.
        timerTask.task.callback.listener.activity.oldCountdownSeconds--;
    }
}
