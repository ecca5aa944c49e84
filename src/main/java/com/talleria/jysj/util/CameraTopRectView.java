package com.talleria.jysj.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

/**
 * The ID-card frame over the camera preview. Its size is the screen's, taken from the display, since
 * CameraSurfaceView creates it without attaching it; the frame is a card-shaped rectangle (85.6 x 54)
 * centred in it, which CameraSurfaceView crops the photo to.
 */
public class CameraTopRectView extends View {

    private final int viewWidth;
    private final int viewHeight;
    private final int rectLeft;
    private final int rectTop;
    private final int rectRight;
    private final int rectBottom;
    private final Paint paint = new Paint();

    public CameraTopRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        viewWidth = dm.widthPixels;
        viewHeight = dm.heightPixels;
        int rectWidth = viewWidth * 8 / 10;
        int rectHeight = rectWidth * 54 / 86;
        rectLeft = (viewWidth - rectWidth) / 2;
        rectTop = (viewHeight - rectHeight) / 2;
        rectRight = rectLeft + rectWidth;
        rectBottom = rectTop + rectHeight;
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(rectLeft, rectTop, rectRight, rectBottom, paint);
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public int getRectLeft() {
        return rectLeft;
    }

    public int getRectTop() {
        return rectTop;
    }

    public int getRectRight() {
        return rectRight;
    }

    public int getRectBottom() {
        return rectBottom;
    }
}
