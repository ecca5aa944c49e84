/*
 * Shows one visit order handed over by the launching screen and lets the user ask for a refund on
 * it. onCreate binds the views, reads the order from the intent and calls loadDetails. loadDetails
 * fills the address and up to three family-member slots straight from the order. It then asks the
 * server for the user's profile, and when that reply arrives it fills the profile header, the fee
 * line, the time range and the refund button's visibility. The refund button opens a confirmation
 * dialog whose positive action posts the order number. Both server replies are parsed with Gson on
 * the UI thread, and an "-illlog" code forces a logout.
 */
package com.talleria.jysj;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.talleria.jysj.bean.BeasBean;
import com.talleria.jysj.bean.FXPersonalBean;
import com.talleria.jysj.bean.MyorderBean;
import com.talleria.jysj.bean.UserBean;
import com.talleria.jysj.bean.UserInformationBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.ApiClient;
import com.bumptech.glide.Glide;
import unnamed.ToastUtil;

public class MyorderDetailsActivity extends BaseActivity {
    @BindView(R.id.profile_image)
    public CircleImageView profile_image;
    @BindView(R.id.fxname)
    public TextView fxname;
    @BindView(R.id.fxnumber)
    public TextView fxnumber;
    @BindView(R.id.fxqujian)
    public TextView fxqujian;
    @BindView(R.id.jiashuhead1)
    public ImageView jiashuhead1;
    @BindView(R.id.jiashuname1)
    public TextView jiashuname1;
    @BindView(R.id.jiashuguanxi1)
    public TextView jiashuguanxi1;
    @BindView(R.id.jiashushoujihao1)
    public TextView jiashushoujihao1;
    @BindView(R.id.jiashuhead2)
    public ImageView jiashuhead2;
    @BindView(R.id.jiashuname2)
    public TextView jiashuname2;
    @BindView(R.id.jiashuguanxi2)
    public TextView jiashuguanxi2;
    @BindView(R.id.jiashushoujihao2)
    public TextView jiashushoujihao2;
    @BindView(R.id.jiashuhead3)
    public ImageView jiashuhead3;
    @BindView(R.id.jiashuname3)
    public TextView jiashuname3;
    @BindView(R.id.jiashuguanxi3)
    public TextView jiashuguanxi3;
    @BindView(R.id.jiashushoujihao3)
    public TextView jiashushoujihao3;
    @BindView(R.id.jiashulayout1)
    public LinearLayout jiashulayout1;
    @BindView(R.id.jiashulayout2)
    public LinearLayout jiashulayout2;
    @BindView(R.id.jiashulayout3)
    public LinearLayout jiashulayout3;
    @BindView(R.id.yuyuedidian)
    public TextView yuyuedidian;
    @BindView(R.id.yuyueshijian)
    public TextView yuyueshijian;
    @BindView(R.id.yuyuejine)
    public TextView yuyuejine;
    @BindView(R.id.submittext)
    public TextView submittext;

    /**
     * Order being shown; set once in onCreate from the "bean" extra and read by both loadDetails
     * and the refund request, so both need it non-null.
     */
    public MyorderBean.DataBean order;

    /**
     * Turns a timestamp string in seconds into "yyyy-MM-dd   HH:mm" text in the device's default
     * time zone. Appending "000" multiplies by 1000 as text, so "1500" becomes 1500000
     * milliseconds; an empty or non-numeric string makes new Long throw NumberFormatException.
     */
    public static String stampToDate(String s){
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd   HH:mm");
        //String类型转成long类型
        String times=s+"000";
        long lt = new Long(times);
        //输出String类型
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }

    /**
     * Same seconds-to-milliseconds conversion as stampToDate but keeps only hours and minutes, so
     * no date is shown for the end of a visit.
     */
    public static String stampToDate1(String s){
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        //String类型转成long类型
        String times=s+"000";
        long lt = new Long(times);
        //输出String类型
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }

