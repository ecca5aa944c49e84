/*
 * Shows the signed-in user's profile, with a picture, name, sex, relation, phone, id number and
 * address, and offers a button that opens ModifyPhoneActivity. onCreate only binds views and wires
 * that button. The profile is requested in onResume, so it is fetched again each time the screen
 * comes back to the front, including after returning from the phone screen. Replies are parsed on
 * the UI thread before the views are filled.
 */
package com.talleria.jysj;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.talleria.jysj.bean.UserBean;
import com.talleria.jysj.bean.UserInformationBean;
import com.talleria.jysj.bean.UserinfoBean;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.ApiClient;
import com.bumptech.glide.Glide;

public class PersonaldataActivity extends BaseActivity {

    @BindView(R.id.profile_image)
    public CircleImageView profile_image;
    @BindView(R.id.name)
    public TextView name;
    @BindView(R.id.sex)
    public TextView sex;
    @BindView(R.id.guanxi)
    public TextView guanxi;
    @BindView(R.id.phone)
    public TextView phone;
    @BindView(R.id.idcard)
    public TextView idcard;
    @BindView(R.id.dizhi)
    public TextView dizhi;
    @BindView(R.id.submittext)
    public TextView submittext;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personaldata);
        transparentStatusBar(this);
        ButterKnife.bind(this);
        submittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PersonaldataActivity.this,ModifyPhoneActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Each resume reads the stored token and user id again and sends a user_info request. Data
     * that changed while another screen was on top therefore appears on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        final UserInformationBean oinformationBean = new UserInformationBean();
        UserBean oUserb =oinformationBean.getuserbean();
        String geturl = oinformationBean.geturl();
        String us_id = oUserb.getData().getUs_id();
        String token = oUserb.getData().getToken();

        ApiClient.fetchUserInfo(PersonaldataActivity.this,geturl, "user_info", token,us_id, new ApiClient.StringCallback() {
            @Override
            public void onResponse(final String val) {
                // The reply may arrive on another thread, so parsing and view updates happen in
                // runOnUiThread.
                PersonaldataActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UserinfoBean userinfoBean = new Gson().fromJson(val, UserinfoBean.class);
                        // Only -ok fills the views. -illlog logs the user out, and any other code
                        // leaves the views unchanged.
                        if(userinfoBean.getCode().equals("user_info-ok")){
                            // Glide loads the picture URL in the background and ties the request
                            // to this activity's lifecycle.
                            Glide.with(PersonaldataActivity.this).load(userinfoBean.getData().getUs_pic()).into(profile_image);
                            name.setText(userinfoBean.getData().getUs_rname());
                            // A us_sex of "0" shows one label, and any other value shows the
                            // other.
                            if(userinfoBean.getData().getUs_sex().equals("0")){
                                sex.setText("女");
                            }else {
                                sex.setText("男");
                            }
                            guanxi.setText(userinfoBean.getData().getUs_gxname());
                            phone.setText(userinfoBean.getData().getUs_mphone());
                            idcard.setText(userinfoBean.getData().getUs_sfznum());
                            dizhi.setText(userinfoBean.getData().getUs_addr());
                        }else if(userinfoBean.getCode().equals("user_info-illlog")){
                            forceLogout();
                        }

                    }
                });
            }
        });


    }
}
