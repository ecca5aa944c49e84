/*
 * Confirms a completed payment using the "money" extra, which holds a package title or an amount,
 * and closes when the button is tapped.
 */
package com.talleria.jysj;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

public class PaysucceedActivity extends BaseActivity {

    @BindView(R.id.money)
    public TextView money;
    @BindView(R.id.submittext)
    public TextView submittext;
    @BindView(R.id.context)
    public TextView context;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paysucceed);
        transparentStatusBar(this);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        String text = intent.getStringExtra("money");
        // A null or empty extra replaces the context line with a generic message and leaves the
        // money label as laid out. Any other value goes into the money label, and the context line
        // stays as laid out.
        if(text==null||text.equals("")){
            context.setText("恭喜您，充值成功");
        }else {
            money.setText(text);
        }

        submittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }
}
