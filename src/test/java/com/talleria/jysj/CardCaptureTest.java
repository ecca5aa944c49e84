/*
 * Runs three card-capture pieces under Robolectric. IcrDecodeHandler turns raw preview frames into
 * result messages on a main-looper handler, TaskImpl completes once and dispatches its listeners,
 * and CameraConfigurationManager picks the preview size, flash and zoom. Each test drives its
 * piece directly and idles the main looper so that posted work runs before the asserts.
 */
package com.talleria.jysj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.huawei.hms.mlplugin.card.icr.cn.R;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.CameraConfigurationManager;
import unnamed.CameraManager;
import unnamed.CardAnalyzeResult;
import unnamed.CardInfo;
import unnamed.IcrDecodeHandler;
import unnamed.ImageFrame;
import unnamed.LocalCardAnalyzer;
import unnamed.Task;
import unnamed.TaskImpl;

/** The ID-card capture pieces: frame decoding into result messages, their task, the camera setup. */
@RunWith(RobolectricTestRunner.class)
public class CardCaptureTest {

    /** One side read by an analyzer: 1 front, 2 back. */
    static final class Result implements CardAnalyzeResult {
        final int side;
        final String name;
        final String idNum;

        Result(int side, String name, String idNum) {
            this.side = side;
            this.name = name;
            this.idNum = idNum;
        }

        /**
         * Only side, name and ID number carry test data; every other getter answers null, and the
         * return code is always 0.
         */
        public int getRetCode() { return 0; }
        public int getSideType() { return side; }
        public String getName() { return name; }
        public String getSex() { return null; }
        public String getNation() { return null; }
        public String getBirthday() { return null; }
        public String getAddress() { return null; }
        public String getIdNum() { return idNum; }
        public String getAuthority() { return null; }
        public String getValidDate() { return null; }
        public Bitmap getBitmap() { return null; }

        @Override
        public String toString() {
            return side + " " + name + " " + idNum;
        }
    }

    @Test
    public void framesBecomeRecognizeFailedThenFailedSucceededAndSideErrorMessages() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Fixed sizes: a 640x480 screen and window and a 440x280 framing rect at (100,100), with
        // orientation 0.
        CameraManager camera = new CameraManager() {
            public void notifyDetectResult(boolean detected) { }
            public Rect getFramingRect() { return new Rect(100, 100, 540, 380); }
            public Point getScreenResolution() { return new Point(640, 480); }
            public Point getWindowSize() { return new Point(640, 480); }
            public int getDisplayOrientation() { return 0; }
        };
        List<Message> got = new ArrayList<>();
        // Each message is copied, because the looper recycles the original once handleMessage
        // returns.
        Handler results = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                got.add(Message.obtain(msg));
            }
        };
        IcrDecodeHandler decoder = new IcrDecodeHandler(camera, results, activity);
        // A YUV 4:2:0 buffer size for 64x48: a full luma plane of 3072 bytes plus half as many
        // chroma bytes, 4608 in all.
        byte[] frame = new byte[64 * 48 * 3 / 2];

        // The stand-in analyzer has no recognition service: recognize failed, with the cut frame
        decoder.obtainMessage(R.id.mlkit_icr_decode, 64, 48, frame).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.mlkit_icr_rec_failed, got.get(0).what);
        Bitmap cut = ((CardInfo) got.get(0).obj).bitmap;
        assertEquals("47x31", cut.getWidth() + "x" + cut.getHeight());

        // An analyzer that reads the front twice, then the back twice
        Result front = new Result(1, "Zhang San", "110101199001011234");
        Result back = new Result(2, null, null);
        // The queue is polled once per analyze call, so the four frames see front, front, back and
        // back, in that order.
        ArrayDeque<CardAnalyzeResult> reads = new ArrayDeque<>(Arrays.asList(front, front, back, back));
        decoder.localAnalyzer = new LocalCardAnalyzer(null) {
            @Override
            public Task<CardAnalyzeResult> analyze(ImageFrame imageFrame) {
                TaskImpl<CardAnalyzeResult> task = new TaskImpl<>();
                task.setResult(reads.poll());
                return task;
            }
        };
        // Four frames add four messages after the first, at indexes 1 to 4 of got.
        for (int i = 0; i < 4; i++) {
            decoder.obtainMessage(R.id.mlkit_icr_decode, 64, 48, frame).sendToTarget();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The first front read yields a failure and the second a success with the card's fields.
        // The back likewise gives a failure, then a side error carrying 2 in arg1.
        assertEquals(R.id.mlkit_icr_decode_failed, got.get(1).what);
        assertEquals(R.id.mlkit_icr_decode_succeeded, got.get(2).what);
        CardInfo card = (CardInfo) got.get(2).obj;
        assertEquals("Zhang San 110101199001011234", card.name + " " + card.idNum);
        assertEquals(R.id.mlkit_icr_decode_failed, got.get(3).what);
        assertEquals(R.id.mlkit_icr_decode_sideError, got.get(4).what);
        assertEquals(2, got.get(4).arg1);
        // Exactly five messages: one per decoded frame, none extra.
        assertEquals(5, got.size());
    }

    @Test
    public void taskCompletesOnceAndCallsListenersAddedBeforeAndAfter() {
        TaskImpl<String> task = new TaskImpl<>();
        List<String> calls = new ArrayList<>();
        task.addOnSuccessListener(result -> calls.add("before " + result));
        // The second setResult and the late setException are ignored; a listener added after
        // completion still gets the first result, and the failure listener is not called.
        task.setResult("one");
        task.setResult("two");
        task.setException(new IOException("late"));
        task.addOnSuccessListener(result -> calls.add("after " + result));
        task.addOnFailureListener(e -> calls.add("failure"));
        // Idling runs any listener calls posted to the main looper before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("before one", "after one"), calls);
        assertTrue(task.isSuccessful());
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-land-mdpi")
    public void cameraTakesTheListedPreviewSizeNearestTheScreenWithItsShapeFlashOffZoomCapped() {
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        // At mdpi the screen is about 960x540 pixels, a 16:9 landscape shape. 1280x720 and
        // 1920x1080 share that shape and 1280x720 is nearer in size, while 640x480 differs in
        // shape and 720x1280 is portrait.
        parameters.set("preview-size-values", "640x480,720x1280,1920x1080,1280x720");
        // With max-zoom 4.0 the asserted zoom is 2.7, so the manager sets the zoom below the
        // maximum.
        parameters.set("max-zoom", "4.0");
        camera.setParameters(parameters);
        int[] told = new int[2];
        CameraConfigurationManager manager = new CameraConfigurationManager(Robolectric.buildActivity(Activity.class).get());
        // The listener gets the chosen preview size during initFromCamera;
        // setDesiredCameraParameters then writes it, the flash mode and the zoom into the camera.
        manager.initFromCamera(camera, (width, height) -> {
            told[0] = width;
            told[1] = height;
        });
        manager.setDesiredCameraParameters(camera);
        assertEquals("1280x720", told[0] + "x" + told[1]);
        Camera.Parameters set = camera.getParameters();
        assertEquals("1280x720", set.get("preview-size"));
        assertEquals("off", set.get("flash-mode"));
        assertEquals("2.7", set.get("zoom"));
    }
}
