/*
 * Detail screen with fifteen ButterKnife-bound text fields and five single-column lists, each list
 * with its own adapter type. All five adapters receive the same raw items list, which this class
 * creates empty and does not fill. No field text is set here.
 */
package com.talleria.jysj;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talleria.jysj.adapter.YWfjcyAdapter;
import com.talleria.jysj.adapter.YWkhkfAdapter;
import com.talleria.jysj.adapter.YWlhqAdapter;
import com.talleria.jysj.adapter.YWxfbdAdapter;
import com.talleria.jysj.adapter.YWynjcAdapter;
import com.talleria.jysj.util.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class YuWuActivity extends BaseActivity {
    /**
     * Raw, untyped list passed to all five adapter constructors.
     */
    public List items = new ArrayList<>();
    @BindView(R.id.shifouyouqianke) public TextView shifouyouqianke;
    @BindView(R.id.shifouleifan) public TextView shifouleifan;

    @BindView(R.id.zhanghuming) public TextView zhanghuming;
    @BindView(R.id.suozaiqujian) public TextView suozaiqujian;
    @BindView(R.id.qingkuang) public TextView qingkuang;
    @BindView(R.id.xianxingqi) public TextView xianxingqi;
    @BindView(R.id.zuiming) public TextView zuiming;
    @BindView(R.id.jiaonaqingkuang) public TextView jiaonaqingkuang;
    @BindView(R.id.fxname) public TextView fxname;
    @BindView(R.id.yuanpanxingqi) public TextView yuanpanxingqi;
    @BindView(R.id.xingqizhi) public TextView xingqizhi;
    @BindView(R.id.yinhangkahao) public TextView yinhangkahao;
    @BindView(R.id.dengjiriqi) public TextView dengjiriqi;
    @BindView(R.id.laoruocanleibie) public TextView laoruocanleibie;
    @BindView(R.id.fajin) public TextView fajin;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yuwu);
        transparentStatusBar(this);
        // Must follow setContentView, because binding looks up the annotated ids in the inflated
        // layout.
        ButterKnife.bind(this);


        RecyclerView recyclerView1 = findViewById(R.id.xfbd_recycler);
        // One span in a vertical staggered grid gives a plain single-column list. The same setup
        // repeats for all five lists.
        recyclerView1.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        YWxfbdAdapter itemAdapter1 = new YWxfbdAdapter(items);
        // Each adapter gets the application context from MyApplication rather than this activity.
        itemAdapter1.setContext(MyApplication.getContext());
        recyclerView1.setAdapter(itemAdapter1);

        RecyclerView recyclerView2 =findViewById(R.id.ynjc_recycler);
        recyclerView2.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        YWynjcAdapter itemAdapter2 = new YWynjcAdapter(items);
        itemAdapter2.setContext(MyApplication.getContext());
        recyclerView2.setAdapter(itemAdapter2);

        RecyclerView recyclerView3 = findViewById(R.id.kuangkuangfenshu);
        recyclerView3.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        YWkhkfAdapter itemAdapter3 = new YWkhkfAdapter(items);
        itemAdapter3.setContext(MyApplication.getContext());
        recyclerView3.setAdapter(itemAdapter3);

        RecyclerView recyclerView4 = findViewById(R.id.fangjianchaoyu);
        recyclerView4.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        YWfjcyAdapter itemAdapter4 = new YWfjcyAdapter(items);
        itemAdapter4.setContext(MyApplication.getContext());
        recyclerView4.setAdapter(itemAdapter4);

        RecyclerView recyclerView5=findViewById(R.id.laoyourenjiaocha);
        recyclerView5.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        YWlhqAdapter itemAdapter5 =new YWlhqAdapter(items);
        itemAdapter5.setContext(MyApplication.getContext());
        recyclerView5.setAdapter(itemAdapter5);
    }
}
