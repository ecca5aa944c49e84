/*
 * Shows a searchable, single-column list of help entries and opens the one the user taps. onCreate
 * binds the search views, builds the adapter over the shared helpBeans list, loads once, and makes
 * each search-button tap reload with the current text. loadHelpList sends the keyword and the
 * stored token to the "help_list" action. On the UI thread it then refills helpBeans from the
 * parsed reply, appends one fixed entry, and notifies the adapter. A "help_list-illlog" reply code
 * calls forceLogout instead. Tapping a row opens a web page when the entry has a help URL, and
 * otherwise a screen keyed by the entry's id.
 */
package com.talleria.jysj;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.talleria.jysj.adapter.HopeCenterAdapter;
import com.talleria.jysj.bean.HopeCenterBean;
import com.talleria.jysj.bean.UserInformationBean;
import com.talleria.jysj.util.MyApplication;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiClient;

public class HopeCenterActivity extends BaseActivity{
    @BindView(R.id.searchbtn)
    public TextView searchbtn;
    @BindView(R.id.searchtext)
    public EditText searchtext;

    /**
     * Created in onCreate before the first load, so loadHelpList can notify it once the reply
     * arrives.
     */
    public HopeCenterAdapter adapter;
    /**
     * Passed to the adapter in onCreate, cleared and refilled on each load, and read by position
     * when a row is tapped.
     */
    public List<HopeCenterBean.DataBean> helpBeans = new ArrayList<>();

    public void loadHelpList(){
        UserInformationBean userInformationBean = new UserInformationBean();
        // The token comes from the stored user bean, so this call assumes a logged-in user; the
        // keyword is whatever the search box holds, trimmed, at the moment of the call.
        ApiClient.searchByKeyword(this,
                userInformationBean.geturl(),
                "help_list",
                userInformationBean.getuserbean().getData().getToken(),
                searchtext.getText().toString().trim(),new ApiClient.StringCallback() {
                    @Override
                    public void onResult(String result) {
                        // List and adapter changes are posted to the UI thread, where the
                        // RecyclerView must be updated.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Clearing first makes each search replace the previous results
                                // instead of appending to them.
                                helpBeans.clear();
                                //使用GSON
                                Gson gson = new Gson();
                                HopeCenterBean bean=gson.fromJson(result, HopeCenterBean.class);
                                // On this reply code forceLogout runs and the list is not rebuilt
                                // or notified.
                                if(bean.getCode().equals("help_list-illlog")){
                                    forceLogout();
                                    return;
                                }

                                // If getData() is null only the fixed entry is listed.
                                try{
                                    if (bean.getData() != null) {
                                        helpBeans.addAll(bean.getData());
                                    }
                                    // The fixed entry is added after any server rows, so it is
                                    // always last; no help URL is set on it here, so a tap takes
                                    // the id-based branch with id "1".
                                    HopeCenterBean.DataBean dataBean = new HopeCenterBean.DataBean();
                                    dataBean.setHelp_tit("总是显示准备失败？");
                                    dataBean.setHelp_id("1");
                                    helpBeans.add(dataBean);
                                }catch (Exception e){

                                }

                                // Runs even when the try block threw, so any rows added before the
                                // exception still show.
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }
                });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hope_center);
        transparentStatusBar(this);
        ButterKnife.bind(this);
        RecyclerView gridview = findViewById(R.id.gridview);
        // A span count of 1 gives one vertical column.
        gridview.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));


        adapter = new HopeCenterAdapter(helpBeans);
        adapter.setContext(MyApplication.getContext());
        //绑定
        gridview.setAdapter(adapter);
        adapter.setListener(new HopeCenterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object data) {

                // The listener hands back the row position as an Object, which is cast to an index
                // into helpBeans.
                HopeCenterBean.DataBean dataBean = helpBeans.get((int)data);
                // Entries without a help URL open NeiHeiActivity with only their id; the others
                // open the web view.
                if(dataBean.getHelp_url() == null){
                    Intent intent = new Intent(HopeCenterActivity.this,NeiHeiActivity.class);
                    intent.putExtra("id",dataBean.getHelp_id());
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(HopeCenterActivity.this,HopedetailsActivity.class);
                    // The id is appended as a query parameter; for example, base URL U and id 7
                    // give "U?help_id=7".
                    intent.putExtra("key",dataBean.getHelp_url()+"?help_id="+dataBean.getHelp_id());
                    startActivity(intent);
                }

            }
        });
        // First load, run once the adapter is attached.
        loadHelpList();

        searchbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap re-queries with the current search text and replaces the list.
                loadHelpList();
            }
        });
    }

}
