// Stand-in for the NV21-to-bitmap converter of Huawei's ID-card capture plug-in (ML Kit card
// recognition, not served): converts in plain Java (BT.601), then scales and turns.
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

public class YuvConverter {

    // The plain conversion needs no context
    public YuvConverter(Context context) {
    }

    /**
     * nv21 is a width x height NV21 frame; the bitmap is scaled to outWidth x outHeight and turned
     * by rotation degrees.
     */
    public Bitmap toBitmap(byte[] nv21, int width, int height, int outWidth, int outHeight, int rotation) {
        int[] argb = new int[width * height];
        for (int j = 0; j < height; j++) {
            // One V,U pair per 2x2 pixels, after the width x height Y plane
            int uv = width * height + (j >> 1) * width;
            for (int i = 0; i < width; i++) {
                int y = Math.max((nv21[j * width + i] & 0xff) - 16, 0) * 1192;
                int v = (nv21[uv + (i & ~1)] & 0xff) - 128;
                int u = (nv21[uv + (i & ~1) + 1] & 0xff) - 128;
                int r = clamp(y + 1634 * v);
                int g = clamp(y - 833 * v - 400 * u);
                int b = clamp(y + 2066 * u);
                argb[j * width + i] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
        if (outWidth != width || outHeight != height) {
            bitmap = Bitmap.createScaledBitmap(bitmap, outWidth, outHeight, true);
        }
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.setRotate(rotation);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return bitmap;
    }

    // From 10-bit fixed point to 0..255
    private static int clamp(int value) {
        return Math.min(Math.max(value, 0), 262143) >> 10;
    }
}
