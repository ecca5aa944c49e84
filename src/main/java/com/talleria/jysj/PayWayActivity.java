/*
 * Lets the user pay with WeChat or Alipay for the amount or package passed in by the Intent.
 * Submitting asks the server to create an order through ApiClient. On the WeChat path, the
 * returned fields go to the WeChat SDK, and success arrives later as a WeixinBean event. On the
 * Alipay path, the SDK's blocking payV2 runs on a worker thread and its result map goes to
 * payHandler. Both successes open PaysucceedActivity and finish this screen, while an Alipay
 * failure opens PayfailedActivity. The activity is registered on EventBus from onCreate until
 * onDestroy.
 */
package com.talleria.jysj;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.talleria.jysj.bean.AlipayBean;
import com.talleria.jysj.bean.MoneylistBean;
import com.talleria.jysj.bean.PayResult;
import com.talleria.jysj.bean.UserBean;
import com.talleria.jysj.bean.UserInformationBean;
import com.talleria.jysj.bean.WeixinBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiClient;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil;

public class PayWayActivity extends BaseActivity {


    @BindView(R.id.weixinlayout)
    public LinearLayout weixinlayout;
    @BindView(R.id.zhifubaolayout)
    public LinearLayout zhifubaolayout;
    @BindView(R.id.zhifubaoimage)
    public ImageView zhifubaoimage;
    @BindView(R.id.weixinimage)
    public ImageView weixinimage;
    @BindView(R.id.submittext)
    public TextView submittext;

    /**
     * Holds 0 for WeChat and 1 for Alipay. It starts at 0, so submitting without tapping either
     * option takes the WeChat path.
     */
    public int payType=0;

