// Stand-in for the picker library's TimePickerView under the app's name DatePicker: the picker a
// DatePickerBuilder builds (the platform DatePicker). As a dialog it hands the chosen date to the
// builder's listener on OK; set into a decor view (not a dialog) it shows there with the builder's
// custom layout until dismissed.
package unnamed;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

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

    private android.widget.DatePicker newPicker() {
        android.widget.DatePicker picker = new android.widget.DatePicker(builder.context);
        if (builder.start != null) picker.setMinDate(builder.start.getTimeInMillis());
        if (builder.end != null) picker.setMaxDate(builder.end.getTimeInMillis());
        Calendar at = builder.date != null ? builder.date : Calendar.getInstance();
        picker.updateDate(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH));
        return picker;
    }

    public void show() {
        android.widget.DatePicker picker = newPicker();
        shownDialog = new AlertDialog.Builder(builder.context)
                .setView(picker)
                .setCancelable(backCancelable)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    Calendar chosen = Calendar.getInstance();
                    chosen.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                    builder.listener.onDateBound(chosen.getTime(), picker);
                })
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
