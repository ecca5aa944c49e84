/*
 * Lets a user write feedback text, attach up to four camera photos and submit them with the
 * "feedback_upd" request. Each photo slot opens the camera with crop and compression and records
 * its index in selectedPhotoIndex. onActivityResult reads that index to store the returned media
 * and show it in the matching view. Submitting sends the trimmed text plus each slot's compressed
 * path, and a success code from the server resets every slot and the text. A watcher keeps the
 * character counter in step with the text box.
 */
package com.talleria.jysj;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.talleria.jysj.bean.BeasBean;
import com.talleria.jysj.bean.UserBean;
import com.talleria.jysj.bean.UserInformationBean;

import java.util.List;

import unnamed.ApiClient;
import unnamed.GlideEngine;
import com.bumptech.glide.Glide;
import unnamed.ToastUtil;

/*
 *问题反馈
 * */
public class ProblemBackActivity extends BaseActivity {
    public EditText contentEdit;
    /**
     * Shows "n/100" and is updated by countWatcher.
     */
    public TextView countText;
    public ImageView photoView1, photoView2, photoView3, photoView4;
    /**
     * Media for slot 1, or null when the slot is empty; media1 to media4 follow the same rule, and
     * an empty slot is sent as an empty path on submit.
     */
    public LocalMedia media1;
    public LocalMedia media2;
    public LocalMedia media3;
    public LocalMedia media4;
    /**
     * Which photo slot (1 to 4) last opened the camera. It is read when the REQUEST_CAMERA result
     * arrives, and any value other than 1, 2 or 3 is treated as slot 4.
     */
    public int selectedPhotoIndex =1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 1 and result code 2 closes this screen; this check runs
        // independently of the camera branch below.
        if (requestCode == 1 && resultCode == 2) {
            finish();
        }
        // REQUEST_CAMERA is the request code passed to forResult by all four photo slot
        // listeners.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.REQUEST_CAMERA) {
            // Only the first returned item is used, since each slot holds one photo; the view
            // shows the getPath() image, while submit sends getCompressPath().
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectedPhotoIndex == 1){
                media1 = selectList.get(0);
                Glide.with(ProblemBackActivity.this).load(media1.getPath()).into(photoView1);
            }else if (selectedPhotoIndex == 2){
                media2 = selectList.get(0);
                Glide.with(ProblemBackActivity.this).load(media2.getPath()).into(photoView2);
            }else if (selectedPhotoIndex == 3){
                media3 = selectList.get(0);
                Glide.with(ProblemBackActivity.this).load(media3.getPath()).into(photoView3);
            }else {
                media4 = selectList.get(0);
                Glide.with(ProblemBackActivity.this).load(media4.getPath()).into(photoView4);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_back);
        transparentStatusBar(this);
        contentEdit = findViewById(R.id.content_edit_text);
        countText = findViewById(R.id.text_count);
        photoView1 = findViewById(R.id.feedback_photo_1);
        photoView2 = findViewById(R.id.feedback_photo_2);
        photoView3 = findViewById(R.id.feedback_photo_3);
        photoView4 = findViewById(R.id.feedback_photo_4);
        TextView textView = findViewById(R.id.submittext);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed, so text made only of spaces counts as empty: "  " becomes "", which
                // shows a toast and sends no request.
                String conten = contentEdit.getText().toString().trim();

                if (conten.equals("")) {
                    ToastUtil.show(ProblemBackActivity.this, "反馈内容不能为空");
                } else {
                    // The server address, token and user id are read again on every submit.
                    UserInformationBean informationBean = new UserInformationBean();
                    UserBean userBean = informationBean.getuserbean();
                    String url = informationBean.geturl();
                    String token = userBean.getData().getToken();
                    String us_id = userBean.getData().getUs_id();
                    // An empty string marks a slot without a photo; with only slots 1 and 3
                    // filled, for example, the call receives path1, "", path3, "".
                    String imgUrl1="";
                    String imgUrl2="";
                    String imgUrl3="";
                    String imgUrl4="";
                    if (media1!=null){
                        imgUrl1 = media1.getCompressPath();
                    }
                    if (media2!=null){
                        imgUrl2 = media2.getCompressPath();
                    }
                    if (media3!=null){
                        imgUrl3 = media3.getCompressPath();
                    }
                    if (media4!=null){
                        imgUrl4 = media4.getCompressPath();
                    }
                    // Only onSuccess is handled in this callback.
                    ApiClient.requestWithImages(ProblemBackActivity.this,conten,url,token,us_id,"feedback_upd",imgUrl1,imgUrl2,imgUrl3,imgUrl4, new ApiClient.StringCallback() {
                        @Override
                        public void onSuccess(String json) {
                            // Parsing and view changes are posted to the UI thread, whichever
                            // thread delivers the callback.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    BeasBean beasBean = new Gson().fromJson(json, BeasBean.class);
                                    // The server's title is shown for every response code, whether
                                    // or not it is a success.
                                    ToastUtil.show(ProblemBackActivity.this,beasBean.getTit());
                                    // On success all four slots go back to the placeholder and
                                    // their media to null, so the next submit does not resend
                                    // them; clearing the text also makes countWatcher show
                                    // "0/100".
                                    if (beasBean.getCode().equals("feedback_upd-ok")) {
                                        photoView1.setImageDrawable(getResources().getDrawable(R.drawable.img_placeholder));
                                        photoView2.setImageDrawable(getResources().getDrawable(R.drawable.img_placeholder));
                                        photoView3.setImageDrawable(getResources().getDrawable(R.drawable.img_placeholder));
                                        photoView4.setImageDrawable(getResources().getDrawable(R.drawable.img_placeholder));
                                        media1 = null;
                                        media2 = null;
                                        media3 = null;
                                        media4 = null;
                                        contentEdit.setText("");
                                    } else if (beasBean.getCode().equals("feedback_upd-illlog")){
                                        forceLogout();
                                    }
                                }
                            });
                        }
                    });

                }

            }
        });

        photoView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The index must be set before the camera opens, because onActivityResult uses it
                // to decide which slot receives the photo.
                selectedPhotoIndex = 1;
                // Opens the camera for a still image, then crops and compresses it; the result
                // returns to onActivityResult under REQUEST_CAMERA.
                PictureSelector.create(ProblemBackActivity.this)
                        .openCamera(PictureMimeType.ofImage())
                        .enableCrop(true)
                        .compress(true)
                        .loadImageEngine(GlideEngine.getInstance())
                        .forResult(PictureConfig.REQUEST_CAMERA);
            }
        });
        // Slots 2 to 4 repeat slot 1's setup, each with its own index.
        photoView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPhotoIndex = 2;
                PictureSelector.create(ProblemBackActivity.this)
                        .openCamera(PictureMimeType.ofImage())
                        .enableCrop(true)
                        .compress(true)
                        .loadImageEngine(GlideEngine.getInstance())
                        .forResult(PictureConfig.REQUEST_CAMERA);
            }
        });
        photoView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPhotoIndex = 3;
                PictureSelector.create(ProblemBackActivity.this)
                        .openCamera(PictureMimeType.ofImage())
                        .enableCrop(true)
                        .compress(true)
                        .loadImageEngine(GlideEngine.getInstance())
                        .forResult(PictureConfig.REQUEST_CAMERA);
            }
        });
        photoView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPhotoIndex = 4;
                PictureSelector.create(ProblemBackActivity.this)
                        .openCamera(PictureMimeType.ofImage())
                        .enableCrop(true)
                        .compress(true)
                        .loadImageEngine(GlideEngine.getInstance())
                        .forResult(PictureConfig.REQUEST_CAMERA);
            }
        });
        // Registered last, so countText is already assigned when the watcher first runs.
        contentEdit.addTextChangedListener(countWatcher);
    }

    /**
     * Initialised with the instance, so it already exists when onCreate registers it; only
     * afterTextChanged acts.
     */
    public TextWatcher countWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Counts the characters of the whole text, so "hello" shows "5/100"; the 100 is only a
            // label here.
            int count = s.length();
            countText.setText(String.valueOf(count) + "/100");
        }
    };

}
