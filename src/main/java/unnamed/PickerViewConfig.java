/*
 * A mutable bag of settings for a wheel-based picker, either an options picker or a date and time
 * picker, read and written through public fields with no checks. The constructor only chooses the
 * layout resource; every other field starts at the default written here or at Java's zero, false
 * or null.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import com.contrarywind.view.WheelView;

import ru.lanrivo.common.R;

import java.util.Calendar;

public class PickerViewConfig {
    public static final int BLUE_COLOR = -16417281;

    public static final int LIGHT_GRAY_COLOR = -657931;

    public static final int BLACK_COLOR = -16777216;

    public static final int WHITE_COLOR = -1;
    public static final int ALIGN_LEFT = 1;
    public static final int ALIGN_RIGHT = 2;

    public String labelYear;
    public String labelMonth;
    public String labelDay;
    public String labelHours;
    public String labelMinutes;
    public String labelSeconds;
    /**
     * Start and end bounds are stored as set, with no check that start comes before end.
     */
    public int startHour;
    public int endHour;
    public int startMinute;
    public int endMinute;
    public int startSecond;
    public int endSecond;
    public ViewGroup decorView;
    public Context context;
    public String cancelText;
    public String submitText;
    public String titleText;
    public OnOptionsSelectListener listener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public View.OnClickListener confirmClickListener;
    public CustomLayoutListener customLayout;
    public DateBinder dateSetter;
    public CalendarHelper calendarHelper;
    public String label1;
    public String label2;
    public boolean cancelable;
    public String label3;
    public int startMonth;
    public int endMonth;
    public int startDay;
    public int endDay;
    public int itemOffset;
    public int dividerOffset;
    /**
     * date, startDate and endDate stay null until assigned.
     */
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public int startYear;
    public int endYear;
    public boolean isCyclicYear = false;
    public boolean isCyclicMonth = false;
    public boolean isCyclicDay = false;
    public boolean isCyclicHour = false;
    public boolean[] visibleTypes = {true, true, true, false, false, false};
    public boolean showDividers = false;
    public boolean showOnlyCurrent = false;
    public int gravity = 17;
    /**
     * Default colours reuse the values of the static constants: textColorOut and textColorCenter
     * equal BLUE_COLOR, textColorDivider BLACK_COLOR, dividerColor WHITE_COLOR and backgroundColor
     * LIGHT_GRAY_COLOR; changing a constant does not change these defaults.
     */
    public int textColorOut = -16417281;
    public int textColorCenter = -16417281;
    public int textColorDivider = -16777216;
    public int dividerColor = -1;
    public int backgroundColor = -657931;
    public int textGravity = 17;
    public int textSizeOut = 18;
    public int textSizeCenter = 18;
    public int textColorNormal = -5723992;
    public int textColorSelected = -14013910;
    public int textColorHint = -2763307;
    public int textColorLight = -1;
    public float lineSpacing = 1.6F;
    public boolean isAlphaGradient = true;
    public boolean isLinked = false;
    public Typeface typeface = Typeface.MONOSPACE;
    public WheelView.c_2 dividerType = WheelView.c_2.a;
    public int itemsVisibleCount = 9;
    public boolean isLabelCentered = false;
    /**
     * Set only by the constructor, from the type argument.
     */
    public int layoutRes;

    public PickerViewConfig(int type) {
        if (type == 1) {
            // Type 1 selects the options layout; any other value, including 0 or a negative,
            // selects the time layout.
            layoutRes = R.layout.pickerview_options;
        } else {
            layoutRes = R.layout.pickerview_time;
        }
    }
}
