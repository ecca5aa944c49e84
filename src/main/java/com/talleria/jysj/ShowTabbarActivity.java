/*
 * Hosts the main screen: a bottom bar of three tabs that swaps fragments in one container, plus a
 * status label that reports the user's visit booking. Clicking the home or "my" tab goes through
 * setChioceItem, which hides every fragment and then shows or lazily adds the chosen one. The
 * visit tab and onResume both send the same "ts_info" request; the reply sets the label, starts or
 * stops a blinking view and may run a one-second countdown timer. Both countdown paths share the
 * static remaining-seconds field and the countdownTimer field. onCreate also starts a version
 * check that can download, verify and install a newer package.
 */
package com.talleria.jysj;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.talleria.jysj.bean.TsinfoBean;
import com.talleria.jysj.bean.UserBean;
import com.talleria.jysj.bean.UserInformationBean;
import com.talleria.jysj.bean.VersonBean;
import com.talleria.jysj.util.MyApplication;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.ActivityCollector;
import unnamed.ApiClient;
import unnamed.NavigationBarUtil;
import unnamed.ToastUtil;
import unnamed.UpdateManager;
import unnamed.DownloadListener;

/**
 * Handles its own tab clicks, so each tab layout registers this activity as its listener in
 * initView.
 */
public class ShowTabbarActivity extends FragmentActivity implements View.OnClickListener{
    public RelativeLayout homeTab, visitTab, myTab;
    public TextView statusText;
    public ImageView blinkView;             // 闪烁的视图
    public HomeFragmet homeFragment;
    public VisitFragment visitFragment;
    public MyFragment myFragment;
    public FragmentManager fragmentManager;
    /**
     * Seconds left until the visit window opens; static, so both countdown paths and every
     * instance read and decrement the same value.
     */
    public static long losetime;
    /**
     * Replaced by a new Timer each time a countdown starts, because a cancelled Timer cannot take
     * new tasks; cancelled when a status reply arrives and in onDestroy.
     */
    public Timer countdownTimer = new Timer();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showtabbar);

        // The update check is asynchronous; its result is handled later on the UI thread.
        checkUpdate();

        if(savedInstanceState!=null){
            try {
                getSupportFragmentManager().beginTransaction().remove(homeFragment);
                getSupportFragmentManager().beginTransaction().remove(visitFragment);
                getSupportFragmentManager().beginTransaction().remove(myFragment);
                getSupportFragmentManager().beginTransaction().commitAllowingStateLoss();
            }catch(Exception e){}
        }

        // 绑定控件
        blinkView = findViewById(R.id.blinkView);

        //禁止截屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);

        // Removed in onDestroy; finishAll closes it on forced logout.
        ActivityCollector.addActivity(this);

        // 真正的沉浸式，会布局到虚拟键上
        setStatusBarTransparent(this);

        // 根据是否有虚拟键 再设置底部padding
        if(NavigationBarUtil.hasNavigationBar(this)) {
            // FLAG_TRANSLUCENT_NAVIGATION from setStatusBarTransparent lets content extend under
            // the navigation bar, so this bottom padding of the bar's height keeps the tab bar
            // above it.
            this.getWindow().getDecorView().findViewById(android.R.id.content)
                    .setPadding(0, 0, 0, NavigationBarUtil.getNavigationBarHeight(this));
        }

        initView();
        // setChioceItem relies on this field, so it must be set before any tab can be clicked.
        fragmentManager = getSupportFragmentManager();

        // Only adds a new home fragment when none has been captured yet, for example by
        // onAttachFragment during restoration, which avoids stacking a second one in the
        // container.
        if(homeFragment==null) {
            homeFragment = new HomeFragmet();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content,homeFragment).commit();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        ActivityCollector.removeActivity(this);

        // Stops the timer thread so pending ticks stop posting UI updates to a destroyed activity.
        countdownTimer.cancel();

        // The portrait-sensor lock is applied only on API 27 and above; onPause and onResume
        // repeat the same check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
       //更新倒计时
        refreshStatus();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
    }


    @Override
    @SuppressLint("InvalidWakeLockTag")
    public void onStop() {
        super.onStop();
    }

    /**
     * Null checks matter because visit and "my" fragments exist only after their first selection
     * or restoration.
     */
    public final void hideFragments(FragmentTransaction transaction){
        if(homeFragment!=null){
            transaction.hide(homeFragment);
        }
        if(visitFragment!=null){
            transaction.hide(visitFragment);
        }
        if(myFragment!=null){
            transaction.hide(myFragment);
        }
    }

    /**
     * 初始化底部控件
     */
    public void initView() {
        // Tab 页
        homeTab = findViewById(R.id.rl_home);
        visitTab = findViewById(R.id.rl_my_visiting);
        statusText = findViewById(R.id.tan_status);
        myTab = findViewById(R.id.rl_my);

        homeTab.setOnClickListener(this);
        visitTab.setOnClickListener(this);
        myTab.setOnClickListener(this);
    }

    public void clearChioce() {
    }

    /**
     * 设置当前 Tab 页位置
     */
    public void setChioceItem(int index) {
        // 先清除所有 Table 页状态
        clearChioce();
        // 碎片业务逻辑对象
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // 隐藏所有碎片
        hideFragments(fragmentTransaction);
        // Indexes 0, 1 and 2 map to home, visit and "my"; any other index leaves every fragment
        // hidden. A fragment is added on first use and afterwards only shown, so its state
        // survives switching.
        switch (index) {
            case 0:
                if (homeFragment == null) {
                    homeFragment = new HomeFragmet();
                    fragmentTransaction.add(R.id.fl_content, homeFragment);
                } else {
                    fragmentTransaction.show(homeFragment);
                }

                break;
            case 1:
                if (visitFragment == null) {
                    visitFragment = new VisitFragment();
                    fragmentTransaction.add(R.id.fl_content, visitFragment);
                } else {
                    fragmentTransaction.show(visitFragment);
                }

                break;
            case 2:
                if (myFragment == null) {
                    myFragment = new MyFragment();
                    fragmentTransaction.add(R.id.fl_content, myFragment);
                } else {
                    fragmentTransaction.show(myFragment);

                }

                break;
        }

        // 提交业务逻辑
        fragmentTransaction.commit();
    }

    /**
     * Called when the framework attaches a fragment, including restored ones; the matching field
     * is filled only while it is still null and the fragment is hidden, so a later setChioceItem
     * can show it instead of adding a duplicate.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (homeFragment == null && fragment instanceof HomeFragmet) {
            homeFragment = (HomeFragmet) fragment;
            getSupportFragmentManager().beginTransaction().hide(homeFragment).commit();
        }else if (visitFragment == null && fragment instanceof VisitFragment) {
            this.visitFragment = (VisitFragment) fragment;
            getSupportFragmentManager().beginTransaction().hide(visitFragment).commit();
        }else if (myFragment == null && fragment instanceof MyFragment) {
            this.myFragment = (MyFragment) fragment;
            getSupportFragmentManager().beginTransaction().hide(myFragment).commit();
        }
    }

    @Override
    public void onClick(View view) {
        // The visit tab does not switch fragments here; it asks the server for the booking state
        // and may open another screen.
        switch (view.getId()) {
            case R.id.rl_home:
                setChioceItem(0);
                break;

            case R.id.rl_my_visiting:
                //请求探视数据，并判断
                checkVisitStatus();
                break;

            case R.id.rl_my:
                setChioceItem(2);
                break;

            default:
                break;
        }
    }

    /**
     * 全沉浸式
     * @param activity
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setStatusBarTransparent(ShowTabbarActivity activity) {
        // From Lollipop on, the window draws its own bar backgrounds so the status bar can be made
        // transparent; earlier versions fall back to the translucent-status flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 查看探视状态
     */
    public void checkVisitStatus(){
        // The URL and the stored user come from this bean; getData() must be non-null, so a
        // logged-in user is a precondition.
        final UserInformationBean userInfo=new UserInformationBean();

        String url = userInfo.geturl();
        final UserBean userBean = userInfo.getuserbean();
        String userId = userBean.getData().getUs_id();
        String token = userBean.getData().getToken();

        // The response callback may arrive off the main thread, which is why parsing and every
        // view change run inside runOnUiThread.
        ApiClient.postWithToken(this,url,token,userId,"ts_info", new ApiClient.StringCallback() {
            @Override
            public void onResponse(final String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The parsed reply is stored through userInfo before branching, and any
                        // blinking is stopped so only the matching branch can restart it.
                        TsinfoBean tsinfoBean = new Gson().fromJson(result,TsinfoBean.class);
                        userInfo.settsinfobean(tsinfoBean);

                        stopBlink(blinkView);

                        // Reply codes: "ts_info-ok" carries booking data, "ts_info-illlog" forces
                        // a logout, "ts_info-err" shows the server's title as a toast, and any
                        // other code opens the booking screen.
                        if(tsinfoBean.getCode().equals("ts_info-ok")){
                            // Stops any countdown from an earlier reply before this one decides
                            // whether to start a new one.
                            countdownTimer.cancel();
                            // Status "0" only shows the pending text; "1" is checked against the
                            // visit window; "2", "3", "4" and any other value open the booking
                            // screen with type "1".
                            if(tsinfoBean.getData().getTs_validstatus().equals("0")){
                                //预审核等待状态
                                statusText.setText("预约审核中，请耐心等待");

                            }else if(tsinfoBean.getData().getTs_validstatus().equals("1")) {
                                //判断当前探视时间点
                                Long currentTimeStamp =  Calendar.getInstance().getTimeInMillis();

                                // The server sends seconds; appending "000" turns them into
                                // milliseconds, e.g. "1000" becomes 1000000 ms, to compare with
                                // the device clock.
                                Long beginTimeStamp = Long.parseLong(tsinfoBean.getData().getTs_sdt()+"000");

                                Long endTimeStamp = Long.parseLong(tsinfoBean.getData().getTs_edt()+"000");

                                // The end is tested first: past the end means the visit expired;
                                // between begin and end means it is in progress; before the begin
                                // a countdown starts. If the current time equals the begin, the
                                // countdown path runs with 0 seconds left.
                                if (currentTimeStamp > endTimeStamp) {
                                    //探视过期 预约探视
                                    statusText.setText("预约探视");
                                    //直接跳转预约页面
                                    Intent intent = new Intent(ShowTabbarActivity.this, MakeVistingvolumeActivity.class);
                                    // Type "1" is passed on every path to the booking screen here.
                                    intent.putExtra("type","1");
                                    startActivity(intent);
                                }else if(currentTimeStamp > beginTimeStamp){
                                    //正在探视中
                                    statusText.setText("探视开始");
                                    //跳进入探视页面
                                    Intent intent = new Intent(ShowTabbarActivity.this, TanShiActivity.class);

                                    // The visit screen gets the booking's id and both number
                                    // fields straight from the reply.
                                    intent.putExtra("ts_id", tsinfoBean.getData().getTs_id());
                                    intent.putExtra("ts_onum", tsinfoBean.getData().getTs_onum());
                                    intent.putExtra("ts_cnum", tsinfoBean.getData().getTs_cnum());
                                    startActivity(intent);

                                    startBlink(blinkView);
                                }else{
                                    //设定倒计时
                                    losetime = (beginTimeStamp - currentTimeStamp )/1000;

                                    // Runs at once and then every 1000 ms on the timer thread.
                                    // Because each tick decrements before formatting, the first
                                    // label shows one second less than computed, e.g. 90 seconds
                                    // left shows 1 minute 29 seconds.
                                    countdownTimer = new Timer();
                                    countdownTimer.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            losetime -= 1;
                                            // The tick that reaches zero is the last one.
                                            if (losetime <= 0) cancel();
                                            // With 90061 seconds left: days = 1, hours = 25 % 24 =
                                            // 1, minutes = 1501 % 60 = 1, seconds = 1, shown as 1
                                            // day 1 hour 1 minute 1 second.
                                            long hours = losetime / 60 / 60 % 24;
                                            long minutes = losetime / 60 % 60;
                                            long seconds = losetime % 60;
                                            long days = losetime/60/60/24;

                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // This is true once losetime is zero or negative.
                                                    if (days <= 0 && hours <= 0 && minutes <= 0 && seconds <= 0){
                                                        statusText.setText("探视开始");

                                                        startBlink(blinkView);

                                                    }else{
                                                        // The text is built from values captured on the
                                                        // timer thread at this tick, so the UI always shows
                                                        // one consistent split of the time.
                                                        statusText.setText("距离探视时间还有"+days+"天"+ hours +"小时" + minutes + "分钟" + seconds + "秒");

                                                        stopBlink(blinkView);
                                                    }
                                                }
                                            });
                                        }
                                    }, 0, 1000);
                                }

                            }else if(tsinfoBean.getData().getTs_validstatus().equals("2")){
                                // Statuses "2", "3", "4" and any other value all act the same way:
                                // booking text, booking screen, no blink.
                                statusText.setText("预约探视");
                                //直接跳转预约页面
                                Intent intent = new Intent(ShowTabbarActivity.this, MakeVistingvolumeActivity.class);
                                intent.putExtra("type","1");
                                startActivity(intent);

                                stopBlink(blinkView);
                            }else if(tsinfoBean.getData().getTs_validstatus().equals("3")){

                                statusText.setText("预约探视");
                                //直接跳转预约页面
                                Intent intent = new Intent(ShowTabbarActivity.this, MakeVistingvolumeActivity.class);
                                intent.putExtra("type","1");
                                startActivity(intent);

                                stopBlink(blinkView);
                            }else if(tsinfoBean.getData().getTs_validstatus().equals("4")){

                                statusText.setText("预约探视");
                                //直接跳转预约页面
                                Intent intent = new Intent(ShowTabbarActivity.this, MakeVistingvolumeActivity.class);
                                intent.putExtra("type","1");
                                startActivity(intent);

                                stopBlink(blinkView);
                            }else{
                                statusText.setText("预约探视");
                                //直接跳转预约页面
                                Intent intent = new Intent(ShowTabbarActivity.this, MakeVistingvolumeActivity.class);
                                intent.putExtra("type","1");
                                startActivity(intent);

                                stopBlink(blinkView);
                            }

                        }else if(tsinfoBean.getCode().equals("ts_info-illlog")){
                            // An invalid login ends the session instead of updating the label.
                            forceLogout();
                        }else if(tsinfoBean.getCode().equals("ts_info-err")){
                            ToastUtil.show(ShowTabbarActivity.this,tsinfoBean.getTit());
                        }  else {
                            // An unknown reply code is handled like an expired booking.
                            statusText.setText("预约探视");
                            //直接跳转预约页面
                            Intent intent = new Intent(ShowTabbarActivity.this, MakeVistingvolumeActivity.class);
                            intent.putExtra("type","1");
                            startActivity(intent);
                        }
                    }
                });

            }
        });
    }

    /**
     * 刷新探视状态
     */
    public void refreshStatus(){
        // Same request and branching as checkVisitStatus, but it only updates the label and the
        // blink and never opens another screen; it runs on every onResume so the status stays
        // current.
        final UserInformationBean userInfo=new UserInformationBean();

        String url = userInfo.geturl();
        final UserBean userBean = userInfo.getuserbean();
        String userId = userBean.getData().getUs_id();
        String token = userBean.getData().getToken();

        ApiClient.postWithToken(this,url,token,userId,"ts_info", new ApiClient.StringCallback() {
            @Override
            public void onResponse(final String result) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TsinfoBean tsinfoBean = new Gson().fromJson(result,TsinfoBean.class);
                        userInfo.settsinfobean(tsinfoBean);

                        // The blink is cleared first so a stale animation never outlives a state
                        // that has changed.
                        stopBlink(blinkView);

                        if(tsinfoBean.getCode().equals("ts_info-ok")){
                            countdownTimer.cancel();
                            if(tsinfoBean.getData().getTs_validstatus().equals("0")){
                                statusText.setText("预约审核中，请耐心等待");
                            }else if(tsinfoBean.getData().getTs_validstatus().equals("1")) {
                                //判断当前探视时间点
                                Long currentTimeStamp =  Calendar.getInstance().getTimeInMillis();

                                Long beginTimeStamp = Long.parseLong(tsinfoBean.getData().getTs_sdt()+"000");

                                Long endTimeStamp = Long.parseLong(tsinfoBean.getData().getTs_edt()+"000");

                                // Past the end of the window this path only resets the label,
                                // where checkVisitStatus would open the booking screen.
                                if (currentTimeStamp > endTimeStamp) {
                                    statusText.setText("预约探视");

                                    stopBlink(blinkView);

                                }else if(currentTimeStamp > beginTimeStamp){
                                    statusText.setText("探视开始");

                                    startBlink(blinkView);
                                }else{
                                    //设定倒计时
                                    losetime = (beginTimeStamp - currentTimeStamp )/1000;
                                    // 避免重复计时或在已取消的计时器上调度
                                    countdownTimer.cancel();
                                    // Unlike checkVisitStatus, hours here are not reduced modulo
                                    // 24 and no days are shown: 90061 seconds shows as 25 hours 1
                                    // minute 1 second.
                                    countdownTimer = new Timer();
                                    countdownTimer.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            losetime -= 1;
                                            // The tick that reaches zero is the last one.
                                            if (losetime <= 0) cancel();
                                            long hours = losetime / 60 / 60;
                                            long minutes = losetime / 60 % 60;
                                            long seconds = losetime % 60;

                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (hours <= 0 && minutes <= 0 && seconds <= 0){
                                                        statusText.setText("探视开始");
                                                        startBlink(blinkView);
                                                    }else{
                                                        // Once all three parts reach zero or below, the
                                                        // branch above shows the start text and starts
                                                        // blinking instead.
                                                        statusText.setText("距离探视时间还有"+hours+"小时" + minutes + "分钟" + seconds + "秒");
                                                        stopBlink(blinkView);
                                                    }
                                                }
                                            });
                                        }
                                    }, 0, 1000);
                                }

                            }else if(tsinfoBean.getData().getTs_validstatus().equals("2")){
                                statusText.setText("预约探视");

                                stopBlink(blinkView);
                            }else if(tsinfoBean.getData().getTs_validstatus().equals("3")){
                                statusText.setText("预约探视");

                                stopBlink(blinkView);
                            }else if(tsinfoBean.getData().getTs_validstatus().equals("4")){
                                statusText.setText("预约探视");

                                stopBlink(blinkView);
                            }else{
                                statusText.setText("预约探视");

                                stopBlink(blinkView);
                            }

                        }else if(tsinfoBean.getCode().equals("ts_info-illlog")){
                            forceLogout();
                        }else if(tsinfoBean.getCode().equals("ts_info-err")){
                            ToastUtil.show(ShowTabbarActivity.this,tsinfoBean.getTit());
                        }else {
                            // An unknown code only changes the label here; no screen is opened.
                            statusText.setText("预约探视");
                        }
                    }
                });

            }
        });
    }

    /**
     * 强制登出
     */
    public void forceLogout(){
        // A fresh bean is used to clear the stored user, so later reads through any
        // UserInformationBean see no user.
        UserInformationBean userInfo = new UserInformationBean();

        // The stored user is cleared before the login screen opens.
        userInfo.setuserbean(null);

        // The application context is used for the toast and the intent.
        ToastUtil.show(MyApplication.getContext(),"登录失效,请重新登录!");

        startActivity(new Intent(MyApplication.getContext(), LoginActivity.class));

        // This closes every open screen, this one included (added in onCreate).
        ActivityCollector.finishAll();
    }

    /**
     * 停止闪烁
     *
     * @param view 需要停止闪烁的 View
     */
    public final void stopBlink(View view) {
        // Clearing the animation restores the view's normal drawing; a null view is ignored, as in
        // startBlink.
        if (view == null) return;
        view.clearAnimation();
    }

    /**
     * 开始闪烁
     *
     * @param view 需要闪烁的 View
     */
    public final void startBlink(View view) {
        if (view == null) return;
        // Fades from fully opaque to transparent in 300 ms and back in reverse, repeating until
        // stopBlink clears it, so one full blink takes 600 ms.
        AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setDuration(300);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animation);
    }

    /**
     * Returns an empty string when the package lookup fails, so any server version string then
     * counts as different.
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";

        try {
            // ---get the package info---
            PackageManager pm = context.getApplicationContext().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            // versionName comes from the manifest and is compared as text in checkUpdate.
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        // The result is passed to equals in checkUpdate, so the exact string matters, not its
        // numeric order.
        return versionName;
    }

    /**
     * 下载的安装包须与当前应用包名及签名一致
     */
    private boolean matchesInstalledPackage(File apk) {
        // Returns true only when the downloaded archive parses, has this app's package name, and
        // has a non-empty signature array equal to the installed one.
        try {
            PackageManager pm = getPackageManager();
            // getPackageArchiveInfo returns null when the file cannot be parsed as a package,
            // which the next check rejects.
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
            if (archive == null || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the signatures element by element in order; an empty archive
            // array is rejected even though two empty arrays would compare equal.
            return archive.signatures != null && installed.signatures != null
                    && archive.signatures.length > 0
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            // Any lookup failure counts as a mismatch, so the download is deleted rather than
            // installed.
            return false;
        }
    }

    /**
     * 检查版本更新
     */
    public void checkUpdate(){
        // Needs only the server URL, so unlike the status calls it runs without a logged-in user.
        UserInformationBean userInformationBean=new UserInformationBean();
        String url = userInformationBean.geturl();

        // Sends the "version" action without a token; the reply is parsed on the UI thread.
        ApiClient.postAction(this,url,"version", new ApiClient.StringCallback() {
            @Override
            public void onResponse(final String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // getData() and the version field must be present; the code does not check
                        // them for null.
                        VersonBean versionResult = new Gson().fromJson(result,VersonBean.class);
                        String versionName = getAppVersionName(ShowTabbarActivity.this);

                        // Any difference, newer or older, starts a download, because the strings
                        // are compared only for equality.
                        if(!versionResult.getData().getCs_a_jsd_v().equals(versionName)){
                            String downUrl = versionResult.getData().getUpdateUrl();

                            //获取缓存目录 下载apk
                            File f = new File(getCacheDir(),"update.apk");

                            // The last argument gives the downloader this activity to use as
                            // context; failure and progress events are ignored.
                            UpdateManager.getInstance().getDownloader().download(downUrl, f, new DownloadListener(){

                                @Override
                                public void onFailure(Throwable e) {

                                }

                                @Override
                                public void onProgress(String progress){

                                }

                                @Override
                                public void onSuccess(File f) {
                                    // The progress display is dismissed before the file is
                                    // checked, whichever way the check turns out.
                                    UpdateManager.getInstance().getDownloader().dismissProgress(ShowTabbarActivity.this);

                                    // Installation is offered only when the archive matches the
                                    // installed package name and signatures.
                                    if (matchesInstalledPackage(f)) {
                                        UpdateManager.getInstance().installApk(ShowTabbarActivity.this,f.getPath());
                                    } else {
                                        // A file that fails the check is removed from the cache
                                        // instead of being kept.
                                        f.delete();
                                    }
                                }

                            },ShowTabbarActivity.this);
                        }
                    }
                });
            }
        });
    }


}
