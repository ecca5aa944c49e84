/*
 * Passes the send-code reply to SmsResultRunnable on the activity's UI thread, reaching the
 * activity through the stored listener.
 */
package com.talleria.jysj;

import unnamed.ApiClient;

public class SmsCallback implements ApiClient.StringCallback {
    public final SendCodeListener listener;

    public SmsCallback(SendCodeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(String result) {
        listener.activity.runOnUiThread(new SmsResultRunnable(this, result));
    }
}
