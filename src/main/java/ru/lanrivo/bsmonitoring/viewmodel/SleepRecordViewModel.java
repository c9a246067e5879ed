/*
 * Holds the sleep and wake-up times picked by the user, keeps their display texts in sync, and
 * drives saving or deleting a sleep record. Saving is a chain: onSaveClick runs
 * queryRecordsInRange, which asks the model for existing sleep records and hands them to
 * RecordQueryCallback. That callback, directly or through the delete prompt, calls
 * saveSleepRecord, whose confirm dialog builds the entity and uploads it. State read along the
 * chain includes sleepStartTime, getUpTime, the date strings set by updateDateTexts,
 * selectedRecord and currentRecord. A null selectedRecord marks a new record; otherwise the save
 * is treated as an edit.
 */
package ru.lanrivo.bsmonitoring.viewmodel;

import android.app.Application;
import android.content.Context;
import android.view.View;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;

import java.util.Date;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.bsmonitoring.R;
import ru.lanrivo.common.entity.Device.DeviceEntity;
import ru.lanrivo.common.entity.Device.DeviceManager;
import ru.lanrivo.common.entity.actionRecord.ActionData;
import ru.lanrivo.common.entity.actionRecord.ActionRecordEntity;
import ru.lanrivo.common.entity.actionRecord.ActionRecordEnum;
import ru.lanrivo.common.entity.actionRecord.ActionRecordRepository;
import ru.lanrivo.common.entity.personalcenter.LifeEventEntity;
import ru.lanrivo.common.view.popup.PunchSuccessPop;

import unnamed.ActionRecordViewModel;
import unnamed.AppState;
import unnamed.AnalyticsTracker;
import unnamed.ConfirmListener;
import unnamed.DateUtils2;
import unnamed.NullEmptyUtils;
import unnamed.ObservableString;
import unnamed.PopupBuilder;
import unnamed.ResultCallback2;
import unnamed.TimeFormatter;

public class SleepRecordViewModel extends BaseViewModel<ActionRecordViewModel> {
    /**
     * Read only through decode, and each caller takes its own fixed index slice with its own key.
     */
    private static short[] ENCODED = {3510, 3510, 3510, 3510, 3554, 3458, 3458, 3554, 3499, 3499, 3567, 3463, 3463, 3573,
            3490, 3490, 6737, 6737, 6737, 6737, 6661, 6757, 6757, 6661, 6732, 6732, -6832, 6340, 6340, 5103, 5103, 5021,
            5066, 5066, 4447, 8115, 8097, 8096, 8105, 8102, 8106, 8105, 8102, 8106, 5616, 5600, 5600, 5610, 5600, 5600,
            5610, 5600, 5600, 5434, 5418, 5420, 5408, 5418, 5418, 5408, 5418, 5418, 11746, 11760, 11762, 11768, 11762,
            11762, 11768, 11762, 11762, 2930, 2930, 2930, 2930, 2854, 2886, 2886, 2854, 2927, 2927, 2859, 2883, 2883,
            2865, 2918, 2918, 2865, 2936, 2936, 30053, 29988, 20234, 30358};

    //入睡时间
    public long sleepStartTime;
    //起床时间
    public long getUpTime;

    /**
     * Formatted with timeFormat; sleepTimeText is refreshed by updateDateTexts and getUpTimeText
     * by setGetUpTime, and both feed the confirm text in saveSleepRecord.
     */
    public ObservableString<String> sleepTimeText = new ObservableString<>("");
    public ObservableString<String> getUpTimeText = new ObservableString<>("");
    public ObservableString<String> sleepDurationText = new ObservableString<>("");

    /**
     * Date strings in dateFormat for the sleep day and the days before and after it;
     * queryRecordsInRange appends suffixes to them, so they must be refreshed whenever
     * sleepStartTime changes.
     */
    public String sleepDate;
    public String previousDate;
    public String nextDate;

    /**
     * Patterns produced by decode from fixed slices of ENCODED; timeFormat renders times, and
     * dateFormat renders the three date strings.
     */
    public String timeFormat = decode(0, 16, 3535);
    public String dateFormat = decode(16, 26, 6696);

    /**
     * Record that RecordQueryCallback found inside the day window, reached through the static
     * helpers below; DeleteConfirmListener deletes it locally.
     */
    public ActionRecordEntity currentRecord = null;

    /**
     * Copied unchanged into each saved entity's scene type.
     */
    public ObservableString<Integer> sceneType = new ObservableString<>(8);

