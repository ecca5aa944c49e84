/*
 * Common base for the app's screens, plus static helpers. Its onCreate marks each window secure,
 * registers the activity with ActivityCollector, hides the action bar and pads the content above a
 * navigation bar. onDestroy unregisters it, and that registry is what lets forceLogout close every
 * screen at once. Touches outside the focused EditText hide the soft keyboard, and a partial wake
 * lock is held from onStop until onRestart or onDestroy. The static helpers read the app version,
 * check phone numbers, save bitmaps, encode image files as Base64, resolve content URIs, format
 * second-based timestamps and make the status bar transparent.
 */
package com.talleria.jysj;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.loader.content.CursorLoader;

import com.talleria.jysj.bean.UserInformationBean;
import com.talleria.jysj.util.MyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ActivityCollector;
import unnamed.NavigationBarUtil;
import unnamed.ToastUtil;

/**
 * Activity 基类，通用方面的逻辑写在这里
 */

public class BaseActivity extends AppCompatActivity{

    // 需要进行检测的权限数组
    public static final String[] VIDEO_PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    // 权限请求Code
    public static final int VIDEO_PERMISSIONS_CODE = 1;

    /**
     * 获取软件版本,versionName
     *
     * @param context
     */
    public static String getAppVersionName(Context context) {
        // Stays empty when the package manager cannot find this app's package.
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getApplicationContext().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionName;
    }

    /**
     * 获取软件版本,versionCode
     *
     * @param context
     */
    public static long getAppVersionCode(Context context) {
        // 0 is returned when the package lookup fails.
        long versionCode = 0;
        try {
            // ---get the package info---
            PackageManager pm = context.getApplicationContext().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            // getLongVersionCode exists only from Android P; older versions read the int
            // versionCode field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                versionCode = pi.getLongVersionCode();
            } else {
                versionCode = pi.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionCode;
    }

    /**
     * 判断手机号是否符合规范
     *
     * @param mobiles 判断的手机号/
     */
    public static boolean isMobileNO(String mobiles) {
        // Exactly 11 digits with the first being 1: 12345678901 matches, while 1234567890 (10
        // digits) and 22345678901 do not.
        Pattern p = Pattern.compile("^[1][0-9]{10}$");
        Matcher m = p.matcher(mobiles);
        System.out.println(m.matches() + "---");
        return m.matches();
    }

    /**
     * 生成uuid
     *
     * @return uuid
     */
    public static String generateUuid() {
        // A random UUID, so each call gives a different file name.
        UUID uuid = UUID.randomUUID();
        return uuid.toString();
    }

    /**
     * 保存截图到本地
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        String fileBasePath = "";
        // When external storage is mounted the fixed /sdcard path is used; otherwise the picture
        // goes under the app's private files directory.
        if (android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            fileBasePath = "/sdcard/dskqxt/pic/";
        } else {
            fileBasePath = context.getApplicationContext().getFilesDir().getAbsolutePath();
            fileBasePath += "/dskqxt/pic/";
        }
        File file = null;
        try {
            // The random name means the file normally does not exist yet, so its parent
            // directories and the file itself are created first.
            file = new File(fileBasePath + generateUuid() + ".jpg");
            File p = file.getParentFile();
            if (!file.exists()) {
                p.mkdirs();
                file.createNewFile();
            }
            // JPEG at quality 100; try-with-resources closes the stream even if writing fails.
            try (FileOutputStream fOut = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                fOut.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // null tells the caller nothing was saved.
            return null;
        }

        return file.getAbsolutePath();

    }

    /**
     * 判断触摸点是否在输入框之外
     *
     * @param event
     */
    public final boolean isOutsideEditText(View view, MotionEvent event) {
        // A null focus or a non-EditText view counts as inside, so no keyboard is hidden for it.
        if (view == null || !(view instanceof EditText)) {
            return false;
        }
        int[] leftTop = {0, 0};
        //获取输入框当前的location位置
        view.getLocationInWindow(leftTop);
        int left = leftTop[0];
        int top = leftTop[1];
        // The field's bounds are in window coordinates, which is how touch points reach the
        // activity's dispatchTouchEvent.
        int bottom = top + view.getHeight();
        int right = left + view.getWidth();

        // Strict comparisons put the edges outside. For a field at left 100 with width 200, x 150
        // is inside, while x 300 equals right and counts as outside.
        boolean insideLeft = event.getX() > left;
        boolean insideRight = event.getX() < right;
        boolean insideTop = event.getY() > top;
        boolean insideBottom = event.getY() < bottom;

        if (insideLeft && insideRight && insideTop && insideBottom) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 触摸隐藏
     *
     * @param ev
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the keyboard is hidden at the start of a touch outside
        // the focused field.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                View view = getCurrentFocus();
                if (isOutsideEditText(view, ev)) {
                    hideKeyboard(view.getWindowToken());
                }
                break;
        }
        // The event is always passed on, so the touched view still receives it after the keyboard
        // is hidden.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 隐藏键盘
     *
     * @param token
     */
    public final void hideKeyboard(IBinder token) {
        // A null token, which a view not attached to a window returns, is ignored.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    //获取权限
    public void requestPermission() {
        // If any one of the four permissions is missing, all four are requested together, and the
        // answer comes back with VIDEO_PERMISSIONS_CODE.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // 用户未同意权限,去申请权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Below Android M permissions are granted at install time, so nothing is requested
                // there.
                ActivityCompat.requestPermissions(this, VIDEO_PERMISSIONS, VIDEO_PERMISSIONS_CODE);
            }
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window's content out of screenshots and non-secure displays.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // Registration lets ActivityCollector.finishAll in forceLogout close this screen;
        // onDestroy removes it again.
        ActivityCollector.addActivity(this);
        // startAD is an empty hook here and runs before the action bar and padding are set.
        startAD();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null){
            actionBar.hide();
        }

        // Bottom padding equal to the navigation bar height keeps the content above that bar.
        if (NavigationBarUtil.hasNavigationBar(this)){
            View rootView = getWindow().getDecorView().findViewById(android.R.id.content);
            rootView.setPadding(0,0,0, NavigationBarUtil.getNavigationBarHeight(this));
        }
    }

