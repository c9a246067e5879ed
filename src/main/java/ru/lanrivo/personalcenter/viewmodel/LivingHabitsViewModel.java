/*
 * Edits the user's meal times and sleep and wake times. onCreate copies them from the cached
 * personal info in AppState into five observable strings, using a per-field default wherever a
 * stored value is empty. saveHabits writes the strings back into the personalInfo field and sends
 * it through the model. onItemClick turns a row click into a number on alarmEvent, or closes the
 * page on the back button. personalInfo is shared by onCreate and saveHabits, so onCreate must run
 * before saveHabits.
 */
package ru.lanrivo.personalcenter.viewmodel;

import android.app.Application;
import android.view.View;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.entity.personalcenter.PersonalInfoEntity;
import ru.lanrivo.personalcenter.R;

import unnamed.AppState;
import unnamed.LocalBroadcastHelper;
import unnamed.MutableEvent;
import unnamed.NullEmptyUtils;
import unnamed.ObservableString;
import unnamed.PersonalCenterViewModel2;
import unnamed.ResultCallback2;

public class LivingHabitsViewModel extends BaseViewModel<PersonalCenterViewModel2> {

    public ObservableString<String> breakfastTimeText = new ObservableString<>("");
    public ObservableString<String> lunchTimeText = new ObservableString<>("");
    public ObservableString<String> dinnerTimeText = new ObservableString<>("");
    public ObservableString<String> sleepTimeText = new ObservableString<>(""); // 睡眠时间
    public ObservableString<String> wakeUpTimeText = new ObservableString<>(""); // 起床时间

    /**
     * Carries which row was tapped: 1 breakfast, 2 lunch, 3 dinner, 4 bed time, 5 get-up time, 6
     * alarm reminder, as set in onItemClick.
     */
    public MutableEvent<Integer> alarmEvent = new MutableEvent<>();

    /**
     * Null until onCreate runs; onCreate sets it either from AppState or to a new entity.
     * saveHabits then fills it in and sends it.
     */
    public PersonalInfoEntity personalInfo;

    public LivingHabitsViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public PersonalCenterViewModel2 createModel() {
        return new PersonalCenterViewModel2(this);
    }

