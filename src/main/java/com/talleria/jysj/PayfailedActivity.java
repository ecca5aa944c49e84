/*
 * Shows why a payment failed, taking the reason from the "msg" extra with a label in front, and
 * closes when the button is tapped. If the extra is absent, string concatenation prints "null"
 * after the label.
 */
package com.talleria.jysj;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

public class PayfailedActivity extends BaseActivity{

    @BindView(R.id.content)
    public TextView content;
    @BindView(R.id.submittext)
    public TextView submittext;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payfailed);
        transparentStatusBar(this);
        // Binding must follow setContentView so that content and submittext resolve.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        String msg = intent.getStringExtra("msg");
        content.setText("原因："+msg);

        submittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
