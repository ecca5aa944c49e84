/*
 * Shows a form prefilled from intent extras and submits it to the server. onCreate copies the
 * extras into fields, wires the two agreement links, the submit button and a three-column photo
 * grid, then calls showFormData to put the values into the views. On submit, the text fields are
 * read back as edited, and the head picture and both ID card pictures are Base64-encoded into PNG
 * data URIs. All of it goes to ApiClient.submitUserInfo with the stored user's token and id. The
 * reply code decides whether the screen closes with result code 2, forces a logout, or only shows
 * the reply's message.
 */
package com.talleria.jysj;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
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
import com.talleria.jysj.bean.UserBean;
import com.talleria.jysj.bean.UserInformationBean;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiClient;
import com.bumptech.glide.Glide;
import unnamed.ToastUtil;

//添加家属
public class AddfamilytwoActivity extends BaseActivity {
    @BindView(R.id.nametext)
    public EditText nametext;
    @BindView(R.id.sextext)
    public EditText sextext;
    @BindView(R.id.idcardtext)
    public EditText idcardtext;
    @BindView(R.id.adrsstext)
    public EditText adrsstext;
    @BindView(R.id.takeheadimage)
    public ImageView takeheadimage;
    @BindView(R.id.agreeimage)
    public ImageView agreeImage;
    @BindView(R.id.fuxingguanxitext)
    public TextView fuxingguanxitext;
    @BindView(R.id.jiashuphonetext)
    public EditText jiashuphonetext;
    @BindView(R.id.submittext)
    public TextView submittext;
    @BindView(R.id.xieyitext)
    public TextView xieyitext;
    @BindView(R.id.yinsizhengce)
    public TextView yinsizhengce;
    @BindView(R.id.guanxizhengming)
    public LinearLayout guanxizhengming;
    /**
     * Values handed in through the intent; the empty defaults are replaced in onCreate by
     * getStringExtra, which yields null for any extra the caller did not put.
     */
    public String idCardNumber = "", name = "", sex = "", address = "", relation = "", headUrl = "", idCardFront = "", familyPhone = "";
    /**
     * relationCode is sent as the sfzz argument, while relation is the text shown in
     * fuxingguanxitext and is sent as a separate argument.
     */
    public String relationCode="0",idCardBack = "";
    public PhotoAdapter photoAdapter;
    /**
     * The same list object is given to PhotoAdapter and to the submit call, so the grid and the
     * request see the same photos.
     */
    public List photos=new ArrayList();
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addfamilytwo);
        BaseActivity.transparentStatusBar(this);
        ButterKnife.bind(this);
        Intent intent=getIntent();
        familyPhone=intent.getStringExtra("familyphone");
        idCardNumber =intent.getStringExtra("us_sfznum");
        name =intent.getStringExtra("us_rname");
        sex =intent.getStringExtra("us_sex");
        address=intent.getStringExtra("us_addr");
        relation =intent.getStringExtra("gx_index");
        headUrl=intent.getStringExtra("headurl");
        idCardFront=intent.getStringExtra("idcard");
        relationCode=intent.getStringExtra("gx_index_index");
        idCardBack=intent.getStringExtra("idcardn");
        // The photo list arrives as a Serializable extra; when it is empty the guanxizhengming
        // section is hidden, while the grid below is still set up.
        photos = (List) getIntent().getSerializableExtra("list");

        if (photos.size()==0){
            guanxizhengming.setVisibility(View.GONE);
        }

        xieyitext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1 = new Intent(AddfamilytwoActivity.this, AnnouncementActivity.class);
                // Opens the portal page for a fixed agreement id; the empty title leaves the
                // announcement screen's own header text in place.
                intent1.putExtra("url", getString(R.string.portal_url) + "xieyi_inf.html?xy_id=MQ==");
                intent1.putExtra("title", "");
                startActivity(intent1);
            }
        });

        yinsizhengce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1 = new Intent(AddfamilytwoActivity.this, AnnouncementActivity.class);
                // Same page as the link above, with the other agreement id.
                intent1.putExtra("url", getString(R.string.portal_url) + "xieyi_inf.html?xy_id=Mg==");
                intent1.putExtra("title", "");
                startActivity(intent1);
            }
        });


        submittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The request address and the logged-in user's token and id are read from the
                // stored user data on every tap.
                UserInformationBean userInformationBean = new UserInformationBean();
                final String url = userInformationBean.geturl();
                UserBean userBean = userInformationBean.getuserbean();
                String tokenId = userBean.getData().getToken();
                String userId = userBean.getData().getUs_id();

                String img = "data:image/png;base64,"+imageToBase64(headUrl);
                String sfzz=AddfamilytwoActivity.this.relationCode;
                String us_rname = nametext.getText().toString().trim();

                // Only the exact text 女 is sent as "0"; anything else, including an empty field,
                // is sent as "1".
                String sex = sextext.getText().toString().trim();
                String us_sex="";
                if (sex.equals("女")){
                    us_sex="0";
                }else {
                    us_sex="1";
                }

                String fullid = idcardtext.getText().toString().trim();
                String addr = adrsstext.getText().toString().trim();
                String mphone=jiashuphonetext.getText().toString().trim();
                // imageToBase64 gives null for an empty path or a read error, which the check
                // below turns into a prompt.
                String front = imageToBase64(idCardFront);
                String back = imageToBase64(idCardBack);
                // An ID card picture that cannot be read is taken again rather than sent as "null".
                if (front == null || back == null) {
                    ToastUtil.show(AddfamilytwoActivity.this, "请拍摄身份证正反面");
                    return;
                }
                String idcardimg="data:image/png;base64,"+front;
                String codeimg="data:image/png;base64,"+back;
                // The action is "user_sub_add"; name, sex, ID number, address and phone come from
                // the edited fields, while relation, relationCode, the pictures and photos come
                // from the intent.
                ApiClient.submitUserInfo(
                        AddfamilytwoActivity.this,
                        url,
                        "user_sub_add",
                        relation,
                        tokenId,
                        userId,
                        img,
                        sfzz,
                        us_rname,
                        us_sex,
                        fullid,
                        addr,
                        mphone,
                        "",
                        "",
                        idcardimg,
                        codeimg,
                        photos,
                        new ApiClient.ResultCallback() {
                            @Override
                            public void onResult(final String result) {
                                // The reply is handled on the UI thread because it shows a toast,
                                // sets the result and may finish the activity.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run()
                                    {

                                        Gson gson=new Gson();
                                        BeasBean beasBean=gson.fromJson(result,BeasBean.class);
                                        ToastUtil.show(AddfamilytwoActivity.this, beasBean.getTit());
                                        // Only "user_sub_add-ok" closes the screen and
                                        // "user_sub_add-illlog" logs out; any other code leaves
                                        // the form open after the toast.
                                        if (beasBean.getCode().equals("user_sub_add-ok")){
                                            Intent intent=new Intent();
                                            // Result code 2 with an empty intent tells the calling
                                            // activity the submission succeeded.
                                            AddfamilytwoActivity.this.setResult(2,intent);
                                            finish();
                                        }else if (beasBean.getCode().equals("user_sub_add-illlog")) {
                                            forceLogout();
                                        }
                                    }
                                });

                            }
                        });

            }
        });

        RecyclerView recyclerView = findViewById(R.id.recyclerview_shopping);//绑定UI
        // Three columns, laid out top to bottom.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);//实例化一个瀑布流布局管理器，传入总列数和排列方向
        recyclerView.setLayoutManager(staggeredGridLayoutManager);//为recyclerView设置布局管理器
        photoAdapter = new PhotoAdapter(photos);//实例化一个adapter，把数据源传入其构造器
        photoAdapter.setContext(this);
        recyclerView.setAdapter(photoAdapter);//为recyclerView设置适配器
        // Runs after ButterKnife.bind and after the extras are read, so both the views and the
        // values exist.
        showFormData();
    }

    /**
     * 将图片转换成Base64编码的字符串
     */
    public static String imageToBase64(String path){
        // Returns null for a null or empty path and for any read error, so callers have to check
        // before adding the data URI prefix.
        if(TextUtils.isEmpty(path)){
            return null;
        }
        InputStream is = null;
        byte[] data = null;
        String result = null;
        // The buffer is sized from available() and filled by a single read; Base64.DEFAULT wraps
        // the encoded text into lines.
        try{
            is = new FileInputStream(path);
            //创建一个字符流大小的数组。
            data = new byte[is.available()];
            //读入数组
            is.read(data);
            //用默认的编码格式进行编码
            result = Base64.encodeToString(data,Base64.DEFAULT);
        }catch (IOException e){
            e.printStackTrace();
        }finally {
            if(null !=is){
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        return result;
    }

    /**
     * 显示表单数据
     */
    public void showFormData(){
        // Fills the views from the intent values; Glide loads the head picture from headUrl into
        // takeheadimage.
        jiashuphonetext.setText(familyPhone);
        this.fuxingguanxitext.setText(relation);
        Glide.with(this)
                .load(headUrl)
                .into(takeheadimage);
        nametext.setText(name);
        sextext.setText(sex);
        idcardtext.setText(idCardNumber);
        adrsstext.setText(address);




    }
}
