/*
 * Drives the first registration screen. ButterKnife binds the form, initPhotoStep wires the
 * relation and photo pickers, and a request loads the prison areas for the area dialog. The
 * prison's server info arrives as the Serializable extra "bean", and its cs_zc_gxzm decides
 * whether proof photos are required. On submit the fields are checked in a fixed order, stopping
 * at the first failure with a toast. The entries, the picked photos and the province and city
 * codes from the "data" preferences then go to RegistertwoActivity.
 */
package com.talleria.jysj;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.talleria.jysj.bean.JyfwqinfBean;
import com.talleria.jysj.bean.PrisonAllListBean;
import com.talleria.jysj.bean.UserInformationBean;

import java.util.List;

import unnamed.ApiClient;
import unnamed.ToastUtil;

/**
 * First registration step: the prisoner, the prison area, the relation, phone, password and the
 * photos. Only the relation and prison-area lists are fetched here; RegistertwoActivity asks for
 * the SMS code and registers.
 */
public class RegisterActivity extends PhotoStepActivity {
    @BindView(R.id.idcardpimage)
    public ImageView idcardpimage;
    @BindView(R.id.idcardnimage)
    public ImageView idcardnimage;
    @BindView(R.id.fuxingbianhaotext)
    public EditText fuxingbianhaotext;
    @BindView(R.id.fuxingmingzitext)
    public EditText fuxingmingzitext;
    @BindView(R.id.phonetext)
    public EditText phonetext;
    @BindView(R.id.codetext)
    public EditText codetext;
    @BindView(R.id.getcodetext)
    public TextView getcodetext;
    @BindView(R.id.pwdtext)
    public EditText pwdtext;
    @BindView(R.id.fuxingguanxitext)
    public TextView fuxingguanxitext;
    @BindView(R.id.pwdtwotext)
    public EditText pwdtwotext;
    @BindView(R.id.lookimage)
    public ImageView lookimage;
    @BindView(R.id.submittext)
    public TextView submittext;
    @BindView(R.id.xieyitext)
    public TextView xieyitext;
    @BindView(R.id.yinsizhengce)
    public TextView yinsizhengce;
    @BindView(R.id.takeheadimage)
    public ImageView takeheadimage;
    @BindView(R.id.agree_chk_box)
    public ImageView agreeImage;
    @BindView(R.id.guanxizhengming)
    public LinearLayout guanxizhengming;
    @BindView(R.id.wenhao)
    public ImageView wenhao;
    /**
     * Unlike the other views, this one is looked up after binding rather than through an
     * annotation.
     */
    public TextView fuxingqujiantext;

    /**
     * Stays null until a prison_list-ok response arrives, and the area field ignores taps while it
     * is null.
     */
    public PrisonAllListBean prisonAllListBean;
    /**
     * pr_id "" means no area was picked, which submit refuses.
     */
    public String pr_id = "", pr_name = "";
    /**
     * agree starts false. look tracks whether the passwords are shown as plain text and is flipped
     * by lookimage.
     */
    public boolean agree = false, look = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        transparentStatusBar(this);
        // Binding comes after setContentView, so the bound views exist by the time initPhotoStep
        // receives them.
        ButterKnife.bind(this);
        fuxingqujiantext = findViewById(R.id.fuxingqujiantext);
        // The extra is cast to JyfwqinfBean, and only its cs_zc_gxzm flag is used here.
        JyfwqinfBean jyfwqinfBean = (JyfwqinfBean) getIntent().getSerializableExtra("bean");
        initPhotoStep(jyfwqinfBean.getData().cs_zc_gxzm, fuxingguanxitext, idcardpimage, idcardnimage, takeheadimage,
                guanxizhengming, wenhao);
        // Matches the starting agree value of false.
        agreeImage.setImageResource(R.mipmap.xuanze_no);

