/*
 * Shows an embedded date picker inside this fragment's container, limited to 1 January 1900
 * through today, and passes each chosen date to a listener set from outside. onCreateView inflates
 * the layout and keeps the root view. onActivityCreated then looks up the text view and container
 * in that root and builds the picker, so showDatePicker depends on rootView already being set.
 * dismissDatePicker must run after showDatePicker, because datePicker stays null until then.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import ru.lanrivo.personalcenter.R;

public class DateSelectFragment extends Fragment {
    /**
     * Character data read by decodeString; each slice becomes a string by XOR with the key given
     * for that call.
     */
    private static short[] encodedChars = {1831, 1831, 1831, 1831, 1918, 2780, 2780, 2737, 8372, 8372, 8432, 4303, 4301, 4301, 4301, 4304, 4301, 4300, 4304, 4301, 4300, 997, 997, 997, 997, 945, 977, 977, 945, 1016, 1016, 23000, 26921, 30248, 27228, 24225};

    public View rootView;
    public FrameLayout container;
    public TextView dateText;

    /**
     * May be null or replaced at any time; the picker callback reads it afresh on every selection.
     */
    public DateBinder timerListener;
    public DatePicker datePicker;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the layout_* attributes on the layout's root element are not
        // applied.
        rootView = inflater.inflate(R.layout.personalcenter_fragment_date_select, null);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These lookups need rootView from onCreateView, which runs before this callback.
        dateText = (TextView) rootView.findViewById(R.id.tv_show);
        container = (FrameLayout) rootView.findViewById(R.id.fr_container);
        showDatePicker();
    }

    public final void showDatePicker() {
        // Each date part is taken by formatting the current time with a decoded pattern and
        // parsing the digits back into an int; the month comes out 1-based, so it is shifted down
        // before going into a Calendar.
        final Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat yearFormat = new SimpleDateFormat(decodeString(0, 5, 1886));
        final int currentYear = (int) Double.parseDouble(yearFormat.format(date));
        SimpleDateFormat monthFormat = new SimpleDateFormat(decodeString(5, 8, 2705));
        final int currentMonth = (int) Double.parseDouble(monthFormat.format(date));
        SimpleDateFormat dayFormat = new SimpleDateFormat(decodeString(8, 11, 8400));
        final int currentDay = (int) Double.parseDouble(dayFormat.format(date));

        //初始显示的日期
        Date currentShowDate = new Date(TimeFormatter.parseToMillis(decodeString(11, 21, 4349), decodeString(21, 31, 924)));
        // The initial date is parsed from fixed decoded text and split into fields with the same
        // formats; month minus 1 because Calendar months start at 0.
        Calendar currentShowDateCalendar = Calendar.getInstance();
        currentShowDateCalendar.set((int) Double.parseDouble(yearFormat.format(currentShowDate)),
                (int) Double.parseDouble(monthFormat.format(currentShowDate)) - 1,
                (int) Double.parseDouble(dayFormat.format(currentShowDate)));


        Calendar minTime = Calendar.getInstance();
        // Month 0 is January, so the lower bound is 1 January 1900.
        minTime.set(1900, 0, 1);
        // Only the date fields are set, so the time of day stays the current time.
        Calendar maxTime = Calendar.getInstance();
        //系统时间
        maxTime.set(currentYear, currentMonth - 1, currentDay);

        // Reads the listener through getTimerListener at call time, so a selection made while it
        // is null is dropped.
        DateBinder customListener = new DateBinder() {
            @Override
            public void onDateBound(Date date, View v) {
                if (getTimerListener(DateSelectFragment.this) == null) {
                    return;
                }
                getTimerListener(DateSelectFragment.this).onDateBound(date, v);
            }
        };

        // Only the first two of the six column flags are true. The picker is given container as
        // its decor view with dialog mode off, so it is embedded in the fragment rather than shown
        // as a dialog.
        datePicker = new DatePickerBuilder(getActivity(), customListener)
                .setLayoutRes(R.layout.personalcenter_date_custom, new CustomLayoutListener() {
                    @Override
                    public void onCustomLayout(View v) {
                    }
                })
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel(decodeString(31, 32, 1964), decodeString(32, 33, 3617), decodeString(33, 34, 5069), decodeString(34, 35, 4010), decodeString(35, 36, 3239), "")
                .setCenterLabel(false)
                .setTextColorCenter(0xff000000)
                .setTextColorOut(0xff888888)
                .setDate(currentShowDateCalendar)//设置初始日期
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(-10, 0, 10, 0, 0, 0)
                .setRangeDate(minTime, maxTime)
                .setDecorView(container)
                .isDialog(false)
                .build();

        // dateText is passed to show, and back-key cancelling is turned off after the picker is
        // shown.
        datePicker.show(dateText, false);
        datePicker.setKeyBackCancelable(false);
    }

    public void setTimerListener(DateBinder timerListener) {
        this.timerListener = timerListener;
    }

    public static DateBinder getTimerListener(DateSelectFragment fragment) {
        return fragment.timerListener;
    }

    /**
     * datePicker is only assigned in showDatePicker, so this needs onActivityCreated to have run.
     */
    public void dismissDatePicker() {
        datePicker.dismiss();
    }

    /**
     * Rebuilds a string of length end minus start by XOR-ing each encodedChars element in that
     * range with key.
     */
    private static String decodeString(int start, int end, int key) {
        char[] tmp = new char[end - start];

        for(int i = 0; i < end - start; i++) {
            tmp[i] = (char) (encodedChars[start + i] ^ key);
        }

        return new String(tmp);
    }
}
