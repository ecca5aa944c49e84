/*
 * Second registration screen. It receives the values gathered earlier as intent extras, shows them
 * in the bound views, and lets name, sex, ID number and address be edited before submitting.
 * Submit sends the intent values, the edited fields and the photo list to ApiClient.register, and
 * the reply code user_register-ok opens LoginActivity. The get-code button is handled by
 * RegisterSendCodeListener, whose chain of tasks reads and writes this activity's public fields,
 * notably us_mphone, time and getcodetext. The two agreement links open AnnouncementActivity with
 * a page URL.
 */
package com.talleria.jysj;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.talleria.jysj.adapter.PhotoAdapter;
import com.talleria.jysj.bean.BeasBean;
import com.talleria.jysj.bean.UserInformationBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiClient;
import com.bumptech.glide.Glide;
import unnamed.ToastUtil;

public class RegistertwoActivity extends BaseActivity {
    @BindView(R.id.fuxingbianhaotext)
    public TextView fuxingbianhaotext;
    @BindView(R.id.fuxingmingzitext)
    public TextView fuxingmingzitext;
    @BindView(R.id.fuxingqujiantext)
    public TextView fuxingqujiantext;
    @BindView(R.id.phonetext)
    public TextView phonetext;
    @BindView(R.id.codetext)
    public TextView codetext;
    @BindView(R.id.getcodetext)
    public TextView getcodetext;
    @BindView(R.id.pwdtext)
    public TextView pwdtext;
    @BindView(R.id.fuxingguanxitext)
    public TextView fuxingguanxitext;
    @BindView(R.id.pwdtwotext)
    public TextView pwdtwotext;
    @BindView(R.id.xieyitext)
    public TextView xieyitext;
    @BindView(R.id.submittext)
    public TextView submittext;
    @BindView(R.id.take_head_image)
    public ImageView takeheadimage;
    @BindView(R.id.agreeImage)
    public ImageView agreeImage;
    @BindView(R.id.nametext)
    public EditText nametext;
    @BindView(R.id.sextext)
    public EditText sextext;
    @BindView(R.id.idcardtext)
    public EditText idcardtext;
    @BindView(R.id.adrsstext)
    public EditText adrsstext;
    @BindView(R.id.yinsizhengce)
    public TextView yinsizhengce;
    @BindView(R.id.guanxizhengming)
    public LinearLayout guanxizhengming;
    /**
     * onCreate replaces these empty defaults, and getStringExtra yields null for any extra the
     * intent lacks.
     */
    public String us_id = "",pr_id = "",us_mphone = "",us_code = "",us_pw = "",us_pwtwo = ""
            ,us_rnamez = "",us_fident = "",us_sfznum = "",us_rname = "",us_sex = "",us_addr = "";
    public String gx_index = "",pro_code = "",cit_code = "",headurl = "",idcard = "",pr_name = "",gx_index_index = "0";
    /**
     * Seconds left before another code can be requested. SendCodeResultTask sets it to 60 on
     * success, and CountdownTickTask shows and decrements it on the UI thread.
     */
    public int time = 60;
    public PhotoAdapter adapter;
    /**
     * Photos passed in under the list extra; the same list is shown by adapter and sent with the
     * registration.
     */
    public List photoList = new ArrayList();
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_two_layout);
        transparentStatusBar(this);
        Intent intent = getIntent();
        // ButterKnife.bind fills the @BindView fields through RegistertwoActivity_ViewBinding, so
        // it must follow setContentView and precede data() and every other view access.
        ButterKnife.bind(this);
        us_id = intent.getStringExtra("us_id");
        pr_id = intent.getStringExtra("pr_id");
        us_mphone = intent.getStringExtra("us_mphone");
        us_code = intent.getStringExtra("us_code");
        us_pw = intent.getStringExtra("us_pw");
        us_pwtwo = intent.getStringExtra("us_pw");
        us_rnamez = intent.getStringExtra("us_rnamez");
        us_fident = intent.getStringExtra("us_fident");
        us_sfznum = intent.getStringExtra("us_sfznum");
        us_rname = intent.getStringExtra("us_rname");
        us_sex = intent.getStringExtra("us_sex");
        us_addr = intent.getStringExtra("us_addr");
        gx_index = intent.getStringExtra("gx_index");
        pro_code = intent.getStringExtra("pro_code");
        cit_code = intent.getStringExtra("cit_code");
        headurl = intent.getStringExtra("headurl");
        idcard = intent.getStringExtra("idcard");
        gx_index_index = intent.getStringExtra("gx_index_index");
        pr_name = intent.getStringExtra("pr_name");
        photoList = (List) intent.getSerializableExtra("list");
        // An empty photo list hides the guanxizhengming layout.
        if(photoList.size() == 0 ) guanxizhengming.setVisibility(View.GONE);
        // Runs after the extras are read, since it copies those fields into the views.
        data();
        xieyitext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RegistertwoActivity.this, AnnouncementActivity.class);
                // Both agreement links build their page URL from portal_url and differ only in the
                // xy_id parameter; the title extra is left empty.
                intent.putExtra("url",getString(R.string.portal_url) + "xieyi_inf.html?xy_id=MQ==");
                intent.putExtra("title","");
                RegistertwoActivity.this.startActivity(intent);
            }
        });
        yinsizhengce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RegistertwoActivity.this, AnnouncementActivity.class);
                intent.putExtra("url",getString(R.string.portal_url) + "xieyi_inf.html?xy_id=Mg==");
                intent.putExtra("title","");
                RegistertwoActivity.this.startActivity(intent);
            }
        });
        submittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInformationBean us = new UserInformationBean();
                // The register URL comes from UserInformationBean.geturl, unlike the send-code
                // URL, which is assembled from the server info bean.
                String url =  us.geturl();
                // Only name, sex, ID number, address and code are re-read from the views at
                // submit; every other value goes as received in the intent.
                us_rname = nametext.getText().toString().trim();
                // Sex is sent as 1 only when the trimmed text equals 男 exactly; anything else,
                // including empty text, sends 0.
                String sex = "0";
                if (sextext.getText().toString().trim().equals("男")){
                    sex = "1";
                }
                us_sfznum = idcardtext.getText().toString().trim();
                us_addr = adrsstext.getText().toString().trim();
                us_code = codetext.getText().toString().trim();
                // The request sends gx_index_index, while the view shows gx_index.
                ApiClient.register(RegistertwoActivity.this,url,"user_register",us_id,pr_id,us_mphone,us_code,us_pw,
                        us_rnamez,us_fident,us_sfznum,us_rname,sex,gx_index_index,us_addr,pro_code,cit_code
                        ,headurl,idcard,photoList,new ApiClient.StringCallback() {
                            @Override
                            public void onResponse(String json) {
                                // The reply is handled on the UI thread because it shows a toast
                                // and may start an activity.
                                RegistertwoActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Gson gson = new Gson();

                                        // The tit text is toasted for every reply; only the code
                                        // user_register-ok leads on to LoginActivity.
                                        BeasBean beasBean = gson.fromJson(json,BeasBean.class);
                                        ToastUtil.show(RegistertwoActivity.this ,beasBean.getTit());
                                        if (beasBean.getCode().equals("user_register-ok")){
                                            Intent intent = new Intent(RegistertwoActivity.this,LoginActivity.class);
                                            RegistertwoActivity.this.startActivity(intent);
                                        }

                                    }
                                });
                            }
                        });
            }
        });
        // The listener keeps this activity so its send-code chain can read us_mphone and drive the
        // countdown on getcodetext.
        getcodetext.setOnClickListener(new RegisterSendCodeListener(this));
        RecyclerView photoRecyclerView = findViewById(R.id.photoList);

        // Lays the photos out in a vertical staggered grid of three columns.
        photoRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        // The adapter shares photoList with the register request.
        adapter = new PhotoAdapter(photoList);
        adapter.setContext(this);
        photoRecyclerView.setAdapter(adapter);
    }
    /**
     * Copies the fields received in the intent into the views and loads headurl into the head
     * image with Glide.
     */
    public void data() {
        fuxingqujiantext.setText(pr_name);
        fuxingbianhaotext.setText(us_fident);
        fuxingmingzitext.setText(us_rnamez);
        phonetext.setText(us_mphone);
        codetext.setText(us_code);
        pwdtext.setText(us_pw);
        fuxingguanxitext.setText(gx_index);
        pwdtwotext.setText(us_pwtwo);
        Glide.with(this).load(headurl).into(takeheadimage);
        nametext.setText(us_rname);
        sextext.setText(us_sex);
        idcardtext.setText(us_sfznum);
        adrsstext.setText(us_addr);
    }
}