    /**
     * Fills the screen in two phases: the address and family slots are set at once from order,
     * while the profile, fee, time and refund-button fields wait for the user_f_info reply. The
     * token and user id come from the stored login read through UserInformationBean.
     */
    public void loadDetails(){
        UserInformationBean userInformationBean=new UserInformationBean();
        String url=userInformationBean.geturl();
        UserBean bean=userInformationBean.getuserbean();
        final String token=bean.getData().getToken();
        final String us_id=bean.getData().getUs_id();

       ApiClient.requestWithUserId(MyorderDetailsActivity.this,url,token,us_id,"user_f_info",new ApiClient.StringCallback() {
           @Override
           public void onResponse(final String json) {
               // Views may only be touched on the main thread, so parsing and every view update
               // for the reply run inside runOnUiThread.
               runOnUiThread(new Runnable() {
                   @Override
                   public void run() {
                       Gson gson=new Gson();
                       FXPersonalBean fxPersonalBean=gson.fromJson(json,FXPersonalBean.class);
                       // Only the ok code updates views; the illlog code logs the user out, and
                       // any other code leaves the screen as it is.
                       if (fxPersonalBean.getCode().equals("user_f_info-ok")){
                           Glide.with(MyorderDetailsActivity.this).load(fxPersonalBean.getData().getUs_pic())
                                   .into(profile_image);
                           fxname.setText(fxPersonalBean.getData().getUs_rname());
                           fxnumber.setText(fxPersonalBean.getData().getUs_ident());
                           fxqujian.setText(fxPersonalBean.getData().getPr_name());

                           // The order-dependent fields are set inside the reply handler, so they
                           // appear only when the profile request returns the ok code.
                           if (order!=null){
                               // Pay status "0" shows the fee taken from the profile reply plus a
                               // currency suffix; any other value shows fixed text in place of an
                               // amount.
                               if (order.getTs_paystatus().equals("0")){
                                   yuyuejine.setText(fxPersonalBean.getData().getCs_sfje1()+"元（人民币）");
                               }
                               else {
                                   yuyuejine.setText("使用探视卷");
                               }

                               // Renders start and end as one range: the full start date and time,
                               // a hyphen, then only the end's hours and minutes.
                               yuyueshijian.setText(stampToDate(order.getTs_sdt())+"-"+stampToDate1(order.getTs_edt()));

                               // The refund button is visible only while the valid status is "0";
                               // its click handler is installed in onCreate in every case.
                               if (order.getTs_validstatus().equals("0")){
                                   submittext.setVisibility(View.VISIBLE);
                               }else{
                                   submittext.setVisibility(View.GONE);
                               }
                           }
                       }
                       else if (fxPersonalBean.getCode().equals("user_f_info-illlog")){
                           forceLogout();
                       }
                   }
               });
           }
       });


        // Runs right after the request is sent, before any reply arrives, and needs order to be
        // non-null.
        yuyuedidian.setText(order.getTs_addrstatus());


        // Maps the family list onto three fixed view slots: slot i is filled from element i when
        // that element exists, and its whole layout is hidden otherwise. With two members, slots 1
        // and 2 are filled and jiashulayout3 is set to GONE; entries past the third are never
        // shown.
        for (int i = 0; i < 3; i++) {

            if (i<order.getUs_list().size()){

                if (i==0){
                    Glide.with(MyorderDetailsActivity.this).load(order.getUs_list().get(i).getUs_yypic())
                            .into(jiashuhead1);
                    jiashuname1.setText("家属姓名："+order.getUs_list().get(i).getUs_rname());
                    jiashuguanxi1.setText("家属关系："+order.getUs_list().get(i).getUs_gx());
                    jiashushoujihao1.setText("手机号："+order.getUs_list().get(i).getUs_mphone());
                }
                else if (i==1){
                    Glide.with(MyorderDetailsActivity.this).load(order.getUs_list().get(i).getUs_yypic())
                            .into(jiashuhead2);
                    jiashuname2.setText("家属姓名："+order.getUs_list().get(i).getUs_rname());
                    jiashuguanxi2.setText("家属关系："+order.getUs_list().get(i).getUs_gx());
                    jiashushoujihao2.setText("手机号："+order.getUs_list().get(i).getUs_mphone());
                }
                else{
                    Glide.with(MyorderDetailsActivity.this).load(order.getUs_list().get(i).getUs_yypic())
                            .into(jiashuhead3);
                    jiashuname3.setText("家属姓名："+order.getUs_list().get(i).getUs_rname());
                    jiashuguanxi3.setText("家属关系："+order.getUs_list().get(i).getUs_gx());
                    jiashushoujihao3.setText("手机号："+order.getUs_list().get(i).getUs_mphone());
                }

            }
            else{
                if (i==0){
                    jiashulayout1.setVisibility(View.GONE);
                }
                else if (i==1){
                    jiashulayout2.setVisibility(View.GONE);
                }
                else if (i==2){
                    jiashulayout3.setVisibility(View.GONE);
                }
            }
        }



    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myorder_activity_details);
        transparentStatusBar(this);
        // Binding must come before any use of the annotated fields, including the loadDetails call
        // below.
        ButterKnife.bind(this);

        // The order has to be read before loadDetails, which dereferences it without waiting for
        // anything.
        order=(MyorderBean.DataBean)getIntent().getSerializableExtra("bean");
        loadDetails();

        // Every tap asks for confirmation first; only the positive button sends the refund
        // request.
        submittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(MyorderDetailsActivity.this).setTitle("提示").setMessage("是否申请退款？")
                    .setIcon( R.drawable.warn)

                    .setPositiveButton( "申请退款", new DialogInterface.OnClickListener() {//设置确定按钮

                        @Override

                        public void onClick(DialogInterface dialog, int which) {
                            UserInformationBean bean1=new UserInformationBean();
                            String url=bean1.geturl();
                            UserBean userBean=bean1.getuserbean();
                            String token=userBean.getData().getToken();
                            String user_id=userBean.getData().getUs_id();
                            String orderNum=order.getTs_onum();

                            // Sends the order number with the money_back action, using the token
                            // from the stored login.
                            ApiClient.requestWithOrderNumber(MyorderDetailsActivity.this,url,token,orderNum,"money_back",new ApiClient.StringCallback() {
                                @Override
                                public void onResponse(final String json) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Gson gson=new Gson();
                                            BeasBean beasBean=gson.fromJson(json,BeasBean.class);
                                            // The server's tit text is shown as a toast whatever
                                            // the result code.
                                            ToastUtil.show(MyorderDetailsActivity.this,beasBean.getTit());
                                            if (beasBean.getCode().equals("money_back-ok")){
                                                // Closing the screen on success keeps the user from
                                                // sending a second refund request for the same
                                                // order.
                                                MyorderDetailsActivity.this.finish();
                                            }
                                            else if (beasBean.getCode().equals("money_back-illlog")){
                                                forceLogout();
                                            }
                                        }
                                    });
                                }
                            });

                        }
                    }).setNegativeButton( "取消", new DialogInterface.OnClickListener() {//设置取消按钮

                        // Cancel adds no behaviour; the dialog closes itself when any of its
                        // buttons is pressed.
                        @Override

                        public void onClick(DialogInterface arg0, int arg1) {

                        }
                    }).create().//创建AlertDialog对象

                    show();//显示对话框

            }
        });

    }


}
