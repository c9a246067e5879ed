/*
 * Backs a screen for entering or editing a finger-blood reading. onClick stores the tapped view's
 * context, then either opens a date picker or calls submitRecord. submitRecord checks the typed
 * value against bounds in display units and builds a text for ActionRecordHelper.queryRecords,
 * whose callback hands the result to saveRecord. saveRecord builds an ActionRecordEntity, uploads
 * it through the model and, on success, stores it in ActionRecordRepository. An empty record field
 * means a new entry and shows a success popup; a filled one shows a toast and finishes the page.
 * DeleteCallback handles deletion, first through model.submitFeedback and then locally.
 */
package ru.lanrivo.bsmonitoring.viewmodel

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import java.lang.ref.WeakReference
import java.util.Date
import ru.lanrivo.base.BaseViewModel
import ru.lanrivo.bsmonitoring.R
import ru.lanrivo.common.entity.Device.DeviceManager
import ru.lanrivo.common.entity.actionRecord.ActionData
import ru.lanrivo.common.entity.actionRecord.ActionRecordEntity
import ru.lanrivo.common.entity.actionRecord.ActionRecordEnum
import ru.lanrivo.common.entity.actionRecord.ActionRecordRepository
import ru.lanrivo.common.entity.personalcenter.LifeEventEntity
import ru.lanrivo.common.view.popup.PunchSuccessPop
import unnamed.ActionRecordHelper
import unnamed.ActionRecordViewModel
import unnamed.AnalyticsTracker
import unnamed.DateUtils2
import unnamed.GlucoseStats2
import unnamed.NullEmptyUtils
import unnamed.ObservableString
import unnamed.PopupBuilder
import unnamed.AppState
import unnamed.ResultCallback2
import unnamed.TextFormatter
import unnamed.TimeFormatter
import unnamed.UserSettingsStore

