/*
 * Opens one of two fixed web pages in the SDK's WebView, chosen by the launching intent's "id"
 * extra. onCreate applies configureSettings, attaches a default chrome client and a client that
 * cancels loading on certificate errors, then loads the chosen page. The settings turn on
 * JavaScript, zoom and file access but block file pages from reaching other files or other
 * origins.
 */
package com.talleria.jysj;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class NeiHeiActivity extends BaseActivity {


    public WebView webView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nbc_activity);

        webView = findViewById(R.id.webView);

        // 给WebView配置一些参数
        configureSettings(webView.getSettings());
        // 给WebView设置 WebChromeClient 对象
        webView.setWebChromeClient(new WebChromeClient());
        // 给WebView设置 WebViewClient 对象
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                // Cancelling the handler after super stops the page load on any certificate error
                // rather than going on.
                sslErrorHandler.cancel();  // 拒绝无效证书
            }
        });
        // 设置加载的页面
        if (getIntent().getStringExtra("id").equals("1")){
            // An "id" extra of "1" selects this page and any other value selects the second one;
            // the extra must be present, since equals is called on it.
            webView.loadUrl("http://debugtbs.qq.com");
        }
        else{
            webView.loadUrl("https://webrtc.github.io/samples/src/content/getusermedia/gum/");
        }
    }

    // 配置WebView的参数
    public final void configureSettings(WebSettings webSettings) {
        // 不允许 File 协议页面中的 js 访问其他 File 资源
        webSettings.setAllowFileAccessFromFileURLs(false);
        // 不允许 File 协议页面跨域请求到任意服务器
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // 支持 javascript 通过 window.open() 方法打开新window
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 启用js功能
        webSettings.setJavaScriptEnabled(true);
        // 支持 javascript 通过 window.open() 方法打开新window
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // support zoom，setBuildInZoomControls 显示放大和缩小
        webSettings.setBuiltInZoomControls(true);
        // 设置允许 WebView 使用 File 协议
        webSettings.setAllowFileAccess(true);
        // 支持 zoom 操作
        webSettings.setSupportZoom(true);
    }

}
