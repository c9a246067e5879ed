/*
 * Loads, submits and deletes apply records through the repository for the elderly personal center
 * screen, and hands each result to observers through the public MutableEvent fields. Every call is
 * asynchronous and reports back through a ResultCallback2. A failure shows the server's message as
 * a short toast. An error callback does nothing. Both submitApply and deleteRecord emit to the
 * same position event, so one observer receives the affected list index for either action.
 */
package ru.lanrivo.elderly.personalcenter.viewmodel;

import android.app.Application;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;

import java.util.List;

import org.json.JSONObject;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.entity.personalcenter.ApplyManageEntity;

import unnamed.AnalyticsTracker;
import unnamed.ElderlyPersonalRepository;
import unnamed.MutableEvent;
import unnamed.NullEmptyUtils;
import unnamed.ResultCallback2;

public class ElderlyApplyManagerViewModel extends BaseViewModel<ElderlyPersonalRepository> {

    /**
     * Table read only by decodeString; deleteRecord reads three slices, [0,12), [12,24) and
     * [24,28), each with its own key.
     */
    private static short[] STRING_DATA = {2646, 2631, 2631, 2682, 2648, 2643, 2642, 2651, 2664, 2625, 2646, 2629, 3295,
            3286, 3291, 3278, 3283, 3276, 3295, 3273, 3301, 3276, 3291, 3272, 19078, 31733, 29140, 17658};

    /**
     * Receives the record list from loadRecords; it is emitted only when the response entity is
     * non-null.
     */
    public MutableEvent<List<ApplyManageEntity.RecordsDTO>> records = new MutableEvent<>();

    /**
     * Carries the list index that the caller passed to submitApply or deleteRecord, emitted only
     * after that call succeeds.
     */
    public MutableEvent<Integer> position = new MutableEvent<>();

    /**
     * Receives the string returned by loadDocumentUrl, emitted only when it is not empty.
     */
    public MutableEvent<String> content = new MutableEvent<>();

    public ElderlyApplyManagerViewModel(@NonNull Application application) {
        super(application);
    }

    // Decodes the slice [start, end) of STRING_DATA by XOR with the given key.
    private static String decodeString(int start, int end, int key) {
        // The result has end minus start chars, so slice (24, 28) gives 4; the bounds must lie
        // within STRING_DATA or indexing throws.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (STRING_DATA[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override
    public ElderlyPersonalRepository createRepository() {
        return new ElderlyPersonalRepository(this);
    }

    public void loadRecords(int current) {
        // Passes current through unchanged, with 15 fixed as the second argument.
        repository.getApplyList(current, 15, new ResultCallback2<ApplyManageEntity, Object>() {
            @Override
            public void onSuccess(ApplyManageEntity entity, String message) {
                // A null entity emits nothing, so observers keep whatever list they last received.
                if (entity != null) {
                    List<ApplyManageEntity.RecordsDTO> records = entity.getRecords();
                    ElderlyApplyManagerViewModel.this.records.emit(records);
                }
            }

            @Override
            public void onFailure(int code, String message, Object data) {
                ToastUtils.showShort(message);
            }

            @Override
            public void onError(String message) {}
        });
    }

    public void loadDocumentUrl() {
        repository.getDocumentUrl(new ResultCallback2<String, Object>() {
            @Override
            public void onSuccess(String entity, String message) {
                // A null or empty response emits nothing.
                if (NullEmptyUtils.isNotEmpty(entity)) {
                    content.emit(entity);
                }
            }

            @Override
            public void onFailure(int code, String message, Object data) {
                ToastUtils.showShort(message);
            }

            @Override
            public void onError(String message) {}
        });
    }

    public void submitApply(JSONObject requestBody, int position) {
        repository.submitApply(requestBody, new ResultCallback2<Object, Object>() {
            @Override
            public void onSuccess(Object entity, String message) {
                // The caller's index is emitted only on success, so a failed submit leaves
                // observers unchanged.
                ElderlyApplyManagerViewModel.this.position.emit(position);
                ToastUtils.showShort(message);
            }

            @Override
            public void onFailure(int code, String message, Object data) {
                ToastUtils.showShort(message);
            }

            @Override
            public void onError(String message) {}
        });
    }

    public void deleteRecord(String recordId, int position) {
        repository.deleteApply(recordId, new ResultCallback2<Object, Object>() {
            @Override
            public void onSuccess(Object entity, String message) {
                // Event 27 is logged with two decoded keys, and the second value is the deleted
                // recordId; after it the toast shows and the index is emitted.
                AnalyticsTracker.INSTANCE.logSecondaryEvent(27,
                        new String[]{decodeString(0, 12, 2615), decodeString(12, 24, 3258)},
                        new String[]{decodeString(24, 28, 7157), recordId});
                ToastUtils.showShort(message);
                ElderlyApplyManagerViewModel.this.position.emit(position);
            }

            @Override
            public void onFailure(int code, String message, Object data) {
                ToastUtils.showShort(message);
            }

            @Override
            public void onError(String message) {}
        });
    }
}
