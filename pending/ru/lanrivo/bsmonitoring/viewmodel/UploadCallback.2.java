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
 * Handles the upload result by marking the entity uploaded, storing it locally and reporting it. A
 * new record shows a success popup, and an edit shows a toast and closes the screen.
 */
public class UploadCallback implements ResultCallback2<String, Object> {
    private static short[] $ = {-26345, 17519, 5195, 22341, -30866, 25197, 20827, 28210, 17506, 29825, 17530, 30024,
            2958, 2975, 2975, 2978, 2944, 2955, 2954, 2947, 2992, 2969, 2958, 2973, 738, 743, 764, 753, 762, 731, 758,
            717, 740, 755, 736, 707, 710, 733, 720, 731, 736, 711, 722, 711, 710, 704, 748, 709, 722, 705, 9146, 9144,
            9121, 9138, 9146, 9138, 9145, 9123, 9091, 9134, 9127, 9138, 9096, 9121, 9142, 9125, 7136, 7141, 7166, 7155,
            7160, 7124, 7153, 7140, 7153, 7107, 7167, 7141, 7138, 7155, 7157, 7119, 7142, 7153, 7138, 26765, 21923,
            17088, 26647};
    public final RecordSaveCallback saveCallback;
    public final ActionRecordEntity entity;

    // Decodes a slice of the encoded table with the given XOR key.
    private static String $(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }

    public UploadCallback(RecordSaveCallback saveCallback, ActionRecordEntity entity) {
        this.saveCallback = saveCallback;
        this.entity = entity;
    }

    @Override
    public void onSuccess(String data, String msg) {
        // The flag is set before the local save, so the stored copy records that the upload
        // succeeded.
        entity.setUploadService(1);
        if (NullEmptyUtils.isNotEmpty(data)) {
            // The server id replaces the action id only when it is non-empty. Otherwise the id
            // from the save step is kept.
            entity.setActionId(data);
        }
        if (saveCallback.record == null) {
            new PopupBuilder.Builder(saveCallback.context).createPopup(new PunchSuccessPop(saveCallback.context, ActionRecordEnum.SPORTS.getType(), saveCallback.record == null)).show();
            Analytics.INSTANCE.trackLogout(saveCallback.record == null, $(0, 2, 5831));
        }
        // The entity is stored locally for both new records and edits. For new records this
        // happens after the popup is shown.
        ActionRecordRepository.getInstance().insertOrUpdate(entity);
        if (saveCallback.record != null) {
            ToastUtils.V(saveCallback.context.getString(AppResources.string.common_sync_success));
            // Only edits close the screen here, and new records stay open under the popup.
            saveCallback.viewModel.finish();
        }
        String sourceType = NullEmptyUtils.isEmpty7(saveCallback.viewModel.eventType.get()) ? $(2, 3, 5222) : saveCallback.viewModel.eventType.get();
        String eventSource = saveCallback.dataSource == 1 ? $(3, 8, 1367) : $(8, 12, 9769);
        // Keys and values pair by position, so both arrays must keep five entries in the same
        // order. An empty id or event type is sent as a fixed placeholder.
        Analytics.INSTANCE.logEvent(77, new String[]{$(12, 24, 3055), $(24, 35, 658), $(35, 50, 691), $(50, 66, 9175), $(66, 85, 7056)}, new String[]{AppState.getUserAccount(), NullEmptyUtils.isEmpty7(data) ? $(2, 3, 5222) : data, saveCallback.record == null ? $(85, 87, 3389) : $(87, 89, 3374), sourceType, eventSource});
    }

    @Override
    public void onFailure(int errorCode, String errorMsg, Object t) {
        // Nothing is stored locally on failure, and the entity's upload flag stays unset.
        ToastUtils.V(saveCallback.context.getString(AppResources.string.common_sync_faile));
    }

    @Override
    public void onError(String errorMsg) {
    }
}
