/*
 * Hosts the "my" page: inflates fragment_my, looks up eleven row layouts and registers this
 * fragment as the one click listener for all of them. onClick then switches on the clicked view's
 * id to start the activity tied to that row. The ButterKnife Unbinder from onCreateView is kept
 * until onDestroyView, which releases it before the view is torn down. Clicks can only arrive
 * after onCreateView has run, since that is where the listeners are set.
 */
package com.talleria.jysj;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public class MyFragment extends Fragment implements View.OnClickListener {

    /**
     * Set in onCreateView and released in onDestroyView; it stays null if the view was never
     * created.
     */
    public Unbinder unbinder;
    public LinearLayout orderLayout;
    public LinearLayout visitLayout;
    public LinearLayout accountLayout;
    public LinearLayout visitingVolumeLayout;
    public LinearLayout messageLayout;
    public LinearLayout familyLayout;
    public LinearLayout collectionLayout;
    public LinearLayout extraLayout;
    public LinearLayout hopeCenterLayout;
    public LinearLayout settingsLayout;
    public LinearLayout yuWuLayout;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my,container,false);
        // The returned Unbinder is the only thing kept from this call; every row field is assigned
        // by findViewById below.
        unbinder = ButterKnife.bind(this, view);

        // 获取按钮实例
        orderLayout = view.findViewById(R.id.my_fragment_order);
        // The fields do not all match their ids: settingsLayout is found under update_password and
        // extraLayout under chaojizichan. onClick switches on these ids, not on the field names.
        settingsLayout = view.findViewById(R.id.update_password);
        hopeCenterLayout = view.findViewById(R.id.hopecenter);
        extraLayout = view.findViewById(R.id.chaojizichan);
        messageLayout = view.findViewById(R.id.MyInformation);
        collectionLayout = view.findViewById(R.id.my_fragment_collection);
        familyLayout = view.findViewById(R.id.my_fragment_familyLayout);
        visitingVolumeLayout = view.findViewById(R.id.Visitingvolume);
        accountLayout = view.findViewById(R.id.my_fragment_account);
        visitLayout = view.findViewById(R.id.my_fragment_userVisit);
        yuWuLayout = view.findViewById(R.id.my_fragment_Yuwu);

        // 设置点击事件 item的点击事件
        orderLayout.setOnClickListener(this);
        // Listeners must be set after the lookups above. An id missing from fragment_my leaves its
        // field null, and the matching setOnClickListener call throws a NullPointerException.
        visitLayout.setOnClickListener(this);
        accountLayout.setOnClickListener(this);
        visitingVolumeLayout.setOnClickListener(this);
        messageLayout.setOnClickListener(this);
        familyLayout.setOnClickListener(this);
        collectionLayout.setOnClickListener(this);
        extraLayout.setOnClickListener(this);
        hopeCenterLayout.setOnClickListener(this);
        settingsLayout.setOnClickListener(this);
        yuWuLayout.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // One listener serves every row, so the clicked view's id picks the action; each case
        // builds an explicit Intent from the host activity.
        switch (v.getId()) {
            case R.id.my_fragment_order:
                // 我的订单
                Intent orderIntent= new Intent(getActivity(), MyorderActivity.class);
                startActivity(orderIntent);
                break;
            case R.id.my_fragment_familyLayout:
                // 我的亲友
                Intent myFamilymembersIntent = new Intent(getActivity(), MyfamilymembersActivity.class);
                startActivity(myFamilymembersIntent);
                break;
            case R.id.my_fragment_collection:
                // 我的收藏
                Intent collection =  new Intent(getActivity(), MycollectionActivity.class);
                startActivity(collection);
                break;
            case R.id.my_fragment_account:
                Intent my_fragment_account = new Intent(getActivity(), MyAccountActivity.class);
                startActivity(my_fragment_account);
                //我的账户
                break;
            case R.id.Visitingvolume:
                //参观券
                Intent Visitingvolume = new Intent(getActivity(),VisitingvolumeActivity.class);
                startActivity(Visitingvolume);
                break;
            case R.id.MyInformation:
                //我的消息
                Intent MyMessageActivity = new Intent(getActivity(), MyMessageActivity.class);
                startActivity(MyMessageActivity);
                break;
            case R.id.chaojizichan:
                // 超级资产
                break;
            case R.id.hopecenter:
                Intent hopeCenterIntent = new Intent(getActivity(), HopeCenterActivity.class);
                startActivity(hopeCenterIntent);
                break;
            case R.id.update_password:
                // 设置
                Intent settingsIntent = new Intent(getActivity(), SetActivity.class);
                startActivity(settingsIntent);
                break;
            case R.id.my_fragment_userVisit:
                // 查看访问信息
                Intent visitIntent = new Intent(getActivity(), MyVisitActivity.class);
                startActivity(visitIntent);
                break;
            // This is the last case and has no break. A case added below it would need a break
            // here, or clicks on this row would fall through into it.
            case R.id.my_fragment_Yuwu:
                Intent intent = new Intent(getActivity(), YuWuActivity.class);
                startActivity(intent);
        }
    }

    @Override
    public void onDestroyView() {
        // The check covers teardown when onCreateView never reached ButterKnife.bind.
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Bindings are released before the superclass tears the view down.
        super.onDestroyView();
    }
}
