/*
 * Shows the user's coupons in two tabs, valid (currentTab 0) and expired (1). loadCoupons fetches
 * the current tab's list and fills both displayedCoupons, which the adapter shows, and that tab's
 * cache. A tab click reuses a non-empty cache and loads only when the cache is empty. Tapping an
 * item on the valid tab checks the stored booking status, then either shows a toast or opens
 * MakeVistingvolumeActivity with the coupon number. The lists are changed only in click handlers
 * and in the load callback's runOnUiThread block, so all changes happen on the UI thread.
 */
package com.talleria.jysj;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.talleria.jysj.adapter.VisitingvolumeAdapter;
import com.talleria.jysj.bean.TsinfoBean;
import com.talleria.jysj.bean.UserBean;
import com.talleria.jysj.bean.UserInformationBean;
import com.talleria.jysj.bean.VisitingvolumeBean;
import com.talleria.jysj.util.MyApplication;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiClient;
import unnamed.ToastUtil;

public class VisitingvolumeActivity extends BaseActivity {

    /**
     * The same list instance goes to the adapter constructor and to every updateData call. It is
     * cleared and refilled, never replaced.
     */
    public List<VisitingvolumeBean.DataBean> displayedCoupons = new ArrayList<>();
    /**
     * loadCoupons reads this twice: once to choose the request and again when the reply arrives.
     */
    public int currentTab = 0; // 0:有效, 1:失效
    public VisitingvolumeAdapter couponAdapter;

    /**
     * Per-tab copies of the last successful reply. An empty cache, including one left empty by a
     * failed or empty reply, makes that tab fetch again each time it is chosen.
     */
    public List<VisitingvolumeBean.DataBean> activeCoupons = new ArrayList<>();
    public List<VisitingvolumeBean.DataBean> overCoupons = new ArrayList<>();


    public ImageView activeTabIcon;
    public ImageView overTabIcon;


