// Stand-in for the picker library's TimePickerBuilder under the app's name DatePickerBuilder: builds
// a picker dialog with the fields its type asks for (the platform DatePicker for year, month, day;
// the platform TimePicker for hours and minutes) that opens on the given date, keeps to the given
// range and hands the chosen value to the listener; the styling setters are kept and not drawn.
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.Calendar;

public class DatePickerBuilder {
    final Context context;
    final DateBinder listener;
    View.OnClickListener cancelListener;
    /** The fields shown: year, month, day, hours, minutes, seconds. */
    boolean[] type = {true, true, true, false, false, false};
    Calendar date;
    Calendar start;
    Calendar end;
    android.view.ViewGroup decorView;
    int layoutRes;
    CustomLayoutListener customListener;
    boolean dialog = true;

    public DatePickerBuilder(Context context, DateBinder listener) {
        this.context = context;
        this.listener = listener;
    }

    public DatePickerBuilder setOnCancelClickListener(View.OnClickListener listener) {
        cancelListener = listener;
        return this;
    }

    public DatePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public DatePickerBuilder setCancelColor(int color) {
        return this;
    }

    public DatePickerBuilder setTitleColor(int color) {
        return this;
    }

    public DatePickerBuilder setTitleBgColor(int color) {
        return this;
    }

    public DatePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        return this;
    }

    public DatePickerBuilder setCenterLabel(boolean center) {
        return this;
    }

    public DatePickerBuilder setTextColorCenter(int color) {
        return this;
    }

    public DatePickerBuilder setTextColorOut(int color) {
        return this;
    }

    public DatePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public DatePickerBuilder setLineSpacingMultiplier(float multiplier) {
        return this;
    }

    public DatePickerBuilder setTextXOffset(int year, int month, int day, int hours, int mins, int seconds) {
        return this;
    }

    public DatePickerBuilder setRangeDate(Calendar start, Calendar end) {
        this.start = start;
        this.end = end;
        return this;
    }

    public DatePickerBuilder setDecorView(android.view.ViewGroup decorView) {
        this.decorView = decorView;
        return this;
    }

    public DatePickerBuilder setLayoutRes(int layoutRes, CustomLayoutListener customListener) {
        this.layoutRes = layoutRes;
        this.customListener = customListener;
        return this;
    }

    public DatePickerBuilder isDialog(boolean dialog) {
        this.dialog = dialog;
        return this;
    }

    public DatePicker build() {
        return new DatePicker(this);
    }
}
