/*
 * Sets the activity_fragment layout with a transparent status bar and has no logic of its own.
 */
package com.talleria.jysj;

import android.os.Bundle;

public class MainActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        transparentStatusBar(this);
    }
}