    /**
     * Empty by default; a subclass may override it to run work during onCreate.
     */
    public void startAD() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
        // Releases the lock from onStop when the activity is destroyed without coming back first.
        if (mWakelock != null && mWakelock.isHeld()) {
            mWakelock.release();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Held while this screen is in the background: taken in onStop, given back in onRestart or
     * onDestroy.
     */
    public PowerManager.WakeLock mWakelock;

    @SuppressLint("InvalidWakeLockTag")
    @Override
    public void onStop() {
        super.onStop();
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A partial wake lock keeps the CPU running while the screen may be off; it is acquired
        // without a timeout, so onRestart or onDestroy has to release it.
        mWakelock =pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "BaseActivity");
        mWakelock.acquire(); //设置保持唤醒
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // onRestart only follows onStop, so the lock taken there exists when it is released here.
        mWakelock.release();
    }

    /**
     * Returns null for a null or empty path or on a read error; apart from the URI step it reads
     * and encodes like the AddfamilytwoActivity version.
     */
    public static String imageToBase64(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // A content:// URI is resolved through the media store; a plain file path is read as is.
        if (path.startsWith("content://")) {
            Uri uri = Uri.parse(path);
            path = getRealPathFromURI(uri);
        }
        InputStream is = null;
        byte[] data = null;
        String result = null;
        // The file is read in a single call into a buffer sized by available(), and Base64.DEFAULT
        // wraps the encoded text into lines.
        try {
            is = new FileInputStream(path);
            //创建一个字符流大小的数组。
            data = new byte[is.available()];
            //读入数组
            is.read(data);
            //用默认的编码格式进行编码
            result = Base64.encodeToString(data, Base64.DEFAULT);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        return result;
    }
    public static String getRealPathFromURI(Uri contentUri) {//根据Uri查询文件的真实路径
        // Only the DATA column is queried; loadInBackground runs the query on the calling thread,
        // and the first row's value is taken as the path.
        String[] proj = {MediaStore.Images.Media.DATA};
        CursorLoader loader = new CursorLoader(MyApplication.getContext(),contentUri, proj, null, null, null);
        Cursor cursor = loader.loadInBackground();
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String path = cursor.getString(column_index);
        cursor.close();
        return path;
    }

    /**
     * 强制退出登录
     */
    public void forceLogout() {
        // The stored user bean is set to null before the login screen is started.
        UserInformationBean userInformationBean = new UserInformationBean();
        userInformationBean.setuserbean(null);
        ToastUtil.show(MyApplication.getContext(), "登录失效,请重新登录!");
        Intent intent=new Intent(MyApplication.getContext(), LoginActivity.class);
        // The login screen is started before finishAll closes every registered activity, so the
        // app still has a screen to show.
        startActivity(intent);
        ActivityCollector.finishAll();
    }

    //将时间戳转为标准格式
    public static String stampToDate(String ts) {
        // Appending three zeros turns seconds into milliseconds: "60" becomes 60000, one minute
        // after the epoch, formatted in the device's default time zone.
        String tss = ts + "000";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // new Long throws NumberFormatException when ts is not a number.
        Long lt = new Long(tss);
        Date date = new Date(lt);
        String res = simpleDateFormat.format(date);
        return res;
    }

    /**
     * 设置状态栏透明
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void transparentStatusBar(Activity activity){
        // From Lollipop the window draws the status bar background itself, colours it transparent
        // and makes the navigation bar translucent; older versions only get a translucent status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

}
