/*
 * Confirm handler for the duplicate-record prompt raised by RecordQueryCallback. It deletes the
 * view model's current record from the local repository, then starts a normal save.
 */
package ru.lanrivo.bsmonitoring.viewmodel;

import ru.lanrivo.common.entity.actionRecord.ActionRecordRepository;

import unnamed.ConfirmListener;

public class DeleteConfirmListener implements ConfirmListener {
    public final RecordQueryCallback callback;

    public DeleteConfirmListener(RecordQueryCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        // 删除当前记录后保存新数据
        ActionRecordRepository.getInstance().delete(
                SleepRecordViewModel.getCurrentRecord(callback.viewModel));
        // Passes false because the matching record has just been deleted, so this save is not
        // treated as a repeat within the hour; saveSleepRecord still shows its own confirm dialog.
        callback.viewModel.saveSleepRecord(callback.view, false);
    }
}
