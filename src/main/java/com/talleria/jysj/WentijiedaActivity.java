/*
 * Shows a help page in a WebView: it appends "/help/gxzm.html" to the stored base from
 * getduankou(), loads it, and turns on zoom controls.
 */
package com.talleria.jysj;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.talleria.jysj.bean.UserInformationBean;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class WentijiedaActivity extends BaseActivity {

    public WebView webView;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wentijieda);
        transparentStatusBar(this);
        UserInformationBean userInformationBean = new UserInformationBean();
        String duankou = userInformationBean.getduankou();
        // The path is concatenated as is, so a base that already ends in "/" gives
        // "//help/gxzm.html".
        String html = duankou+"/help/gxzm.html";

        // 配置WebView
        webView = findViewById(R.id.webview);
        webView.loadUrl(html);
        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true); // 显示放大缩小按钮
    }
}
