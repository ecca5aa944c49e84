/*
 * Shows records fetched page by page with the "order_list" request, in a single-column list with
 * pull-to-refresh and load-more. page holds the next page to ask for, and dataList holds the rows
 * gathered so far. A refresh empties the rows and resets page to 1 before loading, while load-more
 * asks for the current page. Each response is applied on the UI thread only if page has not moved
 * since its request was made.
 */
package com.talleria.jysj;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.talleria.jysj.adapter.RechargeRecordAdapter;
import com.talleria.jysj.bean.RechargeRecordBean;
import com.talleria.jysj.bean.UserBean;
import com.talleria.jysj.bean.UserInformationBean;
import com.talleria.jysj.util.MyApplication;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiClient;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class RechargeRecordActivity extends BaseActivity {
    public RechargeRecordAdapter adapter;
    public RefreshLayout refreshLayout;
    public List dataList = new ArrayList();
    /**
     * Next page to request; it advances only when a response brings rows. For example, page 1
     * returning 10 rows sets it to 2, and an empty page 2 leaves it at 2, so the next load-more
     * asks for page 2 again.
     */
    public int page = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_record);
        transparentStatusBar(this);
        RecyclerView recyclerView = findViewById(R.id.rechare_record_view);
        // With one span, the staggered grid lays items out as a single vertical column.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);

        adapter = new RechargeRecordAdapter(dataList);
        adapter.setContext(MyApplication.getContext());
        recyclerView.setAdapter(adapter);
        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Rows are cleared and page is set to 1 before loadRecords runs, so the request it
                // makes captures page 1.
                dataList.clear();
                adapter.notifyDataSetChanged();
                page =1;
                loadRecords();
                // finishRefresh(1000) ends the indicator after a 1000 ms delay, whether or not the
                // response has arrived; finishLoadMore(1000) below does the same.
                refreshLayout.finishRefresh(1000);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadRecords();
                refreshLayout.finishLoadMore(1000);
            }
        });
        loadRecords();
    }

    public void loadRecords() {
        UserInformationBean informationBean = new UserInformationBean();
        String url = informationBean.geturl();
        UserBean userBean = informationBean.getuserbean();
        String us_id = userBean.getData().getUs_id();
        String mtoken = userBean.getData().getToken();
        // Snapshot of page at request time, compared with page when the response arrives.
        final int requestedPage = page;
        ApiClient.requestPage(RechargeRecordActivity.this, url, "order_list", mtoken, us_id, page, new ApiClient.StringCallback() {
            @Override
            public void onSuccess(String json) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A page asked for before a refresh reset the count is dropped.
                        if (requestedPage != page) {
                            // This also drops a second response for a page that was already
                            // applied, since the first response moved page on.
                            return;
                        }
                        RechargeRecordBean recordBean = new Gson().fromJson(json, RechargeRecordBean.class);
                        if (recordBean.getCode().equals("order_list-ok")) {
                            if (recordBean.getData()!=null && recordBean.getData().size()!=0) {
                                page = page +1;
                                dataList.addAll(recordBean.getData());
                            }

                            // The adapter is refreshed even when no rows came back.
                            adapter.notifyDataSetChanged();
                        } else if (recordBean.getCode().equals("order_list-illlog")){
                            forceLogout();
                        }
                    }
                });
            }
        });
    }

}
