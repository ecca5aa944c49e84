/*
 * Login screen for the service chosen earlier. onCreate sends users without saved service info to
 * province choice and stops. Otherwise it prefills remembered credentials, shows the service logo
 * and wires the buttons. Login checks both fields, then posts the account, the password and the
 * JPush registration id to the "login" action. On "login-ok" it stores the user bean and
 * credentials and opens the tab screen; any other code shows the reply's message. The
 * forgot-password and register buttons pass the service info on as the "bean" extra.
 */
package com.talleria.jysj;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.talleria.jysj.bean.JyfwqinfBean;
import com.talleria.jysj.bean.UserBean;
import com.talleria.jysj.bean.UserInformationBean;

import unnamed.ApiClient;
import com.bumptech.glide.Glide;
import unnamed.ToastUtil;

public class LoginActivity extends BaseActivity {
    public ImageView logoImage;
    /**
     * Read once in onCreate, non-null past the early return, and forwarded to ForgetActivity and
     * RegisterActivity.
     */
    public JyfwqinfBean serviceInfo;
    /**
     * Updated from the fields on each login tap and read later in the reply callback to save the
     * credentials.
     */
    public String account = "";
    public String password = "";
    public EditText accountEdit,passwordEdit;
    public TextView loginText,forgetText,changeProvinceText,registerText;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        requestPermission();
        transparentStatusBar(this);
        UserInformationBean userInformationBean = new UserInformationBean();
        this.serviceInfo = userInformationBean.getJyfwqinfBean();
        // Without service info there is no service or logo to use. The return stops the rest of
        // setup, which calls serviceInfo.getData(), from running.
        if(serviceInfo == null){
            startActivity(new Intent(LoginActivity.this, ChooseprovinceActivity.class));
            finish();
            return;
        }

        logoImage = findViewById(R.id.logo_image);

        forgetText = findViewById(R.id.forget_textView);
        loginText = findViewById(R.id.login_text);
        accountEdit = findViewById(R.id.account_edit);
        passwordEdit = findViewById(R.id.password_edit);

        UserInformationBean userInformationBean1 = new UserInformationBean();

        // When remembering is on, the stored account and password prefill the fields; every
        // successful login below turns it on.
        if(userInformationBean1.getremember_password()){
            String myaccount = userInformationBean1.gettuseraccount();
            String mypassword = userInformationBean1.getpwd();
            accountEdit.setText(myaccount);
            passwordEdit.setText(mypassword);
        }


        // Glide loads the service logo asynchronously into the ImageView.
        Glide.with(this).load(serviceInfo.getData().getJf_logo()).into(logoImage);
        loginText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                account = accountEdit.getText().toString().trim();
                password = passwordEdit.getText().toString().trim();

                // The checks run in order, so an empty account is reported before an empty
                // password; input of only spaces counts as empty because of the trim.
                if(TextUtils.isEmpty(account)){
                    ToastUtil.show(LoginActivity.this,"请输入手机号");
                    return;
                }

                if(TextUtils.isEmpty(password)){
                    ToastUtil.show(LoginActivity.this,"请输入密码");
                    return;
                }

                // Both fields are already known to be non-empty at this point.
                if(!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)){
                    String regId=JPushInterface.getRegistrationID(getApplicationContext());
                    String url = new UserInformationBean().geturl();

                    ApiClient.login(LoginActivity.this,url,account,password,"login",regId,new ApiClient.StringCallback() {

                        @Override
                        public void onResult(String result) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    //使用GSON
                                    Gson gson = new Gson();
                                    // Parsing and the code check share one try block. Malformed
                                    // JSON, a null bean or a null code therefore all end in the
                                    // toast showing the raw reply.
                                    try {
                                        UserBean bean=gson.fromJson(result, UserBean.class);
                                        if(bean.getCode().equals("login-ok")){

                                            UserInformationBean userInformationBean = new UserInformationBean();
                                            // LaunchActivity reads this user bean through
                                            // getuserbean and skips login when it is set.
                                            userInformationBean.setuserbean(bean);

                                            // The remember flag and the credentials saved here are
                                            // what onCreate uses to prefill the fields next time.
                                            userInformationBean.setremember_password(true);
                                            userInformationBean.setuseraccount(account);
                                            userInformationBean.setpwdt(password);

                                            startActivity(new Intent(LoginActivity.this, ShowTabbarActivity.class));
                                            finish();

                                        }else{
                                            // Any other code shows the reply's tit text and keeps
                                            // the user on this screen.
                                            ToastUtil.show(LoginActivity.this,bean.getTit());
                                        }
                                    }catch (Exception e){
                                        ToastUtil.show(LoginActivity.this,"解析失败："+result);
                                    }

                                }
                            });
                        }
                    });



                }
            }
        });
        forgetText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent imtent = new Intent(LoginActivity.this, ForgetActivity.class);
                imtent.putExtra("bean",serviceInfo);
                startActivity(imtent);
            }
        });

        changeProvinceText = findViewById(R.id.changeProvinceText);
        changeProvinceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Province choice opens without finishing this screen, so back returns here.
                startActivity(new Intent(LoginActivity.this, ChooseprovinceActivity.class));

            }
        });

        registerText = findViewById(R.id.register_textView);
        registerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent imtent = new Intent(LoginActivity.this, RegisterActivity.class);
                imtent.putExtra("bean",serviceInfo);
                startActivity(imtent);
            }
        });

    }
}
