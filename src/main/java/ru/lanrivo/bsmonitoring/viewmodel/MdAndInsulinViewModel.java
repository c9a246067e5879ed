/*
 * Drives the medication and insulin record screens: observable fields hold form text, scene type
 * and an edit flag, and startTime holds the chosen time. pickDrugs queries injection pens and
 * routes either to a list screen carrying the drugs or to a different route when none are
 * returned. saveRecords turns a drug list into BatchActionData plus a labelled summary and hands
 * both, wrapped in a SaveCallback, to ActionRecordHelper.queryRecords. BatchSaveCallback and
 * SingleSaveCallback later call buildActionRecord, updateDrugHistory and reloadRecord here.
 * deleteRecord sends the record id through the model's submitFeedback, and on success it deletes
 * the record locally and finishes.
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
import ru.lanrivo.common.entity.Device.DeviceEntity;
import ru.lanrivo.common.entity.Device.DeviceManager;
import ru.lanrivo.common.entity.DrugEntity;
import ru.lanrivo.common.entity.actionRecord.ActionRecordEntity;
import ru.lanrivo.common.entity.actionRecord.ActionRecordEnum;
import ru.lanrivo.common.entity.actionRecord.ActionRecordRepository;
import ru.lanrivo.common.entity.actionRecord.BatchActionData;
import ru.lanrivo.common.entity.personalcenter.LifeEventEntity;

import unnamed.ActionRecordHelper;
import unnamed.ActionRecordViewModel;
import unnamed.Analytics;
import unnamed.AnalyticsTracker;
import unnamed.AppState;
import unnamed.InjectPenManager;
import unnamed.NullEmptyUtils;
import unnamed.ObservableBoolean2;
import unnamed.ObservableString;
import unnamed.ResultCallback2;
import unnamed.Router;
import unnamed.TimeFormatter;
import kotlin.Unit;

public class MdAndInsulinViewModel extends BaseViewModel<ActionRecordViewModel>
{

    public ObservableString<String> titleText = new ObservableString<>("");
    public ObservableString<String> nameText = new ObservableString<>("");
    public ObservableString<String> doseText = new ObservableString<>("");
    public ObservableString<String> timeText = new ObservableString<>("");
    public ObservableString<String> timeSlot = new ObservableString<>("");
    public ObservableString<String> unitText = new ObservableString<>("");
    public ObservableString<String> noteText = new ObservableString<>("");
    public ObservableString<String> typeText = new ObservableString<>("");
    /**
     * Starts at 8, and its value is copied into BatchActionData's scene type, so it must not be
     * null when saving.
     */
    public ObservableString<Integer> sceneType = new ObservableString<>(8);
    public ObservableString<String> hintText = new ObservableString<>("");
    public ObservableString<String> summaryText = new ObservableString<>("");
    public ObservableString<String> sourceText = new ObservableString<>("");
    public ObservableBoolean2<Boolean> editMode = new ObservableBoolean2<>(false);
    /**
     * Should be changed through setStartTime, which keeps timeText in step with it; it feeds the
     * batch start time, the query and buildActionRecord.
     */
    public long startTime;

    public MdAndInsulinViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Slices: 0–21 route path, 21–31 extra key, 31–67 the other route, 67–68 label separator,
     * 68–69 line end, 69–72 fourth-drug text, 72–88 and 153–169 time patterns, 88–90 section
     * separator, 90–148 analytics keys, 148–153 analytics fallback values.
     */
    private static short[] charTable = {10696, 10627, 10626, 10641, 10638, 10628, 10626, 10696, 10638, 10633, 10637, 10626, 10628, 10643, 10638, 10632, 10633, 10696, 10647, 10626, 10633, 4692, 4691, 4695, 4696, 4702, 4681, 4706, 4685, 4696, 4691, 3578, 3505, 3504, 3491, 3516, 3510, 3504, 3578, 3511, 3516, 3515, 3505, 3578, 3515, 3504, 3490, 3578, 3516, 3515, 3519, 3504, 3510, 3489, 3578, 3493, 3504, 3515, 3578, 3494, 3489, 3504, 3493, 3578, 3514, 3515, 3504, -6282, 239, 6921, 6921, 6921, 6559, 6559, 6559, 6559, 6603, 6571, 6571, 6603, 6530, 6530, 6598, 6574, 6574, 6620, 6539, 6539, 1812, 1812, 1951, 1934, 1934, 1971, 1937, 1946, 1947, 1938, 1953, 1928, 1951, 1932, 1611, 1614, 1621, 1624, 1619, 1650, 1631, 1636, 1613, 1626, 1609, 1859, 1862, 1885, 1872, 1883, 1888, 1863, 1874, 1863, 1862, 1856, 1900, 1861, 1874, 1857, 8108, 8104, 8111, 8107, 8100, 8098, 8117, 8104, 8110, 8111, 8081, 8100, 8115, 8104, 8110, 8101, 8094, 8119, 8096, 8115, 4049, 30771, 17693, 16796, 27467, 4165, 4165, 4165, 4165, 4113, 4209, 4209, 4113, 4184, 4184, 4124, 4212, 4212, 4102, 4177, 4177};
    // Decodes an XOR-masked string from the table.
    private static String decodeString(int start, int end, int modifier) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (charTable[start + i] ^ modifier);
        }
        return new String(chars);
    }

    /**
     * On success with drugs, it navigates and passes the list as a parcelable ArrayList, so the
     * list must really be an ArrayList or the cast throws. On success with a null or empty list,
     * it routes elsewhere, and on failure it toasts the message. It returns null as the callback's
     * Unit result.
     */
    public static Unit showDrugListOrToast(Boolean success, List list, String message) {
        if (success) {
            if (NullEmptyUtils.hasItems(list)) {
                Router router = Router.getInstance();
                String path = decodeString(0, 21, 10727);
                String key = decodeString(21, 31, 4669);
                ArrayList list2 = (ArrayList) list;
                router.build(path).withParcelableArrayList(key, list2).navigation();
            } else {
                Router.getInstance().build(decodeString(31, 67, 3541)).navigation();
            }
        } else {
            ToastUtils.showShort(message);
        }
        return null;
    }

    public void pickDrugs() {
        // The pen query's three results are passed straight to showDrugListOrToast.
        InjectPenManager.INSTANCE.queryInjectPens((success, drugs, detail) -> {
            return showDrugListOrToast(success, drugs, detail);
        });
    }

    /**
     * Every drug yields one ActionData, named or not, but only named drugs at positions 0–2 get
     * name, dose and unit lines in the summary. A named drug at position 3 appends a fixed text
     * once, and later positions add nothing. Positions count unnamed drugs too; for example, five
     * named drugs give three detail blocks plus that text.
     */
    public void saveRecords(Context context, int type, List<DrugEntity> list, LifeEventEntity.RecordsDTO records, int dataSource) {
        List<BatchActionData.ActionData> actionDataList = new ArrayList<>();
        StringBuffer stringBuffer = new StringBuffer();
        for (int index = 0; index < list.size(); index++) {
            DrugEntity drugEntity = list.get(index);
            String drugName = drugEntity.getDrugName();
            String drugDose = drugEntity.getDrugDose();
            String drugUnit = drugEntity.getDrugUnit();
            BatchActionData.ActionData actionData = new BatchActionData.ActionData();
            actionData.setEventDetail(drugName);
            actionData.setEventConsume(drugDose);
            actionData.setEventType(this.timeSlot.getValue());
            actionData.setUnit(drugUnit);
            actionDataList.add(actionData);
            if (NullEmptyUtils.isNotEmpty(drugName)) {
                if (index <= 3) {
                    if (index < 3) {
                        String nameLabel = getContext().getString(R.string.bsmonitoring_name);
                        String lineEnd = decodeString(68, 69, 229);
                        stringBuffer.append(nameLabel + decodeString(67, 68, 6252) + drugName + lineEnd);
                        // Only the summary line is blanked here; the ActionData already holds the
                        // original dose.
                        if (NullEmptyUtils.isEmpty7(drugDose)) {
                            drugDose = "";
                        }
                        stringBuffer.append(getContext().getString(R.string.bsmonitoring_dose) + decodeString(67, 68, 6252) + drugDose + lineEnd);
                        // The unit is appended as it is, with no blanking.
                        stringBuffer.append(getContext().getString(R.string.bsmonitoring_bs_danwei) + decodeString(67, 68, 6252) + drugUnit + lineEnd);
                    } else {
                        stringBuffer.append(decodeString(69, 72, 6951));
                    }
                }
            }
        }
        BatchActionData batchActionData = new BatchActionData();
        batchActionData.setType(type);
        batchActionData.setSceneType(this.sceneType.getValue().intValue());
        batchActionData.setActionDataList(actionDataList);
        // Formatting with a pattern and parsing back with the same pattern drops any part of
        // startTime the pattern does not include.
        batchActionData.setActionStartTime(TimeFormatter.parse(TimeFormatter.format(this.startTime, decodeString(72, 88, 6630)), decodeString(72, 88, 6630)));
        DeviceEntity deviceEntity = DeviceManager.getInstance().getDeviceEntity();
        // The device id is null when no device entity is present.
        batchActionData.setDeviceId(deviceEntity != null ? deviceEntity.getDeviceId() : null);
        String timeLabel = getContext().getString(R.string.bsmonitoring_time);
        String separator = decodeString(67, 68, 6252);
        // The summary is the time line, then the optional slot line, then the drug lines, each
        // section joined by the two-char separator.
        String eventDetail = timeLabel + separator + this.timeText.getValue();
        if (NullEmptyUtils.isNotEmpty(this.timeSlot.getValue())) {
            eventDetail = eventDetail + decodeString(88, 90, 1822) + getContext().getString(R.string.bsmonitoring_timeslot) + separator + this.timeSlot.getValue();
        }
        if (NullEmptyUtils.isNotEmpty(stringBuffer.toString())) {
            eventDetail = eventDetail + decodeString(88, 90, 1822) + stringBuffer.toString();
        }
        // The existing record id is used only when records is non-null with a non-empty id, and
        // otherwise null; the same id and all save inputs go into SaveCallback so it can finish
        // the save.
        ActionRecordHelper.queryRecords(false, (records == null || !NullEmptyUtils.isNotEmpty(records.getId())) ? null : records.getId(), eventDetail, this.startTime, type, new SaveCallback(this, records, batchActionData, type, list, context, actionDataList, (records == null || !NullEmptyUtils.isNotEmpty(records.getId())) ? null : records.getId(), dataSource));
    }

    @Override
    public ActionRecordViewModel createModel() {
        return new ActionRecordViewModel(this);
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
        // Updating timeText here keeps the shown time and the saved time in step.
        this.timeText.setValue(TimeFormatter.format(this.startTime, decodeString(153, 169, 4156)));
    }

    /**
     * Logs event 78 for medications and 79 otherwise, with four keys matched by position to four
     * values. The values are the analytics id, the record id or a fallback when it is empty, one
     * of two fixed values depending on whether records is null, and the time slot or the same
     * fallback.
     */
    public final void logRecordEvent(int pageId, String recordId, LifeEventEntity.RecordsDTO records) {
        AnalyticsTracker tracker = Analytics.tracker;
        int eventId = pageId == ActionRecordEnum.MEDICATIONS.getType() ? 78 : 79;
        String[] keys = {
                decodeString(90, 102, 2046),
                decodeString(102, 113, 1595),
                decodeString(113, 128, 1843),
                decodeString(128, 148, 8129)
        };
        String[] values = new String[4];
        values[0] = AppState.getAnalyticsId();
        values[1] = NullEmptyUtils.isEmpty7(recordId) ? decodeString(148, 149, 4092) : recordId;
        values[2] = records == null ? decodeString(149, 151, 7555) : decodeString(151, 153, 3698);
        values[3] = NullEmptyUtils.isEmpty7(this.timeSlot.getValue()) ? decodeString(148, 149, 4092) : this.timeSlot.getValue();

        tracker.logEvent(eventId, keys, values);
    }

    /**
     * Only insulin saves change the history, and only the first drug is recorded; the drug list
     * must be non-empty. The first drug is put at the front, and the third old entry is dropped
     * only when exactly three exist; for example, [a,b,c] with new x gives [x,a,b]. Nothing is
     * saved when the first drug has no name, and repeats are not merged.
     */
    public void updateDrugHistory(int type, List<DrugEntity> drugs) {
        if (type == ActionRecordEnum.INSULIN.getType()) {
            String userId = AppState.getUserId();
            List<DrugEntity> updatedDrugList = new ArrayList<>();
            List<DrugEntity> existingDrugList = AppState.getInsulinDrugHistory(userId);
            if (NullEmptyUtils.isEmpty7(drugs.get(0).getDrugName())) {
                return;
            }
            if (NullEmptyUtils.hasItems(existingDrugList)) {
                if (existingDrugList.size() == 3) {
                    existingDrugList.remove(2);
                }
                updatedDrugList.add(drugs.get(0));
                updatedDrugList.addAll(existingDrugList);
            } else {
                updatedDrugList.add(drugs.get(0));
            }
            AppState.saveInsulinDrugHistory(userId, updatedDrugList);
        }
    }

    /**
     * Only forwards to logRecordEvent, where type acts as the page id.
     */
    public static void reloadRecord(MdAndInsulinViewModel viewModel, int type, String recordId, LifeEventEntity.RecordsDTO records) {
        viewModel.logRecordEvent(type, recordId, records);
    }

    public void deleteRecord(LifeEventEntity.RecordsDTO dto) {
        // A failure shows the server message, and an error is ignored.
        this.model.submitFeedback(dto.getId(), new ResultCallback2<String, Object>() {
            private static short[] charTable = {29736, -32145, 25427, 21089, -23977, 32316, 24455, 16628, 29126};
            private static String decodeString(int start, int end, int modifier) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char)(charTable[start + i] ^ modifier);
                }
                return new String(chars);
            }

            @Override
            public void onFailure(int code, String message, Object data) {
                ToastUtils.showShort(message);
            }

            @Override
            public void onSuccess(String result, String message) {
                ToastUtils.showShort(message);
                // The local delete runs only after the remote call succeeds, and uses the same id.
                ActionRecordRepository.getInstance().queryAndDelete(dto.getId());
                MdAndInsulinViewModel.this.finish();
                // The page-view label depends on whether the deleted record was a medication.
                Analytics.tracker.trackPageView(dto.getType() == ActionRecordEnum.MEDICATIONS.getType() ?
                        decodeString(0, 4, 256) : decodeString(4, 9, 8871));
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    /**
     * Gives the medication name only for MEDICATIONS and the insulin name for any other type. The
     * action id is copied only from a dto with a non-empty id, the start time comes from this view
     * model, and the upload flag is -1.
     */
    public ActionRecordEntity buildActionRecord(int type, LifeEventEntity.RecordsDTO dto,
                                                String userId, boolean repeat) {
        ActionRecordEntity actionRecordEntity = new ActionRecordEntity();
        if (type == ActionRecordEnum.MEDICATIONS.getType()) {
            actionRecordEntity.setName(ActionRecordEnum.MEDICATIONS.getName());
        } else {
            actionRecordEntity.setName(ActionRecordEnum.INSULIN.getName());
        }
        if (dto != null && NullEmptyUtils.isNotEmpty(dto.getId())) {
            actionRecordEntity.setActionId(dto.getId());
        }
        actionRecordEntity.setType(type);
        actionRecordEntity.setUserId(userId);
        actionRecordEntity.setStartTime(this.startTime);
        actionRecordEntity.setUploadService(-1);
        actionRecordEntity.setOneHoursRepeatClockIn(repeat ? 1 : 0);
        return actionRecordEntity;
    }
}
