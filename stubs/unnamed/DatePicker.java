// Stand-in for the picker library's TimePickerView under the app's name DatePicker: the picker a
// DatePickerBuilder builds (the platform DatePicker and/or TimePicker, as the builder's type asks).
// As a dialog it hands the chosen value to the builder's listener on OK; set into a decor view (not
// a dialog) it shows there with the builder's custom layout until dismissed.
package unnamed;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;

public class DatePicker {
    private final DatePickerBuilder builder;
    private boolean backCancelable = true;
    private AlertDialog shownDialog;
    private View shownView;
    private View customView;

    DatePicker(DatePickerBuilder builder) {
        this.builder = builder;
    }

    private android.widget.DatePicker datePicker;
    private TimePicker timePicker;

    /** The fields the builder's type asks for, opened on its date. */
    private View newPicker() {
        Calendar at = builder.date != null ? builder.date : Calendar.getInstance();
        LinearLayout fields = new LinearLayout(builder.context);
        fields.setOrientation(LinearLayout.VERTICAL);
        datePicker = null;
        timePicker = null;
        if (builder.type[0] || builder.type[1] || builder.type[2]) {
            datePicker = new android.widget.DatePicker(builder.context);
            if (builder.start != null) datePicker.setMinDate(builder.start.getTimeInMillis());
            if (builder.end != null) datePicker.setMaxDate(builder.end.getTimeInMillis());
            datePicker.updateDate(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH));
            fields.addView(datePicker);
        }
        if (builder.type[3] || builder.type[4]) {
            timePicker = new TimePicker(builder.context);
            timePicker.setIs24HourView(true);
            timePicker.setHour(at.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(at.get(Calendar.MINUTE));
            fields.addView(timePicker);
        }
        return fields;
    }

    /** The date the picker opened on, with the shown fields as chosen. */
    private Calendar chosen() {
        Calendar chosen = (Calendar) (builder.date != null ? builder.date : Calendar.getInstance()).clone();
        if (datePicker != null) chosen.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        if (timePicker != null) {
            chosen.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
            chosen.set(Calendar.MINUTE, timePicker.getMinute());
        }
        return chosen;
    }

    public void show() {
        View picker = newPicker();
        shownDialog = new AlertDialog.Builder(builder.context)
                .setView(picker)
                .setCancelable(backCancelable)
                .setPositiveButton(android.R.string.ok, (d, which) -> builder.listener.onDateBound(chosen().getTime(), picker))
                .setNegativeButton(android.R.string.cancel, (d, which) -> {
                    if (builder.cancelListener != null) builder.cancelListener.onClick(picker);
                })
                .show();
    }

    /** Shows the picker for the given view: in the decor view when it is not a dialog. */
    public void show(View v, boolean animate) {
        if (builder.dialog || builder.decorView == null) {
            show();
            return;
        }
        shownView = newPicker();
        builder.decorView.addView(shownView);
        if (builder.layoutRes != 0) {
            customView = LayoutInflater.from(builder.context).inflate(builder.layoutRes, builder.decorView, false);
            builder.decorView.addView(customView);
            if (builder.customListener != null) builder.customListener.onCustomLayout(customView);
        }
    }

    public void setKeyBackCancelable(boolean cancelable) {
        backCancelable = cancelable;
        if (shownDialog != null) shownDialog.setCancelable(cancelable);
    }

    public void dismiss() {
        if (shownDialog != null) shownDialog.dismiss();
        if (shownView != null) builder.decorView.removeView(shownView);
        if (customView != null) builder.decorView.removeView(customView);
        shownDialog = null;
        shownView = null;
        customView = null;
    }
}
