/*
 * Streams a download over the app's shared OkHttp client while a horizontal progress dialog shows
 * the percent, then reports the outcome to a callback on the UI thread. It can also open a
 * downloaded archive with the system installer through the app's file provider. The singleton owns
 * one Downloader, whose start method shows the dialog, enqueues the request, writes the body to
 * the destination on OkHttp's thread and posts each progress step, failure or success back through
 * the activity. The listener form of download adapts DownloadListener to DownloadCallback.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a new version of the app with a progress dialog and hands the archive to the system
 * installer. The callers check the archive's package and signature before installing it.
 */
public class UpdateManager {

    private static final UpdateManager instance = new UpdateManager();
    private final Downloader downloader = new Downloader();

    public static UpdateManager getInstance() {
        return instance;
    }

    public Downloader getDownloader() {
        return downloader;
    }

    /**
     * The content URI's authority is the package name plus .fileprovider, and getUriForFile fails
     * unless a provider with that authority covers the path. The read grant lets the installer
     * open the file, and NEW_TASK starts it as its own task.
     */
    public void installApk(Activity activity, String path) {
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }

    public void install(Activity activity, String path) {
        installApk(activity, path);
    }

    /** One download at a time, reported on the UI thread. */
    public static class Downloader {

        /**
         * The dialog of the running download, or null once dismissed; dismissProgress checks for
         * null, so a second dismissal does nothing.
         */
        private ProgressDialog progress;

        /**
         * An HTTP error message becomes an IOException carrying that text; the listener also gets
         * each percent as text such as "42%".
         */
        public void download(String url, File dest, final DownloadListener listener, final Activity activity) {
            start(url, dest, activity, new DownloadCallback() {
                @Override
                public void onSuccess(File file) {
                    listener.onSuccess(file);
                }

                @Override
                public void onFailure(String message) {
                    listener.onFailure(new IOException(message));
                }

                @Override
                public void onError(Throwable error) {
                    listener.onFailure(error);
                }
            }, listener);
        }

        public void download(String url, File dest, DownloadCallback callback, Activity activity) {
            start(url, dest, activity, callback, null);
        }

        public void dismissProgress(Activity activity) {
            if (progress != null) {
                progress.dismiss();
                progress = null;
            }
        }

        public void release(Activity activity) {
            dismissProgress(activity);
        }

        private void start(String url, final File dest, final Activity activity, final DownloadCallback callback,
                           final DownloadListener progressListener) {
            progress = new ProgressDialog(activity);
            progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progress.setMax(100);
            // Not cancelable, so the user cannot back out of the dialog while the body streams.
            progress.setCancelable(false);
            progress.setTitle("正在下载新版本");
            progress.show();
            Request request = new Request.Builder().url(url).build();
            HttpClientProvider.getClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    activity.runOnUiThread(() -> {
                        dismissProgress(activity);
                        callback.onError(e);
                    });
                }

                @Override
                public void onResponse(Call call, Response response) {
                    // On a non-2xx status the body is closed unread and nothing is written to
                    // dest.
                    if (!response.isSuccessful()) {
                        final String message = "下载失败: " + response.code();
                        response.close();
                        activity.runOnUiThread(() -> {
                            dismissProgress(activity);
                            callback.onFailure(message);
                        });
                        return;
                    }
                    // contentLength is -1 when the server sends no length; the percent below then
                    // stays 0 throughout.
                    long total = response.body().contentLength();
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(dest)) {
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            // Example: 4096 of 8192 bytes gives 4096*100/8192 = 50; done is a
                            // long, so the multiplication does not overflow on large files.
                            final int percent = total > 0 ? (int) (done * 100 / total) : 0;
                            // Posted once per buffer read, so the UI thread may get many updates;
                            // progress is rechecked because dismissProgress may have cleared it
                            // meanwhile.
                            activity.runOnUiThread(() -> {
                                if (progress != null) {
                                    progress.setProgress(percent);
                                }
                                if (progressListener != null) {
                                    progressListener.onProgress(percent + "%");
                                }
                            });
                        }
                    } catch (final IOException e) {
                        // The partly written file is removed, so a failed download leaves no
                        // truncated archive behind.
                        dest.delete();
                        activity.runOnUiThread(() -> {
                            dismissProgress(activity);
                            callback.onError(e);
                        });
                        return;
                    }
                    // On success the dialog stays open; the caller closes it through
                    // dismissProgress or release.
                    activity.runOnUiThread(() -> callback.onSuccess(dest));
                }
            });
        }
    }
}
