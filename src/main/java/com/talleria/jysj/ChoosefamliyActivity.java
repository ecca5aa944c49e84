/*
 * Loads the signed-in user's family members into a one-column list and lets the user tick some of
 * them, up to the limit num. A member counts as ticked when its selet flag is 1 and it sits in
 * selectedMembers. toggle changes both together, and both adapter callbacks go through it. Submit
 * returns whatever is in selectedMembers at that moment, which is an empty array if nothing was
 * ticked.
 */
package com.talleria.jysj;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.talleria.jysj.adapter.MyfamilymembersAdapter;
import com.talleria.jysj.bean.MyfamilymembersBean;
import com.talleria.jysj.bean.UserBean;
import com.talleria.jysj.bean.UserInformationBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiClient;
import unnamed.ToastUtil;

/**
 * Picks at most "num" family members for a visit. They go back with result 999 as a JSON array
 * in the "famliy" extra (MakeVistingvolumeActivity.onActivityResult).
 */
public class ChoosefamliyActivity extends BaseActivity {

    public MyfamilymembersAdapter familyAdapter;
    public List<MyfamilymembersBean.DataBean> familyMembers = new ArrayList<>();
    public List<MyfamilymembersBean.DataBean> selectedMembers = new ArrayList<>();
    public int num;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choosefamliy);
        transparentStatusBar(this);
        // The limit comes as a String extra and is parsed once; with "2", a third tick is refused.
        num = Integer.parseInt(getIntent().getStringExtra("num"));
        RecyclerView recyclerView = findViewById(R.id.recycler);
        // A vertical staggered grid with one span lays the rows out as a plain list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        familyAdapter = new MyfamilymembersAdapter(familyMembers);
        familyAdapter.setContext(this);
        recyclerView.setAdapter(familyAdapter);
        // Both the row tap and the select control pass the adapter position as an Object, so each
        // is cast back to Integer and handled the same way.
        familyAdapter.setListener(new MyfamilymembersAdapter.FamilyMemberActionListener() {
            @Override
            public void onItemClick(Object position) {
                toggle((Integer) position);
            }

            @Override
            public void onSelectClick(Object position) {
                toggle((Integer) position);
            }
        });
        TextView submittext = findViewById(R.id.submittext);
        submittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The array lists the members in the order they were ticked.
                intent.putExtra("famliy", new Gson().toJson(selectedMembers));
                setResult(999, intent);
                finish();
            }
        });

        UserInformationBean info = new UserInformationBean();
        UserBean userBean = info.getuserbean();
        ApiClient.requestFamilyList(this, info.geturl(), userBean.getData().getToken(), userBean.getData().getUs_id(), "user_sub_list", new ApiClient.StringCallback() {
            @Override
            public void onResponse(final String response) {
                // Parsing and the list update are posted to the main thread, where the adapter is
                // notified.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyfamilymembersBean bean = new Gson().fromJson(response, MyfamilymembersBean.class);
                        if (bean.getCode().equals("user_sub_list-ok")) {
                            // Members are appended to the empty list once per onCreate; a code
                            // other than the two checked leaves the list empty.
                            familyMembers.addAll(bean.getData());
                            familyAdapter.notifyDataSetChanged();
                        } else if (bean.getCode().equals("user_sub_list-illlog")) {
                            forceLogout();
                        }
                    }
                });
            }
        });
    }

    public void toggle(int position) {
        MyfamilymembersBean.DataBean item = familyMembers.get(position);
        // Example with num 2: ticking A and then B fills both slots, a tap on C shows the limit
        // toast and changes nothing, and unticking A frees a slot for C.
        if (item.getSelet() == 0) {
            if (selectedMembers.size() >= num) {
                ToastUtil.show(this, "最多选择" + num + "位家属");
                return;
            }
            item.setSelet(1);
            selectedMembers.add(item);
        } else {
            // remove finds the member because this same object was added when it was ticked.
            selectedMembers.remove(item);
            item.setSelet(0);
        }
        familyAdapter.notifyDataSetChanged();
    }
}
