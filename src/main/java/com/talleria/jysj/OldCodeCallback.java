/*
 * Passes the reply to an old-number code request to an OldCodeResponseTask, run on the activity's
 * UI thread.
 */
package com.talleria.jysj;

import unnamed.ApiClient;

public class OldCodeCallback implements ApiClient.StringCallback{
    public final OldCodeClickListener listener;

    public OldCodeCallback(OldCodeClickListener listener) { this.listener = listener; }

    @Override
    public void onResponse(String response) {
        listener.activity.runOnUiThread(new OldCodeResponseTask(this, response));
    }
}
