/*
 * Shows the user's service bookings as a paged, single-column list with pull-to-refresh and
 * load-more. pageNumber is the next page to request: loadOrders sends it, and only a successful
 * page that contains rows appends them and advances the number. Pull-to-refresh empties the list,
 * resets pageNumber to 1 and loads again, while load-more and onResume just load the current page.
 * A reply whose page number no longer matches is discarded. Tapping a row opens its details, with
 * that row's DataBean passed as the 'bean' extra.
 */
package com.talleria.jysj;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.talleria.jysj.adapter.MyorderAdapter;
import com.talleria.jysj.bean.MyorderBean;
import com.talleria.jysj.bean.UserBean;
import com.talleria.jysj.bean.UserInformationBean;
import com.talleria.jysj.util.MyApplication;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiClient;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import unnamed.ToastUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class MyorderActivity extends BaseActivity {


    public MyorderAdapter orderAdapter;
    public RefreshLayout refreshLayout;
    public List<MyorderBean.DataBean> orders = new ArrayList<>();
    /**
     * Starts at 1 and grows only after a page that has rows. An empty page leaves it unchanged, so
     * the next load-more asks for the same page again.
     */
    public int pageNumber = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myorder);
        transparentStatusBar(this);
        RecyclerView recyclerView=findViewById(R.id.recycler);
        StaggeredGridLayoutManager staggeredGridLayoutManager  = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        orderAdapter = new MyorderAdapter(orders);
        orderAdapter.setContext(MyApplication.getContext());
        recyclerView.setAdapter(orderAdapter);
        orderAdapter.setListener(new MyorderAdapter.OrderItemClickListener() {
            @Override
            public void onItemClick(Object position) {
                Integer i=(Integer)position;
                //获取被点击的item的信息
                MyorderBean.DataBean item=orders.get(i);
                Intent intent = new Intent(MyorderActivity.this, MyorderDetailsActivity.class);
                intent.putExtra("bean", item);
                startActivity(intent);
            }
        });
        //刷新控件
        refreshLayout=(RefreshLayout) findViewById(R.id.refreshLayout);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            /**
             * 刷新回调：从第一页重新加载
             *
             * @param refreshlayout RefreshLayout
             */
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The list is emptied and pageNumber reset before loading, so page 1 starts a
                // fresh list.
                orders.clear();
                orderAdapter.notifyDataSetChanged();
                pageNumber = 1;
                loadOrders();
                // The refresh indicator is closed after 1000 ms, whether or not the reply has
                // arrived.
                refreshlayout.finishRefresh(1000);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            /**
             * 加载回调：加载下一页
             *
             * @param refreshlayout RefreshLayout
             */
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Requests pageNumber as it stands, which already points past the last page
                // received.
                loadOrders();
                refreshlayout.finishLoadMore(1000);

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume requests the current pageNumber and appends whatever comes back. The list
        // is not cleared here.
        loadOrders();
    }

    /**
     * 服务器端获取用户的服务列表（我的预约）（请求网络）
     *
     * **/
    public void loadOrders() {
        UserInformationBean info = new UserInformationBean();
        String url=info.geturl();
        UserBean userBean = info.getuserbean();
        String us_id=userBean.getData().getUs_id();
        String token=userBean.getData().getToken();//获取到本地存的用户信息（用户id，和token）
        String pr_id=userBean.getData().getPr_id();
        // The page actually sent is frozen here so the callback can compare it with pageNumber.
        // For example, load-more sends page 3, then a refresh sets pageNumber to 1. When the
        // page-3 reply arrives, 3 != 1, so it is skipped.
        final int requestedPage = pageNumber;
        ApiClient.requestOrderList(MyorderActivity.this, pageNumber, pr_id, url, token, us_id,"ts_yy_list",new ApiClient.StringCallback() {
            @Override
            public void onResponse(final String response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A page asked for before a refresh reset the count is dropped.
                        if (requestedPage != pageNumber) {
                            return;
                        }
                        //收集全部服务
                        Gson gson = new Gson();
                        try{
                            MyorderBean bean = gson.fromJson(response, MyorderBean.class);
                            // A ts_yy_list-ok reply with rows appends them and advances the page.
                            // With no rows, only the adapter is notified. A ts_yy_list-illlog
                            // reply forces a logout.
                            if(bean.getCode().equals("ts_yy_list-ok")){
                                //服务列表获取成功
                                if(bean.getData()!=null&&bean.getData().size()!=0){
                                    pageNumber++;
                                    orders.addAll(bean.getData());
                                }
                                orderAdapter.notifyDataSetChanged();
                            }else if(bean.getCode().equals("ts_yy_list-illlog")){
                                //token未校验成功
                                forceLogout();
                            }
                        }catch (Exception e){
                            // Invalid JSON or a missing code ends here with a parse-failure toast,
                            // and the page number does not change.
                            ToastUtil.show(MyorderActivity.this,"解析失败");
                        }

                    }
                });
            }
        });
    }
}
