// Stand-in for the picker library's TimePickerBuilder under the app's name DatePickerBuilder: builds
// a date picker dialog (the platform DatePicker) that opens on the given date, keeps to the given
// range and hands the chosen date to the listener; the styling setters are kept and not drawn.
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;

public class DatePickerBuilder {
    private final Context context;
    private final DateBinder listener;
    private View.OnClickListener cancelListener;
    private Calendar date;
    private Calendar start;
    private Calendar end;

    public DatePickerBuilder(Context context, DateBinder listener) {
        this.context = context;
        this.listener = listener;
    }

    public DatePickerBuilder setOnCancelClickListener(View.OnClickListener listener) {
        cancelListener = listener;
        return this;
    }

    public DatePickerBuilder setType(boolean[] type) {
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
        return this;
    }

    public Picker build() {
        return new Picker();
    }

    /** The built picker. */
    public class Picker {
        public void show() {
            DatePicker picker = new DatePicker(context);
            if (start != null) picker.setMinDate(start.getTimeInMillis());
            if (end != null) picker.setMaxDate(end.getTimeInMillis());
            Calendar at = date != null ? date : Calendar.getInstance();
            picker.updateDate(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH));
            new AlertDialog.Builder(context)
                    .setView(picker)
                    .setPositiveButton(android.R.string.ok, (d, which) -> {
                        Calendar chosen = Calendar.getInstance();
                        chosen.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                        listener.onDateBound(chosen.getTime(), picker);
                    })
                    .setNegativeButton(android.R.string.cancel, (d, which) -> {
                        if (cancelListener != null) cancelListener.onClick(picker);
                    })
                    .show();
        }
    }
}
