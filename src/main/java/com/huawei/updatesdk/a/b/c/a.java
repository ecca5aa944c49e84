/*
 * Abstract broadcast receiver: onReceive wraps each raw Intent with SafeIntent.wrap and hands it
 * to the abstract a, which subclasses implement.
 */
package com.huawei.updatesdk.a.b.c;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.SafeIntent;

public abstract class a extends BroadcastReceiver {

    // Handles a received broadcast; the intent arrives wrapped.
    public abstract void a(Context context, SafeIntent intent);

    /**
     * Final, so no subclass can take the unwrapped Intent.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        a(context, SafeIntent.wrap(intent));
    }

}