    public ObservableString<String> recordDateText = new ObservableString<>("");

    /**
     * Null for a new record. When set with a non-empty id, that id is sent as the entity's
     * actionId, and success ends with a toast and finish instead of the success popup.
     */
    public ObservableString<LifeEventEntity.RecordsDTO> selectedRecord = new ObservableString<>();

    // 还原编码存储的字符串
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public SleepRecordViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Static accessors used by the listener and callback classes in this package.
     */
    public static ActionRecordEntity getCurrentRecord(SleepRecordViewModel viewModel) {
        return viewModel.currentRecord;
    }

    public static ActionRecordEntity setCurrentRecord(SleepRecordViewModel viewModel, ActionRecordEntity record) {
        viewModel.currentRecord = record;
        return record;
    }

    @Override
    public ActionRecordViewModel createModel() {
        return new ActionRecordViewModel(this);
    }

    /**
     * 更新日期文本显示
     */
    public void updateDateTexts() {
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, within int range, so previousDate and nextDate are
        // the dates of the instants that many milliseconds before and after sleepStartTime.
        sleepTimeText.set(TimeFormatter.format(sleepStartTime, timeFormat));
        this.sleepDate = TimeFormatter.format(sleepStartTime, dateFormat);
        this.previousDate = TimeFormatter.format(sleepStartTime - 24 * 60 * 60 * 1000, dateFormat);
        this.nextDate = TimeFormatter.format(sleepStartTime + 24 * 60 * 60 * 1000, dateFormat);
    }

    /**
     * 设置入睡时间
     */
    public void setSleepStartTime(Date date) {
        // A getUpTime of 0 means no wake-up time has been set, so both checks are skipped. A
        // rejected date shows a toast and leaves sleepStartTime and all texts unchanged.
        long time = date.getTime();

        // 如果已设置起床时间，校验时间差不超过2天
        if (getUpTime != 0 && getUpTime - time < 0) {
            ToastUtils.showShort(getAppContext().getString(R.string.bsmonitoring_getup_time_not_less_than_sleep_time));
            return;
        }
        // 2 * 24 * 60 * 60 * 1000 = 172,800,000 ms, still within int range; for example, a wake-up
        // time 49 hours after the new sleep time is refused.
        if (getUpTime != 0 && Math.abs(getUpTime - time) > 2 * 24 * 60 * 60 * 1000) {
            ToastUtils.showShort(getAppContext().getString(R.string.bsmonitoring_getup_time_more_than_sleep_time_two_days));
            return;
        }

        sleepStartTime = time;
        // Keeps the display text and the three date strings in step with the new time, which
        // queryRecordsInRange depends on.
        updateDateTexts();
    }

    /**
     * 设置起床时间
     */
    public void setGetUpTime(Date date) {
        long time = date.getTime();

        // 起床时间不能小于入睡时间
        if (time - sleepStartTime < 0) {
            ToastUtils.showShort(getAppContext().getString(R.string.bsmonitoring_getup_time_not_less_than_sleep_time));
            return;
        }

        // 时间差不能超过2天
        if (time - sleepStartTime > 2 * 24 * 60 * 60 * 1000) {
            ToastUtils.showShort(getAppContext().getString(R.string.bsmonitoring_getup_time_more_than_sleep_time_two_days));
            return;
        }

        getUpTime = time;
        // Only the wake-up text changes; the date strings stay tied to sleepStartTime.
        getUpTimeText.set(TimeFormatter.format(time, timeFormat));
    }

