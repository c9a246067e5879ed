package ru.lanrivo.bsmonitoring.viewmodel;

import com.blankj.utilcode.util.ToastUtils;

import ru.lanrivo.bsmonitoring.AppResources;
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
 */
public class UploadCallback implements ResultCallback2<String, Object> {
    public final SaveCallback owner;
    public final ActionRecordEntity entity;

    public UploadCallback(SaveCallback owner, ActionRecordEntity entity) {
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public void onFailure(int i, String s, Object o) {
        // On failure only a toast appears, and the entity is not stored locally.
        ToastUtils.V(owner.context.getString(AppResources.StringRes.common_sync_faile));
    }

    @Override
    public void onSuccess(String id, String alert) {
        // For a new record the server id is set before insertOrUpdate, so the local copy carries
        // it.
        if (owner.record == null) {
            entity.setActionId(id);
            new PopupBuilder.Builder(owner.context).asCustom(new PunchSuccessPop(owner.context, ActionRecordEnum.FOOD.getType(), owner.record == null)).show();
            Analytics.tracker.trackLogout(owner.record == null, decodeString(0, 2, 6740));
        }

        // The local save runs for new and edited records alike, always after any id assignment.
        ActionRecordRepository.getInstance().insertOrUpdate(entity);
        // Only edits show the success toast and close the page. New records keep it open behind
        // the success popup.
        if (owner.record != null) {
            ToastUtils.V(owner.context.getString(AppResources.StringRes.common_sync_success));
            owner.model.finishPage();
        }
        // Event 76 pairs the four keys with the four values by position. An empty id is replaced
        // by a fixed one-char value.
        Analytics.tracker.logEvent(76, new String[]{decodeString(2, 14, 3087), decodeString(14, 25, 7722), decodeString(25, 40, 7652), decodeString(40, 55, 7326)}, new String[]{AppState.getTrackingId(), NullEmptyUtils.isEmpty7(id) ? decodeString(55, 56, 4596) : id,
                (owner.record == null ? decodeString(56, 58, 7888) : decodeString(58, 60, 9367)), owner.model.mealType.get()});
    }

    @Override
    public void onError(String s) {

    }

    // 解难读化
    private static String decodeString(int start, int end, int key) {
        // Returns encodedStrings[start, end) with each entry XORed with key.
        char[] chars = new char[end - start];
        for (int i = 0; i < (end - start); i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    static private short[] encodedStrings = {-31942, -32117, 3182, 3199, 3199, 3138, 3168, 3179, 3178, 3171, 3152, 3193, 3182, 3197, 7770, 7775, 7748, 7753, 7746, 7779, 7758, 7797, 7772, 7755, 7768, 7572, 7569, 7562, 7559, 7564, 7607, 7568, 7557, 7568, 7569, 7575, 7611, 7570, 7557, 7574, 7402, 7409, 7418, 7423, 7399, 7405, 7402, 7423, 7402, 7403, 7405, 7361, 7400, 7423, 7404, 4569, 31584, 17998, 27513, 16814};
}
