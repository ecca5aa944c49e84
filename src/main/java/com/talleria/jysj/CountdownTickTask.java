/*
 * Performs one step of the verification-code countdown on the UI thread. While time is positive it
 * disables getcodetext and shows the seconds left; at zero or below it stops the timer task and
 * restores the button.
 */
package com.talleria.jysj;

public class CountdownTickTask implements Runnable {
    public final CountdownTimerTask timerTask;

    public CountdownTickTask(CountdownTimerTask timerTask) {
        this.timerTask = timerTask;
    }

    @Override
    public void run() {
        if (timerTask.resultTask.callback.listener.activity.time <= 0) {
            timerTask.cancel();
            timerTask.resultTask.callback.listener.activity.getcodetext.setEnabled(true);
            timerTask.resultTask.callback.listener.activity.getcodetext.setText("发送验证码");
        } else {
            timerTask.resultTask.callback.listener.activity.getcodetext.setEnabled(false);
            timerTask.resultTask.callback.listener.activity.getcodetext.setText(timerTask.resultTask.callback.listener.activity.time + "s");
        }

        // The decrement runs after the display, so from 60 the label reads 60s, 59s … 1s, and the
        // 61st tick sees 0 and re-enables the button.
        timerTask.resultTask.callback.listener.activity.time--;
    }
}
