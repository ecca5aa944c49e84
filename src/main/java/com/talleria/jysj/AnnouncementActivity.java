/*
 * Shows a web page whose address comes in the url extra, with JavaScript enabled, and sets the
 * header text from the title extra when one is given.
 */
package com.talleria.jysj;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

/**
 * 公告、协议
 */

public class AnnouncementActivity extends BaseActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.announcement);
        BaseActivity.transparentStatusBar(this);
        ButterKnife.bind(this);

        Intent intent=getIntent();
        String url=intent.getStringExtra("url");
        String title=intent.getStringExtra("title");

        // A null or empty title keeps whatever text the layout gives top_titletext.
        if (title!=null){
            if (!title.equals("")){
                TextView textView=findViewById(R.id.top_titletext);
                textView.setText(title);
            }
        }

        final WebView webview = findViewById(R.id.webview);

        webview.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {//证书无效时不加载页面
                handler.cancel();
            }

        });

        webview.getSettings().setJavaScriptEnabled(true);//支持javascript
        // The url is loaded exactly as received; AddfamilytwoActivity passes the portal address
        // followed by a page name and query.
        webview.loadUrl(url);

    }
}
