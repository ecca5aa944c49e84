/*
 * Shows the settings menu and acts as the click listener for its five rows. onClick switches on
 * the tapped view's id to open the personal data, prisoner data, feedback or about screen, or to
 * log out.
 */
package com.talleria.jysj;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.talleria.jysj.bean.UserInformationBean;

import unnamed.ActivityCollector;

/*
 * 设置
 * */
public class SetActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        transparentStatusBar(this);
        // Every row shares this activity as its listener, so each id registered here needs a case
        // in onClick.
        findViewById(R.id.personal_ly).setOnClickListener(this);
        findViewById(R.id.fxpersonal_ly).setOnClickListener(this);
        findViewById(R.id.problem_back_ly).setOnClickListener(this);
        findViewById(R.id.about_ly).setOnClickListener(this);
        findViewById(R.id.logout_ly).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A view whose id has no case falls through the switch, and nothing happens.
        switch (v.getId()) {
            case R.id.personal_ly:
                // 个人资料
                startActivity(new Intent(this, PersonaldataActivity.class));
                break;
            case R.id.fxpersonal_ly:
                // 服刑人员资料
                startActivity(new Intent(this, FXPersonaldataActivity.class));
                break;
            case R.id.problem_back_ly:
                // 意见反馈
                startActivity(new Intent(this, ProblemBackActivity.class));
                break;
            case R.id.about_ly:
                // 关于我们
                startActivity(new Intent(this, AboutActivty.class));
                break;
            case R.id.logout_ly:
                // 退出登录: the saved user is cleared and every open screen closed.
                new UserInformationBean().setuserbean(null);
                startActivity(new Intent(this, LoginActivity.class));
                ActivityCollector.finishAll();
                break;
        }
    }
}
