/*
 * Finishes the upload of a diet or sport record. Each constructor sets exactly one of owner and
 * saveCallback, and onSuccess checks saveCallback first to choose the path. Both paths show a
 * success popup only for a new record, always store the entity in ActionRecordRepository, and
 * close the screen with a toast for an edit. Each also logs one analytics event whose key array
 * pairs position by position with its value array. onFailure shows a sync failure toast from
 * whichever context is set, and onError does nothing.
 */
package ru.lanrivo.bsmonitoring.viewmodel;

import com.blankj.utilcode.util.ToastUtils;

import ru.lanrivo.bsmonitoring.R;
import ru.lanrivo.common.entity.actionRecord.ActionRecordEntity;
import ru.lanrivo.common.entity.actionRecord.ActionRecordEnum;
import ru.lanrivo.common.entity.actionRecord.ActionRecordRepository;
import ru.lanrivo.common.view.popup.PunchSuccessPop;

import unnamed.Analytics;
import unnamed.AppState;
import unnamed.NullEmptyUtils;
import unnamed.PopupBuilder;
import unnamed.ResultCallback2;

/**
 * Finishes a diet-record upload. owner.record == null means a new record; otherwise it is an edit.
 * Made with a RecordSaveCallback it finishes a sport-record upload (UploadCallback.2): it marks
 * the entity uploaded, stores it locally and reports it; a new record shows a success popup, and
 * an edit shows a toast and closes the screen.
 */
public class UploadCallback implements ResultCallback2<String, Object> {
    public final SaveCallback owner;
    public final ActionRecordEntity entity;
    public final RecordSaveCallback saveCallback;

    public UploadCallback(SaveCallback owner, ActionRecordEntity entity) {
        this.owner = owner;
        this.entity = entity;
        this.saveCallback = null;
    }

    public UploadCallback(RecordSaveCallback saveCallback, ActionRecordEntity entity) {
        this.saveCallback = saveCallback;
        this.entity = entity;
        this.owner = null;
    }

    /**
     * Text table for the sport path, read only through $(start, end, key); encodedStrings serves
     * the diet path the same way.
     */
    private static short[] $ = {-26345, 17519, 5195, 22341, -30866, 25197, 20827, 28210, 17506, 29825, 17530, 30024,
            2958, 2975, 2975, 2978, 2944, 2955, 2954, 2947, 2992, 2969, 2958, 2973, 738, 743, 764, 753, 762, 731, 758,
            717, 740, 755, 736, 707, 710, 733, 720, 731, 736, 711, 722, 711, 710, 704, 748, 709, 722, 705, 9146, 9144,
            9121, 9138, 9146, 9138, 9145, 9123, 9091, 9134, 9127, 9138, 9096, 9121, 9142, 9125, 7136, 7141, 7166, 7155,
            7160, 7124, 7153, 7140, 7153, 7107, 7167, 7141, 7138, 7155, 7157, 7119, 7142, 7153, 7138, 26765, 21923,
            17088, 26647};

    private static String $(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Upload state becomes 1, and the server id replaces the entity's id only when it is
     * non-empty, so an edit keeps its id if none comes back.
     */
    public void onSportSuccess(String data, String msg) {
        entity.setUploadService(1);
        if (NullEmptyUtils.isNotEmpty(data)) {
            entity.setActionId(data);
        }
        if (saveCallback.record == null) {
            // Inside this branch record is null, so the flag passed to the popup and to the
            // tracker is always true.
            new PopupBuilder.Builder(saveCallback.context).asCustom(new PunchSuccessPop(saveCallback.context, ActionRecordEnum.SPORTS.getType(), saveCallback.record == null)).show();
            Analytics.tracker.trackLogout(saveCallback.record == null, $(0, 2, 5831));
        }
        ActionRecordRepository.getInstance().insertOrUpdate(entity);
        if (saveCallback.record != null) {
            ToastUtils.showShort(saveCallback.context.getString(R.string.common_sync_success));
            saveCallback.viewModel.finish();
        }
        // An empty event type is logged as a fixed fallback value, the same one used for an empty
        // id.
        String sourceType = NullEmptyUtils.isEmpty7(saveCallback.viewModel.eventType.get()) ? $(2, 3, 5222) : saveCallback.viewModel.eventType.get();
        // dataSource 1 logs one source label; any other value logs the other.
        String eventSource = saveCallback.dataSource == 1 ? $(3, 8, 1367) : $(8, 12, 9769);
        // Five keys match five values: the account, the id or its fallback, the new-or-edit
        // marker, the event type and the source.
        Analytics.tracker.logEvent(77, new String[]{$(12, 24, 3055), $(24, 35, 658), $(35, 50, 691), $(50, 66, 9175), $(66, 85, 7056)}, new String[]{AppState.getUserAccount(), NullEmptyUtils.isEmpty7(data) ? $(2, 3, 5222) : data, saveCallback.record == null ? $(85, 87, 3389) : $(87, 89, 3374), sourceType, eventSource});
    }

    @Override
    public void onFailure(int i, String s, Object o) {
        // The context comes from whichever constructor was used, so this works for both paths.
        ToastUtils.showShort((owner != null ? owner.context : saveCallback.context).getString(R.string.common_sync_faile));
    }

    @Override
    public void onSuccess(String id, String alert) {
        if (saveCallback != null) {
            onSportSuccess(id, alert);
            return;
        }
        // For a new diet record the returned id is set unconditionally, even when empty; an edit
        // keeps the id that SaveCallback set.
        if (owner.record == null) {
            entity.setActionId(id);
            new PopupBuilder.Builder(owner.context).asCustom(new PunchSuccessPop(owner.context, ActionRecordEnum.FOOD.getType(), owner.record == null)).show();
            Analytics.tracker.trackLogout(owner.record == null, decodeString(0, 2, 6740));
        }

        // Stored after the popup is shown and before the edit screen closes, for new records and
        // edits alike.
        ActionRecordRepository.getInstance().insertOrUpdate(entity);
        if (owner.record != null) {
            ToastUtils.showShort(owner.context.getString(R.string.common_sync_success));
            owner.model.finishPage();
        }
        // Four keys pair with four values: the tracking id, the id or its fallback, the
        // new-or-edit marker and the meal type.
        Analytics.tracker.logEvent(76, new String[]{decodeString(2, 14, 3087), decodeString(14, 25, 7722), decodeString(25, 40, 7652), decodeString(40, 55, 7326)}, new String[]{AppState.getTrackingId(), NullEmptyUtils.isEmpty7(id) ? decodeString(55, 56, 4596) : id,
                (owner.record == null ? decodeString(56, 58, 7888) : decodeString(58, 60, 9367)), owner.model.mealType.get()});
    }

    @Override
    public void onError(String s) {

    }

    // 解难读化
    private static String decodeString(int start, int end, int key) {
        // Returns end - start characters, each table entry XORed with key.
        char[] chars = new char[end - start];
        for (int i = 0; i < (end - start); i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    static private short[] encodedStrings = {-31942, -32117, 3182, 3199, 3199, 3138, 3168, 3179, 3178, 3171, 3152, 3193, 3182, 3197, 7770, 7775, 7748, 7753, 7746, 7779, 7758, 7797, 7772, 7755, 7768, 7572, 7569, 7562, 7559, 7564, 7607, 7568, 7557, 7568, 7569, 7575, 7611, 7570, 7557, 7574, 7402, 7409, 7418, 7423, 7399, 7405, 7402, 7423, 7402, 7403, 7405, 7361, 7400, 7423, 7404, 4569, 31584, 17998, 27513, 16814};
}
