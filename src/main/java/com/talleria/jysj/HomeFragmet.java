/*
 * Fills the home tab's image banner, news carousel and latest-notice row from an ro_inf request. A
 * separate shoufei request shows a blocking dialog when it answers with that same code.
 * loadHomeData runs when the view is created, on pull-to-refresh and on any BeasBean event from
 * EventBus. Each reply reaches the UI thread only while the fragment still has an activity. The
 * parsed reply is kept in homeBean for the notice and news click handlers, and an ro_inf-illlog
 * answer clears the stored login and returns to LoginActivity.
 */
package com.talleria.jysj;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.talleria.jysj.adapter.HomeBannerAdapter;
import com.talleria.jysj.adapter.HomenewsBannerAdapter;
import com.talleria.jysj.bean.BeasBean;
import com.talleria.jysj.bean.HomeBean;
import com.talleria.jysj.bean.JyfwqinfBean;
import com.talleria.jysj.bean.UserBean;
import com.talleria.jysj.bean.UserInformationBean;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiClient;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ActivityCollector;
import org.greenrobot.eventbus.EventBus;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.ToastUtil;

public class HomeFragmet extends Fragment {

    public TextView timeText; //公告时间
    public TextView titleText; //公告名称
    public TextView scoreText;
    public Banner topBanner; // 顶部轮播图
    public Banner newsBanner; // 新闻列表
    /**
     * Holds the latest ro_inf reply and is replaced on every load. It is null until the first
     * reply arrives, which the notice click checks.
     */
    public HomeBean homeBean;
    /**
     * Taken from the stored login at the start of each load and appended to notice and news URLs
     * as us_id.
     */
    public String userId = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus rejects a second registration of the same subscriber, so registering only when
        // absent avoids that exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            //注册
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Opens the system overlay-permission screen for this package only when drawing over other
     * apps is not yet allowed. Any exception thrown here, such as one from a null context, is
     * swallowed.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public final void requestOverlayPermission() {
        try {
            if (!Settings.canDrawOverlays(getContext())) {
                final Uri uri = Uri.parse("package:" + getContext().getPackageName());
                final Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri);
                startActivityForResult(intent, 0);
            }
        } catch (Exception ex) {

        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        //请求悬浮窗权限
        requestOverlayPermission();
        LinearLayout noticelin = view.findViewById(R.id.noticelin);
        timeText = view.findViewById(R.id.time);
        titleText = view.findViewById(R.id.title);
        scoreText = view.findViewById(R.id.score);
        RefreshLayout refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        // The refresh indicator closes after a fixed 1000 ms delay, whether or not the reload has
        // answered by then.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadHomeData();
                refreshLayout.finishRefresh(1000);
            }
        });
        noticelin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The notice row opens the first notice, with its id and the user id as query
                // parameters. If that list is missing or empty, the exception switches to the
                // first tab_mess URL. Nothing opens until an ok reply has been loaded.
                Intent intent = new Intent(getActivity(), MessegeDetailsActivity.class);
                if (homeBean != null) {
                    if (homeBean.getCode().equals("ro_inf-ok")) {
                        try {
                            intent.putExtra("url", homeBean.getData().getNotice().get(0).getNotice_url() + "?notice_id=" + homeBean.getData().getNotice().get(0).getNotice_id() + "&us_id=" + userId);
                            startActivity(intent);
                        } catch (Exception ex) {
                            if (homeBean.getData().getTab_mess() != null) {
                                intent.putExtra("url", homeBean.getData().getTab_mess().get(0).getMess_url());
                                startActivity(intent);
                            }
                        }
                    }
                }


            }
        });

        // The banners must be found before loadHomeData runs, because its reply task sets them up.
        topBanner = view.findViewById(R.id.top_banner);
        topBanner.setBannerRound(20);
        newsBanner = view.findViewById(R.id.news_banner);
        loadHomeData();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so a destroyed fragment stops getting reload
        // events.
        EventBus.getDefault().unregister(this);
    }

    public void loadHomeData() {
        // Runs on the UI thread with one raw reply. Any exception not caught inside, including one
        // from a null or malformed reply, ends in the 解析失败 toast.
        class HomeResponseTask implements Runnable {
            private final String json;

            public HomeResponseTask(String json) {
                this.json = json;
            }

            @Override
            public void run() {
                Gson gson = new Gson();
                try {
                    homeBean = gson.fromJson(json, HomeBean.class);
                    // A logged-out answer stops here after clearing the login. Other non-ok codes
                    // only show placeholder notice text and leave both banners unchanged.
                    if (homeBean.getCode().equals("ro_inf-illlog")) {
                        onLoginExpired();
                        return;
                    }

                    if (!homeBean.getCode().equals("ro_inf-ok")) {
                        timeText.setText("无");
                        titleText.setText("无公告");
                        return;
                    }
                    List<String> imageUrls = new ArrayList<>();
                    // Each image is read separately, so an exception skips only that image and the
                    // list holds zero to three URLs. A null URL is still added.
                    try {
                        imageUrls.add(homeBean.getData().getRo().getRo_img1());
                    } catch (Exception ex) {

                    }
                    try {
                        imageUrls.add(homeBean.getData().getRo().getRo_img2());
                    } catch (Exception ex) {

                    }
                    try {
                        imageUrls.add(homeBean.getData().getRo().getRo_img3());
                    } catch (Exception ex) {

                    }

                    HomeBannerAdapter bannerAdapter = new HomeBannerAdapter(imageUrls);
                    bannerAdapter.setContext(getContext());
                    topBanner.setAdapter(bannerAdapter);
                    // Both carousels advance every 8000 ms, and each load sets a fresh adapter and
                    // indicator.
                    topBanner.setLoopTime(8000);
                    topBanner.setIndicator(new CircleIndicator(getActivity()));
                    topBanner.setIndicatorGravity(IndicatorConfig.Direction.RIGHT);
                    topBanner.start();

                    HomenewsBannerAdapter newsBannerAdapter = new HomenewsBannerAdapter(homeBean.getData().getNews());
                    newsBannerAdapter.setContext(getContext());
                    newsBanner.setAdapter(newsBannerAdapter);
                    newsBanner.setIndicator(new CircleIndicator(getActivity()));
                    newsBanner.setLoopTime(8000);
                    newsBanner.setIndicatorNormalColor(getResources().getColor(R.color.teal_200));
                    newsBanner.setIndicatorSelectedColorRes(R.color.teal_200);
                    newsBanner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(Object data, int position) {
                            // The clicked position indexes the news list of the reply currently
                            // held in homeBean.
                            HomeBean.DataBean.NewsBean newsBean = homeBean.getData().getNews().get(position);
                            String url = newsBean.getNews_url() + "?news_id=" + newsBean.getNews_id() + "&us_id=" + userId;
                            Intent intent = new Intent(getActivity(), NewsDetailsActivity.class);
                            // If any getter throws while the extras are filled, a toast is shown
                            // and the detail screen is not opened.
                            try {
                                intent.putExtra("news_id", newsBean.getNews_id());
                                intent.putExtra("url", url);
                                intent.putExtra("collnum", newsBean.getCollNum());
                                intent.putExtra("readnum", newsBean.getReadNum());
                                intent.putExtra("time", newsBean.getNews_udt());
                                intent.putExtra("readstatus", newsBean.getReadStatus());
                                intent.putExtra("collection", newsBean.getCollection());
                            } catch (Exception ex) {
                                ToastUtil.show(getContext(), "部分参数为空");
                                return;
                            }
                            startActivity(intent);
                        }
                    });
                    newsBanner.start();

                    try {
                        // The notice text prefers the first notice. A missing or empty list, or a
                        // timestamp that fails to parse, falls back to the first tab_mess entry,
                        // and placeholders appear when tab_mess is null.
                        timeText.setText(formatTimestamp(homeBean.getData().getNotice().get(0).getNotice_sdt()));
                        titleText.setText(homeBean.getData().getNotice().get(0).getNotice_tit());
                    } catch (Exception ex) {
                        if (homeBean.getData().getTab_mess() != null) {
                            timeText.setText(formatTimestamp(homeBean.getData().getTab_mess().get(0).getCdat()));
                            titleText.setText(homeBean.getData().getTab_mess().get(0).getText());
                        } else {
                            timeText.setText("无");
                            titleText.setText("无公告");
                        }

                    }
                } catch (Exception e) {
                    ToastUtil.show(getContext(), "解析失败");
                }
            }
        }
        UserInformationBean userInfo = new UserInformationBean();
        JyfwqinfBean jyfwqinfBeanfInfo = userInfo.getJyfwqinfBean();
        // These reads need a stored login and score info, and they run before either request is
        // sent.
        scoreText.setText(jyfwqinfBeanfInfo.getData().getJf_tit());
        UserBean userBean = userInfo.getuserbean();
        String url = userInfo.geturl();
        userId = userBean.getData().getUs_id();
        // The two requests are independent, so their replies can arrive in either order.
        ApiClient.requestHomeInfo(getActivity(), url, "ro_inf", userBean.getData().getToken(), userId, new ApiClient.StringCallback() {
            @Override
            public void onResponse(String json) {
                // A fragment that has left its screen before the answer came has no activity.
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new HomeResponseTask(json));
            }
        });

        String token = userBean.getData().getToken();
        String us_id = userBean.getData().getUs_id();
        ApiClient.requestFeeNotice(getActivity(), url, "shoufei", token, us_id, new ApiClient
                .StringCallback() {

            @Override
            public void onResponse(String msg) {
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        Gson gson = new Gson();

                        final
                        BeasBean beasBean = gson.fromJson(msg, BeasBean.class);
                        // Only the exact code shoufei shows the notice. The dialog cannot be
                        // closed by back or an outside tap, only by its check button.
                        if (beasBean.getCode().equals("shoufei")) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                            View views = LayoutInflater.from(getContext()).inflate(R.layout.dialog_home, null);
                            builder.setView(views);
                            // setCancelable is applied after show and still takes effect on the
                            // open dialog.
                            final AlertDialog dialog = builder.show();
                            dialog.setCancelable(false);
                            TextView content = views.findViewById(R.id.content);
                            TextView title = views.findViewById(R.id.title);
                            title.setText("特别通知");
                            content.setText(beasBean.getTit());
                            views.findViewById(R.id.checkbtn).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });

                        }
                    }
                });
            }
        });
    }


    /**
     * Treats the input as whole seconds since the epoch, and appending three zeros multiplies by
     * 1000. For example, "86400" becomes 86400000 ms, one day after the epoch, shown in the
     * device's default time zone. A null or non-numeric input throws NumberFormatException.
     */
    public static String formatTimestamp(String timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long timestampInMillis = new Long(timestamp + "000");
        Date date = new Date(timestampInMillis);
        return sdf.format(date);
    }


    /**
     * Any BeasBean posted to the default EventBus, whatever it contains, triggers a full reload on
     * the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BeasBean event) {
        loadHomeData();

    }

    /**
     * Passes null to setuserbean, then shows the toast and opens LoginActivity. finishAll then
     * closes the activities that ActivityCollector tracks.
     */
    public void onLoginExpired() {

        UserInformationBean userInfo = new UserInformationBean();
        userInfo.setuserbean(null);
        // 跳转到登录页面
        ToastUtil.show(getContext(), "登录失效,请重新登录!");
        Intent intent = new Intent(getContext(), LoginActivity.class);
        startActivity(intent);
        ActivityCollector.finishAll();
    }

}