    /**
     * 删除指定睡觉记录
     */
    public void deleteRecord(final LifeEventEntity.RecordsDTO record) {
        // Sends the record's id through the model; the local copy is removed only after the server
        // reports success, so a failure leaves it in place and shows the server's message.
        this.model.submitFeedback(record.getId(), new ResultCallback2<String, Object>() { // 异步请求后处理
            private static short[] ENCODED = {25420, 25357, 30334, 18252};

            private static String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (ENCODED[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onSuccess(String s, String msg) {
                ToastUtils.showShort(msg);

                // The local removal by id happens before the screen closes.
                ActionRecordRepository.getInstance().queryAndDelete(record.getId());
                finish();
                AnalyticsTracker.INSTANCE.trackPageView(decode(0, 4, 5165));
            }

            @Override
            public void onFailure(int code, String msg, Object obj) {
                ToastUtils.showShort(msg);
            }

            // Errors are ignored, with no toast and no local change.
            @Override
            public void onError(String msg) {
            }
        });
    }

    public void onSaveClick(View v) {
        // The first argument is true when selectedRecord holds nothing, meaning a new record
        // rather than an edit.
        AnalyticsTracker.INSTANCE.trackSignIn(selectedRecord.get() == null, decode(90, 92, 516), decode(92, 94, 5254));

        queryRecordsInRange(v);
    }

    /**
     * 查询指定时间范围内的睡眠记录
     */
    public final void queryRecordsInRange(final View view) {
        //根据时间判断是否前一天记录
        String startTime = TimeFormatter.format(this.sleepStartTime, decode(29, 34, 5031));
        // The formatted sleep time is split on a decoded separator, and its first piece is parsed
        // as the hour; a non-numeric piece would make parseInt throw NumberFormatException.
        String dateTime = startTime.split(decode(34, 35, 4453))[0];
        int hour = Integer.parseInt(dateTime); // 入睡时间
        long start, end, dayStart, dayEnd;
        // Entries 0 to 3 are suffixes appended to a date string, and entry 4 is the pattern
        // parseMillis reads the result with.
        String[] dateRanges = {decode(35, 44, 8083), decode(44, 53, 5584), decode(53, 62, 5402), decode(62, 71, 11714), decode(71, 90, 2827)}; // 时间后缀及解析格式

        // 根据时间判断是否前一天记录
        if (hour >= 0 && hour <= 6) {
            dayStart = DateUtils2.parseMillis(previousDate + dateRanges[3], dateRanges[4]);
            dayEnd = DateUtils2.parseMillis(sleepDate + dateRanges[2], dateRanges[4]);
            start = DateUtils2.parseMillis(previousDate + dateRanges[1], dateRanges[4]);
            end = DateUtils2.parseMillis(sleepDate + dateRanges[0], dateRanges[4]);
        } else {
            dayStart = DateUtils2.parseMillis(sleepDate + dateRanges[3], dateRanges[4]);
            dayEnd = DateUtils2.parseMillis(nextDate + dateRanges[2], dateRanges[4]);
            start = DateUtils2.parseMillis(sleepDate + dateRanges[1], dateRanges[4]);
            end = DateUtils2.parseMillis(nextDate + dateRanges[0], dateRanges[4]);
        }

        // The model loads sleep records between start and end, while the callback tests each one
        // against dayStart to dayEnd; the date strings used here come from the last
        // updateDateTexts call.
        this.model.loadActionRecordsByUser(
                start,
                end,
                ActionRecordEnum.SLEEP.getType(),
                new RecordQueryCallback(this, view, dayStart, dayEnd));
    }

    /**
     * 保存睡觉记录
     */
    public void saveSleepRecord (View view, boolean isOneHoursRepeatClockIn) {

        // 生成对话框文本
        String prefix = getAppContext().getString(R.string.bsmonitoring_sleep_time);
        // Separator placed between each label and its time in the dialog text.
        String separator = decode(26, 27, 6730);
        String sleepTimeStr = prefix + separator + sleepTimeText.get();
        // The wake-up line is appended only once a wake-up time has been set through setGetUpTime.
        if (NullEmptyUtils.isNotEmpty(getUpTimeText.get())) {
            sleepTimeStr = sleepTimeStr + decode(27, 29, 6350) + getAppContext().getString(R.string.bsmonitoring_get_up_time) + separator + getUpTimeText.get();
        }

        // 显示确认对话框
        PopupBuilder.Builder popupBuilder = new PopupBuilder.Builder(com.blankj.utilcode.util.ActivityUtils.getTopActivity());
        // Nothing is uploaded until the user confirms; the entity is built inside the listener, so
        // it uses the field values as they stand at that moment.
        popupBuilder.asConfirm("", sleepTimeStr, new ConfirmListener() {
            @Override
            public void onConfirm() {
                final LifeEventEntity.RecordsDTO recordsDTO = selectedRecord.get();
                Context context = view.getContext();
                // 记录主数据
                final ActionRecordEntity entity = new ActionRecordEntity();
                entity.setType(ActionRecordEnum.SLEEP.getType());
                entity.setSceneType(sceneType.get());
                entity.setName(ActionRecordEnum.SLEEP.getName());
                entity.setUserId(AppState.getUserId()); // userId
                entity.setStartTime(sleepStartTime); // 入睡时间
                entity.setEndTime(getUpTime); // 起床时间
                // Stored as 1 when RecordQueryCallback found a record within an hour of
                // sleepStartTime, otherwise 0.
                entity.setOneHoursRepeatClockIn(isOneHoursRepeatClockIn ? 1 : 0); // 是否重复打卡

                // An edit sends the existing id, so the upload refers to that record.
                if (recordsDTO != null && NullEmptyUtils.isNotEmpty(recordsDTO.getId())) {
                    entity.setActionId(recordsDTO.getId());
                }

                DeviceEntity deviceEntity = DeviceManager.getInstance().getDeviceEntity();
                if (deviceEntity != null) {
                    deviceEntity.getDeviceId();
                }

                ActionData data = new ActionData();
                data.setEventType(entity.getEventType());
                data.setEventDetail(entity.getEventDetail());
                data.setEventConsume(entity.getEventConsume());

                // 上传记录
                model.uploadActionRecord(entity, data, null, true, new ResultCallback2<String, Object>() { // 异步请求后处理
                    private static short[] ENCODED = {29150, 29087, 5675, 2074, 2065, 2061, 2137, 3990, 3975, 3975, 4026,
                            3992, 3987, 3986, 3995, 4008, 3969, 3990, 3973, 4276, 4273, 4266, 4263, 4268, 4237, 4256,
                            4251, 4274, 4261, 4278, 5307, 5310, 5285, 5288, 5283, 5272, 5311, 5290, 5311, 5310, 5304,
                            5268, 5309, 5290, 5305, 1262, 1265, 1272, 1272, 1261, 1241, 1256, 1263, 1276, 1257, 1268,
                            1266, 1267, 1218, 1259, 1276, 1263, 31817, 16743, 23837, 30666};

                    private static String decode(int start, int end, int key) {
                        char[] chars = new char[end - start];
                        for (int index = 0; index < end - start; index++) {
                            chars[index] = (char) (ENCODED[start + index] ^ key);
                        }
                        return new String(chars);
                    }

                    @Override
                    public void onSuccess(String actionId, String msg) {

                        // For a new record only, the id the server returned is adopted before the
                        // entity is stored locally, and then the success popup is shown.
                        if (recordsDTO == null) {
                            entity.setActionId(actionId);

                            // 显示成功弹窗
                            new PopupBuilder.Builder(context)
                                    .asCustom(new PunchSuccessPop(
                                            context,
                                            ActionRecordEnum.SLEEP.getType(),
                                            recordsDTO == null)
                                    )
                                    .show();

                            AnalyticsTracker.INSTANCE.trackLogout(recordsDTO == null, decode(0, 2, 1727));
                        }

                        // 记录本地数据保存到数据库
                        ActionRecordRepository.getInstance().insertOrUpdate(entity);

                        // For edits, the entity has already been stored locally by the time the
                        // screen closes.
                        if (recordsDTO != null) { // 编辑操作返回
                            ToastUtils.showShort(context.getString(R.string.common_sync_success));

                            finish();
                        }

                        // 埋点
                        float hours = (getUpTime - sleepStartTime) / 3600000f; // 睡眠时长（小时）
                        // hours = (getUpTime - sleepStartTime) / 3,600,000, so 28,800,000 ms gives
                        // 8.0. With no wake-up time set, getUpTime is 0, hours is negative, and
                        // this decoded fallback is used instead of a formatted number.
                        String fallback = decode(2, 3, 5638);

                        // 睡眠时长文本
                        String duration;
                        if (hours <= 0) {
                            duration = fallback;
                        } else {
                            // Formats the float hours with a decoded pattern.
                            duration = String.format(decode(3, 7, 2111), hours);
                        }

                        // Four keys are paired by position with four values: the session id, the
                        // returned action id (or the fallback when it is empty), a marker chosen
                        // by new versus edit, and the duration text.
                        AnalyticsTracker.INSTANCE.logEvent(81, new String[] {
                                                decode(7, 19, 4087),
                                                decode(19, 30, 4292),
                                                decode(30, 45, 5323),
                                                decode(45, 62, 1181),
                                            },
                                            new String[] {
                                                    AppState.getSessionId(),
                                                    NullEmptyUtils.isEmpty7(actionId) ? fallback : actionId,
                                                    recordsDTO == null ? decode(62, 64, 6649) : decode(64, 66, 4851),
                                                    duration,
                                            });
                    }

                    @Override
                    public void onFailure(int code, String msg, Object result) {
                        // Only a toast is shown; nothing is stored locally.
                        ToastUtils.showShort(context.getString(R.string.common_sync_faile)); // 同步失败提示
                    }

                    // Errors are dropped without any message.
                    @Override
                    public void onError(String t) {
                    }
                });
            }
        }).show();
    }
}
