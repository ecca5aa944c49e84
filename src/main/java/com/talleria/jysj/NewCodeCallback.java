/*
 * Receives the reply to a new-number code request and hands it to a NewCodeResponseTask run on the
 * activity's UI thread.
 */
package com.talleria.jysj;

import unnamed.ApiClient;

public class NewCodeCallback implements ApiClient.StringCallback {
    public final NewCodeClickListener listener;
    public NewCodeCallback(NewCodeClickListener listener) { this.listener = listener; }
    @Override
    public void onResponse(String response) {
        listener.activity.runOnUiThread(new NewCodeResponseTask(this, response));
    }
}