    /**
     * This is the chosen package and may be null. When present, its m_id is sent with the order
     * and its tit is shown on success.
     */
    public MoneylistBean.DataBean moneyData;
    /**
     * This amount text is sent with both order requests and is shown on success when no package
     * was chosen.
     */
    public String moneyAmount;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payway);
        transparentStatusBar(this);
        ButterKnife.bind(this);
        // The guard avoids a second registration, which EventBus rejects with an exception.
        if(!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }
        Intent intent = getIntent();
        // getSerializableExtra returns null when the extra is absent; both pay methods check for
        // this before reading m_id.
        moneyData= (MoneylistBean.DataBean) intent.getSerializableExtra("bean");
        moneyAmount = intent.getStringExtra("money");

        weixinlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                weixinimage.setImageDrawable(getResources().getDrawable(R.mipmap.xuanze_yes));
                zhifubaoimage.setImageDrawable(getResources().getDrawable(R.mipmap.xuanze_no));
                payType =0;
            }
        });
        zhifubaolayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                weixinimage.setImageDrawable(getResources().getDrawable(R.mipmap.xuanze_no));
                zhifubaoimage.setImageDrawable(getResources().getDrawable(R.mipmap.xuanze_yes));
                payType =1;
            }
        });
        submittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(payType==0){
                    payWithWeixin();
                }else{
                    payWithAlipay();
                }

            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reads the stored user id, pr_id and token, then sends order_create_wx with method "1" and an
     * m_id that is empty when there is no package. On the UI thread, the -illlog code logs the
     * user out, and any other code is treated as an order and turned into a PayReq.
     */
    public void payWithWeixin() {

        final UserInformationBean oinformationBean = new UserInformationBean();
        String geturl = oinformationBean.geturl();
        UserBean oUserb = oinformationBean.getuserbean();
        String us_id=oUserb.getData().getUs_id();
        String pr_id =oUserb.getData().getPr_id();
        String token =oUserb.getData().getToken();
        String m_id="";
        if(moneyData !=null){
            m_id=moneyData.getM_id();
        }
        ApiClient.createWeixinOrder(PayWayActivity.this, geturl, "order_create_wx", token,pr_id,us_id,moneyAmount,"1",m_id, new ApiClient.StringCallback() {
            @Override
            public void onResponse(final String val) {
                PayWayActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        WeixinBean weixinBean = new Gson().fromJson(val, WeixinBean.class);
                        if (weixinBean.getCode().equals("order_create_wx-illlog")) {
                            forceLogout();
                        } else {
                            // The returned apiKey serves as the app id: it registers the API, is
                            // stored through setWXAPPID and fills request.appId.
                            IWXAPI api = WXAPIFactory.createWXAPI(PayWayActivity.this, null);
                            api.registerApp(weixinBean.getData().getApiKey());
                            oinformationBean.setWXAPPID(weixinBean.getData().getApiKey());

                            PayReq request = new PayReq();
                            request.appId = weixinBean.getData().getApiKey();
                            request.partnerId = weixinBean.getData().getMchId();
                            request.prepayId = weixinBean.getData().getOrderId();
                            request.packageValue = weixinBean.getData().getPackageX();
                            request.nonceStr = weixinBean.getData().getNonceStr();
                            // The timestamp is turned into a string by concatenating it with an
                            // empty string.
                            request.timeStamp = weixinBean.getData().getTimeStamp()+"";
                            request.sign = weixinBean.getData().getSign();
                            // The outcome is not read here; onMessageEvent handles the WeixinBean
                            // that reports it.
                            api.sendReq(request);
                        }

                    }
                });

            }
        });
    }


    /**
     * Uses the same inputs as the WeChat path with order_create_ali and method "2". Only the -ok
     * code starts a payment with the returned order string; -illlog logs the user out, and any
     * other code shows tit in a toast.
     */
    public void payWithAlipay() {

        final UserInformationBean oinformationBean = new UserInformationBean();
        String geturl = oinformationBean.geturl();
        UserBean oUserb = oinformationBean.getuserbean();
        String us_id=oUserb.getData().getUs_id();
        String pr_id =oUserb.getData().getPr_id();
        String token =oUserb.getData().getToken();
        String m_id="";
        if(moneyData !=null){
            m_id=moneyData.getM_id();
        }

        ApiClient.createAlipayOrder(PayWayActivity.this, geturl, "order_create_ali", token,pr_id,us_id,moneyAmount,"2",m_id, new ApiClient.StringCallback() {
            @Override
            public void onResponse(final String val) {
                PayWayActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        AlipayBean alipayBean = new Gson().fromJson(val, AlipayBean.class);
                        if (alipayBean.getCode().equals("order_create_ali-ok")) {
                            final String alipayOrderInfo = alipayBean.getData();
                            // payV2 blocks until the Alipay flow ends, so it runs on a new thread.
                            // Its result map is passed to payHandler with what set to 1, which
                            // brings it back to the main thread.
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask payTask = new PayTask(PayWayActivity.this);
                                    Map<String, String> map = payTask.payV2(alipayOrderInfo, true);

                                    Message ali_msg = new Message();
                                    ali_msg.what = 1;
                                    ali_msg.obj = map;
                                    payHandler.sendMessage(ali_msg);

                                }
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        } else if (alipayBean.getCode().equals("order_create_ali-illlog")) {
                            forceLogout();
                        } else {
                            ToastUtil.show(PayWayActivity.this, alipayBean.getTit());
                        }


                    }
                });

            }
        });
    }

    /**
     * A Handler built without a Looper binds to the thread that creates it, here the main thread
     * during activity construction. The what value is not checked, so every message is treated as
     * a pay result map.
     */
    public Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为“9000”则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 支付成功
                    Intent succeedintent = new Intent(PayWayActivity.this, PaysucceedActivity.class);
                    // Success shows the package title when a package was chosen and the raw amount
                    // otherwise; for example, moneyAmount "50" with no package sends "50".
                    if (moneyData != null) {
                        succeedintent.putExtra("money", moneyData.getTit());
                    } else {
                        succeedintent.putExtra("money", moneyAmount);
                    }
                    startActivity(succeedintent);
                    finish();
                } else {
                    // 支付失败
                    Intent error = new Intent(PayWayActivity.this, PayfailedActivity.class);
                    // The failure screen receives the memo, and this screen is not finished, so
                    // the user returns to it.
                    error.putExtra("msg", payResult.getMemo());
                    startActivity(error);
                }

        }
    };

    /**
     * Runs on the main thread. Any WeixinBean posted while this screen is registered counts as
     * success, because its contents are never read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WeixinBean weixinBean) {
        Intent succeedintent = new Intent(PayWayActivity.this, PaysucceedActivity.class);
        if (moneyData != null) {
            succeedintent.putExtra("money", moneyData.getTit());
        } else {
            succeedintent.putExtra("money", moneyAmount);
        }
        startActivity(succeedintent);
        finish();

    }



}
