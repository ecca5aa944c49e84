/*
 * Books a visit. On each resume it loads the user_f_info profile, the user_info account and the
 * addrstatus_list addresses, and it lets the user pick an address, a time slot from
 * DateListNewActivity, members from ChoosefamliyActivity and a picture for each shown member. The
 * choices live in public fields: SendCodeListener reads them to request an SMS code, and
 * SmsResultRunnable and CountdownUpdater write back smsBean and countdown. An address must be
 * chosen before a time, and a code must be requested before submitting. The submit button checks
 * its inputs in a fixed order, then calls createVisit for type "1" and createCouponVisit for any
 * other type.
 */
package com.talleria.jysj;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.talleria.jysj.bean.AddrstatuslistBean;
import com.talleria.jysj.bean.BeasBean;
import com.talleria.jysj.bean.DatelistBean;
import com.talleria.jysj.bean.FXPersonalBean;
import com.talleria.jysj.bean.MyfamilymembersBean.DataBean;
import com.talleria.jysj.bean.SmssBean;
import com.talleria.jysj.bean.UserBean;
import com.talleria.jysj.bean.UserInformationBean;
import com.talleria.jysj.bean.UserinfoBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.ApiClient;
import unnamed.GlideEngine;
import com.bumptech.glide.Glide;
import unnamed.ToastUtil;

public class MakeVistingvolumeActivity extends BaseActivity {

    /**
     * Time slot returned by DateListNewActivity under result code 101; it is null until one is
     * picked, and both sending a code and submitting stop with a toast while it is null.
     */
    public DatelistBean.Dataitembean dataitembean;
    /**
     * Reply of addrstatus_list; it stays non-null only after an ok reply with at least one entry,
     * because a failed reply is reset to null so that the next resume asks again.
     */
    public AddrstatuslistBean addrstatuslistBean;
    @BindView(R.id.yuyuedidian)
    public TextView yuyuedidian;
    @BindView(R.id.oldcodetext)
    public EditText oldcodetext;
    /**
     * Send-code button; SendCodeListener handles its clicks, and CountdownUpdater disables it and
     * writes the remaining seconds into it while a countdown runs.
     */
    @BindView(R.id.getoldcodetext)
    public TextView getoldcodetext;

    @BindView(R.id.yuyueshijian)
    public TextView yuyueshijian;
    @BindView(R.id.yuyuejine)
    public TextView yuyuejine;
    @BindView(R.id.jiashunum)
    public TextView jiashunum;

    /**
     * Three fixed member rows, hidden in onCreate and shown by refreshFamliyView for the first
     * three entries of familyMembers; members beyond three are still sent in ts_suo_pid but never
     * displayed.
     */
    @BindView(R.id.jiashulayout1)
    public LinearLayout jiashulayout1;
    @BindView(R.id.jiashulayout2)
    public LinearLayout jiashulayout2;
    @BindView(R.id.jiashulayout3)
    public LinearLayout jiashulayout3;
    @BindView(R.id.phone)
    public TextView phone;
    @BindView(R.id.yue)
    public TextView yue;
    @BindView(R.id.bencijine)
    public TextView bencijine;

    @BindView(R.id.jiashuguanxi1)
    public TextView jiashuguanxi1;
    @BindView(R.id.jiashuguanxi2)
    public TextView jiashuguanxi2;
    @BindView(R.id.jiashuguanxi3)
    public TextView jiashuguanxi3;

    /**
     * Member heads; tapping one opens the picture selector, and the picked image is shown here and
     * its path is sent as pr_person1 to pr_person3.
     */
    @BindView(R.id.jiashuhead1)
    public ImageView jiashuhead1;
    @BindView(R.id.jiashuhead2)
    public ImageView jiashuhead2;
    @BindView(R.id.jiashuhead3)
    public ImageView jiashuhead3;

    @BindView(R.id.huaqianlayout)
    public LinearLayout huaqianlayout;
    @BindView(R.id.juanlayout)
    public LinearLayout juanlayout;
    @BindView(R.id.jiashuname1)
    public TextView jiashuname1;
    @BindView(R.id.jiashuname2)
    public TextView jiashuname2;
    @BindView(R.id.jiashuname3)
    public TextView jiashuname3;

