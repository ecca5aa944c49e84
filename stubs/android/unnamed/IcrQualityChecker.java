// Stand-in for the frame quality check of Huawei's ID-card capture plug-in (ML Kit card
// recognition, not served): a frame passes when its brightness has enough contrast to hold print.
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

public class IcrQualityChecker {

    // This plain check needs neither the context nor the flag
    public IcrQualityChecker(Context context, boolean remote) {
    }

    /** Samples every 4th pixel of width x height; passes if luminance spans at least 64 of 255. */
    public boolean isQualityAssessmentPassed(Bitmap bitmap, int width, int height) {
        int min = 255;
        int max = 0;
        for (int y = 0; y < height; y += 4) {
            for (int x = 0; x < width; x += 4) {
                int color = bitmap.getPixel(x, y);
                int luminance = (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
                min = Math.min(min, luminance);
                max = Math.max(max, luminance);
            }
        }
        return max - min >= 64;
    }

    // Holds nothing to release
    public void close() {
    }
}
