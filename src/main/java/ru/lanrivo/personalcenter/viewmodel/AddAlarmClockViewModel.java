/*
 * A view model that collects the four alarm fields (time, event, repeat frequency and notification
 * style) through wheel, time and input popups. saveClock checks them, turns them into a
 * ClockEntity, stores it through the model, schedules it with ClockAlarmManager, and posts it on
 * clockLiveData. onCreate must run first. It captures the top activity as context and fills the
 * option lists. The popup handlers depend on the position of the last option in those lists. The
 * frequency choice lives in two shared fields, selectedDays and frequencyIndex, which saveClock
 * reads to decide between a single alarm id and one id per chosen weekday.
 */
package ru.lanrivo.personalcenter.viewmodel;

import android.app.Application;
import android.content.Context;
import android.view.View;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.entity.clcok.ClockEntity;
import ru.lanrivo.common.entity.clcok.FrequencyCustomBean;
import ru.lanrivo.common.view.popup.CustomWheelSelectPopup;
import ru.lanrivo.common.view.popup.FrequencyCustomPop;
import ru.lanrivo.personalcenter.R;

import unnamed.AppState;
import unnamed.ClockAlarmManager;
import unnamed.DateBinder;
import unnamed.DateUtils2;
import unnamed.GsonUtils2;
import unnamed.InputListener;
import unnamed.IntCallback;
import unnamed.MutableEvent;
import unnamed.NullEmptyUtils;
import unnamed.ObservableString;
import unnamed.PersonalCenterViewModel2;
import unnamed.PopupBuilder;

public class AddAlarmClockViewModel extends BaseViewModel<PersonalCenterViewModel2> {
    // Alarm time
    public ObservableString<String> timeText = new ObservableString<>(decodeString(0, 3, 7751));
    // Event name
    public ObservableString<String> eventText = new ObservableString<>(decodeString(0, 3, 7751));
    // Repeat frequency
    public ObservableString<String> frequencyText = new ObservableString<>(decodeString(0, 3, 7751));
    // Notification style
    public ObservableString<String> reminderStyleText = new ObservableString<>(decodeString(0, 3, 7751));

    /**
     * Posted with the saved entity at the very end of saveClock, after storing and scheduling.
     */
    public MutableEvent<ClockEntity> clockLiveData = new MutableEvent<>();

    public List<String> eventOptions = new ArrayList<>();
    public List<String> frequencyOptions = new ArrayList<>();

    /**
     * Seven beans, one per weekday, indexed 1 to 7. Their select flags are cleared every time the
     * frequency row is tapped, so each custom pick starts blank.
     */
    public List<FrequencyCustomBean> customDays = new ArrayList<>();

    public List<String> reminderStyleOptions = new ArrayList<>();

    /**
     * Holds the 1-based weekday numbers from the last custom pick. It is empty after a
     * fixed-option pick or after a custom pick with nothing selected.
     */
    public List<Integer> selectedDays = new ArrayList<>();
    /**
     * 0 or 1 after a fixed option, 2 after a non-empty custom pick. It is only used by saveClock
     * while selectedDays is empty.
     */
    public int frequencyIndex;

    /**
     * Assigned in onCreate. Every popup and the voice-string check in saveClock use it, so calling
     * them before onCreate would use null.
     */
    public Context context;

    public AddAlarmClockViewModel(@NonNull Application application) {
        super(application);
    }

