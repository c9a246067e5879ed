/*
 * Handles the reply to a physical-state save started by saveRecord. It reads the dto, context and
 * view model held by SaveCallback, and keeps the repository copy in entity. A null dto marks a new
 * record: it takes the returned data as its action id and shows a success popup. A non-null dto
 * marks an edit: it shows a sync toast and finishes the page. Both paths then log one analytics
 * event with four decoded names and four values.
 */
package ru.lanrivo.bsmonitoring.viewmodel;

import com.blankj.utilcode.util.ToastUtils;

import ru.lanrivo.bsmonitoring.R;
import ru.lanrivo.common.entity.actionRecord.ActionRecordEntity;
import ru.lanrivo.common.entity.actionRecord.ActionRecordEnum;
import ru.lanrivo.common.entity.actionRecord.ActionRecordRepository;
import ru.lanrivo.common.view.popup.PunchSuccessPop;

import unnamed.AppState;
import unnamed.Analytics;
import unnamed.NullEmptyUtils;
import unnamed.PopupBuilder;
import unnamed.ResultCallback2;

public class SaveResultCallback implements ResultCallback2<String, Object> {
    // XOR-encoded string data
    private static short[] ENCODED = {-26560, 22968, 25693, 18270, 755, 738, 738, 735, 765, 758, 759, 766, 717, 740, 755, 736,
            9401, 9404, 9383, 9386, 9377, 9344, 9389, 9366, 9407, 9384, 9403, 6593, 6596, 6623, 6610, 6617, 6626, 6597,
            6608, 6597, 6596, 6594, 6638, 6599, 6608, 6595, 1432, 1411, 1416, 1421, 1429, 1439, 1432, 1421, 1432, 1433,
            1439, 1459, 1434, 1421, 1438, 8896, 17616, 31230, 24039, 30512};
    /**
     * callback must supply a context and healthViewModel; its dto may be null.
     */
    public final SaveCallback callback;
    public final ActionRecordEntity entity;

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public SaveResultCallback(SaveCallback callback, ActionRecordEntity entity) {
        this.callback = callback;
        this.entity = entity;
    }

    @Override
    public void onSuccess(String data, String msg) {
        // The returned data becomes the action id before insertOrUpdate stores the entity. Inside
        // this branch, the flag passed to the popup and the tracker is always true.
        if (callback.dto == null) {
            entity.setActionId(data);
            new PopupBuilder.Builder(callback.context)
                    .asCustom(new PunchSuccessPop(callback.context, ActionRecordEnum.PHYSICAL_STATE.getType(), callback.dto == null))
                    .show();

            Analytics.tracker.trackLogout(callback.dto == null, decode(0, 4, 5867));
        }

        // Runs for both new and edited records, after any id assignment.
        ActionRecordRepository.getInstance().insertOrUpdate(entity);

        if (callback.dto != null) {
            ToastUtils.showShort(callback.context.getString(R.string.common_sync_success));
            callback.healthViewModel.finishPage();
        }
        // Values pair with the decoded names by position: the session id; the returned data, or a
        // one-character decoded placeholder when isEmpty7 reports it empty; one of two decoded
        // markers for new versus edit; and todayStatus, which may be null.
        Analytics.tracker.logEvent(82,
                new String[]{decode(4, 16, 658),
                        decode(16, 27, 9417),
                        decode(27, 42, 6577),
                        decode(42, 57, 1516)},
                new String[]{AppState.getSessionId(),
                        NullEmptyUtils.isEmpty7(data) ? decode(57, 58, 8941) : data,
                        callback.dto == null ? decode(58, 60, 8544) : decode(60, 62, 4617),
                        callback.healthViewModel.todayStatus});
    }

    @Override
    public void onFailure(int code, String msg, Object data) {
        // Shows a fixed localized sync-failure toast and ignores code and msg. onError does
        // nothing, so the page stays open in both cases.
        ToastUtils.showShort(callback.context.getString(R.string.common_sync_faile));
    }

    @Override
    public void onError(String msg) {
    }
}
