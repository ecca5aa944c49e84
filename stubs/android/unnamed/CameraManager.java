// Stand-in for the camera manager of Huawei's ID-card capture plug-in (ML Kit card recognition,
// not served): what the decode handler asks of the running camera.
package unnamed;

import android.graphics.Point;
import android.graphics.Rect;

public interface CameraManager {

    /** false for the analyzer's code -5, true for -6. */
    void notifyDetectResult(boolean detected);

    /** The card frame on screen, in screen pixels. */
    Rect getFramingRect();

    Point getScreenResolution();

    Point getWindowSize();

    /** Degrees the camera image is turned for display. */
    int getDisplayOrientation();
}
