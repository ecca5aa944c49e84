/*
 * Camera screen that takes one photo and returns where it was saved. The capture button calls
 * takePhoto on the CameraSurfaceView. When the view reports the photo saved, the activity sets
 * result code 1001 with the path under "result" and finishes.
 */
package com.talleria.jysj;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;

import com.talleria.jysj.util.CameraSurfaceView;

public class IDCameraActivity extends BaseActivity {

    public CameraSurfaceView cameraView;
    public Button captureButton;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_card);

        cameraView = findViewById(R.id.cameraView);
        // Set before any capture can start; it receives the base context, not the activity itself.
        cameraView.context = getBaseContext();
        cameraView.setseletedSuccessful(new CameraSurfaceView.PhotoSavedListener() {
            @Override
            public void onPhotoSaved(String photoUrl) {

                Intent intent = new Intent();
                intent.putExtra("result",photoUrl);
                // The result code is 1001, not RESULT_OK, so a caller must test for that value.
                setResult(1001,intent);
                finish();

            }
        });
        captureButton = findViewById(R.id.captureButton);
        captureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IDCameraActivity.this.cameraView.takePhoto();
            }
        });
    }

}
