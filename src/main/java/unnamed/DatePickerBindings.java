/*
 * Two-way data binding for a DatePicker's year, month and day. The adapter sets the date through
 * init and installs a listener. When any of the three change callbacks is bound, it installs one
 * reusable DatePickerListener kept in a view tag, which forwards each date change to the caller's
 * listener and then fires the callbacks so the bound values are read back. The inverse methods
 * read year and month through their default getters and day through getDayOfMonth.
 */
package unnamed;

import android.widget.DatePicker;

import unnamed.Keep2.KeepTarget;
import androidx.databinding.BindingAdapter;
import androidx.databinding.InverseBindingMethod;
import androidx.databinding.InverseBindingMethods;

import ru.lanrivo.common.R;

@InverseBindingMethods({
        @InverseBindingMethod(attribute = "android:year", type = DatePicker.class),
        @InverseBindingMethod(attribute = "android:month", type = DatePicker.class),
        @InverseBindingMethod(attribute = "android:day", method = "getDayOfMonth", type = DatePicker.class)
})
@Keep2(KeepTarget.LIBRARY)
public class DatePickerBindings {
    @BindingAdapter(value = {"android:year", "android:month", "android:day",
            "android:onDateChanged", "android:yearAttrChanged", "android:monthAttrChanged", "android:dayAttrChanged"}, requireAll = false)
    public static void bindDatePicker(DatePicker picker, int year, int month, int day,
                                      DatePicker.OnDateChangedListener newDateChangedListener, ChangeCallback yearCallback,
                                      ChangeCallback monthCallback, ChangeCallback dayCallback)
    {
        // A year or day of 0 is treated as unset and replaced with the picker's current value;
        // month is used as given, since DatePicker counts months from 0.
        if(year == 0) {
            year = picker.getYear();
        }
        if(day == 0) {
            day = picker.getDayOfMonth();
        }
        // Without any callbacks, the caller's listener, which may be null, is installed directly.
        if (yearCallback == null && monthCallback == null && dayCallback == null) {
            picker.init(year, month, day, newDateChangedListener);
        }
        else {
            final int viewTagKey = R.id.onDateChanged;
            // The wrapper is looked up under R.id.onDateChanged and created only once, so a rebind
            // updates its targets instead of creating a new listener each time.
            DatePickerListener onDateChangedListener = (DatePickerListener) ViewTags.getListener(picker, viewTagKey);
            if (onDateChangedListener == null) {
                onDateChangedListener = new DatePickerListener();
                ViewTags.trackListener(picker, onDateChangedListener, viewTagKey);
            }
            onDateChangedListener.setListeners(newDateChangedListener, yearCallback, monthCallback, dayCallback);
            picker.init(year, month, day, onDateChangedListener);
        }
    }

    public static class DatePickerListener implements DatePicker.OnDateChangedListener {
        public DatePicker.OnDateChangedListener delegate;
        public ChangeCallback yearListener;
        public ChangeCallback monthListener;
        public ChangeCallback dayListener;

        public DatePickerListener() {

        }

        public void setListeners(DatePicker.OnDateChangedListener delegate, ChangeCallback yearListener,
                                ChangeCallback monthListener, ChangeCallback dayListener) {
            this.delegate = delegate;
            this.yearListener = yearListener;
            this.monthListener = monthListener;
            this.dayListener = dayListener;
        }

        @Override
        public void onDateChanged(DatePicker view, int year, int month, int day) {
            if (this.delegate != null) {
                this.delegate.onDateChanged(view, year, month, day);
            }
            if (this.yearListener != null) {
                this.yearListener.onChange();
            }
            if (this.monthListener != null) {
                this.monthListener.onChange();
            }
            if (this.dayListener != null) {
                this.dayListener.onChange();
            }
        }
    }
}