    public void onPickerClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_time) {
            // Only the fourth and fifth flags are true. The chosen date is then formatted with the
            // pattern from slice 0–5 of the inner table.
            DateUtils2.showTodayPicker(context, new boolean[]{false, false, false, true, true, false}, new DateBinder() {
                @Override
                public void onDateBound(Date date, View v) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(decodeString(0, 5, 6096));
                    String time = simpleDateFormat.format(date);
                    timeText.set(time);
                }

                private static String decodeString(int i, int i1, int i2) {
                    char[] chars = new char[i1 - i];
                    for (int j = 0; j < i1 - i; j++) {
                        chars[j] = (char) (encodedChars[i + j] ^ i2);
                    }
                    return new String(chars);
                }

                // Encrypted data
                private static short[] encodedChars = {6040, 6040, 6122, 6077, 6077};
            });
        } else if (id == R.id.rl_event) {
            // Event selection
            CustomWheelSelectPopup selectPopup = new CustomWheelSelectPopup(context, eventOptions, new IntCallback() {
                @Override
                public void onValue(int idx) {
                    // The last event option is the custom entry added in onCreate. It opens an
                    // input popup whose non-empty text becomes the event. Any other index stores
                    // the option's own text.
                    if (idx == eventOptions.size() - 1) {
                        new PopupBuilder.Builder(context).asInputConfirm("", "", new InputListener() {
                            @Override
                            public void onInput(String text) {
                                eventText.set(text);
                            }
                        }).show();
                    } else {
                        eventText.set(eventOptions.get(idx));
                    }
                }
            });

            new PopupBuilder.Builder(context).asCustom(selectPopup).show();
        } else if (id == R.id.rl_frequency) {
            // The beans are cleared before the popup is built, so FrequencyCustomPop never shows
            // ticks from an earlier pick.
            for (int i = 0; i < customDays.size(); i++) {
                customDays.get(i).setSelect(false);
            }
            // Frequency selection
            CustomWheelSelectPopup selectPopup = new CustomWheelSelectPopup(context, frequencyOptions, new IntCallback() {
                @Override
                public void onValue(int idx) {
                    // The last frequency option, index 2, opens the weekday picker instead of
                    // storing a fixed frequency.
                    if (idx == frequencyOptions.size() - 1) {
                        // Custom option
                        FrequencyCustomPop customPop = new FrequencyCustomPop(context, customDays, new FrequencyCustomPop.OnFrequencyConfirmListener() {
                            @Override
                            public void onConfirm(List<FrequencyCustomBean> days) {
                                selectedDays.clear();
                                StringBuffer sb = new StringBuffer();
                                for (int i = 0; i < days.size(); i++) {
                                    if (days.get(i).isSelect()) {
                                        // The position i maps to weekday i + 1. Each selected
                                        // day's name is followed by the one-char separator from
                                        // slice 0–1.
                                        selectedDays.add(i + 1);
                                        sb.append(DateUtils2.weekdayName(i + 1)+decodeString(0, 1, 4140));
                                    }
                                }
                                // With no days ticked, the text goes back to the please-select
                                // string so saveClock rejects it. frequencyIndex keeps its
                                // previous value.
                                if (NullEmptyUtils.isEmpty5(selectedDays)) {
                                    frequencyText.set(getAppContext().getString(R.string.personalcenter_please_select));
                                } else {
                                    // Identify as custom frequency
                                    frequencyIndex = 2;
                                    // Drops the trailing one-char separator. Example: ticking
                                    // positions 0 and 2 gives selectedDays [1, 3] and a text of
                                    // two names with one separator between them.
                                    frequencyText.set(sb.substring(0, sb.length() - 1));
                                }
                            }

                            private static String decodeString(int i, int i1, int i2) {
                                char[] chars = new char[i1 - i];
                                for (int j = 0; j < i1 - i; j++) {
                                    chars[j] = (char) (encodedChars[i + j] ^ i2);
                                }
                                return new String(chars);
                            }

                            // Encrypted data
                            private static short[] encodedChars = {4096};
                        });

                        new PopupBuilder.Builder(context).asCustom(customPop).show();
                    } else {
                        // Picking a fixed option clears selectedDays.
                        selectedDays.clear();
                        frequencyText.set(frequencyOptions.get(idx));
                        // idx here is 0 or 1, since index 2 is taken by the branch above.
                        frequencyIndex = idx;
                    }
                }
            });

            new PopupBuilder.Builder(context).asCustom(selectPopup).show();
        } else if (id == R.id.rl_reminder_style) {
            // Notification style selection
            CustomWheelSelectPopup selectPopup = new CustomWheelSelectPopup(context, reminderStyleOptions, new IntCallback() {
                @Override
                public void onValue(int idx) {
                    reminderStyleText.set(reminderStyleOptions.get(idx));
                }
            });

            new PopupBuilder.Builder(context).asCustom(selectPopup).show();
        }
    }

    /**
     * Checks the fields in order: time, event, frequency, style. The first field that is empty or
     * still equal to please-select shows its own toast and stops the save, so nothing is stored or
     * scheduled.
     */
    public void saveClock() {
        if (NullEmptyUtils.isEmpty7(timeText.get()) || timeText.get().equals(getAppContext().getString(R.string.personalcenter_please_select))) {
            ToastUtils.showShort(getAppContext().getString(R.string.personalcenter_time_not_empty));
            return;
        }
        if (NullEmptyUtils.isEmpty7(eventText.get()) || eventText.get().equals(getAppContext().getString(R.string.personalcenter_please_select))) {
            ToastUtils.showShort(getAppContext().getString(R.string.personalcenter_event_not_empty));
            return;
        }
        if (NullEmptyUtils.isEmpty7(frequencyText.get()) || frequencyText.get().equals(getAppContext().getString(R.string.personalcenter_please_select))) {
            ToastUtils.showShort(getAppContext().getString(R.string.personalcenter_frequency_not_empty));
            return;
        }
        if (NullEmptyUtils.isEmpty7(reminderStyleText.get()) || reminderStyleText.get().equals(getAppContext().getString(R.string.personalcenter_please_select))) {
            ToastUtils.showShort(getAppContext().getString(R.string.personalcenter_reminder_style_not_empty));
            return;
        }
        ClockEntity clockEntity = new ClockEntity();
        clockEntity.setUserId(AppState.getUserId());
        clockEntity.setActivated(true);
        clockEntity.setName(eventText.get());
        clockEntity.setTime(timeText.get());
        clockEntity.setMills(System.currentTimeMillis());
        // An empty selectedDays means a fixed frequency. The frequency is stored as the index
        // string, for example "1", with one random alarm id from 0 to Integer.MAX_VALUE − 1.
        if (NullEmptyUtils.isEmpty5(selectedDays)) {
            clockEntity.setFrequency(String.valueOf(frequencyIndex));
            // ID is int type
            clockEntity.setAlarmId(String.valueOf(new Random().nextInt(Integer.MAX_VALUE)));
        } else {
            // For a custom frequency, both the weekday list and the id list are stored as JSON.
            // One random id is drawn per selected day, so the two lists have the same length.
            clockEntity.setFrequency(GsonUtils2.toJson(selectedDays));
            List<Integer> ids = new ArrayList<>();
            for (int i = 0; i < selectedDays.size(); i++) {
                ids.add(new Random().nextInt(Integer.MAX_VALUE));
            }
            clockEntity.setAlarmId(GsonUtils2.toJson(ids));
        }
        // Only an exact match with the voice string maps to style 1. Any other text, such as the
        // vibrator option, maps to 2.
        if (reminderStyleText.get().equals(context.getString(R.string.personalcenter_voice))) {
            clockEntity.setNotifyStyle(1);
        } else {
            clockEntity.setNotifyStyle(2);
        }

        // Stored first, then scheduled, then announced by the toast. clockLiveData is posted last.
        model.insertClock(clockEntity);

        ClockAlarmManager.schedule(context, clockEntity);

        ToastUtils.showShort(getAppContext().getString(R.string.personalcenter_clock_set_success));

        clockLiveData.post(clockEntity);
    }

    @Override
    public PersonalCenterViewModel2 createModel() {
        return new PersonalCenterViewModel2(this);
    }

    /**
     * Char j is encodedChars[i + j] XORed with key i2, for j from 0 up to i1 − i. The cast to char
     * keeps the low 16 bits, so negative table entries still give a char. Example: (3, 7, key)
     * reads entries 3 to 6.
     */
    private static String decodeString(int i, int i1, int i2) {
        char[] chars = new char[i1 - i];
        for (int j = 0; j < i1 - i; j++) {
            chars[j] = (char) (encodedChars[i + j] ^ i2);
        }
        return new String(chars);
    }

    // Encrypted data
    private static short[] encodedChars = {
            -27216, -29106, 31918, 5250, -1862, 1017, 13003, -2966, 10514, 6633, 10459, 6202, -936, 7524, 11350, 7613,
            11601, -3675, 11726, 3189, 4870, 8756, 9826, 9763, 13136, 610, 10220, 15748, 516, 6368, 14580, 8853, 16317,
            15630, 965, 6457, 10147, 8870, 10959, 6978
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Takes whichever activity is on top when the view model is created, and keeps it for all
        // later popups.
        context = com.blankj.utilcode.util.ActivityUtils.getTopActivity();

        // Five preset events come from consecutive table slices from 3 to 26. The custom entry is
        // added after them, so it is always the last index that onValue checks for.
        eventOptions.add(decodeString(3, 7, 25002));
        eventOptions.add(decodeString(7, 11, 31674));
        eventOptions.add(decodeString(11, 15, 32567));
        eventOptions.add(decodeString(15, 22, 29013));
        eventOptions.add(decodeString(22, 26, 20739));
        eventOptions.add(context.getString(R.string.personalcenter_custom));

        // The order matters. Index 2, custom, is the one the frequency handler and frequencyIndex
        // = 2 refer to.
        frequencyOptions.add(context.getString(R.string.personalcenter_once));
        frequencyOptions.add(context.getString(R.string.personalcenter_everyday));
        frequencyOptions.add(context.getString(R.string.personalcenter_custom));

        // Seven beans with indexes 1 to 7. Each label is the next 2-char slice of the table, from
        // 26–28 up to 38–40, all starting unselected.
        for (int i = 0; i < 7; i++) {
            FrequencyCustomBean bean = new FrequencyCustomBean();
            bean.setIndex(i + 1);
            bean.setSelect(false);
            if (i == 0) {
                bean.setText(decodeString(26, 28, 29572));
            } else if (i == 1) {
                bean.setText(decodeString(28, 30, 22124));
            } else if (i == 2) {
                bean.setText(decodeString(30, 32, 27804));
            } else if (i == 3) {
                bean.setText(decodeString(32, 34, 27605));
            } else if (i == 4) {
                bean.setText(decodeString(34, 36, 22445));
            } else if (i == 5) {
                bean.setText(decodeString(36, 38, 29643));
            } else {
                bean.setText(decodeString(38, 40, 32423));
            }
            customDays.add(bean);
        }

        // Voice comes first and is the value saveClock maps to notify style 1.
        reminderStyleOptions.add(context.getString(R.string.personalcenter_voice));
        reminderStyleOptions.add(context.getString(R.string.personalcenter_vibrator));
    }
}
