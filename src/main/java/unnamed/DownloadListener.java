package unnamed;

import java.io.File;

/** What the update download reports to the tab screen: failure, progress ("42%") and the downloaded file. */
public interface DownloadListener {
    void onFailure(Throwable e);

    void onProgress(String progress);

    void onSuccess(File f);
}
