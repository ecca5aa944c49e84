package com.talleria.jysj;

import unnamed.ApiClient;

/**
 * Hands the send-code reply to the UI thread, because the result task shows a toast and touches
 * views.
 */
public class SendCodeCallback implements ApiClient.StringCallback {
    public final SendCodeListener listener;

    public SendCodeCallback(SendCodeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(String json) {
        listener.activity.runOnUiThread(new SendCodeResultTask(this, json));
    }
}
