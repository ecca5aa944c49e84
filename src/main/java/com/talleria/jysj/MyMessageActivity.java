/*
 * Shows a two-tab screen of messages and notices, with one RecyclerView and adapter backed by the
 * shared list items. currentTab decides which data items holds: 0 for messages, 1 for notices.
 * onResume calls loadMessages, which sends two independent requests, notice_list and message_list.
 * Each reply is parsed on the UI thread, kept in its own bean, and copied into items only while
 * its tab is current. Tab clicks refill items from the stored beans, and item clicks open
 * MessegeDetailsActivity with a URL built from the clicked entry.
 */
package com.talleria.jysj;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.talleria.jysj.adapter.MyMessageAdapter;
import com.talleria.jysj.bean.MessageBean;
import com.talleria.jysj.bean.NoticeBean;
import com.talleria.jysj.bean.UserBean;
import com.talleria.jysj.bean.UserInformationBean;
import com.talleria.jysj.util.MyApplication;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiClient;

public class MyMessageActivity extends BaseActivity {

    public LinearLayout messageTab;
    public ImageView  messageIcon;
    public TextView   messageTabText;
    public LinearLayout noticeTab;
    public ImageView noticeDot;
    public TextView noticeTabText;
    public MyMessageAdapter messageAdapter;
    public NoticeBean noticeBean;
    public MessageBean messageBean;
    /**
     * Raw list that holds either MessageBean.DataBean or NoticeBean.DataBean entries. The
     * item-click cast depends on currentTab, so items must be refilled every time currentTab
     * changes.
     */
    public List items=new ArrayList();
    /**
     * 0 selects the message tab and 1 the notice tab; the screen opens on 0.
     */
    public int currentTab=0;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mymessage);
        transparentStatusBar(this);
        messageTab=findViewById(R.id.message_tab);
        messageIcon=findViewById(R.id.message_icon);
        messageTabText=findViewById(R.id.message_tab_text);
        noticeTab=findViewById(R.id.notice_tab);
        noticeDot=findViewById(R.id.notice_dot);
        noticeTabText=findViewById(R.id.notice_tab_text);
        LinearLayout reback = findViewById(R.id.reback);
        // Both indicators start hidden. noticeDot is shown again only by a notice_list reply whose
        // unread count is not "0".
        messageIcon.setVisibility(View.GONE); noticeDot.setVisibility(View.GONE);

        reback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Selecting a tab restyles both tabs, switches currentTab and then rebuilds items from the
        // bean already loaded for that tab, with no new request.
        messageTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                messageTab.setBackgroundResource(R.drawable.lightred_cornor_shape);
                noticeTab.setBackgroundResource(R.drawable.transparent_shape);
                messageTabText.setTextColor(getResources().getColor(R.color.white));
                noticeTabText.setTextColor(getResources().getColor(R.color.mediumslateblue));
                currentTab=0;
                items.clear();
                // messageBean stays null until the message_list reply arrives. The list is then
                // shown empty until that reply refills it while tab 0 is current.
                try {
                    items.addAll(messageBean.getData());
                    messageAdapter.setData(items,currentTab);
                }catch (Exception e){
                    messageAdapter.setData(items,currentTab);
                }

            }
        });
        noticeTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                messageTab.setBackgroundResource(R.drawable.transparent_shape1);
                noticeTab.setBackgroundResource(R.drawable.lightred_cornor_shape1);
                messageTabText.setTextColor(getResources().getColor(R.color.mediumslateblue));
                noticeTabText.setTextColor(getResources().getColor(R.color.white));
                currentTab=1;
                items.clear();
                // noticeBean stays null until the notice_list reply arrives, with the same empty
                // list as above.
                try {
                    items.addAll(noticeBean.getData());
                    messageAdapter.setData(items,currentTab);
                }catch (Exception e){
                    messageAdapter.setData(items,currentTab);
                }

            }
        });
       RecyclerView messageRv = findViewById(R.id.rv_mymessage); 
        messageRv.setLayoutManager(new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL));
        // The adapter gets this same items object, so the later clear/addAll followed by
        // notifyDataSetChanged updates what it shows. setData passes currentTab along with the
        // list on each tab switch.
        messageAdapter=new MyMessageAdapter(items,currentTab);
        messageAdapter.setContext(MyApplication.getContext());
        messageRv.setAdapter(messageAdapter);
        messageAdapter.setListener(new MyMessageAdapter.MessageItemClickListener() {
            @Override
            public void onItemClick(Object position) {
                // The user bean is read again on every click to get us_id for the notice URL.
                UserInformationBean userInformationBean = new UserInformationBean();
                UserBean bean = userInformationBean.getuserbean();
                String url="";
                String us_id=bean.getData().getUs_id();
                // Notices get query parameters: with notice_url U, notice_id 7 and us_id 42, url
                // becomes U?notice_id=7&us_id=42. Messages use notice_url unchanged.
                if(currentTab==1){
                    // position arrives as an Object and is unboxed to an int index into items.
                    NoticeBean.DataBean dataBean = (NoticeBean.DataBean) items.get((int) position);
                    url=dataBean.getNotice_url()+"?notice_id="+dataBean.getNotice_id()+"&us_id="+us_id;
                }else{
                    MessageBean.DataBean dataBean= (MessageBean.DataBean) items.get((int) position);
                    url=dataBean.getNotice_url();
                }
                // The title extra is a fixed string, and url is whatever the branch above built.
                Intent intent=new Intent(MyMessageActivity.this,MessegeDetailsActivity.class);
                intent.putExtra("title","消息详情");
                intent.putExtra("url",url);
                startActivity(intent);
            }
        });

    }

    /**
     * Reads the server URL, token and us_id from the stored user bean, then sends both list
     * requests at once. Their replies may arrive in either order.
     */
    public void loadMessages(){
        UserInformationBean userInformationBean = new UserInformationBean();
        UserBean bean = userInformationBean.getuserbean();
        String url=userInformationBean.geturl();
        String token=bean.getData().getToken();
        String us_id=bean.getData().getUs_id();

        ApiClient.requestList(MyMessageActivity.this, url ,token ,us_id,"notice_list", new ApiClient.StringCallback() {
            @Override
            public void onResponse(final String json) {
                // View and adapter updates run through runOnUiThread, whichever thread ApiClient
                // calls back on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson gson=new Gson();
                        try {
                            noticeBean  = gson.fromJson(json, NoticeBean.class);
                            // Only the "-ok" and "-illlog" codes are handled. Any exception from
                            // parsing or a missing code is caught and that reply is dropped,
                            // leaving the last stored bean.
                            if(noticeBean.getCode().equals("notice_list-ok")){
                                // The unread count is compared as a string, so only exactly "0"
                                // hides the dot.
                                if(noticeBean.getUnReadNum().equals("0")){
                                    noticeDot.setVisibility(View.GONE);
                                }else{
                                    noticeDot.setVisibility(View.VISIBLE);
                                }
                                // The notice bean is always stored, but items is replaced only
                                // while the notice tab is shown. A reply that arrives while on the
                                // message tab is used on the next notice-tab click.
                                if(currentTab==1){
                                    items.clear();
                                    items.addAll(noticeBean.getData());
                                    messageAdapter.notifyDataSetChanged();
                                }
                            }else  if(noticeBean.getCode().equals("notice_list-illlog")){
                                forceLogout();
                            }
                        }  catch (Exception e) {

                        }

                    }
                });

            }
        });

        // Mirrors the notice request: the message bean is stored, and items is replaced only while
        // tab 0 is current.
        ApiClient.requestList(MyMessageActivity.this, url ,token ,us_id,"message_list", new ApiClient.StringCallback() {
            @Override
            public void onResponse(final String json) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson gson=new Gson();
                        try {
                            messageBean  = gson.fromJson(json, MessageBean.class);
                            if(messageBean.getCode().equals("message_list-ok")){
                                if(currentTab==0){
                                    items.clear();
                                    items.addAll(messageBean.getData());
                                    messageAdapter.notifyDataSetChanged();
                                }
                            }else  if(messageBean.getCode().equals("message_list-illlog")){
                                forceLogout();
                            }
                        }  catch (Exception e) {

                        }

                    }
                });

            }
        });

    }




    @Override
    public void onResume() {
        super.onResume();
        // onResume also follows onCreate, so both lists load on first show and reload whenever the
        // screen returns to the front.
        loadMessages();
    }
}
