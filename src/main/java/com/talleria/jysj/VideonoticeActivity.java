/*
 * Incoming-call screen for a video visit. onCreate wakes the device, shows over the lock screen,
 * rings, vibrates and starts a 90-second timeout. Answering opens TanShiActivity with the same
 * visit extras. Refusing asks for confirmation, reports "ts_end" to the server and closes. Each
 * exit (answer, confirmed refusal, timeout) calls finish(), and onDestroy then undoes everything
 * onCreate started: timer, keyguard, ringtone, vibration and wake lock.
 */
package com.talleria.jysj;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.PowerManager;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.talleria.jysj.bean.JyfwqinfBean;
import com.talleria.jysj.bean.UserInformationBean;

import unnamed.ApiClient;

public class VideonoticeActivity extends BaseActivity {

    public MediaPlayer ringtonePlayer;
    public Vibrator vibrator;
    public PowerManager.WakeLock wakeLock;
    public CountDownTimer callTimeoutTimer;
    public KeyguardManager.KeyguardLock keyguardLock;

    /**
     * Fires once after 90000 ms; the 1000 ms tick does nothing. Called only from onCreate, and the
     * timer it stores is cancelled in onDestroy.
     */
    public final void startCallTimeout() {
        callTimeoutTimer = new CountDownTimer(90000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // 超时后关闭页面
                finish();
            }
        };
        callTimeoutTimer.start();

    }

    /**
     * Calling release() on a reference-counted wake lock that is not held throws, so isHeld()
     * guards it.
     */
    public final void releaseWakeLock() {
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    @SuppressLint("InvalidWakeLockTag")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 获取电源管理服务
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // 创建一个部分唤醒锁，标签为MyWakelockTag
         wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyWakelockTag");
        // 获取唤醒锁
        wakeLock.acquire();


        // The wake lock above has no timeout and stays held until onDestroy. These flags let the
        // window show above the lock screen, turn the screen on and keep it on while ringing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_videonotice);
        transparentStatusBar(this);

        // Started before the buttons are wired, so the screen closes after 90 s even if nobody
        // touches it.
        startCallTimeout();

        KeyguardManager km = (KeyguardManager)getSystemService(Context.KEYGUARD_SERVICE);
        keyguardLock = km.newKeyguardLock("");
        // Keeps the keyguard off for this app until reenableKeyguard in onDestroy.
        keyguardLock.disableKeyguard();
        Intent intent = getIntent();

        LinearLayout jieting =findViewById(R.id.answer);
        LinearLayout guaduan =findViewById(R.id.refuse);

        TextView title =findViewById(R.id.title);
        UserInformationBean userInformationBean = new UserInformationBean();
        JyfwqinfBean jyfwqinfBean = userInformationBean.getJyfwqinfBean();
        if(jyfwqinfBean!= null){
            title.setText(jyfwqinfBean.getData().getJf_tit());
        }else {
            title.setText("");
        }

        guaduan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(VideonoticeActivity.this)
                        .setTitle("提示")
                        .setMessage("拒绝接听后，将结束本次视频探视")
                        .setIcon(R.mipmap.ic_launcher)
                        .setPositiveButton("拒接", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                UserInformationBean informationBean = new UserInformationBean();


                                // Reads the launching Intent captured from onCreate, the same
                                // extras the answer button forwards.
                                String ts_id = intent.getStringExtra("ts_id");
                                String ts_onum = intent.getStringExtra("ts_onum");
                                String ts_cnum = intent.getStringExtra("ts_cnum");
                                String url = informationBean.geturl();
                                String token = informationBean.getuserbean().getData().getToken();

                                // The update runs asynchronously and its callback does nothing.
                                // finish() below runs at once without waiting for the reply.
                                ApiClient.updateVisitStatus(VideonoticeActivity.this,url,token,ts_id,
                                        "ts_end",ts_onum,ts_cnum,new ApiClient.StringCallback() {
                                    @Override
                                    public void onResult(String s) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                            }
                                        });
                                    }
                                });

                                finish();
                            }
                        })

                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }

                        })
                        .create().show();
            }
        });
        jieting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the three extras that TanShiActivity reads in initWebView. finish()
                // then closes this screen, so onDestroy stops the ringing.
                Intent intent2 = new Intent(VideonoticeActivity.this, TanShiActivity.class);//创建Intent对象
                intent2.putExtra("ts_id",intent.getStringExtra("ts_id"));
                intent2.putExtra("ts_onum",intent.getStringExtra("ts_onum"));
                intent2.putExtra("ts_cnum",intent.getStringExtra("ts_cnum"));
                startActivity(intent2);//执行Intent操作
                finish();
            }
        });
        // 初始化MediaPlayer并播放来电铃声
        ringtonePlayer = MediaPlayer.create(this, R.raw.incomingcall);
        // Loops until onDestroy stops and releases the player.
        ringtonePlayer.setLooping(true); // 循环播放
        ringtonePlayer.start();

        // 开始震动
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        long[] pattern = {1000, 1000, 2000, 50}; // 震动模式：停止震动，震动，停止震动，震动
        // Repeat index 0 restarts the pattern from its first entry. The 4050 ms cycle (wait 1 s,
        // buzz 1 s, wait 2 s, buzz 50 ms) runs until vibrator.cancel() in onDestroy.
        vibrator.vibrate(pattern, 0);
    }

    @Override
    public void onDestroy() {
        // All are created in onCreate and released here.
        super.onDestroy();
        // Needed when the screen closes by answer or refusal, since the timer would otherwise
        // still fire finish() later.
        callTimeoutTimer.cancel();
        keyguardLock.reenableKeyguard();
        // 停止铃声
        ringtonePlayer.stop();
        ringtonePlayer.release();

        // 取消震动
        vibrator.cancel();
        releaseWakeLock();
    }
}
