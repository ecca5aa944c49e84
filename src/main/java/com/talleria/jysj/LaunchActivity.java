/*
 * Splash screen that waits one second and then routes on stored state. Without saved service info
 * it opens province choice. With service info but no user it opens login and passes the saved
 * province. With both it opens the tab screen. Every branch finishes the launch screen, so back
 * does not return to it.
 */
package com.talleria.jysj;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.talleria.jysj.bean.JyfwqinfBean;
import com.talleria.jysj.bean.ProvinceBean;
import com.talleria.jysj.bean.UserBean;
import com.talleria.jysj.bean.UserInformationBean;

import java.util.Timer;
import java.util.TimerTask;

public class LaunchActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boot);
        transparentStatusBar(this);

        UserInformationBean userInformationBean = new UserInformationBean();
        // The TimerTask runs on the Timer's own background thread after 1000 ms, and the activity
        // is started and finished from there.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                UserInformationBean serviceInfo = new UserInformationBean();
                UserInformationBean userInformationBean = new UserInformationBean();
                JyfwqinfBean serviceInfoBean = userInformationBean.getJyfwqinfBean();

                // Service info is checked before the user, so a stored user without service info
                // still goes to province choice.
                if(serviceInfoBean != null){
                    UserBean userBean = userInformationBean.getuserbean();
                    if(userBean == null){
                        ProvinceBean.item userProvinceBean=serviceInfo.getuserProvinceBean();

                        Intent login=new Intent(LaunchActivity.this, LoginActivity.class);
                        // The saved province is sent as the "bean" extra.
                        login.putExtra("bean",userProvinceBean);
                        startActivity(login);
                        //设置Activity的切换效果
                        overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
                    }else{
                        startActivity(new Intent(LaunchActivity.this, ShowTabbarActivity.class));
                    }
                    // Finishing here covers both the login and the tab-screen branches.
                    finish();
                }else{
                    startActivity(new Intent(LaunchActivity.this, ChooseprovinceActivity.class));
                    overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
                    finish();
                }
            }
        }, 1000);

    }
}
