/*
 * Loads the URL passed in the "key" extra into a WebView with JavaScript on. A WebViewClient
 * cancels the load whenever an SSL certificate error is reported.
 */
package com.talleria.jysj;

import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

public class HopedetailsActivity extends BaseActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hopedetails);
        transparentStatusBar(this);
        // HopeCenterActivity sends the help URL with its help_id appended under this key;
        // getStringExtra gives null when the extra is absent.
        String key = getIntent().getStringExtra("key");
        WebView webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {

                handler.cancel(); // 证书校验失败时停止加载
            }
        });
        webView.loadUrl(key);
    }


}
