/*
 * Holds the state of the meal record screen and saves, deletes and prefills it. initMealDefaults
 * sets the start time to now and picks the meal type from the configured breakfast and lunch end
 * times. saveRecord builds a text summary and runs a record query, and SaveCallback uploads the
 * entry when that query answers. saveDietPunch sends the meal with its foods as one request, and
 * deleteRecord removes the record on the server and then locally. uploadPhoto posts each uploaded
 * image's path and URL, and a successful save or delete ends with finishPage.
 */
package ru.lanrivo.bsmonitoring.viewmodel;

import android.app.Application;
import android.content.Context;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.bsmonitoring.R;
import ru.lanrivo.common.entity.actionRecord.ActionRecordEnum;
import ru.lanrivo.common.entity.actionRecord.ActionRecordRepository;
import ru.lanrivo.common.entity.actionRecord.FoodEntity;
import ru.lanrivo.common.entity.actionRecord.NewDietPunchEntity;
import ru.lanrivo.common.entity.personalcenter.LifeEventEntity;

import unnamed.ActionRecordHelper;
import unnamed.ActionRecordViewModel;
import unnamed.Analytics;
import unnamed.AppState;
import unnamed.DateUtils2;
import unnamed.MutableEvent;
import unnamed.NullEmptyUtils;
import unnamed.ObservableString;
import unnamed.ResultCallback2;
import unnamed.TimeFormatter;

// VM - запись диеты
public class DietRecordViewModel extends BaseViewModel<ActionRecordViewModel> {
    /**
     * Start of the meal in epoch milliseconds; initMealDefaults sets it to the current time, and
     * saveDietPunch sends it as a string.
     */
    public ObservableString<Long> startTime = new ObservableString<>();
    public ObservableString<String> dateText = new ObservableString<>();
    public ObservableString<String> mealType = new ObservableString<>("");
    public ObservableString<String> foodName = new ObservableString<>("");
    /**
     * Defaults to 8; SaveCallback copies it into the uploaded entity's scene type.
     */
    public ObservableString<Integer> sceneType = new ObservableString<>(8);
    public ObservableString<String> eventConsume = new ObservableString<>("");
    /**
     * Each post is a two-item list: the local image path first, the uploaded URL second.
     */
    public MutableEvent<List<String>> submitResult = new MutableEvent<>();


    public DietRecordViewModel(@NonNull Application application) {
        super(application);
    }

    public void saveRecord(Context context, List<String> imgs, LifeEventEntity.RecordsDTO record) {
        String str_time = getAppContext().getString(R.string.bsmonitoring_dinner_time);
        // The summary reads: time label, separator, date text, second separator, meal type label,
        // separator, meal type. Only when a food name is present does it go on with the second
        // separator, the food name label, the separator and the name. The same two separators are
        // reused for every segment.
        String colon = decodeString(0, 1, 1603);
        String mealTimeDay = dateText.get();
        String argr=decodeString(1, 3, 1739);
        String mealTimeString=str_time+colon+mealTimeDay+argr;
        String str_meal=getAppContext().getString(R.string.bsmonitoring_dinner_type);
        String type = str_meal+colon+mealType.get();
        mealTimeString+=type;
        if(NullEmptyUtils.isNotEmpty(foodName.get())){
            String dish=getAppContext().getString(R.string.bsmonitoring_food_name);
            mealTimeString+=argr+dish+colon+foodName.get();
        }
        String existId = null;
        // An edit is recognised only when the record has a non-empty id; a new meal passes a null
        // id to the query.
        if (record != null && NullEmptyUtils.isNotEmpty(record.getId())) {
            existId = record.getId();
        }

        String finalExistId = existId;
        // The query result comes back to SaveCallback, whose diet branch builds and uploads the
        // entity from this view model's fields.
        ActionRecordHelper.queryRecords(false, finalExistId, mealTimeString, startTime.get()
                , ActionRecordEnum.FOOD.getType(), new SaveCallback(this, finalExistId, imgs, record, context));
    }

