/*
 * One countdown step for the new-code button, run on the UI thread. Above zero it disables the
 * button and shows the seconds left. At zero or below it cancels the task and its Timer, and
 * re-enables the button.
 */
package com.talleria.jysj;

public class NewCodeCountdownTick implements Runnable {
    public final NewCodeCountdownTimerTask timerTask;
    public NewCodeCountdownTick(NewCodeCountdownTimerTask timerTask) {
        this.timerTask = timerTask;
    }
    @Override
    public void run() {
        if (timerTask.task.callback.listener.activity.newCountdownSeconds <= 0) {
            timerTask.cancel();
            timerTask.task.timer.cancel();
            timerTask.task.callback.listener.activity.getnewcodetext.setEnabled(true);
            timerTask.task.callback.listener.activity.getnewcodetext.setText("发送验证码");
        } else {
            timerTask.task.callback.listener.activity.getnewcodetext.setEnabled(false);
            timerTask.task.callback.listener.activity.getnewcodetext.setText(timerTask.task.callback.listener.activity.newCountdownSeconds + "s");
        }
        // Runs after either branch. From 60 the button shows 60s down to 1s over sixty ticks, the
        // next tick restores it, and the counter ends at -1.
        timerTask.task.callback.listener.activity.newCountdownSeconds--;
    }
}
