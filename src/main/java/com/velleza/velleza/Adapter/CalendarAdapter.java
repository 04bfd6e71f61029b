package com.velleza.velleza.Adapter;

/**
 * Adapter for a GridView month calendar. Monthwise_Time_Fragment only declares a field of this
 * type; its live screen uses android.widget.CalendarView, so nothing is built here.
 */
public class CalendarAdapter {
}
