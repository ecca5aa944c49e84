/*
 * Runs the first step of adding a family member. The screen collects a phone number, the relation,
 * both ID card photos, a face photo and, when the prison asks for them, relation-proof photos,
 * then hands them to AddfamilytwoActivity. initPhotoStep in PhotoStepActivity wires the pickers
 * and fills gx_index, gx_index_index, idcard, idcardn, headurl and photoList, which the submit
 * handler reads. The second step is started with request code 1, and onActivityResult closes this
 * screen when it answers 2.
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

import com.talleria.jysj.bean.UserInformationBean;

import unnamed.ToastUtil;

//添加家属 第一步
public class AddfamilyActivity extends PhotoStepActivity {
    public EditText phonetext;
    public TextView fuxingguanxitext, submittext;
    public ImageView idcardpimage, idcardnimage, takeheadimage, wenhao;
    public LinearLayout guanxizhengming;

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
        // The cs_zc_gxzm flag is read from the prison's server info held by UserInformationBean.
        // Unless it is "1", initPhotoStep hides guanxizhengming, and that visibility is what the
        // proof check below tests.
        initPhotoStep(new UserInformationBean().getJyfwqinfBean().getData().cs_zc_gxzm, fuxingguanxitext, idcardpimage,
                idcardnimage, takeheadimage, guanxizhengming, wenhao);
        submittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String familyphone = phonetext.getText().toString().trim();
                // The checks run in a fixed order and each one returns after its toast, so the
                // user sees only the first missing item.
                if (!isMobileNO(familyphone)) {
                    ToastUtil.show(AddfamilyActivity.this, "请输入正确的手机号");
                    return;
                }
                // gx_index starts as "" and is set only by the relation dialog, so "" means no
                // relation was picked.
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
                // While the proof section is hidden, an empty photoList passes.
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
                // photoList is an ArrayList of LocalMedia, so it travels as a parcelable list
                // extra.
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
    }
}
