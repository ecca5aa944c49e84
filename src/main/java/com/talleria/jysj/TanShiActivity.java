/*
 * Hosts a video visit in a WebView. onCreate requests camera and audio permissions, wires the back
 * icon, then calls initWebView. initWebView reads the visit ids from the launching Intent and the
 * stored user token, then builds and loads the room page URL. The page can end the call through
 * the jsfinish bridge method. That path, the back icon and the hardware Back key all take the same
 * exit: open ShowTabbarActivity, finish every collected activity, and ask for sensor portrait on
 * API 27 and up. onDestroy then destroys the WebView that initWebView set.
 */
package com.talleria.jysj;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.talleria.jysj.bean.UserBean;
import com.talleria.jysj.bean.UserInformationBean;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import unnamed.ActivityCollector;
import unnamed.ToastUtil;

public class TanShiActivity extends BaseActivity {

    /**
     * The single permission that verifyAudioPermissions passes to
     * ActivityCompat.requestPermissions.
     */
    public static String[] audioPermissions={"android.permission.RECORD_AUDIO"};

    public WebView webView;
    public String tsId;
    public String userId;


    /**
     * Turns on JavaScript, which the room page and the jsfinish bridge rely on. It also allows
     * script-opened windows, zoom and file access. File URLs stay blocked from reading other file
     * or cross-origin content.
     */
    public final void configureWebSettings(WebSettings webSettings) {
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
    }


    /**
     * URL-encodes one query value with UTF-8 form encoding, so "a b&c" becomes "a+b%26c". A null
     * value yields the literal text "null". If the UTF-8 encoding is reported unsupported, the raw
     * value goes into the URL unencoded.
     */
    private static String encodeParam(String value) {
        if (value == null) {
            return "null";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * Asks for RECORD_AUDIO with request code 1, and only when it is not already granted.
     * onRequestPermissionsResult hands code 1 on to the superclass. Any exception from the check
     * or the request is swallowed.
     */
    static public void verifyAudioPermissions(Activity activity) {
        try {
            int permission = ContextCompat.checkSelfPermission(activity,
                    "android.permission.RECORD_AUDIO");
            if (permission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, audioPermissions, 1);
            }
        } catch (Exception e) {
        }

    }

    public void initWebView(){
        UserInformationBean userInformationBean = new UserInformationBean();
         webView = findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        //一 点击返回  不跳转浏览器
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // 证书校验失败时中止加载
                sslErrorHandler.cancel();
            }
        });

        // 从Intent获取传递的参数
        Intent intent = getIntent();
        // An extra the launcher did not put is null here, and encodeParam then writes the text
        // "null" into the URL.
        tsId = intent.getStringExtra("ts_id");
        String ts_onum = intent.getStringExtra("ts_onum");
        String ts_cnum = intent.getStringExtra("ts_cnum");
        // Requires stored login data: getData() is dereferenced for the token and user id, and
        // getJyfwqinfBean().getData() further down for the domain.
        UserBean userBean = userInformationBean.getuserbean();
        String token = userBean.getData().getToken();
        userId = userBean.getData().getUs_id();

        // Settings are applied before loadUrl, so JavaScript is already on when the page starts
        // running.
        configureWebSettings(webSettings);

        webView.setWebChromeClient(new WebChromeClient() {
        });


        // Every value passes through encodeParam, so a ts_onum of "A 1" is sent as "A+1". us_type
        // is fixed at 1, and the path /room_1/index.html is appended directly to the stored
        // domain.
        String html = userInformationBean.getJyfwqinfBean().getData().getJf_domain()+"/room_1/index.html?ts_id="+encodeParam(tsId)+"&ts_onum="+encodeParam(ts_onum)
                +"&ts_cnum="+encodeParam(ts_cnum)+"&us_id="+encodeParam(userId)+"&us_type=1"
                +"&token="+encodeParam(token);
        // 加载URL
        webView.loadUrl(html);
        // Exposes this activity's @JavascriptInterface methods to page script as the object
        // "android", so the page ends the call by calling android.jsfinish().
        webView.addJavascriptInterface(this,"android");


    }

    /**
     * Exit used by the back icon. ShowTabbarActivity is started before
     * ActivityCollector.finishAll() so a screen remains once this one and the other collected
     * activities close.
     */
    public void returnToTabbar(){
        Intent intent = new Intent(TanShiActivity.this, ShowTabbarActivity.class);
        startActivity(intent);
        ActivityCollector.finishAll();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }

    }


        /**
         * Page-triggered exit: shows an end-of-call toast, then repeats the returnToTabbar steps.
         */
        @JavascriptInterface
    public void jsfinish(){
        ToastUtil.show(TanShiActivity.this,"视频通话结束");
        Intent intent = new Intent(TanShiActivity.this, ShowTabbarActivity.class);
        startActivity(intent);
        ActivityCollector.finishAll();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tanshi);
        UserInformationBean userInformationBean = new UserInformationBean();
        // On the first entry the flag is false, so BaseActivity.VIDEO_PERMISSIONS is requested
        // directly on API 23+ and the flag is stored. Later entries call requestPermission()
        // instead.
        if(userInformationBean.gettanshiquanxian()==true){
            requestPermission();
        }else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ActivityCompat.requestPermissions(TanShiActivity.this,
                        BaseActivity.VIDEO_PERMISSIONS, 1);
            }
            userInformationBean.settanshiquanxian(true);
        }
        ImageView goback = findViewById(R.id.back);
        goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                returnToTabbar();
            }
        });
        // Runs after setContentView, so findViewById inside initWebView can find the WebView.
        initWebView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the WebView that initWebView assigned, so it relies on initWebView having run
        // in onCreate.
        webView.destroy();
    }

    // onKeyDown ，捕捉按了返回键
    @SuppressLint("MissingSuperCall")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Runs the same exit as returnToTabbar inline. super.onKeyDown is not called, and false is
        // returned for every key, Back included.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
                startActivity(new Intent(TanShiActivity.this, ShowTabbarActivity.class));
                ActivityCollector.finishAll();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                }
        }
        return false;

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 请求码为102时不交给父类处理
        if (requestCode != 102) {
            // Permission requests in this class use code 1, so they reach the superclass. Only
            // code 102 stops here.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