    /**
     * Sends one request for the tab that is current at call time and applies the reply on the UI
     * thread. An "-ok" code fills the display and that tab's cache. An "-illlog" code calls
     * forceLogout(). Any other code, or a parse failure, shows an empty list.
     */
    public void loadCoupons(){
        UserInformationBean userInformationBean = new UserInformationBean();
        String url = userInformationBean.geturl();
        UserBean userBean = userInformationBean.getuserbean();
        String token = userBean.getData().getToken();
        String us_id = userBean.getData().getUs_id();
        // Sent unchanged for both tabs; only modelkey differs between them.
        String atype = "1";


        String modelkey;
        if (currentTab == 0) { // 有效
            modelkey = "coupon_active";
        } else {
            modelkey = "coupon_over";
        }
        // Snapshot of the tab at request time, compared against currentTab when the reply comes
        // back.
        final int requestedTab = currentTab;


        ApiClient.getCouponList(VisitingvolumeActivity.this,url,token,us_id,modelkey
                ,atype,new ApiClient.StringCallback() {
                    @Override
                    public void onResult(String s) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A reply for a tab left before it came is dropped; that tab
                                // loads again when chosen.
                                if (requestedTab != currentTab) {
                                    return;
                                }
                                Gson gson = new Gson();
                                // Cleared before parsing, so an error or unexpected code shows an
                                // empty list rather than the previous tab's entries.
                                displayedCoupons.clear();
                                try {
                                    VisitingvolumeBean visitingvolumeBean = gson.fromJson(s, VisitingvolumeBean.class);
                                    // Either tab's "-ok" code is accepted, and currentTab picks
                                    // which cache is filled; after the guard above it equals
                                    // requestedTab. Example: on tab 1, "coupon_over-ok" with 3
                                    // entries leaves 3 entries in both displayedCoupons and
                                    // overCoupons.
                                    if (visitingvolumeBean.getCode().equals("coupon_active-ok")
                                            ||visitingvolumeBean.getCode().equals("coupon_over-ok")) {
                                        if (currentTab == 0) { // 有效
                                            displayedCoupons.addAll(visitingvolumeBean.getData());
                                            // The reply replaces the cache, so a second load
                                            // started before the first answered adds nothing twice.
                                            activeCoupons.clear();
                                            activeCoupons.addAll(visitingvolumeBean.getData());

                                        } else {
                                            displayedCoupons.addAll(visitingvolumeBean.getData());
                                            overCoupons.clear();
                                            overCoupons.addAll(visitingvolumeBean.getData());

                                        }
                                        couponAdapter.updateData(displayedCoupons,currentTab); // 更新适配器数据集
                                    }else if (visitingvolumeBean.getCode().equals("coupon_active-illlog")
                                            ||visitingvolumeBean.getCode().equals("coupon_over-illlog")){
                                        // In this branch the list stays cleared and the adapter is
                                        // not updated.
                                        forceLogout();
                                    } else{

                                        couponAdapter.updateData(displayedCoupons,currentTab); // 更新适配器数据集
                                    }
                                } catch (Exception e) {
                                    // Any exception, such as malformed JSON or a null code, ends
                                    // up showing the emptied list.
                                    couponAdapter.updateData(displayedCoupons,currentTab); // 更新适配器数据集


                                }
                            }
                        });
                    }
                });
    }




    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitingvolume);
        transparentStatusBar(this);

        activeTabIcon = findViewById(R.id.tab_youxiao);
        overTabIcon = findViewById(R.id.tab_shixiao);

        // Icons start in the valid-tab-selected state, matching currentTab 0 and the first load
        // below.
        activeTabIcon.setImageDrawable(getResources().getDrawable(R.mipmap.youxiaolaneseco));
        overTabIcon.setImageDrawable(getResources().getDrawable(R.mipmap.shixiaohei));

        // 初始加载有效优惠券
        loadCoupons();




        // Switches to the expired tab. It swaps the icon pair, clears the display, then either
        // loads (empty cache) or shows the cached entries at once without a request.
        overTabIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentTab = 1; // 切换到失效

                activeTabIcon.setImageDrawable(getResources().getDrawable(R.mipmap.youxiaolanese));
                overTabIcon.setImageDrawable(getResources().getDrawable(R.mipmap.shixiaoheico));

                displayedCoupons.clear();
                if(overCoupons.size()==0){
                    loadCoupons();
                }else {
                    displayedCoupons.addAll(overCoupons);
                    couponAdapter.updateData(displayedCoupons,currentTab); // 更新适配器数据集
                }
            }
        });

        activeTabIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the expired-tab handler for tab 0, using activeCoupons.
                currentTab = 0; // 切换到有效
                activeTabIcon.setImageDrawable(getResources().getDrawable(R.mipmap.youxiaolaneseco));
                overTabIcon.setImageDrawable(getResources().getDrawable(R.mipmap.shixiaohei));

                displayedCoupons.clear();
                if(activeCoupons.size()==0){
                    loadCoupons();
                }else {
                    displayedCoupons.addAll(activeCoupons);
                    couponAdapter.updateData(displayedCoupons,currentTab); // 更新适配器数据集
                }
            }
        });

        // 设置 RecyclerView
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        // A vertical staggered grid with one span behaves as a plain single-column list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL));
        // The adapter receives displayedCoupons itself plus the starting tab, and below it gets
        // the application context rather than this activity.
        couponAdapter = new VisitingvolumeAdapter(displayedCoupons,currentTab);
        couponAdapter.setContext(MyApplication.getContext());
        recyclerView.setAdapter(couponAdapter);

        couponAdapter.setOnItemClickListener((new VisitingvolumeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object o) {
                // Taps do nothing on the expired tab. The clicked object is cast to an Integer
                // position into activeCoupons; on tab 0 that list holds the same entries as
                // displayedCoupons after a load or tab switch.
                if(currentTab==0){


                    UserInformationBean userInformationBean = new UserInformationBean();
                    TsinfoBean tsinfoBean =userInformationBean.getTsinfoBean();

                    if(tsinfoBean!=null&&tsinfoBean.getData()!=null){
                        // Status "0" or "1" blocks a new booking with a toast. Status "2", "3",
                        // "4", any other value, or missing booking info all open
                        // MakeVistingvolumeActivity with type "0" and the tapped coupon's cou_num.
                        if(tsinfoBean.getData().getTs_validstatus().equals("0")){
                            ToastUtil.show(VisitingvolumeActivity.this,"预约审核中，请耐心等待");
                        } else if (tsinfoBean.getData().getTs_validstatus().equals("1")) {
                            ToastUtil.show(VisitingvolumeActivity.this,"您已有预约");
                        }else if (tsinfoBean.getData().getTs_validstatus().equals("2")) {
                            VisitingvolumeBean.DataBean mdata = activeCoupons.get((Integer) o);
                            Intent intent = new Intent(VisitingvolumeActivity.this, MakeVistingvolumeActivity.class);//创建Intent对象
                            intent.putExtra("type","0");
                            intent.putExtra("cou_num",mdata.getCou_num());
                            startActivity(intent);//执行Intent操作
                        } else if (tsinfoBean.getData().getTs_validstatus().equals("3")) {
                            VisitingvolumeBean.DataBean mdata = activeCoupons.get((Integer) o);
                            Intent intent = new Intent(VisitingvolumeActivity.this, MakeVistingvolumeActivity.class);//创建Intent对象
                            intent.putExtra("type","0");
                            intent.putExtra("cou_num",mdata.getCou_num());
                            startActivity(intent);//执行Intent操作
                        } else if (tsinfoBean.getData().getTs_validstatus().equals("4")) {
                            VisitingvolumeBean.DataBean mdata = activeCoupons.get((Integer) o);
                            Intent intent = new Intent(VisitingvolumeActivity.this, MakeVistingvolumeActivity.class);//创建Intent对象
                            intent.putExtra("type","0");
                            intent.putExtra("cou_num",mdata.getCou_num());
                            startActivity(intent);//执行Intent操作
                        }else {

                            VisitingvolumeBean.DataBean mdata = activeCoupons.get((Integer) o);
                            Intent intent = new Intent(VisitingvolumeActivity.this, MakeVistingvolumeActivity.class);//创建Intent对象
                            intent.putExtra("type","0");
                            intent.putExtra("cou_num",mdata.getCou_num());
                            startActivity(intent);//执行Intent操作
                        }
                    }else {
                        VisitingvolumeBean.DataBean mdata = activeCoupons.get((Integer) o);
                        Intent intent = new Intent(VisitingvolumeActivity.this, MakeVistingvolumeActivity.class);//创建Intent对象
                        intent.putExtra("type","0");
                        intent.putExtra("cou_num",mdata.getCou_num());
                        startActivity(intent);//执行Intent操作
                    }



                }
            }
        }));

    }



}
