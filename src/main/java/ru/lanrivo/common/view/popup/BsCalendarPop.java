package ru.lanrivo.common.view.popup;

/**
 * The glucose calendar pop-up's listener: the day the user picked.
 */
public class BsCalendarPop {

    public interface OnDateSelectedListener {
        /** The picked day's year, month (1-12), day of month and a time (ms) within it. */
        void onDateSelected(int year, int month, int dayOfMonth, long time);
    }
}