        String url = new UserInformationBean().geturl();
        // The request goes to the saved prison server's url with the prison_list action.
        ApiClient.requestPrisonAreas(this, url, "prison_list", new ApiClient.StringCallback() {
            @Override
            public void onResponse(final String response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PrisonAllListBean bean = new Gson().fromJson(response, PrisonAllListBean.class);
                        if (bean.getCode().equals("prison_list-ok")) {
                            prisonAllListBean = bean;
                        } else {
                            // On failure the server's tit text is shown and prisonAllListBean
                            // stays null, so the area dialog never opens.
                            ToastUtil.show(RegisterActivity.this, bean.getTit());
                        }
                    }
                });
            }
        });

        fuxingqujiantext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (prisonAllListBean == null) return;
                final List<PrisonAllListBean.item> areas = prisonAllListBean.getData();
                // names is built in the same order as areas, so the dialog index picks the
                // matching area. Tapping the second name, for example, gives which 1, and
                // areas.get(1) supplies pr_id and pr_name.
                String[] names = new String[areas.size()];
                for (int i = 0; i < areas.size(); i++) {
                    names[i] = areas.get(i).getPr_tit();
                }
                choose(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        pr_id = areas.get(which).getPr_id();
                        pr_name = areas.get(which).getPr_tit();
                        fuxingqujiantext.setText(pr_name);
                    }
                });
            }
        });
        agreeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips agree and swaps the image to match, so the image keeps showing
                // the flag's current value.
                agree = !agree;
                agreeImage.setImageResource(agree ? R.mipmap.xuanze_yes : R.mipmap.xuanze_no);
            }
        });
        lookimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                look = !look;
                // HideReturnsTransformationMethod shows the text plainly and
                // PasswordTransformationMethod masks it; both fields get the same method, so they
                // stay in step.
                TransformationMethod method = look ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance();
                pwdtext.setTransformationMethod(method);
                pwdtwotext.setTransformationMethod(method);
            }
        });
        xieyitext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RegisterActivity.this, AnnouncementActivity.class);
                // The two agreement links open the same portal page in AnnouncementActivity and
                // differ only in the xy_id query value; the title is passed empty.
                intent.putExtra("url", getString(R.string.portal_url) + "xieyi_inf.html?xy_id=MQ==");
                intent.putExtra("title", "");
                startActivity(intent);
            }
        });
        yinsizhengce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RegisterActivity.this, AnnouncementActivity.class);
                intent.putExtra("url", getString(R.string.portal_url) + "xieyi_inf.html?xy_id=Mg==");
                intent.putExtra("title", "");
                startActivity(intent);
            }
        });
        submittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All four entries are trimmed, so input made only of spaces counts as empty.
                String us_fident = fuxingbianhaotext.getText().toString().trim();
                String us_rnamez = fuxingmingzitext.getText().toString().trim();
                String us_mphone = phonetext.getText().toString().trim();
                String us_pw = pwdtext.getText().toString().trim();
                // The first failing check wins: with an empty prisoner number and a bad phone,
                // only the prisoner-number toast shows.
                if (us_fident.equals("")) {
                    ToastUtil.show(RegisterActivity.this, "请输入服刑人员编号");
                    return;
                }
                if (us_rnamez.equals("")) {
                    ToastUtil.show(RegisterActivity.this, "请输入服刑人员姓名");
                    return;
                }
                if (pr_id.equals("")) {
                    ToastUtil.show(RegisterActivity.this, "请选择服刑监区");
                    return;
                }
                if (gx_index.equals("")) {
                    ToastUtil.show(RegisterActivity.this, "请选择与服刑人员关系");
                    return;
                }
                if (!isMobileNO(us_mphone)) {
                    ToastUtil.show(RegisterActivity.this, "请输入正确的手机号");
                    return;
                }
                if (us_pw.equals("")) {
                    ToastUtil.show(RegisterActivity.this, "请输入密码");
                    return;
                }
                // The repeat is trimmed too, so "abc " and "abc" count as equal.
                if (!us_pw.equals(pwdtwotext.getText().toString().trim())) {
                    ToastUtil.show(RegisterActivity.this, "密码不一致");
                    return;
                }
                if (idcard.equals("") || idcardn.equals("")) {
                    ToastUtil.show(RegisterActivity.this, "请拍摄身份证正反面");
                    return;
                }
                if (headurl.equals("")) {
                    ToastUtil.show(RegisterActivity.this, "请上传本人头像");
                    return;
                }
                // Same rule as in AddfamilyActivity: proofs are needed only while the section is
                // visible.
                if (guanxizhengming.getVisibility() == View.VISIBLE && photoList.size() == 0) {
                    ToastUtil.show(RegisterActivity.this, "请上传关系证明");
                    return;
                }
                // Agreement is checked last, after all entries and photos.
                if (!agree) {
                    ToastUtil.show(RegisterActivity.this, "请阅读并同意用户协议和隐私政策");
                    return;
                }
                // Province and city of the prison, saved by ChooseprovinceActivity. Name, sex, ID
                // number and address are typed on the next screen.
                SharedPreferences data = getSharedPreferences("data", MODE_PRIVATE);
                Intent intent = new Intent(RegisterActivity.this, RegistertwoActivity.class);
                // us_id and the identity keys are sent as empty strings, so each key is present in
                // the extras.
                intent.putExtra("us_id", "");
                intent.putExtra("pr_id", pr_id);
                intent.putExtra("pr_name", pr_name);
                intent.putExtra("us_mphone", us_mphone);
                // The code field's text is forwarded as us_code and is empty if nothing was typed.
                intent.putExtra("us_code", codetext.getText().toString().trim());
                intent.putExtra("us_pw", us_pw);
                intent.putExtra("us_rnamez", us_rnamez);
                intent.putExtra("us_fident", us_fident);
                intent.putExtra("us_sfznum", "");
                intent.putExtra("us_rname", "");
                intent.putExtra("us_sex", "");
                intent.putExtra("us_addr", "");
                intent.putExtra("gx_index", gx_index);
                intent.putExtra("gx_index_index", gx_index_index);
                // A code missing from the preferences arrives as "", the default given here.
                intent.putExtra("pro_code", data.getString("pro_code", ""));
                intent.putExtra("cit_code", data.getString("cit_code", ""));
                intent.putExtra("headurl", headurl);
                intent.putExtra("idcard", idcard);
                intent.putParcelableArrayListExtra("list", photoList);
                // The second step is started without asking for a result, so this screen stays in
                // the back stack behind it.
                startActivity(intent);
            }
        });
    }
}