    /**
     * Saves the meal with its foods as a diet punch: each food goes by its id, source and the
     * quantity eaten (its unitNum, as the food list's pop-up sets it). The page closes on success.
     */
    public void saveDietPunch(List<String> imgs, LifeEventEntity.RecordsDTO record, List<FoodEntity.RecordsDTO> foods) {
        NewDietPunchEntity punch = new NewDietPunchEntity();
        punch.setId(record == null ? null : record.getId());
        punch.setActionStartTime(String.valueOf(startTime.get()));
        NewDietPunchEntity.ActionDataDTO data = new NewDietPunchEntity.ActionDataDTO();
        data.setEventType(mealType.get());
        data.setEventDetail(foodName.get());
        data.setActionImgs(imgs);
        List<NewDietPunchEntity.ActionDataDTO.FoodDataIdsDTO> foodIds = new ArrayList<>();
        for (FoodEntity.RecordsDTO food : foods) {
            NewDietPunchEntity.ActionDataDTO.FoodDataIdsDTO foodId = new NewDietPunchEntity.ActionDataDTO.FoodDataIdsDTO();
            foodId.setId(food.getFoodId());
            foodId.setSource(food.getSource());
            foodId.setUsedQuantity(food.getUnitNum());
            foodIds.add(foodId);
        }
        data.setFoodDataIds(foodIds);
        punch.setActionData(data);
        // onError does nothing, so only failures that carry a code show a toast, and the page
        // stays open in both cases.
        repository.submitNewDietPunch(true, punch, new ResultCallback2<String, Object>() {
            @Override
            public void onFailure(int code, String msg, Object o) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void onSuccess(String id, String msg) {
                ToastUtils.showShort(getAppContext().getString(R.string.common_sync_success));
                finishPage();
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    @Override
    public ActionRecordViewModel createRepository() {
        return new ActionRecordViewModel(this);
    }

    public void deleteRecord(LifeEventEntity.RecordsDTO record) {
        // record must be non-null, since its id is read both before and after the request.
        repository.submitFeedback(record.getId(), new ResultCallback2<String, Object>() {
            private final short[] encodedStrings = {-26570, -26233, 25355, 21049};

            // 解難読化
            private String decodeString(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < (end - start); i++) {
                    chars[i] = (char) (encodedStrings[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onFailure(int code, String msg, Object data) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void onSuccess(String result, String msg) {
                ToastUtils.showShort(msg);
                // The local copy is removed only after the server confirms; then the page closes
                // and the view is tracked.
                ActionRecordRepository.getInstance().queryAndDelete(record.getId());
                finishPage();
                Analytics.tracker.trackPageView(decodeString(0, 4, 344));
            }

            @Override
            public void onError(String msg) {
            }
        });
    }
    // エントリーするときのデフォルト
    public void initMealDefaults() {

        // Both end times come from AppState as text. Each is appended to today's date after a
        // separator and parsed with the same pattern used for dateText.
        String breakfastTime = AppState.getBreakfastEndTime();
        String lunchTime = AppState.getLunchEndTime();

        long curTime = System.currentTimeMillis();
        startTime.set(curTime);

        String dateTimePattern = decodeString(3, 19, 11545);
        dateText.set(TimeFormatter.formatMillis(curTime, dateTimePattern));
        String curDay = TimeFormatter.formatMillis(curTime, decodeString(19, 29, 4110));

        // The morning start is today's date plus a fixed suffix, parsed with the same pattern, so
        // all three bounds fall on the current day.
        long breakfastTimeBegin = DateUtils2.parseMillis(curDay + decodeString(29, 35, 11908), dateTimePattern);
        long breakfastTimeEnd = TimeFormatter.parse(curDay + decodeString(35, 36, 4560) + breakfastTime, dateTimePattern);
        long lunchTimeEnd = TimeFormatter.parse(curDay + decodeString(35, 36, 4560) + lunchTime, dateTimePattern);

        // Ranges are half-open: [start, breakfast end) is breakfast, [breakfast end, lunch end) is
        // lunch, and anything else, including times before the morning start, is dinner. For
        // example, if breakfast ends at 10:00 and lunch at 14:00, a meal at 12:30 is lunch and one
        // at 14:00 is dinner.
        if (curTime >= breakfastTimeBegin && curTime < breakfastTimeEnd) {
            mealType.set(getAppContext().getString(R.string.bsmonitoring_breakfast));//breakfast
        } else if (curTime >= breakfastTimeEnd && curTime < lunchTimeEnd) {
            mealType.set(getAppContext().getString(R.string.bsmonitoring_lunch));//lunch
        } else {
            mealType.set(getAppContext().getString(R.string.bsmonitoring_dinner));//dinner
        }
    }

    // up photo
    public void uploadPhoto(String img) {
        // Failures and errors are silent; only a success posts to submitResult.
        repository.uploadFile(true, img, new ResultCallback2<String, Object>() {
            @Override
            public void onFailure(int i, String s, Object o) {
            }

            @Override
            public void onSuccess(String url, String resourceType) {
                List<String> array = new ArrayList<>();
                array.add(img);
                array.add(url);
                submitResult.post(array);
            }

            @Override
            public void onError(String s) {
            }
        });
    }

    // 解難読化
    private static String decodeString(int start, int end, int key) {
        // Returns end - start characters, each table entry XORed with key; a range such as (35,
        // 36) gives a single character.
        char[] chars = new char[end - start];
        for (int i = 0; i < (end - start); i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    static private short[] encodedStrings = {-1703, 1729, 1729, 11616, 11616, 11616, 11616, 11572, 11604, 11604, 11572, 11645, 11645, 11577, 11601, 11601, 11555, 11636, 11636, 4215, 4215, 4215, 4215, 4131, 4163, 4163, 4131, 4202, 4202, 11940, 11956, 11956, 11966, 11956, 11956, 4592};


}
