/*
 * Shows a web page from the "url" extra in a WebView with JavaScript enabled, cancelling any load
 * that reports an SSL certificate error. The "title" extra replaces the header text when it is
 * present and not empty.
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

public class MessegeDetailsActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messegedetails);
        transparentStatusBar(this);
        ButterKnife.bind(this);

        Intent intent=getIntent();
        String url = intent.getStringExtra("url");
        String titile = intent.getStringExtra("title");
        // A null or empty title leaves the header text from the layout in place.
        if(titile != null && !titile.equals("")){

            ((TextView) findViewById(R.id.centerTextview)).setText(titile);
        }

        WebView webView = findViewById(R.id.webview);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {

                handler.cancel(); // 证书校验失败时停止加载
            }
        });
        // Both the client and the JavaScript setting are in place before loadUrl starts the page.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);


    }

}
