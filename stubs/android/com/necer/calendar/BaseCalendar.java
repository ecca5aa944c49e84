// Stand-in for NCalendar's BaseCalendar (com.necer.ncalendar, not served): a month grid, Sunday
// first, with one selected day; the left/right pagers move it a month back or forward.
package com.necer.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;

import org.joda.time.LocalDate;

public abstract class BaseCalendar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LocalDate selectedDate = new LocalDate();
    private OnCalendarChangedListener listener;

    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * The listener is told the selected date (today at first) once the view runs, and again on
     * every change.
     */
    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        this.listener = listener;
        post(() -> select(selectedDate, DateChangeBehavior.INITIALIZE));
    }

    /** Shows the previous month, selecting the same day of month or, if shorter, its last day. */
    public void toLastPager() {
        select(selectedDate.minusMonths(1), DateChangeBehavior.PAGE);
    }

    /** Shows the next month, selecting the same day of month or, if shorter, its last day. */
    public void toNextPager() {
        select(selectedDate.plusMonths(1), DateChangeBehavior.PAGE);
    }

    private void select(LocalDate date, DateChangeBehavior behavior) {
        selectedDate = date;
        invalidate();
        if (listener != null) {
            listener.onCalendarChange(this, date.getYear(), date.getMonthOfYear(), date, behavior);
        }
    }

    // Column of the month's 1st day; joda numbers Monday 1 ... Sunday 7, so Sunday lands on 0
    private int firstColumn() {
        return selectedDate.withDayOfMonth(1).getDayOfWeek() % 7;
    }

    private int monthLength() {
        return selectedDate.dayOfMonth().getMaximumValue();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 7 columns by 6 rows of square cells
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(width * 6 / 7, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        float cellHeight = getHeight() / 6f;
        float radius = Math.min(cellWidth, cellHeight) * 0.4f;
        paint.setTextSize(radius);
        for (int day = 1; day <= monthLength(); day++) {
            int cell = firstColumn() + day - 1;
            float x = (cell % 7 + 0.5f) * cellWidth;
            float y = (cell / 7 + 0.5f) * cellHeight;
            if (day == selectedDate.getDayOfMonth()) {
                paint.setColor(Color.RED);
                canvas.drawCircle(x, y, radius, paint);
                paint.setColor(Color.WHITE);
            } else {
                paint.setColor(Color.BLACK);
            }
            canvas.drawText(String.valueOf(day), x, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    // A tap on a day of the shown month selects that day
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0 && getHeight() > 0) {
            int column = (int) (event.getX() * 7 / getWidth());
            int row = (int) (event.getY() * 6 / getHeight());
            int day = row * 7 + column - firstColumn() + 1;
            if (column >= 0 && column < 7 && row < 6 && day >= 1 && day <= monthLength()) {
                select(selectedDate.withDayOfMonth(day), DateChangeBehavior.CLICK);
            }
        }
        return true;
    }
}
