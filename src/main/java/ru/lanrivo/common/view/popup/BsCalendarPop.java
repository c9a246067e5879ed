package ru.lanrivo.common.view.popup;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;

import java.util.Map;
import java.util.TreeMap;

import ru.lanrivo.common.R;
import unnamed.CalendarDate;

/**
 * The glucose calendar pop-up: lists the days that have readings (the map handed in, keyed by
 * the day's yyyyMMdd text), marks the chosen one, and tells its listener the day picked.
 */
public class BsCalendarPop extends BottomPopupView {

    /** Told the day picked: year, month (1 to 12), day and the day's time in milliseconds. */
    public interface CalendarListener {
        void onDateSelected(int year, int month, int day, long millis);
    }

    private final Map<String, CalendarDate> dateMap = new TreeMap<>();
    private CalendarDate calendar;
    private CalendarListener calendarListener;

    public BsCalendarPop(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.common_pop_bs_calendar;
    }

    public void setData(Map<String, CalendarDate> data) {
        dateMap.clear();
        if (data != null) dateMap.putAll(data);
    }

    public CalendarDate createCalendar(int year, int month, int day) {
        CalendarDate date = new CalendarDate();
        date.setYear(year);
        date.setMonth(month);
        date.setDay(day);
        return date;
    }

    public void setCalendar(CalendarDate calendar) {
        this.calendar = calendar;
    }

    public void setCalendarListener(CalendarListener listener) {
        calendarListener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        LinearLayout days = findViewById(R.id.ll_days);
        for (CalendarDate date : dateMap.values()) {
            TextView view = new TextView(getContext());
            view.setText(date.getYear() + "-" + date.getMonth() + "-" + date.getDay());
            view.setSelected(calendar != null && calendar.toString().equals(date.toString()));
            view.setOnClickListener(v -> onDayClicked(date));
            days.addView(view);
        }
    }

    private void onDayClicked(CalendarDate date) {
        dismiss();
        if (calendarListener != null) {
            calendarListener.onDateSelected(date.getYear(), date.getMonth(), date.getDay(), date.toMillis());
        }
    }
}
