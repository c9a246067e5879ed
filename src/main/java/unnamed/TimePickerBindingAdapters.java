/*
 * Data-binding adapters that give TimePicker two-way binding for hour and minute, choosing the API
 * 23 methods or the older getCurrentHour and getCurrentMinute ones by SDK level. The setters write
 * only when the value differs, and the listener adapter lets a user listener and the two change
 * callbacks share the picker's single time-changed listener slot.
 */
package unnamed;

import android.os.Build;
import android.widget.TimePicker;

import androidx.databinding.BindingAdapter;
import androidx.databinding.InverseBindingAdapter;

@Keep2(Keep2.KeepTarget.LIBRARY)
public class TimePickerBindingAdapters {
    /**
     * With requireAll = false, any subset of the three attributes can be bound, and the unbound
     * ones arrive as null.
     */
    @BindingAdapter(requireAll = false, value = {"android:onTimeChanged", "android:hourAttrChanged", "android:minuteAttrChanged"})
    public static void setTimeChangedListener(TimePicker timePicker, TimePicker.OnTimeChangedListener listener, ChangeCallback hourAttrChanged, ChangeCallback minuteAttrChanged) {
        // With no change callbacks, the user listener is installed as is, and a null listener
        // clears the picker's listener.
        if (hourAttrChanged == null && minuteAttrChanged == null) {
            timePicker.setOnTimeChangedListener(listener);
        } else {
            // The user listener runs first, then both callbacks run on every change, since the
            // picker reports hour and minute together.
            timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
                @Override
                public void onTimeChanged(TimePicker view, int hour, int minute) {
                    if (listener != null) {
                        listener.onTimeChanged(view, hour, minute);
                    }
                    if (hourAttrChanged != null) {
                        hourAttrChanged.onChange();
                    }
                    if (minuteAttrChanged != null) {
                        minuteAttrChanged.onChange();
                    }
                }
            });
        }
    }

    @InverseBindingAdapter(attribute = "android:hour")
    public static int getHour(TimePicker timePicker) {
        // getHour needs API 23 (M); below that the boxed getCurrentHour is used, and a null result
        // reads as 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return timePicker.getHour();
        } else {
            Integer hour = timePicker.getCurrentHour();
            return hour == null ? 0 : hour.intValue();
        }
    }

    @InverseBindingAdapter(attribute = "android:minute")
    public static int getMinute(TimePicker timePicker) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return timePicker.getMinute();
        } else {
            Integer minute = timePicker.getCurrentMinute();
            return minute == null ? 0 : minute.intValue();
        }
    }

    @BindingAdapter("android:hour")
    public static void setHour(TimePicker timePicker, int hour) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Writes only on a real change: setting the current hour again would fire the
            // time-changed listener, which two-way binding turns into another read and write.
            if (timePicker.getHour() != hour) {
                timePicker.setHour(hour);
            }
        } else {
            if (timePicker.getCurrentHour().intValue() != hour) {
                timePicker.setCurrentHour(hour);
            }
        }
    }

    @BindingAdapter("android:minute")
    public static void setMinute(TimePicker timePicker, int minute) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Same guard as setHour, applied to minutes.
            if (timePicker.getMinute() != minute) {
                timePicker.setMinute(minute);
            }
        } else {
            if (timePicker.getCurrentMinute().intValue() != minute) {
                timePicker.setCurrentMinute(minute);
            }
        }
    }
}
