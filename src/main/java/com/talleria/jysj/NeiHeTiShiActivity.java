/*
 * Displays a fixed layout with no behaviour beyond BaseActivity's setup.
 */
package com.talleria.jysj;

import android.os.Bundle;

import androidx.annotation.Nullable;

public class NeiHeTiShiActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_activity);
    }
}
