/*
 * First step of password recovery: the user types a phone number, asks for an SMS code through
 * SendCodeClickListener, then enters the code and continues. SendCodeResponseTask and
 * CountdownTick write the reply into sendcodeBean and countdown on the UI thread, and the next
 * button only reads them. The entered code is checked on the device against that stored reply,
 * with no second server request. Phone, code and user id are then handed to ForgettwoActivity.
 */
package com.talleria.jysj;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talleria.jysj.bean.JyfwqinfBean;
import com.talleria.jysj.bean.SendcodeBean;

import unnamed.ToastUtil;

public class ForgetActivity extends BaseActivity {

    public TextView nextButton;
    @BindView(R.id.getcodetext)
    public TextView getcodetext;
    @BindView(R.id.phonetext)
    public EditText phonetext;
    @BindView(R.id.codetext)
    public EditText codetext;
    /**
     * Seconds left on the resend label. Each successful send sets it back to 60, and CountdownTick
     * lowers it by one on every tick.
     */
    public int countdown = 60;
    public String phone = "";
    /**
     * Stays null until the first send-code reply parses, and the next button refuses to go on
     * while it is null.
     */
    public SendcodeBean sendcodeBean;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        ButterKnife.bind(this);
        transparentStatusBar(this);
        JyfwqinfBean jyfwqinfBean = (JyfwqinfBean) getIntent().getSerializableExtra("bean");
        // This view is not bound by ButterKnife, so it is looked up by hand after setContentView.
        nextButton = findViewById(R.id.nextButton);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = codetext.getText().toString().trim();
                phone = phonetext.getText().toString().trim();
                if (phone.equals("")) {
                    ToastUtil.show(ForgetActivity.this, "请输入手机号");
                    return;
                }
                if (sendcodeBean == null) {
                    ToastUtil.show(ForgetActivity.this, "请发送验证码");
                    return;
                }
                if (!sendcodeBean.getCode().equals("forget_pw_smess-ok")) {
                    ToastUtil.show(ForgetActivity.this, "请重新发送验证码");
                    return;
                }
                // the entered code is compared with the one returned by the send-code request
                if (sendcodeBean.getData().getUs_code().equals(code)) {
                    Intent intent = new Intent(ForgetActivity.this, ForgettwoActivity.class);
                    intent.putExtra("phone", phone);
                    intent.putExtra("code", sendcodeBean.getData().getUs_code());
                    intent.putExtra("id", sendcodeBean.getData().getUs_id());
                    startActivity(intent);
                } else {
                    ToastUtil.show(ForgetActivity.this, "验证码错误");
                }
            }
        });

        getcodetext.setOnClickListener(new SendCodeClickListener(this));


    }
}
