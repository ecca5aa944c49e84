/*
 * Shows the signed-in user's saved news items as a one-column list, and lets the user tick items
 * and delete them together. Every load goes through loadCollections, which fetches the list with
 * the stored token and user id and then replaces collectionList on the UI thread. onResume calls
 * it, so the list is fetched again each time the screen returns to the foreground. Ticking a row
 * flips its selection flag and adds it to or removes it from selectedItems. The delete dialog
 * turns that list into one request, and the list is emptied before the collection is reloaded.
 */
package com.talleria.jysj;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.talleria.jysj.adapter.MycollectionAdapter;
import com.talleria.jysj.bean.BeasBean;
import com.talleria.jysj.bean.MycollectionBean;
import com.talleria.jysj.bean.UserBean;
import com.talleria.jysj.bean.UserInformationBean;
import com.talleria.jysj.util.MyApplication;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiClient;
import unnamed.ToastUtil;

public class MycollectionActivity extends BaseActivity {

    public MycollectionAdapter collectionAdapter;
    /**
     * Backing list given to the adapter. It is only cleared and refilled in place and never
     * reassigned, so the adapter always reads this same instance.
     */
    public List<MycollectionBean.DataBean> collectionList = new ArrayList<>();
    /**
     * Ticked items, kept in the order they were ticked. The delete dialog opens only when this
     * list is non-empty. A successful delete or reload empties it.
     */
    public List<MycollectionBean.DataBean> selectedItems = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycollection);
        LinearLayout image=findViewById(R.id.image);
        transparentStatusBar(this);
        ImageView right=findViewById(R.id.right);
        // Only the drawable of the right-hand view is set here. Delete taps are handled on the
        // 'image' layout above it.
        right.setImageDrawable(this.getResources().getDrawable(R.mipmap.shanchu));

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With nothing ticked, the tap does nothing. Otherwise a confirm dialog must be
                // accepted before anything is sent.
                if(selectedItems.size()!=0){
                    new AlertDialog.Builder(MycollectionActivity.this)
                            .setTitle("提示")//设置对话框的标题
                            .setMessage("是否删除已选中的收藏")//设置对话框的内容
                            .setIcon(R.mipmap.ic_launcher)
                            //设置对话框的按钮
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                // Cancel only closes the dialog, and the ticked items stay ticked.
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The stored login supplies the request URL, the token and the
                                    // user id for the delete call.
                                    UserInformationBean info = new UserInformationBean();
                                    final UserBean userBean = info.getuserbean();
                                    String url=info.geturl();
                                    final String token=userBean.getData().getToken();//获取到本地存的用户信息（用户id，和token）
                                    final String us_id=userBean.getData().getUs_id();
                                    String news_id="";
                                    // Joins the ticked news ids with '&' in tick order. For
                                    // example, ids 12, 15 and 20 give "12&15&20", and a single
                                    // ticked item gives its id with no separator.
                                    for(int i=0;i<selectedItems.size();i++){
                                        MycollectionBean.DataBean item=selectedItems.get(i);
                                        if(i==0){
                                            news_id=item.getNews_id();
                                        }else{
                                            news_id+="&"+item.getNews_id();
                                        }
                                    }
                                    // One request removes all of the joined ids under the action
                                    // name collect_del. The reply is handed to the UI thread
                                    // because handling it touches the lists and the adapter.
                                    ApiClient.deleteCollections(MycollectionActivity.this, news_id, url, token, us_id,"collect_del",new ApiClient.StringCallback() {
                                        @Override
                                        public void onResponse(final String response) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    BeasBean bean = (new Gson()).fromJson(response, BeasBean.class);
                                                    // Any exception inside this block, for example from
                                                    // a null code, is swallowed and leaves the list and
                                                    // the selection as they were.
                                                    try {
                                                        // The server's message text is shown whatever the
                                                        // result code is.
                                                        ToastUtil.show(MycollectionActivity.this,bean.getTit());
                                                        if(bean.getCode().equals("collect_del-ok")){
                                                            //删除成功
                                                            selectedItems.clear();
                                                            // Reloading from the server, rather than removing
                                                            // rows locally, keeps the list matching what the
                                                            // server still holds.
                                                            loadCollections();
                                                        }else if(bean.getCode().equals("collect_del-illlog")){
                                                            //token未校验成功
                                                            forceLogout();
                                                        }
                                                    }catch (Exception  e){}
                                                }
                                            });
                                        }
                                    });

                                }
                            })
                            .create()//创建对话框
                            .show();
                }
            }
        });

        RecyclerView recyclerView=findViewById(R.id.recycler);
        // A span count of 1 with vertical orientation gives a plain single-column list.
        StaggeredGridLayoutManager staggeredGridLayoutManager  = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        collectionAdapter = new MycollectionAdapter(collectionList);
        collectionAdapter.setContext(MyApplication.getContext());
        recyclerView.setAdapter(collectionAdapter);

        // The adapter reports the row position boxed as an Object. Both callbacks cast it back to
        // Integer and use it to index collectionList.
        collectionAdapter.setListener(new MycollectionAdapter.CollectionItemActionListener() {
            @Override
            public void onItemClick(Object position) {
                Integer i=(Integer)position;
                UserInformationBean info = new UserInformationBean();
                UserBean userBean = info.getuserbean();
                //获取用户中心的用户id(us_id)
                String us_id=userBean.getData().getUs_id();
                //获取被点击的item的信息
                MycollectionBean.DataBean item=collectionList.get(i);
                // Example of the detail URL: news_url U, news_id 7 and us_id 3 give
                // U?news_id=7&us_id=3.
                String url=item.getNews_url()+"?news_id="+item.getNews_id()+"&us_id="+us_id;
                Intent intent = new Intent(MycollectionActivity.this, NewsDetailsActivity.class);
                intent.putExtra("news_id", item.getNews_id());//记录当前点击是新闻id
                intent.putExtra("url", url);
                intent.putExtra("collnum", item.getCollNum());//收藏数
                intent.putExtra("readnum", item.getReadNum());//阅读数
                intent.putExtra("time", item.getNews_udt());//时间
                // Both flags are sent as "1" for every item opened from this list.
                intent.putExtra("readstatus", "1");
                intent.putExtra("collection", "1");
                startActivity(intent);
            }

            @Override
            public void onSelectClick(Object position) {
                Integer i=(Integer)position;
                MycollectionBean.DataBean item=collectionList.get(i);
                // A flag of 0 means unticked. Any other value counts as ticked and is reset to 0,
                // which keeps the flag and selectedItems in step.
                if(item.getSelete()==0){
                    item.setSelete(1);
                    selectedItems.add(item);
                }else{
                    selectedItems.remove(item);
                    item.setSelete(0);
                }
                // set writes back the same object, so the real change is the flag.
                // notifyDataSetChanged then redraws every row so the new tick state shows.
                collectionList.set(i,item);
                collectionAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is fetched on every resume, not only on create, so it reflects the server after
        // returning from any other screen.
        loadCollections();
    }

    /**
     * 服务器端获取用户的收藏列表（请求网络）
     *
     * **/
    public void loadCollections() {
        UserInformationBean info = new UserInformationBean();
        UserBean userBean = info.getuserbean();
        String url=info.geturl();//请求地址json
        String token=userBean.getData().getToken();//获取到本地存的用户信息（用户id，和token）
        String us_id=userBean.getData().getUs_id();
        // collect_list is the action name. The token and user id decide whose saved items come
        // back, and the reply is moved to the UI thread before the lists are touched.
        ApiClient.requestCollectList(MycollectionActivity.this, url, token, us_id,"collect_list",new ApiClient.StringCallback() {
            @Override
            public void onResponse(final String response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //收集全部收藏
                        MycollectionBean bean = (new Gson()).fromJson(response, MycollectionBean.class);
                        // Only collect_list-ok replaces the contents, and collect_list-illlog
                        // forces a logout. Any other code leaves the current list and selection
                        // untouched.
                        if(bean.getCode().equals("collect_list-ok")){
                            //请求成功
                            collectionList.clear();
                            // The reloaded items come unticked, so nothing stays selected.
                            selectedItems.clear();
                            // Rows are added to the emptied list in the order the server sent
                            // them.
                            collectionList.addAll(bean.getData());
                            collectionAdapter.notifyDataSetChanged();
                        }else if(bean.getCode().equals("collect_list-illlog")){
                            //token未校验成功
                            forceLogout();
                        }
                    }
                });
            }
        });
    }
}
