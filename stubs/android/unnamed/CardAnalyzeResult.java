// Stand-in for ML Kit's ID-card result (Huawei ML Kit card recognition, not served). An
// implementation's toString must reflect its fields: the decode handler compares results by it.
package unnamed;

import android.graphics.Bitmap;

public interface CardAnalyzeResult {

    /** 0 when recognised; -5 and -6 are told to the camera manager. */
    int getRetCode();

    /** 1 front, 2 back. */
    int getSideType();

    String getName();

    String getSex();

    String getNation();

    String getBirthday();

    String getAddress();

    String getIdNum();

    String getAuthority();

    String getValidDate();

    Bitmap getBitmap();
}
