/*
 * Shows a news page in a WebView, labels it with read and collect counts taken from the launching
 * Intent, and lets the user share the page link to WeChat or add the item to their collection.
 * onCreate copies the extras into the fields and fills the labels. It also wires the share icon to
 * a popup whose buttons call shareToWeChat. The collect label sends a request through ApiClient
 * and updates collectView on the UI thread when the reply comes back. Destroying the screen posts
 * an empty BeasBean on the default EventBus, so subscribers of that type can react.
 */
package com.talleria.jysj;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.talleria.jysj.bean.BeasBean;
import com.talleria.jysj.bean.UserBean;
import com.talleria.jysj.bean.UserInformationBean;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

import unnamed.ApiClient;
import org.greenrobot.eventbus.EventBus;
import unnamed.SharePopupWindow;
import unnamed.ToastUtil;

public class NewsDetailsActivity extends BaseActivity {

    /**
     * A new popup is created on each tap of the share icon, and popupClickListener dismisses
     * whichever instance is current.
     */
    public SharePopupWindow popupWindow;
    public String newsUrl;
    /**
     * These defaults are replaced in onCreate by the Intent extras, and getStringExtra returns
     * null for any extra that is absent.
     */
    public String newsId = "";
    public String collectNum = "0";
    public String readNum = "0";
    public String newsTime = "";
    /**
     * The value "0" means the item was not read or collected before this visit: the read label
     * then shows one more than readNum, and a successful collect shows one more than collectNum.
     */
    public String readStatus = "1";
    public String collectStatus = "1";
    public TextView collectView;


    /**
     * Maps the popup buttons to share scenes: pengyouq passes 1 (timeline) and haoyou passes 0
     * (chat session). Any other id only dismisses the popup.
     */
    public View.OnClickListener popupClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            popupWindow.dismiss();
            switch (v.getId()) {
                case R.id.pengyouq:
                    shareToWeChat(1);
                    break;
                case R.id.haoyou:
                    shareToWeChat(0);
                    break;
            }
        }
    };

    /**
     * Builds a webpage message for newsUrl with the launcher icon as its thumbnail and sends it
     * through a freshly created and registered IWXAPI, using the app id from
     * UserInformationBean.getWXAPPID. A flag of 0 targets a chat session; any other value targets
     * the timeline.
     */
    public void shareToWeChat(int flag) {

        UserInformationBean oinformationBean = new UserInformationBean();
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(NewsDetailsActivity.this, oinformationBean.getWXAPPID(), false);
        iwxapi.registerApp(oinformationBean.getWXAPPID());

        //初始化一个WXWebpageObject对象，填写url
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = newsUrl;
        //用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "提示";
        msg.description = "Acme分享";
        // Passing true below recycles this bitmap once it has been encoded, so it must not be used
        // afterwards.
        Bitmap thumb = BitmapFactory.decodeResource(NewsDetailsActivity.this.getResources(), R.mipmap.ic_launcher_round);
        msg.thumbData = bmpToByteArray(thumb, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        if (flag == 0) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        iwxapi.sendReq(req);
    }


    /**
     * Encodes the bitmap as PNG, where the quality value of 100 has no effect because PNG is
     * lossless. When needRecycle is set, the bitmap is recycled only after compress has written
     * its pixels, and the caller must not touch it again. A failure on close is only logged,
     * because the bytes have already been copied out.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Appends the current time in milliseconds to type, so "img" at 1000 ms gives "img1000"; a
     * null type yields just the digits.
     */
    public static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newsdetails);
        transparentStatusBar(this);
        // Binding runs after setContentView so that the layout's views exist.
        ButterKnife.bind(this);

        ImageView right = findViewById(R.id.right);
        right.setVisibility(View.VISIBLE);
        right.setImageDrawable(getResources().getDrawable(R.mipmap.fenxiang));
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds the popup with the shared listener, dims the window to half
                // alpha and anchors the popup at the bottom of the liner view.
                popupWindow = new SharePopupWindow(NewsDetailsActivity.this, popupClickListener);
                // 透明背景
                ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
                popupWindow.setBackgroundDrawable(dw);
                popupWindow.setBackgroundAlpha(NewsDetailsActivity.this, 0.5f);
                // 弹窗位置指定
                View rootview = NewsDetailsActivity.this.findViewById(R.id.liner);
                popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
            }
        });


        TextView collect = findViewById(R.id.collect);
        collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final UserInformationBean oinformationBean = new UserInformationBean();
                UserBean oUserb = oinformationBean.getuserbean();
                String geturl = oinformationBean.geturl();
                String us_id = oUserb.getData().getUs_id();
                String token = oUserb.getData().getToken();
                // Sends the collect request with the stored token and user id. The reply is parsed
                // inside runOnUiThread, because it may arrive on another thread and it touches
                // views.
                ApiClient.collectNews(NewsDetailsActivity.this, newsId, geturl, token, us_id, "collect_upd", new ApiClient.StringCallback() {
                    @Override
                    public void onResponse(final String val) {
                        NewsDetailsActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                BeasBean beasBean = new Gson().fromJson(val, BeasBean.class);
                                ToastUtil.show(NewsDetailsActivity.this, beasBean.getTit());
                                // On success, the label shows collectNum + 1 only when
                                // collectStatus is "0", so "4" becomes 5 followed by the suffix;
                                // otherwise the label is left as it was. The -illlog code ends the
                                // session through forceLogout.
                                if (beasBean.getCode().equals("collect_upd-ok")) {
                                    if (collectStatus.equals("0")) {
                                        int collect = Integer.parseInt(collectNum);
                                        collectView.setText(collect + 1 + "收藏");
                                    }
                                } else if (beasBean.getCode().equals("collect_upd-illlog")) {
                                    forceLogout();
                                }
                            }
                        });
                    }
                });

            }
        });

        // The extras overwrite every field default above.
        Intent intent = getIntent();
        newsUrl = intent.getStringExtra("url");
        newsId = intent.getStringExtra("news_id");
        collectNum = intent.getStringExtra("collnum");
        readNum = intent.getStringExtra("readnum");
        newsTime = intent.getStringExtra("time");
        readStatus = intent.getStringExtra("readstatus");
        collectStatus = intent.getStringExtra("collection");

        TextView timeView = findViewById(R.id.time);
        TextView readView = findViewById(R.id.read);
        collectView = findViewById(R.id.peanuts);
        // The time extra is a timestamp string converted by stampToDate. An empty value leaves the
        // time label as the layout has it.
        if (!newsTime.equals("")) {
            //将时间戳转化为时间
            timeView.setText(stampToDate(newsTime));
        }

        // When readStatus is "0", the read count is shown one higher, so "7" becomes 8. A
        // non-numeric or null count, or a null status, throws here and falls back to fixed labels
        // of 0 collections and 1 view.
        try {
            if (readStatus.equals("0")) {
                int read = Integer.parseInt(readNum);
                readView.setText(read + 1 + "浏览");
            } else {
                int read = Integer.parseInt(readNum);
                readView.setText(read + "浏览");
            }

            collectView.setText(collectNum + "收藏");
        } catch (Exception e) {
            collectView.setText("0收藏");
            readView.setText("1浏览");
        }


        // Setting a WebViewClient keeps page loads inside this WebView instead of handing them to
        // another app.
        WebView webView = findViewById(R.id.web_view);
        webView.setWebViewClient(new WebViewClient(){
            //证书错误时取消加载
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(newsUrl);


    }

    /**
     * Every destroy posts a fresh, empty BeasBean, whatever happened on the screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        BeasBean beasBean = new BeasBean();
        EventBus.getDefault().post(beasBean);
    }

}