class FingerBloodRecordViewModel(application: Application) :
    BaseViewModel<ActionRecordViewModel>(application) {

    /**
     * Holds the reading time in epoch milliseconds. It stays 0 until setRecordTime runs, and
     * saveRecord copies it into startTime and setFigure.
     */
    private var recordTime: Long = 0

    var timeText = ObservableString<String>("")
    /**
     * Set by onClick from the clicked view. The success popup needs it, so it must be set
     * before a new record is saved.
     */
    private var contextRef: WeakReference<Context>? = null

    var valueText = ObservableString<String>("")

    var remarkText = ObservableString<String>()

    /**
     * When this holds a record, saveRecord treats the save as an edit. The record's id becomes
     * actionId, and success finishes the page instead of showing the popup.
     */
    val record = ObservableString<LifeEventEntity.RecordsDTO>()

    /**
     * Chooses how saveRecord reads the typed value. True keeps it as typed; false divides it by
     * 18.016 before it is stored.
     */
    val visible = ObservableString<Boolean>(true)

    /**
     * Keeps the raw time and its formatted text in step. onDateSelected calls this only after
     * rejecting future times.
     */
    fun setRecordTime(recordTime: Long) {
        this.recordTime = recordTime
        timeText.set(TimeFormatter.format(recordTime, decode(116, 132, 4277)))
    }

    override fun createModel(): ActionRecordViewModel {
        return ActionRecordViewModel(this)
    }

    /**
     * A null item sends a null id. DeleteCallback keeps the same item so it can delete the local
     * copy on success.
     */
    fun deleteRecord(item: LifeEventEntity.RecordsDTO?) {
        model.submitFeedback(item?.id, DeleteCallback(item, this))
    }

    class DeleteCallback(
        private val item: LifeEventEntity.RecordsDTO?,
        private val viewModel: FingerBloodRecordViewModel
    ) : ResultCallback2<String, Any> {
        override fun onFailure(i: Int, s: String?, model: Any?) {
            ToastUtils.showShort(s)
        }

        /**
         * The steps run in this order: toast, delete locally by the item's id, finish the page,
         * then report one analytics event named by a decoded string.
         */
        override fun onSuccess(s: String?, s1: String?) {
            ToastUtils.showShort(s1)
            val repository = ActionRecordRepository.getInstance()
            repository.queryAndDelete(item?.id)
            viewModel.finishPage()
            AnalyticsTracker.reportEvent(decode(0, 4, 9836))
        }

        override fun onError(s: String?) {
        }

        companion object {
            /**
             * The table has only four entries, and decode(0, 4, ...) in onSuccess reads all of
             * them.
             */
            private val encoded = shortArrayOf(17771, -20948, 17471, 29965)

            // Restores a string kept XOR-masked in the table above
            private fun decode(start: Int, end: Int, key: Int): String {
                val chars = CharArray(end - start)
                for (index in 0 until end - start) {
                    chars[index] = (encoded[start + index].toInt() xor key).toChar()
                }
                return String(chars)
            }
        }

    }

    /**
     * Steps: reject empty input, reject out-of-range input, build the lookup text, then query
     * records and save. Text that is not a number is rejected like empty input.
     */
    fun submitRecord() {

        // s joins the time label with timeText. If setRecordTime has not run, the time part is
        // empty.
        val s =
            getAppContext().getString(R.string.bsmonitoring_finger_blood_time) + "：" + timeText.get()

        val a = valueText.get()

        if (a.isNullOrEmpty()) {
            ToastUtils.showShort(getAppContext().getString(R.string.bsmonitoring_finger_blood_value_not_empty))
            return
        }

        // The bounds are 2.2 and 25, converted by GlucoseStats2.toDisplayUnit. If the conversion
        // leaves them unchanged, "1.8" fails the low check and "25.5" fails the high check, while
        // "25" passes because both comparisons are strict.
        val low = GlucoseStats2.toDisplayUnit(2.2f)
        val high = GlucoseStats2.toDisplayUnit(25f)
        val aF = a.toFloatOrNull()
        if (aF == null) {
            ToastUtils.showShort(getAppContext().getString(R.string.bsmonitoring_finger_blood_value_not_empty))
            return
        }
        // This is used only to name the unit in the two range messages.
        val usdType = UserSettingsStore.getInstance().getUnit(AppState.getUserId())

        when {
            aF < low -> {
                ToastUtils.showShort(
                    getAppContext().getString(
                        R.string.common_the_blood_value_cannot_be_lower_than,
                        low.toString(),
                        usdType
                    )
                )
                return
            }

            aF > high -> {
                ToastUtils.showShort(
                    getAppContext().getString(
                        R.string.common_the_blood_value_cannot_be_higher_than,
                        high.toString(),
                        usdType
                    )
                )
                return
            }
        }

        // ti starts as s. The branch wraps s and the value between decoded strings and formats the
        // result through TextFormatter.
        var ti = s
        if (NullEmptyUtils.isNotEmpty(a)) {
            val wrap = decode(28, 49, 10915)
            ti = TextFormatter.format(
                wrap + s + decode(49, 91, 2224) + getAppContext().getString(R.string.bsmonitoring_finger_blood_value) + "：" + a + wrap
            )

        }

        // The first value from the callback is passed to saveRecord as isOneHoursRepeatClockIn.
        // Saving only happens inside this callback, after the query answers.
        ActionRecordHelper.queryRecords(
            false,
            "",
            ti,
            recordTime,
            ActionRecordEnum.FINGER_BLOOD.type
        ) { isOneHoursRepeatClockIn, list ->
            saveRecord(
                a,
                isOneHoursRepeatClockIn,
                list
            )
        }

    }

    private fun saveRecord(
        a: String,
        isOneHoursRepeatClockIn: Boolean,
        list: List<Any>?
    ) {

        // record is read once here, so the new-or-edit choice in the upload callback uses this
        // value even if record changes during the upload.
        val recordsDTO = record.get()
        val actionRecord = ActionRecordEntity()
        actionRecord.sceneType = 8
        actionRecord.type = ActionRecordEnum.FINGER_BLOOD.type
        actionRecord.name = ActionRecordEnum.FINGER_BLOOD.getName()
        actionRecord.userId = AppState.getUserId()
        actionRecord.startTime = recordTime
        // Only a non-empty id is copied. A record with a blank id is uploaded without actionId,
        // yet it is still handled as an edit on success.
        if (recordsDTO?.id?.isNotEmpty() == true) {
            actionRecord.actionId = recordsDTO?.id
        }
        if (a.isEmpty()) {
            actionRecord.eventDetail = ""
        } else {
            // For example, with visible false, "180" becomes 180 / 18.016 ≈ 9.99; with visible
            // true, "5.6" stays 5.6. submitRecord has already checked that a parses. The resulting
            // value goes to setFigure and, as text, to eventDetail.
            val f = if(visible.get() == true) a.toFloat() else a.toFloat() / 18.016f
            UserSettingsStore.getInstance().setFigure(AppState.getUserId(), f, recordTime)
            actionRecord.eventDetail = "$f"
        }

        // Stores 1 or 0 from the queryRecords answer.
        actionRecord.oneHoursRepeatClockIn = if (isOneHoursRepeatClockIn) 1 else 0
        val deviceEntity = DeviceManager.getInstance().deviceEntity
        val deviceId = if (deviceEntity != null) deviceEntity.deviceId else ""

        // ActionData copies three fields from the entity after eventDetail is set, so it carries
        // the converted value.
        val actionData = ActionData()
        actionData.eventType = actionRecord.eventType
        actionData.eventDetail = actionRecord.eventDetail
        actionData.eventConsume = actionRecord.eventConsume
        model.uploadActionRecord(actionRecord, actionData, null, true,
            object : ResultCallback2<String, Any> {
                override fun onFailure(i: Int, s: String, model: Any?) {
                    ToastUtils.showShort(s)
                }

                // For a new record, the id returned here and upload service flag 1 are written
                // into the entity before the local insert, so the stored row holds that id.
                override fun onSuccess(actionId: String?, s: String) {
                    if (recordsDTO == null) {
                        actionRecord.setUploadService(1)
                        actionRecord.actionId = actionId
                        val ctx = contextRef?.get()
                        // The popup needs a live context. If the reference has been cleared, or
                        // the activity is finishing or destroyed, the popup is skipped quietly.
                        if (ctx != null && !(ctx is Activity && (ctx.isFinishing || ctx.isDestroyed))) {
                            PopupBuilder.Builder(ctx).create(
                                PunchSuccessPop(
                                    ctx,
                                    ActionRecordEnum.FINGER_BLOOD.type,
                                    true
                                )
                            ).show()
                        }
                    }
                    // This local write runs for both new and edited records.
                    ActionRecordRepository.getInstance().insertOrUpdate(actionRecord)
                    if (recordsDTO != null) {
                        ToastUtils.showShort(getAppContext().getString(R.string.common_sync_success))

                        this@FingerBloodRecordViewModel.finishPage()
                    }

                }

                override fun onError(s: String) {
                }

            })
    }

    fun onClick(view: View) {
        // The context is stored before the switch, so a save started from tv_save already has it
        // when the popup is built.
        contextRef = WeakReference(view.context)
        when (view.id) {
            R.id.tv_finger_blood_time -> {
                // A picked date goes to onDateSelected along with the original view, which
                // supplies the context for its toast. Cancelling does nothing.
                DateUtils2.showPickerWithCancel(
                    view.context,
                    booleanArrayOf(false, true, true, true, true, false),
                    { date, v -> onDateSelected(view, date, v) },
                    { v -> onPickerCancel(v) })
            }

            R.id.tv_save -> {
                submitRecord()
            }

        }
    }

    private fun onPickerCancel(v: View?) {

    }

    private fun onDateSelected(view: View, date: Date, v: View?) {
        // A time later than now is refused with a toast and leaves recordTime and timeText
        // unchanged.
        if (date.time > System.currentTimeMillis()) {
            ToastUtils.showShort(
                view.context.getString(
                    R.string.bsmonitoring_cannot_be_greater_than_the_current_time
                )
            )
            return
        }

        setRecordTime(date.time)
    }

    companion object {
        /**
         * Slices used in this class include decode(28, 49, ...) with 21 entries, decode(49, 91,
         * ...) with 42 entries and decode(116, 132, ...) with 16 entries. The upper index is
         * exclusive in each.
         */
        private val encoded = shortArrayOf(
            4117, 4100, 4100, 4120, 4125, 4119, 4117, 4096, 4125, 4123, 4122, 7034, 7014, 7015,
            7037, 6954, 6974, 7680, 7762, 7757, 7745, 7763, 6306, 6334, 6335, 6309, 6386, 6374, 10921, 10883, 10883,
            10883, 10883, 10883, 10883, 10883, 10883, 10883, 10883, 10883, 10883, 10883, 10883, 10883, 10883, 10883,
            10883, 10883, 10883, 2234, 2192, 2192, 2192, 2192, 2192, 2192, 2192, 2192, 2192, 2192, 2192, 2192, 2192,
            2192, 2192, 2192, 2192, 2192, 2192, 2192, 2234, 2192, 2192, 2192, 2192, 2192, 2192, 2192, 2192, 2192, 2192,
            2192, 2192, 2192, 2192, 2192, 2192, 2192, 2192, 2192, 2192, 7663, 7664, 7676, 7662, 8010, 7941, 7955, 7938,
            8027, 8009, 8008, 11971, 11916, 11930, 11915, 11986, 11968, 11969, 10318, 10241, 10263, 10246, 10335, 10317,
            10316, 4300, 4300, 4300, 4300, 4248, 4344, 4344, 4248, 4305, 4305, 4245, 4349, 4349, 4239, 4312, 4312
        )

        // Restores a string kept XOR-masked in the table above
        private fun decode(start: Int, end: Int, key: Int): String {
            // Each entry is XORed with key and narrowed to a Char. end is exclusive and must not
            // be below start.
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (encoded[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }

}
