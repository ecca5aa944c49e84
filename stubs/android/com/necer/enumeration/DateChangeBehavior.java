// Stand-in for NCalendar's DateChangeBehavior (com.necer.ncalendar, not served): what made the
// calendar's selected date change.
package com.necer.enumeration;

public enum DateChangeBehavior {
    INITIALIZE, CLICK, PAGE
}