    /**
     * An id not listed below posts nothing, and the back button finishes the page instead of
     * posting a value.
     */
    public void onItemClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_breakfast_time) {
            alarmEvent.setValue(1);
        }else if (id == R.id.rl_lunch_time) {
            alarmEvent.setValue(2);
        }else if (id == R.id.rl_dinner_time) {
            alarmEvent.setValue(3);
        }else if (id == R.id.rl_bed_time) {
            alarmEvent.setValue(4);
        }else if (id == R.id.rl_get_up_time) {
            alarmEvent.setValue(5);
        } else if (id == R.id.rl_alarm_reminder) {
            alarmEvent.setValue(6);
        } else if (id == R.id.iv_back) {
            finishPage();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Both branches below leave personalInfo non-null, which saveHabits relies on.
        personalInfo = AppState.getPersonalInfo();
        if (NullEmptyUtils.isNotNull(personalInfo)) {
            PersonalInfoEntity.MealsInfoDTO mealsInfo = personalInfo.getMealsInfo();
            if (NullEmptyUtils.isNotNull(mealsInfo)) {
                String breakfastTime = mealsInfo.getBreakfastTime();
                String lunchTime = mealsInfo.getLunchTime();
                String dinnerTime = mealsInfo.getDinnerTime();

                // The default fields are declared further down, but they are instance
                // initializers, so they are already set when onCreate runs. If mealsInfo itself is
                // missing, all three strings stay at their initial empty value.
                if (NullEmptyUtils.isNotEmpty(breakfastTime)){
                    breakfastTimeText.set(breakfastTime);
                }else {
                    breakfastTimeText.set(defaultBreakfastTime);
                }
                if (NullEmptyUtils.isNotEmpty(lunchTime)){
                    lunchTimeText.set(lunchTime);
                }else {
                    lunchTimeText.set(defaultLunchTime);
                }
                if (NullEmptyUtils.isNotEmpty(dinnerTime)){
                    dinnerTimeText.set(dinnerTime);
                }else {
                    dinnerTimeText.set(defaultDinnerTime);
                }
            }
            PersonalInfoEntity.WorkRestInfoDTO workRestInfo = personalInfo.getWorkRestInfo();
            if (NullEmptyUtils.isNotNull(workRestInfo)) {
                String wakeUpTime = workRestInfo.getWakeUpTime();
                String sleepTime = workRestInfo.getSleepTime();
                if (NullEmptyUtils.isNotEmpty(wakeUpTime)){
                    wakeUpTimeText.set(wakeUpTime);
                }else {
                    wakeUpTimeText.set(defaultWakeUpTime);
                }

                if (NullEmptyUtils.isNotEmpty(sleepTime)){
                    sleepTimeText.set(sleepTime);
                }else {
                    sleepTimeText.set(defaultSleepTime);
                }
            }
        }else {
            // With no cached info, the five strings stay empty and a fresh entity is created, so
            // saveHabits has an object to fill.
            personalInfo = new PersonalInfoEntity();
        }
    }

    /**
     * Table read by decodeString; each default below takes its own run of five consecutive
     * entries.
     */
    private static short[] encodedChars = new short[]{7708, 7700, 7702, 7708, 7708, 1181, 1182, 1174, 1180, 1180, 6254, 6247, 6245, 6255, 6255, 6938, 6939, 6930, 6936, 6936, 593, 598, 603, 593, 593};

    /**
     * Builds a string of endIndex - startIndex chars by XOR-ing each table entry from startIndex
     * onward with key and casting it to char. For example, (0, 5, key) yields five characters from
     * entries 0 to 4.
     */
    private static String decodeString(int startIndex, int endIndex, int key) {
        char[] decodedChars = new char[endIndex - startIndex];
        for (int i = 0; i < endIndex - startIndex; i++) {
            decodedChars[i] = (char) (encodedChars[startIndex + i] ^ key);
        }
        return new String(decodedChars);
    }

    /**
     * Fallback times used by onCreate when a stored time is empty; each is built once per instance
     * from its own slice of the table and its own key.
     */
    public String defaultBreakfastTime = decodeString(0, 5, 7724);

    public String defaultLunchTime = decodeString(5, 10, 1196);

    public String defaultDinnerTime = decodeString(10, 15, 6239);

    public String defaultWakeUpTime = decodeString(15, 20, 6952);

    public String defaultSleepTime = decodeString(20, 25, 609);

    /**
     * 保存习惯
     */
    public void saveHabits() {
        // Missing sub-objects are created, so all five times are written every time, including any
        // strings still empty from onCreate.
        PersonalInfoEntity.MealsInfoDTO mealsInfo = personalInfo.getMealsInfo();
        if (NullEmptyUtils.isNull(mealsInfo)) {
            mealsInfo = new PersonalInfoEntity.MealsInfoDTO();
        }

        mealsInfo.setBreakfastTime(breakfastTimeText.get());
        mealsInfo.setLunchTime(lunchTimeText.get());
        mealsInfo.setDinnerTime(dinnerTimeText.get());

        personalInfo.setMealsInfo(mealsInfo);

        PersonalInfoEntity.WorkRestInfoDTO workRestInfo = personalInfo.getWorkRestInfo();
        if (NullEmptyUtils.isNull(workRestInfo)) {
            workRestInfo = new PersonalInfoEntity.WorkRestInfoDTO();
        }
        workRestInfo.setWakeUpTime(wakeUpTimeText.get());
        workRestInfo.setSleepTime(sleepTimeText.get());
        personalInfo.setWorkRestInfo(workRestInfo);

        // drType 5 is sent as 1, drType 6 is sent as 2, and any other value is left unchanged.
        // Both checks test the value read before the first change, so a 5 becomes 1 and is not
        // then tested again as 6.
        int drType = personalInfo.getDrType();
        if (drType==5) {
            personalInfo.setDrType(1);
        }
        if (drType==6) {
            personalInfo.setDrType(2);
        }


        // Only success has an effect: a local broadcast through the top activity, then a toast of
        // the server message. Failure and error do nothing.
        model.savePersonalInfo(personalInfo, new ResultCallback2<Object, Object>() {
            private static short[] encodedChars2 = new short[]{9233, 9217, 9244, 9234, 9239, 9232, 9234, 9216, 9223, 9260, 9219, 9238, 9217, 9216, 9244, 9245, 9234, 9247, 9260, 9242, 9245, 9237, 9244, 9260, 9232, 9243, 9234, 9245, 9236, 9238};

            // Same decoding scheme as decodeString, but over encodedChars2; it is used once, for
            // the broadcast action.
            private static String decodeString2(int startIndex, int endIndex, int key) {
                char[] decodedChars = new char[endIndex - startIndex];
                for (int i = 0; i < endIndex - startIndex; i++) {
                    decodedChars[i] = (char) (encodedChars2[startIndex + i] ^ key);
                }
                return new String(decodedChars);
            }

            @Override
            public void onFailure(int code, String msg, Object data) {
               
            }

            @Override
            public void onSuccess(Object data, String msg) {
                // The action string is built from all 30 entries of encodedChars2 under a fixed
                // key.
                LocalBroadcastHelper.getInstance(com.blankj.utilcode.util.ActivityUtils.getTopActivity()).sendBroadcast(decodeString2(0, 30, 9331));
                ToastUtils.showShort(msg);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
