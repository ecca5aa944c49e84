// Stand-in for NCalendar's MonthCalendar (com.necer.ncalendar, not served): a calendar that shows
// one month at a time; all the work is in BaseCalendar.
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;

public class MonthCalendar extends BaseCalendar {

    public MonthCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
