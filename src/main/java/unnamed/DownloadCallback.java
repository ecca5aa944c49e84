package unnamed;

import java.io.File;

/** What the update download reports to the about screen: the file, a refused answer, or an error. */
public interface DownloadCallback {
    void onSuccess(File file);

    void onFailure(String message);

    void onError(Throwable error);
}