    @BindView(R.id.jiashushoujihao1)
    public TextView jiashushoujihao1;
    @BindView(R.id.jiashushoujihao2)
    public TextView jiashushoujihao2;
    @BindView(R.id.jiashushoujihao3)
    public TextView jiashushoujihao3;
    @BindView(R.id.submittext)
    public TextView submittext;

    @BindView(R.id.fxname)
    public TextView fxname;
    @BindView(R.id.fxnumber)
    public TextView fxnumber;
    @BindView(R.id.fxqujian)
    public TextView fxqujian;
    @BindView(R.id.profile_image)
    public CircleImageView profile_image;
    /**
     * Read from the "type" extra in onCreate, replacing this initial value: "1" submits through
     * createVisit and any other value through createCouponVisit, while "0" hides huaqianlayout and
     * any other value hides juanlayout.
     */
    public String type = "1";
    /**
     * Value of the "cou_num" extra, sent as haoma only on the createCouponVisit path.
     */
    public String couponnum;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_makevistingvolume);
        transparentStatusBar(this);
        // Binding has to follow setContentView, because the bound views are looked up in the
        // inflated layout and every listener below uses them.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        couponnum = intent.getStringExtra("cou_num");
        type = intent.getStringExtra("type");
        // Exactly one of the two layouts stays visible; equals is called on type here, so the
        // "type" extra has to be present.
        if (type.equals("0")) {
            huaqianlayout.setVisibility(View.GONE);
        } else {
            juanlayout.setVisibility(View.GONE);
        }

        // The rows stay hidden until refreshFamliyView fills them, which happens once user_info
        // answers ok or members are chosen.
        jiashulayout1.setVisibility(View.GONE);
        jiashulayout2.setVisibility(View.GONE);
        jiashulayout3.setVisibility(View.GONE);
        // Each head listener records its slot in pic before opening the gallery, because
        // onActivityResult gets no slot back and uses pic to decide which of photo1 to photo3 to
        // fill.
        jiashuhead3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pic = 3;
                // Gallery for a single image with a camera option; the result comes back under
                // PictureConfig.CHOOSE_REQUEST.
                PictureSelector.create(MakeVistingvolumeActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .isCamera(true)
                        .loadImageEngine(GlideEngine.getInstance())
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
        jiashuhead2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pic = 2;
                PictureSelector.create(MakeVistingvolumeActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .isCamera(true)
                        .loadImageEngine(GlideEngine.getInstance())
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
        jiashuhead1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pic = 1;
                PictureSelector.create(MakeVistingvolumeActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .isCamera(true)
                        .loadImageEngine(GlideEngine.getInstance())
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
        getoldcodetext.setOnClickListener(new SendCodeListener(this));
        // Both branches run the same checks and stop at the first failure with a toast, so the
        // order of the checks decides which message the user sees.
        submittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "1" goes to createVisit with user_pay "0" and cy_ri1_pid; any other type goes to
                // createCouponVisit with user_pay "1" and the coupon number.
                if (type.equals("1")) {
                    UserInformationBean userInformationBean = new UserInformationBean();
                    String userurl = userInformationBean.geturl();
                    UserBean userBean = userInformationBean.getuserbean();
                    String us_id = userBean.getData().getUs_id();
                    String pr_id = userBean.getData().getPr_id();
                    String token = userBean.getData().getToken();

                    // The typed code is trimmed, so input made only of spaces counts as empty.
                    String us_key = oldcodetext.getText().toString().trim();
                    if (us_key.equals("")) {
                        ToastUtil.show(MakeVistingvolumeActivity.this, "请输入验证码");
                        return;
                    }

                    // SmsResultRunnable sets smsBean after any parsed send-code reply, so this
                    // only proves that a reply arrived, not that the code was sent.
                    if (smsBean == null) {
                        ToastUtil.show(MakeVistingvolumeActivity.this, "请发送验证码");
                        return;
                    }

                    // ts_id comes from the send-code reply, so the request made by
                    // SendCodeListener has to come before submission.
                    String ts_id = smsBean.getData().getTs_id();
                    if (addrstatuslistBean == null) {
                        ToastUtil.show(MakeVistingvolumeActivity.this, "请选择探视地点");
                        return;
                    }
                    // Once addrstatuslistBean is kept, loaddata has set selectedAddressIndex to 0,
                    // and the dialog only replaces it with a position in addressNames, which lists
                    // the same entries in the same order.
                    String add_address_val = "" + addrstatuslistBean.getData().get(selectedAddressIndex).getVal();
                    String ts_suo_pid = "";//id1&id2&id3
                    if (familyMembers.size() != 0) {

                        // The first id starts the string and every later one is prefixed with "&":
                        // sub_ids "5", "8" and "9" give "5&8&9"; element 0 is the user's own id.
                        for (int i = 0; i < familyMembers.size(); i++) {
                            DataBean dataBean = familyMembers.get(i);
                            if (i == 0) {
                                ts_suo_pid = dataBean.getSub_id();
                            } else {
                                ts_suo_pid = ts_suo_pid + "&" + dataBean.getSub_id();
                            }
                        }

                    }
                    if (dataitembean == null) {
                        ToastUtil.show(MakeVistingvolumeActivity.this, "请选择探视时间");
                        return;
                    }
                    // The slot bounds are sent as the slot bean's raw values, turned into strings.
                    String ts_stime = "" + dataitembean.getVt_sdt();
                    String ts_etime = "" + dataitembean.getVt_edt();
                    if (userinfoBean == null) {
                        ToastUtil.show(MakeVistingvolumeActivity.this, "获取电话号失败");
                        return;
                    }

                    String user_phone = userinfoBean.getData().getUs_mphone();
                    // user_pay is "0" on this path and "1" on the coupon path.
                    String user_pay = "0";

                    if (fxPersonalBean == null || fxPersonalBean.getData() == null) {
                        ToastUtil.show(MakeVistingvolumeActivity.this, "获取服刑人员资料失败");
                        return;
                    }

                    // cy_ri1_pid is the cs_sfje1 value, the same one that loaddata shows in
                    // bencijine with the currency suffix.
                    String cy_ri1_pid = fxPersonalBean.getData().getCs_sfje1();
                    if (fxPersonalBean == null || fxPersonalBean.getData() == null) {
                        ToastUtil.show(MakeVistingvolumeActivity.this, "获取服刑人员资料失败");
                        return;
                    }
                    // use_cy_id is the us_id of the user_f_info profile, not the user's own us_id,
                    // which is sent just after token.
                    String use_cy_id = fxPersonalBean.getData().getUs_id();
                    String pr_person1 = "";
                    String pr_person2 = "";
                    String pr_person3 = "";
                    // A head with no picked image sends an empty string in its pr_person slot.
                    if (photo1 != null) {
                        pr_person1 = photo1.getPath();
                    }
                    if (photo2 != null) {
                        pr_person2 = photo2.getPath();
                    }
                    if (photo3 != null) {
                        pr_person3 = photo3.getPath();
                    }

                    // The request is sent with the action "ts_create", and the reply codes checked
                    // below carry the same prefix.
                    ApiClient.createVisit(MakeVistingvolumeActivity.this, userurl, use_cy_id, token, us_id, pr_id, "ts_create", ts_id,
                            add_address_val, ts_suo_pid, ts_stime, ts_etime, user_pay, user_phone, us_key, cy_ri1_pid, pr_person1, pr_person2, pr_person3,
                            new ApiClient.StringCallback() {
                                @Override
                                public void onResult(String result) {
                                    // The reply is applied through runOnUiThread because
                                    // finishing, toasting and showing the dialog all touch the UI.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Gson gson = new Gson();
                                            try {
                                                // Any exception while parsing or reading the reply,
                                                // including a null bean from an empty body, lands in
                                                // the catch, which toasts the raw reply.
                                                BeasBean beasBean = gson.fromJson(result, BeasBean.class);
                                                ToastUtil.show(MakeVistingvolumeActivity.this, beasBean.getTit());
                                                // An ok code closes the screen, no-money offers the
                                                // account screen through showNoMoneyDialog, illlog
                                                // logs out, and any other code gets only the toast
                                                // of its tit.
                                                if (beasBean.getCode().equals("ts_create-ok")) {
                                                    finish();
                                                } else if (beasBean.getCode().equals("ts_create-no-money")) {
                                                    showNoMoneyDialog();
                                                } else if (beasBean.getCode().equals("ts_create-illlog")) {
                                                    forceLogout();
                                                }

                                            } catch (Exception e) {
                                                ToastUtil.show(MakeVistingvolumeActivity.this, "解析失败" + result);
                                            }
                                        }

                                    });
                                }
                            });

                } else {

                    // The coupon path repeats the checks above but sends the coupon number instead
                    // of cy_ri1_pid.
                    UserInformationBean userInformationBean = new UserInformationBean();
                    String userurl = userInformationBean.geturl();
                    UserBean userBean = userInformationBean.getuserbean();
                    String us_id = userBean.getData().getUs_id();
                    String pr_id = userBean.getData().getPr_id();
                    String token = userBean.getData().getToken();

                    String us_key = oldcodetext.getText().toString().trim();
                    if (us_key.equals("")) {
                        ToastUtil.show(MakeVistingvolumeActivity.this, "请输入验证码");
                        return;
                    }

                    if (smsBean == null) {
                        ToastUtil.show(MakeVistingvolumeActivity.this, "请发送验证码");
                        return;
                    }

                    String ts_id = smsBean.getData().getTs_id();
                    if (addrstatuslistBean == null) {
                        ToastUtil.show(MakeVistingvolumeActivity.this, "请选择探视地点");
                        return;
                    }
                    String add_address_val = "" + addrstatuslistBean.getData().get(selectedAddressIndex).getVal();
                    String ts_suo_pid = "";//id1&id2&id3
                    if (familyMembers.size() != 0) {

                        for (int i = 0; i < familyMembers.size(); i++) {
                            DataBean dataBean = familyMembers.get(i);
                            if (i == 0) {
                                ts_suo_pid = dataBean.getSub_id();
                            } else {
                                ts_suo_pid = ts_suo_pid + "&" + dataBean.getSub_id();
                            }
                        }

                    }
                    if (dataitembean == null) {
                        ToastUtil.show(MakeVistingvolumeActivity.this, "请选择探视时间");
                        return;
                    }
                    String ts_stime = "" + dataitembean.getVt_sdt();
                    String ts_etime = "" + dataitembean.getVt_edt();
                    if (userinfoBean == null) {
                        ToastUtil.show(MakeVistingvolumeActivity.this, "获取电话号失败");
                        return;
                    }

                    String user_phone = userinfoBean.getData().getUs_mphone();
                    String user_pay = "1";
                    // haoma is null when the "cou_num" extra was absent, and it is passed on
                    // unchanged.
                    String haoma = couponnum;
                    if (fxPersonalBean == null || fxPersonalBean.getData() == null) {
                        ToastUtil.show(MakeVistingvolumeActivity.this, "获取服刑人员资料失败");
                        return;
                    }
                    String use_cy_id = fxPersonalBean.getData().getUs_id();
                    String pr_person1 = "";
                    String pr_person2 = "";
                    String pr_person3 = "";
                    if (photo1 != null) {
                        pr_person1 = photo1.getPath();
                    }
                    if (photo2 != null) {
                        pr_person2 = photo2.getPath();
                    }
                    if (photo3 != null) {
                        pr_person3 = photo3.getPath();
                    }
                    // The action is "ts_create_coupon", and the reply codes checked below carry
                    // that prefix.
                    ApiClient.createCouponVisit(MakeVistingvolumeActivity.this, userurl, use_cy_id, token, us_id, pr_id, "ts_create_coupon", ts_id,
                            add_address_val, ts_suo_pid, ts_stime, ts_etime, user_pay, user_phone, us_key, haoma, pr_person1, pr_person2, pr_person3,
                            new ApiClient.StringCallback() {
                                @Override
                                public void onResult(String result) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            Gson gson = new Gson();
                                            try {
                                                BeasBean beasBean = gson.fromJson(result, BeasBean.class);
                                                ToastUtil.show(MakeVistingvolumeActivity.this, beasBean.getTit());
                                                // An ok code closes the screen and illlog logs out;
                                                // a no-money reply only gets the toast here, with no
                                                // dialog.
                                                if (beasBean.getCode().equals("ts_create_coupon-ok")) {
                                                    finish();

                                                } else if (!beasBean.getCode().equals("ts_create_coupon-no-money")
                                                        && beasBean.getCode().equals("ts_create_coupon-illlog")) {
                                                    forceLogout();
                                                }
                                            } catch (Exception e) {
                                                ToastUtil.show(MakeVistingvolumeActivity.this, "解析失败" + result);
                                            }
                                        }
                                    });
                                }
                            });

                }
            }
        });
        // A time needs an address first: the address val goes to DateListNewActivity as "key", and
        // the chosen slot returns to onActivityResult with result code 101.
        yuyueshijian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedAddressIndex == -1) {
                    ToastUtil.show(MakeVistingvolumeActivity.this, "请选择探视地点");
                    return;
                }

                Intent intent = new Intent(MakeVistingvolumeActivity.this, DateListNewActivity.class);
                intent.putExtra("key", "" + addrstatuslistBean.getData().get(selectedAddressIndex).getVal());
                startActivityForResult(intent, 102);
            }
        });

        // The member limit cs_ts_max_len goes to ChoosefamliyActivity as "num", and the chosen
        // list returns with result code 999; without a loaded profile the screen is not opened.
        jiashunum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MakeVistingvolumeActivity.this, ChoosefamliyActivity.class);
                if (fxPersonalBean != null && fxPersonalBean.getData() != null) {
                    intent.putExtra("num", fxPersonalBean.getData().getCs_ts_max_len());
                    startActivityForResult(intent, 103);
                } else {
                    ToastUtil.show(MakeVistingvolumeActivity.this, "选择失败");
                }

            }
        });
        yuyuedidian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // items is a snapshot of addressNames, so the confirm handler indexes the same
                // array the dialog showed; with no addresses loaded it is empty and the
                // preselection is -1.
                final String[] items = addressNames.toArray(new String[addressNames.size()]);
                // A one-element array lets the anonymous listeners change the pending choice; it
                // starts at the current selection, so confirming without a tap keeps that
                // selection.
                final int[] tapped = {selectedAddressIndex};

                new androidx.appcompat.app.AlertDialog.Builder(MakeVistingvolumeActivity.this).setTitle("请选择").setIcon(R.mipmap.date).setSingleChoiceItems(items, selectedAddressIndex, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // The tapped item becomes the selection only when confirmed.
                        tapped[0] = which;

                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // A value still at -1 means nothing was loaded or tapped, so confirming
                        // leaves the selection and the label as they were.
                        if (tapped[0] == -1) {
                            return;
                        }
                        selectedAddressIndex = tapped[0];
                        yuyuedidian.setText(items[selectedAddressIndex]);


                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    // Cancel keeps the previous selection, because tapped is discarded along with
                    // the dialog.
                    public void onClick(DialogInterface dialog, int which) {//添加取消

                    }
                }).create().show();  //创建并显示
            }
        });
    }

    /**
     * Shown for a ts_create-no-money reply; the confirm text opens MyAccountActivity and then
     * closes the dialog, which is why the result of builder.show() is kept.
     */
    public void showNoMoneyDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view1 = LayoutInflater.from(this).inflate(R.layout.dialog_warning, null);
        builder.setView(view1);

        final AlertDialog dialog = builder.show();    //获取dialog
        TextView textView = view1.findViewById(R.id.ensuretext);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MakeVistingvolumeActivity.this, MyAccountActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
    }

    /**
     * Address titles in the same order as the addrstatuslistBean data, so a dialog position is
     * also an index into that data; filled only by an ok, non-empty addrstatus_list reply.
     */
    public List<String> addressNames = new ArrayList<>();
    /**
     * Members sent with the booking: element 0 is the user, built from userinfoBean, followed by
     * the members chosen in ChoosefamliyActivity.
     */
    public List<DataBean> familyMembers = new ArrayList<>();

    /**
     * Each resume requests user_info again, so the balance shown is re-read after returning from
     * any screen, while the profile and the addresses are requested only while they are still
     * null.
     */
    @Override
    public void onResume() {
        super.onResume();


        loaddata();
    }

    /**
     * Account reply of user_info; it is null before the first reply and after any reply other than
     * ok or illlog, so a user_info error blocks both sending a code and submitting.
     */
    public UserinfoBean userinfoBean;
    /**
     * Profile reply of user_f_info, shared with SendCodeListener, which reads its us_id.
     */
    public FXPersonalBean fxPersonalBean;
    /**
     * Last send-code reply, written by SmsResultRunnable.
     */
    public SmssBean smsBean;

    /**
     * Up to three requests start here and nothing orders their replies; each reply is parsed and
     * applied on the UI thread, and the fields it sets are what the click handlers check.
     */
    public void loaddata() {
        UserInformationBean userInformationBean = new UserInformationBean();
        String userurl = userInformationBean.geturl();
        UserBean userBean = userInformationBean.getuserbean();
        String token = userBean.getData().getToken();
        String us_id = userBean.getData().getUs_id();

        if (fxPersonalBean == null) {
            ApiClient.requestPrisonerInfo(this, userurl, token, us_id, "user_f_info", new ApiClient.StringCallback() {
                @Override
                public void onResult(String result) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Gson gson = new Gson();
                            // The reply is stored before its code is checked, so any parsed
                            // user_f_info reply, error included, keeps later resumes from asking
                            // again.
                            fxPersonalBean = gson.fromJson(result, FXPersonalBean.class);

                            // An ok code fills the profile views and puts the member limit into
                            // the jiashunum label.
                            if (fxPersonalBean.getCode().equals("user_f_info-ok")) {
                                Glide.with(MakeVistingvolumeActivity.this)
                                        .load(fxPersonalBean.getData().getUs_pic())
                                        .into(profile_image);
                                fxname.setText(fxPersonalBean.getData().getUs_rname());
                                fxnumber.setText(fxPersonalBean.getData().getUs_ident());
                                fxqujian.setText(fxPersonalBean.getData().getPr_name());
                                bencijine.setText(fxPersonalBean.getData().getCs_sfje1() + "元（人民币）");


                                jiashunum.setText("请选择探视家属（限" + fxPersonalBean.getData().getCs_ts_max_len() + "位）");
                            } else if (fxPersonalBean.getCode().equals("user_f_info-illlog")) {
                                forceLogout();
                            } else {
                                ToastUtil.show(MakeVistingvolumeActivity.this, fxPersonalBean.getTit());
                                fxname.setText("");
                                fxnumber.setText("");
                                fxqujian.setText("");
                                bencijine.setText("");
                                jiashunum.setText("请选择探视家属（限0位）");
                            }
                        }
                    });
                }
            });
        }


        // The member seed below depends on this reply, so no member row appears until user_info
        // answers ok.
        ApiClient.requestUserInfo(MakeVistingvolumeActivity.this, userurl, token, us_id, "user_info", new ApiClient.StringCallback() {
            @Override
            public void onResult(String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson gson = new Gson();
                        userinfoBean = gson.fromJson(result, UserinfoBean.class);

                        if (userinfoBean.getCode().equals("user_info-ok")) {
                            yue.setText(userinfoBean.getData().getUs_ymoney() + "元（人民币）");
                            phone.setText(userinfoBean.getData().getUs_mphone());
                            // The user is added as the first member only while the list is empty,
                            // so members chosen earlier survive later resumes.
                            if (familyMembers.size() == 0) {
                                DataBean dataBean = new DataBean();
                                dataBean.setSub_name(userinfoBean.getData().getUs_rname());
                                dataBean.setSub_id(userinfoBean.getData().getUs_id());
                                dataBean.setSub_releation_name(userinfoBean.getData().getUs_gxname());
                                dataBean.setSub_phone(userinfoBean.getData().getUs_mphone());

                                familyMembers.clear();
                                familyMembers.add(dataBean);
                                refreshFamliyView();
                                ToastUtil.show(MakeVistingvolumeActivity.this, "家属预约时需要上传实时头像");
                            }
                        } else if (userinfoBean.getCode().equals("user_info-illlog")) {
                            forceLogout();
                        } else {
                            // An error reply carries no data: sending and submitting then ask for it again.
                            userinfoBean = null;
                        }
                    }
                });
            }
        });

        if (addrstatuslistBean == null) {
            ApiClient.requestAddressList(MakeVistingvolumeActivity.this, userurl, token, "addrstatus_list", new ApiClient.StringCallback() {
                @Override
                public void onResult(String result) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Gson gson = new Gson();
                            addrstatuslistBean = gson.fromJson(result, AddrstatuslistBean.class);

                            // An ok code and at least one address are needed; then every title is
                            // appended and the first address becomes the selection and the label,
                            // so selectedAddressIndex leaves -1 here.
                            if (addrstatuslistBean.getCode().equals("addrstatus_list-ok") && addrstatuslistBean.getData().size() != 0) {
                                for (int i = 0; i < addrstatuslistBean.getData().size(); i++) {
                                    addressNames.add(addrstatuslistBean.getData().get(i).getTit());
                                }
                                selectedAddressIndex = 0;
                                yuyuedidian.setText(addrstatuslistBean.getData().get(selectedAddressIndex).getTit());


                            } else {
                                // Without an address the list is asked for again on the next resume.
                                addrstatuslistBean = null;
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Seconds left on the send-code button: SmsResultRunnable sets it to 60 after an ok reply, and
     * on each run CountdownUpdater shows it and then decrements it, re-enabling the button once it
     * is 0 or less.
     */
    public int countdown = 60;

    /**
     * 刷新数据
     */
    public void refreshFamliyView() {
        // The heads go back to placeholders, so the photos picked for the old members go too.
        photo1 = null;
        photo2 = null;
        photo3 = null;
        Glide.with(MakeVistingvolumeActivity.this).load("")
                .placeholder(R.mipmap.matouhead)
                .into(jiashuhead1);
        Glide.with(MakeVistingvolumeActivity.this).load("")
                .placeholder(R.mipmap.matouhead)
                .into(jiashuhead2);
        Glide.with(MakeVistingvolumeActivity.this).load("")
                .placeholder(R.mipmap.matouhead)
                .into(jiashuhead3);

        // With an empty list the rows keep their current visibility; otherwise row i+1 shows
        // member i for the first three members and the remaining rows are hidden, so two members
        // show rows 1 and 2 and hide row 3.
        if (familyMembers.size() != 0) {

            for (int i = 0; i < 3; i++) {
                if (i < familyMembers.size()) {
                    DataBean dataBean = familyMembers.get(i);
                    if (i == 0) {
                        jiashulayout1.setVisibility(View.VISIBLE);
                        jiashuname1.setText(dataBean.getSub_name());
                        jiashuguanxi1.setText(dataBean.getSub_releation_name());
                        jiashushoujihao1.setText(dataBean.getSub_phone());
                    } else if (i == 1) {
                        jiashulayout2.setVisibility(View.VISIBLE);
                        jiashuname2.setText(dataBean.getSub_name());
                        jiashuguanxi2.setText(dataBean.getSub_releation_name());
                        jiashushoujihao2.setText(dataBean.getSub_phone());
                    } else {
                        jiashulayout3.setVisibility(View.VISIBLE);
                        jiashuname3.setText(dataBean.getSub_name());
                        jiashuguanxi3.setText(dataBean.getSub_releation_name());
                        jiashushoujihao3.setText(dataBean.getSub_phone());
                    }

                } else {
                    if (i == 0) {
                        jiashulayout1.setVisibility(View.GONE);
                    } else if (i == 1) {
                        jiashulayout2.setVisibility(View.GONE);
                    } else {
                        jiashulayout3.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Time and member results are told apart by resultCode alone, and pictures by requestCode
     * together with RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 101) {

            // Slot chosen in DateListNewActivity; the label shows the start as date and time and
            // the end as time only, joined by "-".
            dataitembean = (DatelistBean.Dataitembean) data.getSerializableExtra("bean");
            yuyueshijian.setText(stampToDate1("" + dataitembean.getVt_sdt()) + "-" + stampToDate("" + dataitembean.getVt_edt()));
        }
        // The member choice is applied only while userinfoBean is set, because the user's own
        // entry is built from it.
        if (resultCode == 999 && userinfoBean != null) {

            // The chosen members arrive as a JSON array under "famliy" and are parsed into
            // DataBean entries.
            String famliy = data.getStringExtra("famliy");
            Gson gson = new Gson();
            List<DataBean> dataBeanList = gson.fromJson(famliy, new TypeToken<List<DataBean>>() {
            }.getType());
            familyMembers.clear();
            // The list is rebuilt with the user first and the chosen members after, so element 0
            // stays the user. Without userinfoBean loaded the choice is dropped.
            DataBean dataBean = new DataBean();
            dataBean.setSub_name(userinfoBean.getData().getUs_rname());
            dataBean.setSub_id(userinfoBean.getData().getUs_id());
            dataBean.setSub_releation_name(userinfoBean.getData().getUs_gxname());
            dataBean.setSub_phone(userinfoBean.getData().getUs_mphone());

            familyMembers.clear();
            familyMembers.add(dataBean);
            familyMembers.addAll(dataBeanList);
            // refreshFamliyView also clears photo1 to photo3, so the heads must be picked again
            // after every member change.
            refreshFamliyView();
            ToastUtil.show(MakeVistingvolumeActivity.this, "家属预约时需要上传实时头像");
        }
        // The first selected item goes to the slot recorded in pic; any pic other than 1 or 2
        // fills slot 3.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            List<LocalMedia> mSelected = PictureSelector.obtainMultipleResult(data);
            if (pic == 1) {
                photo1 = mSelected.get(0);
                Glide.with(MakeVistingvolumeActivity.this).load(photo1.getPath()).into(jiashuhead1);
            } else if (pic == 2) {
                photo2 = mSelected.get(0);
                Glide.with(MakeVistingvolumeActivity.this).load(photo2.getPath()).into(jiashuhead2);
            } else {
                photo3 = mSelected.get(0);
                Glide.with(MakeVistingvolumeActivity.this).load(photo3.getPath()).into(jiashuhead3);
            }
        }


        // A camera result is handled exactly like a gallery pick.
        if (requestCode == PictureConfig.REQUEST_CAMERA && resultCode == RESULT_OK) {
            List<LocalMedia> mSelected = PictureSelector.obtainMultipleResult(data);
            if (pic == 1) {
                photo1 = mSelected.get(0);
                Glide.with(MakeVistingvolumeActivity.this).load(photo1.getPath()).into(jiashuhead1);
            } else if (pic == 2) {
                photo2 = mSelected.get(0);
                Glide.with(MakeVistingvolumeActivity.this).load(photo2.getPath()).into(jiashuhead2);
            } else {
                photo3 = mSelected.get(0);
                Glide.with(MakeVistingvolumeActivity.this).load(photo3.getPath()).into(jiashuhead3);
            }

        }
    }

    /**
     * Stays -1 until the address list loads; after that it is an index into both the
     * addrstatuslistBean data and addressNames, read when sending a code, submitting and opening
     * the date screen.
     */
    public int selectedAddressIndex = -1;
    /**
     * Slot (1, 2 or 3) of the last head tapped, read when the picture result returns.
     */
    public int pic = 1;
    /**
     * Picked images for the three heads; null means none was picked, and then an empty pr_person
     * value is sent.
     */
    public LocalMedia photo1;
    public LocalMedia photo2;
    public LocalMedia photo3;

    /**
     * Treats s as seconds: appending "000" multiplies it by 1000, so "90" becomes 90000 ms, and
     * formats the hour and minute in the default time zone; a non-numeric s throws
     * NumberFormatException.
     */
    public static String stampToDate(String s) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        long longValue = new Long(s + "000");
        return format.format(new Date(longValue));
    }

    /**
     * Same seconds-to-milliseconds step as stampToDate, with the date in front of the time and
     * three spaces between them.
     */
    public static String stampToDate1(String s) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd   HH:mm");
        long longValue = new Long(s + "000");
        return format.format(new Date(longValue));
    }

}
