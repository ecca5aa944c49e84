package com.talleria.jysj.util;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context for the beans and screens that read the saved data through it.
 */
public class MyApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
