package com.talleria.jysj;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.talleria.jysj.adapter.PhotoAdapter;
import com.talleria.jysj.bean.UserInformationBean;
import com.talleria.jysj.bean.VersonBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiClient;
import unnamed.GlideEngine;
import unnamed.ToastUtil;

//添加家属 第一步
public class AddfamilyActivity extends BaseActivity {
    public EditText phonetext;
    public TextView fuxingguanxitext, submittext;
    public ImageView idcardpimage, idcardnimage, takeheadimage, wenhao;
    public LinearLayout guanxizhengming;

    public VersonBean versonBean;
    public String gx_index = "", gx_index_index = "", headurl = "", idcard = "", idcardn = "";
    public ArrayList<LocalMedia> photoList = new ArrayList<>();
    public PhotoAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addfamily);
        transparentStatusBar(this);
        phonetext = findViewById(R.id.phonetext);
        fuxingguanxitext = findViewById(R.id.fuxingguanxitext);
        submittext = findViewById(R.id.submittext);
        idcardpimage = findViewById(R.id.idcardpimage);
        idcardnimage = findViewById(R.id.idcardnimage);
        takeheadimage = findViewById(R.id.takeheadimage);
        wenhao = findViewById(R.id.wenhao);
        guanxizhengming = findViewById(R.id.guanxizhengming);
        UserInformationBean userInformationBean = new UserInformationBean();
        // Relation-proof photos are asked for only when the prison's cs_zc_gxzm is "1".
        if (!"1".equals(userInformationBean.getJyfwqinfBean().getData().cs_zc_gxzm)) {
            guanxizhengming.setVisibility(View.GONE);
        }
        RecyclerView photoRecyclerView = findViewById(R.id.photoList);
        photoRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        adapter = new PhotoAdapter(photoList);
        adapter.setContext(this);
        photoRecyclerView.setAdapter(adapter);

        ApiClient.get(this, userInformationBean.geturl(), "version", new ApiClient.StringCallback() {
            @Override
            public void onResponse(final String response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        versonBean = new Gson().fromJson(response, VersonBean.class);
                    }
                });
            }
        });

        fuxingguanxitext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (versonBean == null) return;
                final List<String> names = versonBean.getData().getCs_user_gx();
                new AlertDialog.Builder(AddfamilyActivity.this).setTitle("请选择")
                        .setItems(names.toArray(new String[0]), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                gx_index = names.get(which);
                                gx_index_index = "" + which;
                                fuxingguanxitext.setText(gx_index);
                            }
                        }).create().show();
            }
        });
        // IDCameraActivity answers 1001 with the photo's path.
        idcardpimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(AddfamilyActivity.this, IDCameraActivity.class), 11);
            }
        });
        idcardnimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(AddfamilyActivity.this, IDCameraActivity.class), 12);
            }
        });
        takeheadimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureSelector.create(AddfamilyActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .isCamera(true)
                        .loadImageEngine(GlideEngine.getInstance())
                        .forResult(188);
            }
        });
        guanxizhengming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureSelector.create(AddfamilyActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .isCamera(true)
                        .loadImageEngine(GlideEngine.getInstance())
                        .forResult(189);
            }
        });
        wenhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AddfamilyActivity.this, WentijiedaActivity.class));
            }
        });
        submittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String familyphone = phonetext.getText().toString().trim();
                if (!isMobileNO(familyphone)) {
                    ToastUtil.show(AddfamilyActivity.this, "请输入正确的手机号");
                    return;
                }
                if (gx_index.equals("")) {
                    ToastUtil.show(AddfamilyActivity.this, "请选择与服刑人员关系");
                    return;
                }
                if (idcard.equals("") || idcardn.equals("")) {
                    ToastUtil.show(AddfamilyActivity.this, "请拍摄身份证正反面");
                    return;
                }
                if (headurl.equals("")) {
                    ToastUtil.show(AddfamilyActivity.this, "请上传家属头像");
                    return;
                }
                if (guanxizhengming.getVisibility() == View.VISIBLE && photoList.size() == 0) {
                    ToastUtil.show(AddfamilyActivity.this, "请上传关系证明");
                    return;
                }
                // Name, sex, ID number and address are typed on the next screen.
                Intent intent = new Intent(AddfamilyActivity.this, AddfamilytwoActivity.class);
                intent.putExtra("familyphone", familyphone);
                intent.putExtra("gx_index", gx_index);
                intent.putExtra("gx_index_index", gx_index_index);
                intent.putExtra("headurl", headurl);
                intent.putExtra("idcard", idcard);
                intent.putExtra("idcardn", idcardn);
                intent.putParcelableArrayListExtra("list", photoList);
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Step 2 answers 2 once the member is added; the list screen reloads on resume.
        if (requestCode == 1 && resultCode == 2) {
            finish();
        }
        if (resultCode == 1001 && requestCode == 11) {
            idcard = data.getStringExtra("result");
            Glide.with(this).load(idcard).into(idcardpimage);
        }
        if (resultCode == 1001 && requestCode == 12) {
            idcardn = data.getStringExtra("result");
            Glide.with(this).load(idcardn).into(idcardnimage);
        }
        if (resultCode == RESULT_OK && requestCode == 188) {
            headurl = PictureSelector.obtainMultipleResult(data).get(0).getPath();
            Glide.with(this).load(headurl).into(takeheadimage);
        }
        if (resultCode == RESULT_OK && requestCode == 189) {
            photoList.clear();
            photoList.addAll(PictureSelector.obtainMultipleResult(data));
            adapter.notifyDataSetChanged();
        }
    }
}
