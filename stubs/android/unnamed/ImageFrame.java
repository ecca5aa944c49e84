// Stand-in for ML Kit's MLFrame (Huawei ML Kit, not served): an image handed to an analyzer, as a
// bitmap or as a raw camera buffer with its size, format and crop rect.
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.nio.ByteBuffer;

public class ImageFrame {
    public Bitmap bitmap;
    public ByteBuffer buffer;
    public int width;
    public int height;
    public int format;
    public Property.Extension extension;

    public static ImageFrame fromBitmap(Bitmap bitmap) {
        ImageFrame frame = new ImageFrame();
        frame.bitmap = bitmap;
        frame.width = bitmap.getWidth();
        frame.height = bitmap.getHeight();
        return frame;
    }

    public static class Creator {
        public final ImageFrame frame = new ImageFrame();

        // format is an android.graphics.ImageFormat value, e.g. 17 for NV21
        public Creator setFrame(ByteBuffer buffer, int width, int height, int format) {
            frame.buffer = buffer;
            frame.width = width;
            frame.height = height;
            frame.format = format;
            return this;
        }

        public Creator setExtension(Property.Extension extension) {
            frame.extension = extension;
            return this;
        }

        public ImageFrame create() {
            return frame;
        }
    }

    public static class Property {

        public static class Extension {
            public Rect rect;

            public static class Builder {
                public final Extension extension = new Extension();

                public Builder setRect(Rect rect) {
                    extension.rect = rect;
                    return this;
                }

                public Extension build() {
                    return extension;
                }
            }
        }
    }
}
