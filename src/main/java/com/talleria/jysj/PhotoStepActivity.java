/*
 * Keeps the state and wiring of that first step for its subclasses. initPhotoStep runs after the
 * subclass has set its layout. It keeps the three image views, hides the proof section unless
 * cs_zc_gxzm is "1", sets up a three-column grid of proof photos, fetches the relation list and
 * attaches the click handlers. Each picker answers through onActivityResult, which stores idcard,
 * idcardn, headurl or photoList and shows the image. The relation dialog sets gx_index and
 * gx_index_index directly, and the subclasses read all these fields on submit.
 */
package com.talleria.jysj;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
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
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.talleria.jysj.adapter.PhotoAdapter;
import com.talleria.jysj.bean.UserInformationBean;
import com.talleria.jysj.bean.VersonBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiClient;
import unnamed.GlideEngine;

/**
 * What registration (RegisterActivity) and adding a family member (AddfamilyActivity) ask for in
 * their first step: the relation to the prisoner from the server's list, the ID card's front and
 * back (IDCameraActivity answers 1001 with the photo's path), a face photo and, when the prison's
 * cs_zc_gxzm is "1", relation-proof photos (PictureSelector).
 */
public abstract class PhotoStepActivity extends BaseActivity {

    public VersonBean versonBean;
    /**
     * Each starts as "", which the subclasses' submit checks treat as not picked yet. gx_index
     * holds the relation's text and gx_index_index its position as a string.
     */
    public String gx_index = "", gx_index_index = "", headurl = "", idcard = "", idcardn = "";
    public ArrayList<LocalMedia> photoList = new ArrayList<>();
    public PhotoAdapter adapter;
    public ImageView frontImage, backImage, headImage;

    public void initPhotoStep(String cs_zc_gxzm, final TextView relationText, ImageView front, ImageView back, ImageView head,
                              LinearLayout proofs, ImageView help) {
        frontImage = front;
        backImage = back;
        headImage = head;
        if (!"1".equals(cs_zc_gxzm)) {
            proofs.setVisibility(View.GONE);
        }
        // The grid is looked up by a fixed id, so each subclass layout needs a view with the id
        // photoList.
        RecyclerView photoRecyclerView = findViewById(R.id.photoList);
        photoRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        adapter = new PhotoAdapter(photoList);
        adapter.setContext(this);
        photoRecyclerView.setAdapter(adapter);

        // The "version" response carries the relation names in cs_user_gx; it is parsed on the
        // main thread and kept in versonBean.
        ApiClient.get(this, new UserInformationBean().geturl(), "version", new ApiClient.StringCallback() {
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
        relationText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until that response has arrived, tapping the relation field does nothing.
                if (versonBean == null) return;
                final List<String> names = versonBean.getData().getCs_user_gx();
                choose(names.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        gx_index = names.get(which);
                        // Picking the third name, for example, gives which 2, so gx_index_index
                        // becomes "2".
                        gx_index_index = "" + which;
                        relationText.setText(gx_index);
                    }
                });
            }
        });
        front.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both sides open the same camera screen, so request code 11 marks the front and
                // 12 the back.
                startActivityForResult(new Intent(PhotoStepActivity.this, IDCameraActivity.class), 11);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(PhotoStepActivity.this, IDCameraActivity.class), 12);
            }
        });
        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The face photo is limited to one image, taken from the gallery or the camera,
                // and answers with CHOOSE_REQUEST.
                PictureSelector.create(PhotoStepActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .isCamera(true)
                        .loadImageEngine(GlideEngine.getInstance())
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
        proofs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No limit is set here for proof photos, and they answer with request code 189.
                PictureSelector.create(PhotoStepActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .isCamera(true)
                        .loadImageEngine(GlideEngine.getInstance())
                        .forResult(189);
            }
        });
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PhotoStepActivity.this, WentijiedaActivity.class));
            }
        });
    }

    /**
     * Also used by RegisterActivity's prison-area dialog; the listener gets the index of the
     * tapped item.
     */
    public void choose(String[] items, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(this).setTitle("请选择").setItems(items, listener).create().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The ID camera answers with result code 1001 rather than RESULT_OK, and the request code
        // tells which side was shot.
        if (resultCode == 1001 && requestCode == 11) {
            idcard = data.getStringExtra("result");
            Glide.with(this).load(idcard).into(frontImage);
        }
        if (resultCode == 1001 && requestCode == 12) {
            idcardn = data.getStringExtra("result");
            Glide.with(this).load(idcardn).into(backImage);
        }
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Only the first result is used, which matches the single-image limit.
            headurl = PictureSelector.obtainMultipleResult(data).get(0).getPath();
            Glide.with(this).load(headurl).into(headImage);
        }
        if (resultCode == RESULT_OK && requestCode == 189) {
            // The list is cleared and refilled in place rather than reassigned. A new pick
            // therefore replaces the earlier proofs, and the field handed to PhotoAdapter stays
            // the same object.
            photoList.clear();
            photoList.addAll(PictureSelector.obtainMultipleResult(data));
            adapter.notifyDataSetChanged();
        }
    }
}
