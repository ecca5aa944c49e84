/*
 * Top-up screen that shows the user's picture, name and balance, a three-column grid of preset
 * amounts from money_list, and a field for a typed amount. A preset and a typed amount exclude
 * each other: typing clears the selection, and a grid click empties the field. Submit passes the
 * chosen preset as the bean extra and the typed text as the money extra to PayWayActivity. User
 * info is fetched again in onResume each time the screen comes to the front.
 */
package com.talleria.jysj;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.talleria.jysj.adapter.MyAccountAdapter;
import com.talleria.jysj.bean.MoneylistBean;
import com.talleria.jysj.bean.UserBean;
import com.talleria.jysj.bean.UserInformationBean;
import com.talleria.jysj.bean.UserinfoBean;
import com.talleria.jysj.util.MyApplication;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiClient;
import com.bumptech.glide.Glide;
import unnamed.ToastUtil;

public class MyAccountActivity extends BaseActivity {
    @BindView(R.id.name)
    public TextView name;
    @BindView(R.id.money)
    public TextView money;
    @BindView(R.id.profile_image)
    public CircleImageView profile_image;

    @BindView(R.id.moneytext)
    public EditText moneytext;

    @BindView(R.id.submittext)
    public TextView submittext;

    /**
     * Built with moneyList in onCreate, and told to redraw after loadMoneyList appends to that
     * list.
     */
    public MyAccountAdapter adapter;
    public List moneyList = new ArrayList<>();
    /**
     * Position of the chosen preset in moneyList, or -1 when none is chosen. Every change is
     * passed to the adapter through setSelectedPosition.
     */
    public int selectedIndex = -1;

    /**
     * On money_list-ok, appends the server's amounts to moneyList; money_list-illlog calls
     * forceLogout. Other codes and unparsable replies are dropped without a message. It is called
     * only from onCreate; a second call would append the amounts again.
     */
    public void loadMoneyList() {
        UserInformationBean userInformationBean = new UserInformationBean();
        UserBean userBean = userInformationBean.getuserbean();
        String url = userInformationBean.geturl();
        String token = userBean.getData().getToken();
        ApiClient.query(this, url, "money_list", token, new ApiClient.StringCallback() {
            @Override
            public void onResponse(String response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson gson = new Gson();
                        try {
                            MoneylistBean moneylistBean = gson.fromJson(response, MoneylistBean.class);
                            if (moneylistBean.getCode().equals("money_list-ok")) {
                                moneyList.addAll(moneylistBean.getData());
                                adapter.notifyDataSetChanged();
                            } else if (moneylistBean.getCode().equals("money_list-illlog")) {
                                forceLogout();
                            }
                        }catch (Exception e){}
                    }
                });
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        transparentStatusBar(this);
        setContentView(R.layout.fragment_my_account);
        ButterKnife.bind(this);
        moneytext.addTextChangedListener(new TextWatcher(){
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only non-empty text clears the selection. The grid click below calls
                // setText(""), which reaches here with length 0, so that click's new selection
                // survives. Typing 100 after picking a preset sets selectedIndex back to -1.
                if (s.length() != 0){
                    selectedIndex = -1;
                    adapter.setSelectedPosition(selectedIndex);
                }
            }
        });
        LinearLayout rechargerecord = findViewById(R.id.rechargerecord);
        rechargerecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyAccountActivity.this, RechargeRecordActivity.class);
                startActivity(intent);
            }
        });

        RecyclerView myaccountview = findViewById(R.id.myaccountview);
        // Three columns, scrolling vertically.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        myaccountview.setLayoutManager(layoutManager);
        // Created before loadMoneyList is called, so the reply always finds an adapter to notify.
        adapter = new MyAccountAdapter(moneyList, selectedIndex);
        adapter.setContext(MyApplication.getContext());
        myaccountview.setAdapter(adapter);
        adapter.setListener(new MyAccountAdapter.AccountItemClickListener() {
            @Override
            public void onItemClick(Object index) {
                // The adapter passes the position as an Object; the cast unboxes it, and a value
                // that is not an Integer would throw ClassCastException.
                selectedIndex = (int) index;
                adapter.setSelectedPosition(selectedIndex);
                moneytext.setText("");
            }
        });
        loadMoneyList();//加载金额

        //提交
        submittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String uv_money = moneytext.getText().toString().trim();
                // The user is stopped only when neither a preset nor a typed amount is present.
                if (selectedIndex == -1 && uv_money.equals("")){
                    ToastUtil.show(MyAccountActivity.this, "请选择充值金额");
                }else{
                    MoneylistBean.DataBean bean = null;
                    if (selectedIndex != -1) {
                        bean = (MoneylistBean.DataBean) moneyList.get(selectedIndex);
                    }
                    Intent intent = new Intent(MyAccountActivity.this, PayWayActivity.class);
                    // With no selection the bean extra is left out, so PayWayActivity gets only
                    // the money text.
                    if (bean != null) {
                        intent.putExtra("bean", bean);
                    }
                    if (!uv_money.equals("")) {
                        // Typed amounts below 50 stop here. For example, 30 is rejected and 100
                        // goes through; a number too long for an int is no amount either.
                        int ms;
                        try {
                            ms = Integer.parseInt(uv_money);
                        } catch (NumberFormatException e) {
                            ToastUtil.show(MyAccountActivity.this, "请输入正确的充值金额");
                            return;
                        }
                        if (ms < 50) {
                            ToastUtil.show(MyAccountActivity.this, "输入金额需要大于50元");
                            return;
                        }
                    }
                    // Always added, even when empty: picking a preset without typing sends the
                    // bean plus money "".
                    intent.putExtra("money", uv_money);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Runs after onCreate and again on every return to the front, for example after
     * PayWayActivity, so the picture, name and balance are fetched fresh from user_info.
     */
    @Override
    public void onResume() {
        super.onResume();
        UserInformationBean userInformationBean = new UserInformationBean();
        final UserBean userBean = userInformationBean.getuserbean();
        String url = userInformationBean.geturl();
        ApiClient.fetch(this, url, "user_info", userBean.getData().getToken(), userBean.getData().getUs_id(), new ApiClient.StringCallback() {
            @Override
            public void onResponse(String response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson gson = new Gson();
                        UserinfoBean userinfoBean = gson.fromJson(response, UserinfoBean.class);
                        if (userinfoBean.getCode().equals("user_info-ok")) {
                            // Glide loads the us_pic address into the round image view.
                            Glide.with(MyAccountActivity.this).load(userinfoBean.getData().getUs_pic()).into(profile_image);
                            name.setText(userinfoBean.getData().getUs_rname());
                            money.setText(userinfoBean.getData().getUs_ymoney());
                        } else if (userinfoBean.getCode().equals("user_info-illlog")) {
                            forceLogout();
                        }
                    }
                });
            }
        });
    }
}
