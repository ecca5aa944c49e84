/*
 * Runs one tick of the resend countdown on ForgetActivity, on the UI thread, using the countdown
 * field that the activity shares with SendCodeResponseTask.
 */
package com.talleria.jysj;

public class CountdownTick implements Runnable {
    public final CountdownTask task;
    public CountdownTick(CountdownTask task){
        this.task = task;
    }
    @Override
    public void run() {
        // Starting from 60, the label reads 60s down to 1s. The tick that sees 0 cancels the task
        // and restores the button, and the decrement after it leaves -1 until the next successful
        // send resets the field.
        if(this.task.responseTask.callback.clickListener.activity.countdown <= 0){
            this.task.cancel();
            this.task.responseTask.callback.clickListener.activity.getcodetext.setEnabled(true);
            this.task.responseTask.callback.clickListener.activity.getcodetext.setText("发送验证码");
        }else{
            this.task.responseTask.callback.clickListener.activity.getcodetext.setEnabled(false);
            this.task.responseTask.callback.clickListener.activity.getcodetext.setText(this.task.responseTask.callback.clickListener.activity.countdown +"s");
        }
        this.task.responseTask.callback.clickListener.activity.countdown--;
    }
}
