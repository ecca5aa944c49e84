package com.talleria.jysj;

import unnamed.ApiClient;

/**
 * Hands the send-code reply to the UI thread, because the result task shows a toast and touches
 * views: for the forgotten-password screen (SendCodeClickListener) or registration step 2
 * (RegisterSendCodeListener), whichever made the request.
 */
public class SendCodeCallback implements ApiClient.StringCallback{

    public final SendCodeClickListener clickListener;
    public final RegisterSendCodeListener listener;

    public SendCodeCallback(SendCodeClickListener clickListener){

        this.clickListener = clickListener;
        this.listener = null;
    }

    public SendCodeCallback(RegisterSendCodeListener listener) {
        this.clickListener = null;
        this.listener = listener;
    }

    @Override
    public void onResponse(String json) {
        if (clickListener != null) {
            clickListener.activity.runOnUiThread(new SendCodeResponseTask(this, json));
        } else {
            listener.activity.runOnUiThread(new SendCodeResultTask(this, json));
        }
    }
}
