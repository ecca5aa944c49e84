/*
 * Shows a live camera preview and saves a cropped still. surfaceCreated opens the default camera
 * into the shared camera field, surfaceChanged sets picture and preview sizes from the screen size
 * and starts the preview, and surfaceDestroyed stops and releases it. takePhoto needs the camera
 * open, reconfigures it and captures a JPEG; the picture callback rotates the image 90°, scales it
 * to the overlay view's size and crops it to the overlay's rectangle. The crop is then written to
 * external storage, offered to the media scanner and reported through the listener.
 */
package com.talleria.jysj.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Camera.AutoFocusCallback {
    public Context context;
    public SurfaceHolder holder;
    /**
     * Set only in surfaceCreated and cleared in surfaceDestroyed, so takePhoto and configureCamera
     * work only between those two callbacks.
     */
    public Camera camera;

    /**
     * Read once in the constructor; both takePhoto and surfaceChanged pass these to
     * configureCamera in place of the surface's own size.
     */
    public int screenWidth;
    public int screenHeight;

    /**
     * Built from the same attributes as this view; its view size and rectangle bounds decide the
     * scale and the crop of every saved photo.
     */
    public CameraTopRectView topRectView;
    public PhotoSavedListener listener;
    // Largest width/height ratio in the list of the latest lookup without an exact match
    public float maxRatio = 0;
    /**
     * Empty until the first successful save, then the path of the most recent file.
     */
    public String savedPath = "";

    /**
     * Only logs a successful focus; a failed focus has no effect.
     */
    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (success) {
            System.out.println(success);
        }
    }

    /**
     * Keeps default measuring; the view's size is instead set through the layout params in
     * configureCamera.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public interface PhotoSavedListener {
        void onPhotoSaved(String path);
    }

    /**
     * Must be called before a photo is taken, because the picture callback calls the listener
     * without a null check.
     */
    public void setseletedSuccessful(PhotoSavedListener selectedSuccessfulListener) {
        this.listener = selectedSuccessfulListener;
    }

    public Camera.PictureCallback pictureCallback;

    public CameraSurfaceView(Context context) {
        this(context, null);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public final void initScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();//获取屏幕信息
        windowManager.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

    }

    /**
     * 拍照并保存
     */
    public void takePhoto() {
        // Reconfigures right before each capture; null shutter and raw callbacks mean only the
        // JPEG callback receives data.
        configureCamera(camera, screenWidth, screenHeight);


        camera.takePicture(null, null, pictureCallback);
    }

    /**
     * The picture callback is assigned first, and the screen size is read before the holder
     * callback is added, so surfaceChanged finds screenWidth and screenHeight already set.
     */
    public CameraSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The callback takePhoto passes to takePicture.
        pictureCallback = new Camera.PictureCallback() {
            public Bitmap roadBitmap;

            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                topRectView.draw(new Canvas());

                Bitmap bitmap = null;
                try {
                    // If decoding fails and returns null, the getHeight call below throws and
                    // control goes to the catch.
                    bitmap = BitmapFactory.decodeByteArray(data, 0, data.length); //原图
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        File file = new File(CameraSurfaceView.this.getContext().getExternalCacheDir(), "immage.jpg");
                        Matrix mx = new Matrix();//由于照相后，旋转90度
                        // createBitmap below covers the whole decoded image while the 90° matrix
                        // turns it upright.
                        int height = bitmap.getHeight();
                        int width = bitmap.getWidth();
                        mx.setRotate(90);
                        // The rotation swaps the sides, for example a 4000x3000 decode becomes
                        // 3000x4000.
                        roadBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, mx, true);

                        System.out.println("执行了吗+3");

                        // Scaling to the overlay's view size puts the rotated image in the same
                        // pixel space as the rectangle coordinates; for example 3000x4000 becomes
                        // 1080x1920, and the aspect ratio is not kept.
                        Bitmap scaledBitmap = Bitmap.createScaledBitmap(roadBitmap, topRectView.getViewWidth(), topRectView.getViewHeight(), true);

                        // Crop size is right minus left by bottom minus top; a rectangle that
                        // reaches past the scaled image makes createBitmap throw, which the catch
                        // absorbs.
                        bitmap = Bitmap.createBitmap(scaledBitmap,
                                topRectView.getRectLeft(),
                                topRectView.getRectTop(),
                                topRectView.getRectRight() - topRectView.getRectLeft(),
                                topRectView.getRectBottom() - topRectView.getRectTop());


                        File destFile = saveBitmap(bitmap);

                        //将文件插入系统图库
                        CameraSurfaceView.this.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(destFile)));

                        savedPath = destFile.getPath();
                        listener.onPhotoSaved(savedPath);
                    } else {
                        // With no mounted external storage nothing is saved and the listener is
                        // not called.
                        Toast.makeText(context, "没有检测到内存卡", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Recycles whatever bitmap last held: the crop on success, or the decoded
                    // image if a later step threw. Capturing stops the preview, so it is started
                    // again here.
                    try {
                        bitmap.recycle();
                        Camera camera1 = CameraSurfaceView.this.camera;
                        camera1.stopPreview();
                        camera1.startPreview();
                    } catch (Exception exp) {
                        exp.printStackTrace();
                    }
                }
            }
        };

        this.context = context;
        initScreenSize(context);
        topRectView = new CameraTopRectView(context, attrs);
        initHolder();
    }


    public final void initHolder() {
        holder = getHolder();
        holder.addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Opens a camera only when none is held, so a repeated create does not open a second one;
        // a preview display IOException is only printed.
        if (camera == null) {
            camera = Camera.open();

            try {
                camera.setPreviewDisplay(holder);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Uses the screen size, not the width and height passed in, and parameters must be applied
        // before the preview starts.
        configureCamera(camera, screenWidth, screenHeight);

        camera.startPreview();
    }


    public final void configureCamera(Camera camera, int width, int height) {
        //获取摄像头信息
        Camera.Parameters parameters = this.camera.getParameters();

        List<Camera.Size> pictureSizeList = parameters.getSupportedPictureSizes();
        // Compared with width/height of each size; for example 1920/1080 gives about 1.778 and
        // matches a 1920x1080 size exactly.
        float screenRatio = (float) height / (float) width;
        Camera.Size picSize = findBestSize(pictureSizeList, screenRatio);
        // findBestSize returns null only for an empty list, because any positive ratio beats the
        // starting maxRatio of 0.
        if (picSize == null)
            picSize = parameters.getPictureSize();
        //根据图片尺寸重置surface的尺寸
        float w = picSize.width;
        float h = picSize.height;
        parameters.setPictureSize(picSize.width, picSize.height);
        // Sets this view's height to the screen height and its width to the same aspect as the
        // picture: a 4000x3000 picture on a 1920-pixel height gives 1920 × 0.75 = 1440.
        this.setLayoutParams(new FrameLayout.LayoutParams((int) (height * (h / w)), height));


        List<Camera.Size> previewSizeList = parameters.getSupportedPreviewSizes();
        // With no exact match the widest preview size is taken.
        Camera.Size preSize = findBestSize(previewSizeList, screenRatio);
        if (null != preSize) {
            parameters.setPreviewSize(preSize.width, preSize.height);
        }
        // Capture uses full JPEG quality; saveBitmap compresses again at 50.
        parameters.setJpegQuality(100);
        if (parameters.getSupportedFocusModes().contains(
                Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        this.camera.cancelAutoFocus();
        // Rotates only the on-screen preview; the JPEG bytes stay unrotated, which is why the
        // picture callback rotates by 90°.
        this.camera.setDisplayOrientation(90);
        this.camera.setParameters(parameters);
    }

    /**
     * Uses exact float equality, so the first size in list order with the same ratio wins;
     * otherwise the largest width/height ratio wins, with earlier sizes kept on ties.
     */
    public final Camera.Size findBestSize(List<Camera.Size> pictureSizeList, float screenRatio) {
        Camera.Size best = null;
        Camera.Size byRatio = null;
        for (Camera.Size size : pictureSizeList) {
            float ratio = (float) size.width / (float) size.height;
            if (ratio - screenRatio == 0) {
                byRatio = size;
                break;
            }
        }

        // No exact ratio match: fall back to the widest size in this list
        if (null == byRatio) {
            maxRatio = 0;
            for (Camera.Size size : pictureSizeList) {
                float ratio = (float) size.width / (float) size.height;
                if (ratio > maxRatio) {
                    maxRatio = ratio;
                    best = size;
                }
            }
        }


        if (byRatio != null) {
            return byRatio;
        } else
            return best;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Nulling the field lets the next surfaceCreated open a fresh camera.
        camera.stopPreview();  //停掉原来摄像头的预览
        camera.release();      //释放资源
        camera = null;         //取消原来摄像头
    }

    @SuppressLint("WrongThread")
    public File saveBitmap(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        String fileName = "/" + System.currentTimeMillis() + "temp.jpg";
        File file = new File(Environment.getExternalStorageDirectory() + fileName);
        try {
            file.createNewFile();
            // try-with-resources closes the file stream even when a write throws.
            try (FileOutputStream fos = new FileOutputStream(file)) {
                InputStream is = new ByteArrayInputStream(baos.toByteArray());
                byte[] buffer = new byte[1024 * 100];
                int len = 0;
                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The picture callback's catch then skips the gallery scan and the listener.
            throw new IllegalStateException(e);
        }
        return file;
    }
}
