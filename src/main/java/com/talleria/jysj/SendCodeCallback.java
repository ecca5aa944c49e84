package com.talleria.jysj;

import unnamed.ApiClient;

public class SendCodeCallback implements ApiClient.StringCallback{

    public final SendCodeClickListener clickListener;

    public SendCodeCallback(SendCodeClickListener clickListener){

        this.clickListener = clickListener;
    }

    @Override
    public void onResponse(String json) {
        clickListener.activity.runOnUiThread(new SendCodeResponseTask(this, json));
    }
}
