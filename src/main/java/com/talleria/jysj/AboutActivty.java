/*
 * About screen: shows the installed version name, opens a features page, and runs an in-app update
 * check. The check asks ApiClient for the version record, moves to the UI thread, parses it with
 * Gson into VersonBean and compares its version string with the installed one. On a difference it
 * downloads update.apk into the cache directory through UpdateManager's downloader and installs it
 * only if matchesInstalledPackage accepts it, deleting it otherwise.
 */
package com.talleria.jysj;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.talleria.jysj.bean.UserInformationBean;
import com.talleria.jysj.bean.VersonBean;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import unnamed.ApiClient;
import unnamed.DownloadCallback;
import unnamed.ToastUtil;
import unnamed.UpdateManager;

/*
* 关于
* */
public class AboutActivty extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        transparentStatusBar(this);
      final   TextView old=findViewById(R.id.old);
        final    TextView text=findViewById(R.id.banben);
        // The bare version name goes to old; banben gets the same name after the system title.
        old.setText(getAppVersionName(this));
        text.setText("监狱网络远程探视系统"+getAppVersionName(this));


        LinearLayout check_update_ly=findViewById(R.id.check_update_ly);
        check_update_ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              checkForUpdate();
            }
        });

LinearLayout function_ly=findViewById(R.id.function_ly);
function_ly.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        Intent home = new Intent(AboutActivty.this, AnnouncementActivity.class);
        // Plain concatenation: portal_url needs its trailing slash, or the page name is glued onto
        // the last path segment.
        home.putExtra("url", getString(R.string.portal_url) + "gongneng_inf.html");
        home.putExtra("title", "");
        startActivity(home);
    }
});

    }

    public void checkForUpdate() {
        ApiClient.get(this, new UserInformationBean().geturl(), "version", new ApiClient.StringCallback() {
            @Override
            public void onSuccess(final String result) {
                // Parsing, toasts and the download start all run on the main thread, whatever
                // thread ApiClient calls back on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        VersonBean versonBean = new Gson().fromJson(result, VersonBean.class);

                            /*
                            现在版本号
                             * */

                        String old_version = getAppVersionName(AboutActivty.this);
                            // Plain inequality, not an ordering: server 1.0.2 against installed
                            // 1.0.3 still triggers a download. Both getData() and its version
                            // field must be present, as each is dereferenced.
                            if (!versonBean.getData().getCs_a_jsd_v().equals(old_version)){
                            ToastUtil.show(AboutActivty.this, "请等待更新");
                            String upDateUrl = versonBean.getData().getUpdateUrl();
                            // Fixed name in the app's private cache, so every check targets the
                            // same path.
                            final File download = new File(getCacheDir(), "update.apk");
                            UpdateManager.getInstance().getDownloader().download(upDateUrl, download, new DownloadCallback() {
                                        @Override
                                        public void onSuccess(File file) {
                                            UpdateManager.getInstance().getDownloader().release(AboutActivty.this);

                                            // A rejected file is deleted and the callback returns
                                            // with no toast, so the user sees only the earlier
                                            // wait message.
                                            if (!matchesInstalledPackage(file)) {
                                                file.delete();
                                                return;
                                            }
                                            UpdateManager.getInstance().install(AboutActivty.this,file.getPath());


                                        }

                                        @Override
                                        public void onFailure(String message) {
                                            ToastUtil.show(AboutActivty.this, "更新失败");
                                        }

                                        @Override
                                        public void onError(Throwable error) {
                                            ToastUtil.show(AboutActivty.this, "更新失败");
                                        }

                                    }, AboutActivty.this);

                        } else {
                            ToastUtil.show(AboutActivty.this, "当前是最新版本");
                        }
                    }
                });
            }
        });

    }

    /**
     * Returns true only when the archive parses, both sides carry at least one signature, the
     * package names match and the two signer sets are equal as sets. Example: archive {A, B}
     * against installed {B, A} passes; {A} against {A, B} fails. A missing installed package also
     * yields false.
     */
    private boolean matchesInstalledPackage(File apk) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Rejected before comparing because two empty sets are equal, so an archive and
            // install both lacking signatures would otherwise match.
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            // A signer match alone would accept any other package signed with the same key.
            if (!getPackageName().equals(archive.packageName)) {
                return false;
            }
            // HashSet ignores order and duplicates, and relies on Signature's value equality.
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
