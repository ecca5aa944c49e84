/*
 * Displays the logged-in user's profile. After ButterKnife binds the four views, loadUserInfo
 * sends the stored token and user id with the "user_f_info" action. On "user_f_info-ok", the
 * picture is loaded with Glide and the name, ident and pr_name fields fill the text views.
 * "user_f_info-illlog" forces logout, and any other code shows the reply's getTit text as a toast.
 */
package com.talleria.jysj;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.talleria.jysj.bean.FXPersonalBean;
import com.talleria.jysj.bean.UserBean;
import com.talleria.jysj.bean.UserInformationBean;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.ApiClient;
import unnamed.ToastUtil;
import com.bumptech.glide.Glide;

public class FXPersonaldataActivity extends BaseActivity {
    @BindView(R.id.profile_image)
    public CircleImageView profile_image;
    @BindView(R.id.name)
    public TextView name;
    @BindView(R.id.number)
    public TextView number;
    @BindView(R.id.qujian)
    public TextView qujian;

    /**
     * The reply is handled inside runOnUiThread, because Glide and setText update views.
     */
    public void loadUserInfo()
    {
        UserInformationBean ub = new UserInformationBean();
        String url = ub.geturl();
        UserBean usb = ub.getuserbean();
        String token =  usb.getData().getToken();
        String us_id = usb.getData().getUs_id();

        ApiClient.requestUserInfo(FXPersonaldataActivity.this, url, token, us_id, "user_f_info", new ApiClient.StringCallback() {
            @Override
            public void onResponse(String response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        FXPersonalBean  bean = new Gson().fromJson(response,FXPersonalBean.class);
                        if(bean.getCode().equals("user_f_info-ok"))
                        {
                           Glide.with(FXPersonaldataActivity.this).load(bean.getData().getUs_pic()).into(profile_image);
                           name.setText(bean.getData().getUs_rname());
                           number.setText(bean.getData().getUs_ident());
                           qujian.setText( bean.getData().getPr_name());
                        }
                        else if(bean.getCode().equals("user_f_info-illlog"))
                        {
                            forceLogout();
                        }
                        else {
                            ToastUtil.show(FXPersonaldataActivity.this, bean.getTit());
                        }
                    }
                });

            }
        });

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fxpersonal_data_layout);
        BaseActivity.transparentStatusBar(this);
        // Binding must happen before loadUserInfo so the view fields are set by the time the reply
        // arrives.
        ButterKnife.bind(this);
        loadUserInfo();


    }
}
