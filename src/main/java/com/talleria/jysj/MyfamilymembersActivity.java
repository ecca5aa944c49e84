/*
 * Lists the signed-in user's family members, opens a member's details on tap, and deletes ticked
 * members in one request after confirmation. loadFamilyMembers fetches the list with the stored
 * token and user id and rebuilds familyMembers on the UI thread. onResume calls it, so the list is
 * fetched again whenever the screen comes back, including after the add screen opened from the
 * right-hand view. Ticking a row flips its flag and mirrors the change in selectedMembers. The
 * delete dialog joins that list into one id string, and the list is emptied before the members
 * reload.
 */
package com.talleria.jysj;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.talleria.jysj.adapter.MyfamilymembersAdapter;
import com.talleria.jysj.bean.BeasBean;
import com.talleria.jysj.bean.MyfamilymembersBean;
import com.talleria.jysj.bean.UserBean;
import com.talleria.jysj.bean.UserInformationBean;
import com.talleria.jysj.util.MyApplication;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiClient;
import unnamed.ToastUtil;

public class MyfamilymembersActivity extends BaseActivity {

    public MyfamilymembersAdapter familyAdapter;
    /**
     * This is the same instance the adapter was built with. Each reload clears and refills it
     * rather than replacing it.
     */
    public List<MyfamilymembersBean.DataBean> familyMembers = new ArrayList<>();
    /**
     * Ticked members, kept in tick order. Only a non-empty list lets the delete dialog open.
     */
    public List<MyfamilymembersBean.DataBean> selectedMembers = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_familymembers);
        transparentStatusBar(this);
        ImageView right=findViewById(R.id.right);
        // The right-hand view shows the add icon here and opens the add screen when tapped.
        right.setImageDrawable(this.getResources().getDrawable(R.mipmap.jia));
        TextView deletemembers=findViewById(R.id.deletemembers);
        deletemembers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If nothing is ticked, the tap is ignored.
                if(selectedMembers.size()!=0){
                    new AlertDialog.Builder(MyfamilymembersActivity.this)
                            .setTitle("提示")//设置对话框的标题
                            .setMessage("是否删除已选中的家属")//设置对话框的内容
                            .setIcon(R.mipmap.ic_launcher)
                            //设置对话框的按钮
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    UserInformationBean info = new UserInformationBean();
                                    final UserBean userBean = info.getuserbean();
                                    String url=info.geturl();
                                    final String token=userBean.getData().getToken();//获取到本地存的用户信息（用户id，和token）
                                    final String us_id=userBean.getData().getUs_id();
                                    // The ticked sub ids are joined with '&'. For example, 4 and 9
                                    // give "4&9", and a single member gives its id alone.
                                    String sub_id="";
                                    for(int i=0;i<selectedMembers.size();i++){
                                        MyfamilymembersBean.DataBean item=selectedMembers.get(i);
                                        if(i==0){
                                            sub_id=item.getSub_id();
                                        }else{
                                            sub_id+="&"+item.getSub_id();
                                        }
                                    }
                                    // The action user_sub_del removes every joined id in one call,
                                    // and the result is handled on the UI thread.
                                    ApiClient.deleteFamilyMembers(MyfamilymembersActivity.this, sub_id, url, token, us_id,"user_sub_del",new ApiClient.StringCallback() {
                                        @Override
                                        public void onResponse(final String response) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    BeasBean bean = (new Gson()).fromJson(response, BeasBean.class);
                                                    // The server's message is shown first, for success
                                                    // and failure alike.
                                                    ToastUtil.show(MyfamilymembersActivity.this,bean.getTit());
                                                    if(bean.getCode().equals("user_sub_del-ok")){
                                                        //删除成功
                                                        selectedMembers.clear();
                                                        // A successful delete fetches the list from the
                                                        // server again instead of pruning it locally.
                                                        loadFamilyMembers();
                                                    }else if(bean.getCode().equals("user_sub_del-illlog")){
                                                        //token未校验成功
                                                        forceLogout();
                                                    }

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
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the add screen. onResume reloads the list when this screen is shown
                // again.
                Intent intent=new Intent(MyfamilymembersActivity.this,AddfamilyActivity.class);
                startActivity(intent);
                //加号点击事件，跳转到添加家属界面
            }
        });


        RecyclerView recyclerView=findViewById(R.id.recycler);
        StaggeredGridLayoutManager staggeredGridLayoutManager  = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        familyAdapter = new MyfamilymembersAdapter(familyMembers);
        familyAdapter.setContext(MyApplication.getContext());
        recyclerView.setAdapter(familyAdapter);
        // Positions arrive as boxed Integers and index familyMembers directly.
        familyAdapter.setListener(new MyfamilymembersAdapter.FamilyMemberActionListener() {
            @Override
            public void onItemClick(Object position) {
                Integer i=(Integer)position;
                //获取被点击的item的信息
                MyfamilymembersBean.DataBean item=familyMembers.get(i);
                Intent intent=new Intent(MyfamilymembersActivity.this,MyfamilymembersDetailsActivity.class);
                // The whole DataBean travels as the 'bean' extra, and the detail screen reads it
                // back with getSerializableExtra.
                intent.putExtra("bean",item);
                startActivity(intent);
                //点击家属跳转到家属详情
            }

            @Override
            public void onSelectClick(Object position) {
                Integer i=(Integer)position;
                MyfamilymembersBean.DataBean item=familyMembers.get(i);
                // A flag of 0 means unticked. Any other value is treated as ticked and reset to 0,
                // which keeps the flag and selectedMembers in step.
                if(item.getSelet()==0){
                    item.setSelet(1);
                    selectedMembers.add(item);
                }else{
                    selectedMembers.remove(item);
                    item.setSelet(0);
                }
                familyMembers.set(i,item);
                // Redraws every row so the new tick state shows.
                familyAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here covers both the first display and every return from the add screen or the
        // detail screen.
        loadFamilyMembers();
    }

    /**
     * 服务器端获取该用户的所有家属列表（请求网络）
     *
     * **/
    public void loadFamilyMembers() {
        UserInformationBean info = new UserInformationBean();
        String url=info.geturl();
        UserBean userBean = info.getuserbean();
        String us_id=userBean.getData().getUs_id();
        String token=userBean.getData().getToken();//获取到本地存的用户信息（用户id，和token）
        // The action user_sub_list asks for all members of the user named by the token and us_id.
        ApiClient.requestFamilyList(MyfamilymembersActivity.this, url, token,us_id,"user_sub_list",new ApiClient.StringCallback() {
            @Override
            public void onResponse(final String response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //收集全部家属
                        Gson gson = new Gson();
                        // Both lists are emptied before the reply is parsed. A failed parse or an
                        // illlog code therefore leaves an empty list.
                        familyMembers.clear();
                        // The reloaded members come unticked, so nothing stays selected.
                        selectedMembers.clear();
                        // Invalid JSON or a missing code lands in the catch, which shows a
                        // parse-failure toast instead of crashing.
                        try {
                            MyfamilymembersBean bean = gson.fromJson(response, MyfamilymembersBean.class);
                            if(bean.getCode().equals("user_sub_list-ok")){
                                //申请列表成功
                                familyMembers.addAll(bean.getData());
                                familyAdapter.notifyDataSetChanged();
                            }else if(bean.getCode().equals("user_sub_list-illlog")){
                                //token未校验成功
                                forceLogout();
                            }
                        }catch (Exception e){
                            ToastUtil.show(MyfamilymembersActivity.this, "解析失败");
                        }
                        // This last notify runs on every path, so the emptied list is redrawn even
                        // when no rows were added.
                        familyAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }
}
