/*
 * Shows one visit: the DataBean passed in the "bean" extra supplies the two time ranges, and a
 * user_f_info request supplies the avatar, name, number and pr_name. The reply is handled on the
 * UI thread, where the views bound by ButterKnife are filled. stampToDate and stampToDate1 turn
 * the visit's second-based timestamps into display text.
 */
package com.talleria.jysj;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.talleria.jysj.bean.FXPersonalBean;
import com.talleria.jysj.bean.UserBean;
import com.talleria.jysj.bean.UserInformationBean;
import com.talleria.jysj.bean.VisitBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.ApiClient;
import com.bumptech.glide.Glide;

public class MyVisitDetailsActivity extends BaseActivity {

    @BindView(R.id.profile_image)
    public CircleImageView profile_image;

    @BindView(R.id.fxname)
    public TextView fxname;

    @BindView(R.id.fxnumber)
    public TextView fxnumber;

    @BindView(R.id.fxqujian)
    public TextView fxqujian;

    @BindView(R.id.yuyueshijian)
    public TextView yuyueshijian;

    @BindView(R.id.tanshishijian)
    public TextView tanshishijian;

    @BindView(R.id.submittext)
    public TextView submittext;

    public VisitBean.DataBean visit;

    /**
     * Appends "000" to the seconds string to get milliseconds, then formats it in the device's
     * default time zone. For example, "60" becomes 60000 ms, one minute after the epoch. A null or
     * non-numeric input makes the Long constructor throw NumberFormatException.
     */
    public static String stampToDate(String time){
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd   HH:mm");
        String res;
        long lt=new Long(time+"000");
        Date date=new Date(lt);
        res=simpleDateFormat.format(date);

        return res;
    }

    public static String stampToDate1(String time){
        // Same conversion as stampToDate but shows only the hour and minute; it is used for the
        // end of each range.
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("HH:mm");
        String res;
        long lt=new Long(time+"000");
        Date date=new Date(lt);
        res=simpleDateFormat.format(date);
        return res;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myvisitdetails);
        transparentStatusBar(this);
        // Must follow setContentView, because the binding looks its views up in the layout set
        // there.
        ButterKnife.bind(this);
        Intent intent=getIntent();
        // visit has to be set before loadDetails, since the reply handler reads its four
        // timestamps.
        visit = (VisitBean.DataBean) intent.getSerializableExtra("bean");
        loadDetails();
    }

    public void loadDetails(){
        UserInformationBean userInformationBean = new UserInformationBean();
        String url=userInformationBean.geturl();
        UserBean bean = userInformationBean.getuserbean();
        String token=bean.getData().getToken();
        String us_id=bean.getData().getUs_id();
        ApiClient.requestInfo(MyVisitDetailsActivity.this,url,token,us_id,"user_f_info", new ApiClient.StringCallback() {
            @Override
            public void onResponse(final String json) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the "-ok" and "-illlog" codes change the screen; any other code
                        // leaves the views unfilled.
                        FXPersonalBean fxPersonalBean=new Gson().fromJson(json,FXPersonalBean.class);
                        if(fxPersonalBean.getCode().equals("user_f_info-ok")){
                            Glide.with(MyVisitDetailsActivity.this)
                                    .load(fxPersonalBean.getData().getUs_pic())
                                    .into(profile_image);
                            fxname.setText(fxPersonalBean.getData().getUs_rname());
                            fxnumber.setText(fxPersonalBean.getData().getUs_ident());
                            fxqujian.setText(fxPersonalBean.getData().getPr_name());
                            // Each range shows the start as a full date and time and the end as
                            // time only, joined by "-"; the first comes from ts_sdt and ts_edt,
                            // the second from ts_smdt and ts_emdt.
                            yuyueshijian.setText(stampToDate(visit.getTs_sdt())+"-"+stampToDate1(visit.getTs_edt()));
                            tanshishijian.setText(stampToDate(visit.getTs_smdt())+"-"+stampToDate1(visit.getTs_emdt()));
                        }else if(fxPersonalBean.getCode().equals("user_f_info-illlog")){
                            forceLogout();
                        }

                    }
                });

            }
        });

    }

}
