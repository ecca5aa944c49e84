/*
 * Shows a paged list of visit records with pull-to-refresh and load-more. page holds the next page
 * number to request. loadVisits asks ts_list for that page and, on an ok reply with data, appends
 * the rows and advances page. Refresh clears the list and resets page to 1, and a reply whose page
 * no longer matches is ignored. Tapping a row passes its DataBean to MyVisitDetailsActivity.
 */
package com.talleria.jysj;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.talleria.jysj.adapter.MyVisitAdapter;
import com.talleria.jysj.bean.UserBean;
import com.talleria.jysj.bean.UserInformationBean;
import com.talleria.jysj.bean.VisitBean;
import com.talleria.jysj.util.MyApplication;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiClient;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class MyVisitActivity extends BaseActivity {
    public List visits=new ArrayList();
    public RefreshLayout refreshLayout;
    public MyVisitAdapter visitAdapter;
    /**
     * Next page to fetch, starting at 1. It advances only when a non-empty page arrives, so after
     * an empty page the next load-more asks for the same page again.
     */
    public int page=1;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_visit);
        transparentStatusBar(this);
        RecyclerView  visitRv= findViewById(R.id.rv_mymessage);
        visitRv.setLayoutManager(new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL));
        visitAdapter=new MyVisitAdapter(visits);
        visitAdapter.setContext(MyApplication.getContext());
        visitRv.setAdapter(visitAdapter);
        visitAdapter.setListener(new MyVisitAdapter.VisitItemClickListener() {
            @Override
            public void onItemClick(Object position) {
                // The DataBean goes in the extra "bean", which MyVisitDetailsActivity reads back
                // with getSerializableExtra.
                VisitBean.DataBean dataBean = (VisitBean.DataBean) visits.get((int) position);
                Intent intent = new Intent(MyVisitActivity.this, MyVisitDetailsActivity.class);
                intent.putExtra("bean", dataBean);
                startActivity(intent);

            }
        });

        refreshLayout=findViewById(R.id.refreshlayout_visit);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing and notifying before the new request keeps the list from showing old
                // rows while page 1 is reloaded.
                visits.clear();
                visitAdapter.notifyDataSetChanged();
                page=1;
                loadVisits();
                // The refresh indicator ends after a 1000 ms delay, whether or not the reply has
                // arrived yet.
                refreshlayout.finishRefresh(1000);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is not changed here; only a successful reply advances it.
                loadVisits();
                refreshlayout.finishLoadMore(1000);
            }
        });
        loadVisits();
    }

    public void loadVisits(){
        UserInformationBean userInformationBean = new UserInformationBean();
        String url=userInformationBean.geturl();
        UserBean bean = userInformationBean.getuserbean();
        String us_id=bean.getData().getUs_id();
        String token=bean.getData().getToken();
        String pr_id=bean.getData().getPr_id();
        // The page number is captured so the reply can be checked against page. For example, two
        // load-mores sent at page 2 both carry 2. The first reply moves page to 3, so the second
        // is dropped instead of appending the same rows twice.
        final int requestedPage = page;
        ApiClient.requestPage(MyVisitActivity.this,page,pr_id, url ,token ,us_id,"ts_list", new ApiClient.StringCallback() {
            @Override
            public void onResponse(final String json) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A page asked for before a refresh reset the count is dropped.
                        if (requestedPage != page) {
                            return;
                        }
                        Gson gson=new Gson();
                        VisitBean visitBean=gson.fromJson(json,VisitBean.class);
                        // An "-illlog" code calls forceLogout. Any other code is left unhandled,
                        // and the list stays as it is.
                        if(visitBean.getCode().equals("ts_list-ok")){
                            // A null or empty page adds nothing and leaves page alone, but the
                            // adapter is still notified.
                            if(visitBean.getData()!=null&&visitBean.getData().size()!=0){
                                page+=1;
                                visits.addAll(visitBean.getData());
                            }
                            visitAdapter.notifyDataSetChanged();
                        }else   if(visitBean.getCode().equals("ts_list-illlog")){
                            forceLogout();
                        }

                    }
                });

            }
        });
    }
}
