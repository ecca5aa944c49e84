/*
 * Runs decoding of camera preview frames for ID card recognition on the thread whose looper this
 * Handler is attached to. A decode message carries NV21 bytes with width and height in arg1 and
 * arg2. decodeFrame turns them into a bitmap, crops it to the expanded framing rect, may run a
 * quality check, and passes a frame to the local or remote analyzer chosen from the shared config.
 * The analyzer's asynchronous listeners call handleResult or sendRecognizeFailed, which post
 * succeeded, side-error or failed messages to resultHandler. The bitmap field and the
 * recent-results queue are shared across frames, and a quit message closes the analyzers and stops
 * the looper.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.huawei.hms.mlplugin.card.icr.cn.R;

import java.io.IOException;
import java.nio.ByteBuffer;

public class IcrDecodeHandler extends Handler {
    public final CameraManager cameraManager;
    /**
     * Created only in remote mode and left null in local mode, so decodeFrame then skips the
     * quality check; closeDetectors nulls it after closing.
     */
    public IcrQualityChecker qualityChecker;
    public final Handler resultHandler;
    public YuvConverter yuvConverter;
    /**
     * Cleared by the quit message; once false, handleMessage ignores every later message,
     * including decode requests still queued.
     */
    public boolean running = true;
    public IcrConfig config;
    public LocalCardAnalyzer localAnalyzer;
    public RemoteCardAnalyzer remoteAnalyzer;
    public Context context;
    /**
     * Holds the latest frame's bitmap, replaced by its rotated crop in decodeFrame; results that
     * carry no bitmap of their own fall back to it.
     */
    public Bitmap bitmap;
    /**
     * Text forms of results seen so far, used by isResultStable to require a repeated reading
     * before a result is accepted.
     */
    public BoundedQueue<String> recentResults = new BoundedQueue<>(8);

    public IcrDecodeHandler(CameraManager cameraManager, Handler handler, Context context) {
        this.context = context;
        this.cameraManager = cameraManager;
        this.resultHandler = handler;
        this.yuvConverter = new YuvConverter(context);
        // Later reads of useRemoteAnalyzer must give the same answer as this one, since only the
        // analyzer for this mode is created and the other field stays null.
        this.config = IcrConfig.getInstance();
        if (this.config.useRemoteAnalyzer()) {
            RemoteAnalyzerSetting.Builder builder = new RemoteAnalyzerSetting.Builder();
            String sideType = "FRONT";
            if (!this.config.isFront()) {
                sideType = "BACK";
            }
            builder.setSideType(sideType);
            this.remoteAnalyzer = AnalyzerFactory.getInstance().createRemoteAnalyzer(builder.create());
            // The return skips the local analyzer setup below, so remote mode leaves localAnalyzer
            // null.
            this.qualityChecker = createQualityChecker(context, true);
            return;
        }
        LocalAnalyzerSetting.Builder builder = new LocalAnalyzerSetting.Builder();
        String sideType = "FRONT";
        if (!this.config.isFront()) {
            sideType = "BACK";
        }
        builder.setSideType(sideType);
        this.localAnalyzer = AnalyzerFactory.getInstance().createLocalAnalyzer(builder.create());
    }

    public final void handleResult(CardAnalyzeResult result) {
        Logger.info("DecodeHandler", "Analyzer return  isFront: " + this.config.isFront() + " retCode: "
                + result.getRetCode() + " getSideType: " + result.getSideType());
        // Codes -5 and -6 are only forwarded to the camera manager as false and true; being
        // non-zero, the result is then reported as a failed decode on either side.
        int retCode = result.getRetCode();
        if (retCode == -5) {
            this.cameraManager.notifyDetectResult(false);
        } else if (retCode == -6) {
            this.cameraManager.notifyDetectResult(true);
        }
        if (this.config.isFront()) {
            // Short-circuit order matters: isResultStable runs only for code 0, so failed results
            // never enter the queue. A first good reading is stored and reported as failed, and an
            // equal reading on a later frame passes.
            if (result.getRetCode() != 0 || !isResultStable(result)) {
                sendDecodeFailed();
            } else if (this.resultHandler != null) {
                // The back side was shown while the front side is expected
                if (result.getSideType() == 2) {
                    Message message = Message.obtain(this.resultHandler, R.id.mlkit_icr_decode_sideError);
                    message.arg1 = 2;
                    message.sendToTarget();
                    return;
                }
                CardInfo cardInfo = new CardInfo();
                cardInfo.name = result.getName();
                cardInfo.sex = result.getSex();
                cardInfo.nation = result.getNation();
                cardInfo.birthday = result.getBirthday();
                cardInfo.address = result.getAddress();
                cardInfo.idNum = result.getIdNum();
                if (result.getBitmap() != null) {
                    cardInfo.bitmap = result.getBitmap();
                } else {
                    cardInfo.bitmap = this.bitmap;
                }
                // A front result with none of ID number, name and sex is treated as a failed
                // decode even though the analyzer returned 0.
                if (cardInfo.idNum == null && cardInfo.name == null && cardInfo.sex == null) {
                    sendDecodeFailed();
                    return;
                }
                Message.obtain(this.resultHandler, R.id.mlkit_icr_decode_succeeded, cardInfo).sendToTarget();
            }
        } else if (result.getRetCode() == 0 && isResultStable(result)) {
            if (this.resultHandler != null) {
                // The front side was shown while the back side is expected
                if (result.getSideType() == 1) {
                    Message message = Message.obtain(this.resultHandler, R.id.mlkit_icr_decode_sideError);
                    message.arg1 = 1;
                    message.sendToTarget();
                    return;
                }
                CardInfo cardInfo = new CardInfo();
                cardInfo.authority = result.getAuthority();
                cardInfo.validDate = result.getValidDate();
                if (result.getBitmap() != null) {
                    cardInfo.bitmap = result.getBitmap();
                } else {
                    cardInfo.bitmap = this.bitmap;
                }
                if (cardInfo.validDate != null) {
                    Message.obtain(this.resultHandler, R.id.mlkit_icr_decode_succeeded, cardInfo).sendToTarget();
                } else {
                    sendDecodeFailed();
                }
            }
        } else {
            sendDecodeFailed();
        }
    }

    /**
     * Stops the analyzer of the current mode; an IOException is logged, not rethrown, so the
     * quality checker is still closed. Nulling the checker makes a repeated call skip it.
     */
    public final void closeDetectors() {
        try {
            if (this.config.useRemoteAnalyzer()) {
                this.remoteAnalyzer.stop();
            } else {
                this.localAnalyzer.stop();
            }
        } catch (IOException e) {
            Logger.error("DecodeHandler", "Exception thrown while trying to close icr detector!", e);
        }
        if (this.qualityChecker != null) {
            this.qualityChecker.close();
            this.qualityChecker = null;
        }
    }

    // A result is accepted once the same result was seen before, or when the queue is full
    public final boolean isResultStable(CardAnalyzeResult result) {
        if (recentResults.isFull()) {
            return true;
        }
        // Results are compared by their toString text, so two results count as equal only if that
        // text matches exactly.
        String resultText = result.toString();
        if (recentResults.contains(resultText)) {
            return true;
        }
        recentResults.offer(resultText);
        return false;
    }

    public final IcrQualityChecker createQualityChecker(Context context, boolean remote) {
        return new IcrQualityChecker(context, remote);
    }

    /**
     * Unlike sendDecodeFailed, this posts a CardInfo that carries only the current bitmap; it is
     * used when the analyzer task itself fails.
     */
    public final void sendRecognizeFailed() {
        CardInfo cardInfo = new CardInfo();
        cardInfo.bitmap = this.bitmap;
        if (this.resultHandler != null) {
            Message.obtain(this.resultHandler, R.id.mlkit_icr_rec_failed, cardInfo).sendToTarget();
        }
    }

    public final void decodeFrame(byte[] data, int width, int height) {
        Rect cropRect;
        Logger.info("DecodeHandler", "decode width " + width + " height " + height);
        // ByteBuffer.wrap shares the frame array without copying; the local analyzer reads the
        // whole uncropped NV21 frame from it together with cropRect.
        ByteBuffer buffer = ByteBuffer.wrap(data);
        this.bitmap = this.yuvConverter.toBitmap(data, width, height, width, height, 0);
        if (this.bitmap == null) {
            sendDecodeFailed();
            return;
        }
        // getFramingRect must not return null, since expandRect reads its fields directly.
        Rect frameRect = expandRect(this.cameraManager.getFramingRect(), width, height);
        if (frameRect != null) {
            // cropRect is computed from the unrotated bitmap size before the bitmap is replaced by
            // its rotated crop, so it locates the region within the original frame given to the
            // local analyzer.
            cropRect = getCropRect(this.bitmap.getWidth(), this.bitmap.getHeight(), frameRect);
            this.bitmap = cropBitmap(this.bitmap, this.bitmap.getWidth(), this.bitmap.getHeight(), frameRect);
        } else {
            cropRect = new Rect();
        }
        Logger.info("DecodeHandler", "bitmapDecode width " + this.bitmap.getWidth() + " height " + this.bitmap.getHeight());
        // The quality check sees a half-size copy: an 800x500 crop becomes 400x250, with integer
        // division dropping an odd pixel.
        Bitmap scaled = Bitmap.createScaledBitmap(this.bitmap, this.bitmap.getWidth() / 2, this.bitmap.getHeight() / 2, true);
        boolean qualityPassed = true;
        if (this.qualityChecker != null) {
            long startTime = System.currentTimeMillis();
            qualityPassed = this.qualityChecker.isQualityAssessmentPassed(scaled, scaled.getWidth(), scaled.getHeight());
            long endTime = System.currentTimeMillis();
            Logger.info("DecodeHandler", "icrQualityAssessment isCheck: " + qualityPassed + ", detect Time: " + (endTime - startTime));
        }
        ImageFrame frame;
        // Remote mode sends the cropped, rotated bitmap; local mode sends the original buffer with
        // the crop rect attached as an extension.
        if (this.config.useRemoteAnalyzer()) {
            frame = ImageFrame.fromBitmap(this.bitmap);
        } else {
            ImageFrame.Property.Extension.Builder extensionBuilder = new ImageFrame.Property.Extension.Builder();
            extensionBuilder.setRect(cropRect);
            ImageFrame.Property.Extension extension = extensionBuilder.build();
            ImageFrame.Creator creator = new ImageFrame.Creator();
            creator.setFrame(buffer, width, height, ImageFormat.NV21);
            creator.setExtension(extension);
            frame = creator.create();
        }
        // The frame is built even when the check fails, but only a passing frame reaches an
        // analyzer.
        if (qualityPassed) {
            detect(frame);
        } else {
            sendDecodeFailed();
        }
    }

    /**
     * Returns before the analysis finishes; the outcome arrives later through the task listeners.
     */
    public final void detect(ImageFrame frame) {
        if (this.config.useRemoteAnalyzer()) {
            detectWithRemoteAnalyzer(frame);
        } else {
            detectWithLocalAnalyzer(frame);
        }
    }

    public final void detectWithLocalAnalyzer(ImageFrame frame) {
        // startTime is captured by the listeners to log how long the analysis took when it
        // completes or fails.
        long startTime = System.currentTimeMillis();
        Task<CardAnalyzeResult> task = this.localAnalyzer.analyze(frame);
        task.addOnSuccessListener(new OnSuccessListener<CardAnalyzeResult>() {
            @Override
            public void onSuccess(CardAnalyzeResult result) {
                Logger.info("DecodeHandler", "localAnalyzer detect Time: " + (System.currentTimeMillis() - startTime));
                IcrDecodeHandler.this.handleResult(result);
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exception) {
                Logger.info("DecodeHandler", "localAnalyzer detect failed Time :" + (System.currentTimeMillis() - startTime));
                // A task failure reports recognize-failed with the bitmap, not decode-failed.
                IcrDecodeHandler.this.sendRecognizeFailed();
            }
        });
    }

    public final void detectWithRemoteAnalyzer(ImageFrame frame) {
        long startTime = System.currentTimeMillis();
        Task<CardAnalyzeResult> task = this.remoteAnalyzer.analyze(frame);
        task.addOnSuccessListener(new OnSuccessListener<CardAnalyzeResult>() {
            @Override
            public void onSuccess(CardAnalyzeResult result) {
                Logger.info("DecodeHandler", "remoteAnalyzer detect Time :" + (System.currentTimeMillis() - startTime));
                IcrDecodeHandler.this.handleResult(result);
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exception) {
                Logger.info("DecodeHandler", "remoteAnalyzer detect failed Time :" + (System.currentTimeMillis() - startTime));
                IcrDecodeHandler.this.sendRecognizeFailed();
            }
        });
    }

    /**
     * Posts a failed message with no payload; without a resultHandler the failure is not reported
     * anywhere.
     */
    public final void sendDecodeFailed() {
        if (this.resultHandler != null) {
            Message.obtain(this.resultHandler, R.id.mlkit_icr_decode_failed).sendToTarget();
        }
    }

    // Grows the rect by a 15dp margin on every side, the margin limited by the left edge
    public final Rect expandRect(Rect rect, int width, int height) {
        // Worked case: with a margin of 45px and rect.left of 30, the margin becomes 30, giving
        // left 0 while top, right and bottom also move by 30; only the left side is compared with
        // the margin.
        int margin = ScreenUtils.dipToPx(this.context, 15.0f);
        if (margin > rect.left) {
            margin = rect.left;
        }
        return new Rect(rect.left - margin, rect.top - margin, rect.right + margin, rect.bottom + margin);
    }

    /**
     * Returns zero shifts for left-to-right layouts or when no screen resolution is known,
     * otherwise screen size minus window size; e.g. a 1080x2340 screen and a 1000x2200 window give
     * {80, 140}. Callers add only the x part.
     */
    public final int[] getWindowOffset() {
        int[] offset = new int[]{0, 0};
        if (isLayoutLtr(this.context)) {
            return offset;
        }
        Point screenResolution = this.cameraManager.getScreenResolution();
        if (screenResolution == null) {
            return offset;
        }
        Point windowSize = this.cameraManager.getWindowSize();
        offset[0] = screenResolution.x - windowSize.x;
        offset[1] = screenResolution.y - windowSize.y;
        return offset;
    }

    public final boolean isLayoutLtr(Context context) {
        // context must be an Activity, or the cast throws.
        return ((Activity) context).getWindow().getDecorView().getLayoutDirection() == View.LAYOUT_DIRECTION_LTR;
    }

    // Maps the screen rect onto a bitmap of the given size
    public final Rect getCropRect(int width, int height, Rect rect) {
        // Each value scales screen pixels by bitmap size over screen size, multiplying first to
        // keep integer precision; e.g. rect.left 60 and width 960 on a 1080-wide screen with a
        // 1920-wide bitmap give left 106 and crop width 1706. Only left gets the window offset,
        // and screenResolution must be non-null here.
        int rectWidth = rect.right - rect.left;
        int rectHeight = rect.bottom - rect.top;
        Point screenResolution = this.cameraManager.getScreenResolution();
        int[] windowOffset = getWindowOffset();
        int left = (rect.left + windowOffset[0]) * width / screenResolution.x;
        int top = rect.top * height / screenResolution.y;
        int cropWidth = rectWidth * width / screenResolution.x;
        int cropHeight = rectHeight * height / screenResolution.y;
        return new Rect(left, top, cropWidth + left, cropHeight + top);
    }

    // Rotates the bitmap to the display orientation and cuts out the screen rect
    public final Bitmap cropBitmap(Bitmap bitmap, int width, int height, Rect rect) {
        int rectWidth = rect.right - rect.left;
        int rectHeight = rect.bottom - rect.top;
        Point screenResolution = this.cameraManager.getScreenResolution();
        int orientation = this.cameraManager.getDisplayOrientation();
        int[] windowOffset = getWindowOffset();
        Matrix matrix = new Matrix();
        // The region is scaled with the rotated bitmap's size, since rotation by 90 or 270 swaps
        // width and height. Bitmap.createBitmap throws IllegalArgumentException if the scaled
        // region falls outside the rotated bitmap.
        matrix.setRotate(orientation);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return Bitmap.createBitmap(bitmap, ((rect.left + windowOffset[0]) * bitmap.getWidth()) / screenResolution.x, (rect.top * bitmap.getHeight()) / screenResolution.y, (rectWidth * bitmap.getWidth()) / screenResolution.x, (rectHeight * bitmap.getHeight()) / screenResolution.y);
    }

    @Override
    public void handleMessage(Message message) {
        // Looper.myLooper() is the looper of the thread handling this message, so quit stops this
        // handler's own thread after the analyzers are closed.
        if (this.running) {
            if (message.what == R.id.mlkit_icr_decode) {
                // obj is the NV21 byte array, arg1 the width and arg2 the height.
                decodeFrame((byte[]) message.obj, message.arg1, message.arg2);
            } else if (message.what == R.id.mlkit_icr_quit) {
                this.running = false;
                closeDetectors();
                Looper.myLooper().quit();
            }
        }
    }
}
