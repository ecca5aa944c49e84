/*
 * Shows one family member's stored details: photo, name, sex, relation, phone, ID number and
 * address. All of them come from the member object passed in by the family list screen.
 */
package com.talleria.jysj;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talleria.jysj.bean.MyfamilymembersBean;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.Glide;

public class MyfamilymembersDetailsActivity extends BaseActivity {

    @BindView(R.id.profile_image)
    public CircleImageView profile_image;
    @BindView(R.id.name)
    public TextView name;
    @BindView(R.id.sex)
    public TextView sex;
    @BindView(R.id.guanxi)
    public TextView guanxi;
    @BindView(R.id.phone)
    public TextView phone;
    @BindView(R.id.idcard)
    public TextView idcard;
    @BindView(R.id.dizhi)
    public TextView dizhi;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_familydetails);
        transparentStatusBar(this);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        // The 'bean' extra is required. It is the DataBean that the family list screen puts on the
        // intent.
        MyfamilymembersBean.DataBean familymembersBean =(MyfamilymembersBean.DataBean) getIntent().getSerializableExtra("bean");
        // Glide loads the photo from sub_pic asynchronously and centre-crops it to fill the round
        // view.
        Glide.with(getApplicationContext())
                .load(familymembersBean.getSub_pic())
                .centerCrop()
                .into(profile_image);
        name.setText(familymembersBean.getSub_name());
        // A sex code of "0" shows the female label, and every other value, not just "1", shows the
        // male label.
        if(familymembersBean.getSub_sex().equals("0"))
        {
            sex.setText("女");
        }else {
            sex.setText("男");
        }

        guanxi.setText(familymembersBean.getSub_releation_name());
        phone.setText(familymembersBean.getSub_phone());
        idcard.setText(familymembersBean.getSub_sfznum());
        dizhi.setText(familymembersBean.getSub_addr());
        //家属详情
    }
}
