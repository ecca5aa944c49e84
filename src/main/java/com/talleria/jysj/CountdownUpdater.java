/*
 * Drives the countdown on the send-code button, reaching the activity through
 * task.resultRunnable.callback.listener. On each run, while countdown is above 0 it disables
 * getoldcodetext and shows the seconds, e.g. "60s". At 0 or below it cancels the task and
 * re-enables the button, and in either case countdown then drops by one.
 */
package com.talleria.jysj;

// UI更新类
public class CountdownUpdater implements Runnable {
    public final CountdownTask task;

    public CountdownUpdater(CountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.resultRunnable.callback.listener.activity.countdown <= 0) {
            task.cancel();
            task.resultRunnable.callback.listener.activity.getoldcodetext.setEnabled(true);
            task.resultRunnable.callback.listener.activity.getoldcodetext.setText("发送验证码");
        } else {
            task.resultRunnable.callback.listener.activity.getoldcodetext.setEnabled(false);
            task.resultRunnable.callback.listener.activity.getoldcodetext.setText(
                    task.resultRunnable.callback.listener.activity.countdown + "s"
            );
        }
        task.resultRunnable.callback.listener.activity.countdown--;
    }
}
