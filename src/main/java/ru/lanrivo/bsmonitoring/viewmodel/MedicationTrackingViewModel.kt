/*
 * Loads one day's medication and insulin actions in parallel, merges them into trackingItems, and
 * submits new medication entries. disposables is created in onCreate and disposed in onDestroy, so
 * loadTrackingData must run between those calls or the lateinit field throws. The two requests are
 * zipped, so the merged list is posted only once both succeed. Either error skips the post, hides
 * the loading dialog and logs the message. A successful submit closes DietRecordActivity, posts a
 * DISMISS_FULL_POP bus event and finishes this screen.
 */
package ru.lanrivo.bsmonitoring.viewmodel

import android.app.Application
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import java.util.Date
import ru.lanrivo.base.BaseViewModel
import ru.lanrivo.bsmonitoring.activity.DietRecordActivity
import ru.lanrivo.bsmonitoring.entity.MedicationTrackingBean
import ru.lanrivo.bsmonitoring.entity.MedicationTrackingResultBean
import ru.lanrivo.common.entity.actionRecord.ActionRecordEnum
import ru.lanrivo.common.entity.actionRecord.UpAsMedicationRequestEntity
import ru.lanrivo.common.entity.rxbusbean.RxBusHomeBean
import ru.lanrivo.common.entity.rxbusbean.RxBusHomeType
import unnamed.ActionRecordViewModel
import unnamed.ApiClient
import unnamed.ApiService
import unnamed.AppState
import unnamed.DateUtils2
import unnamed.MutableEvent
import unnamed.ResultCallback2
import unnamed.RxBusManager
import unnamed.AppSchedulers
import unnamed.CompositeDisposable
import unnamed.Observable2

/** 用药跟踪 */
class MedicationTrackingViewModel(application: Application) : BaseViewModel<ActionRecordViewModel>(application) {
    /**
     * Holds the zip subscription so onDestroy can cancel a load still in flight.
     */
    private lateinit var disposables: CompositeDisposable
    var currentPage = 1
    /**
     * With currentPage 1 and 9999 rows, one page holds the day's records unless there are more
     * than that.
     */
    val pageSize = 9999
    // observable: selectedTabId
    val selectedTabId: MutableEvent<Int?> = MutableEvent()
    // observable: trackingItems
    val trackingItems: MutableEvent<List<MedicationTrackingBean>> = MutableEvent()

    override fun createApi(): ActionRecordViewModel = ActionRecordViewModel(this)

    override fun onCreate() {
        super.onCreate()
        disposables = CompositeDisposable()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    // ===== load tracking data =====
    fun loadTrackingData(date: Date) {
        val userId = AppState.getUserId()
        // The window runs from the start to the end of the given date, in epoch milliseconds from
        // getTime.
        val startTime = DateUtils2.startOfDay(date).getTime()
        val endTime = DateUtils2.endOfDay(date).getTime()
        // Both requests share the user, page and time window and differ only in action type.
        val medicationObs = ApiClient.getInstance().createService(ApiService::class.java).getNextActionByType(userId, currentPage, pageSize, startTime, endTime, ActionRecordEnum.MEDICATIONS.getType())
        val insulinObs = ApiClient.getInstance().createService(ApiService::class.java).getNextActionByType(userId, currentPage, pageSize, startTime, endTime, ActionRecordEnum.INSULIN.getType())
        showLoading("")
        val self = this
        // Requests run on the io scheduler and results arrive on the main thread, where the dialog
        // is dismissed and the list posted.
        disposables.add(
            Observable2.zip(medicationObs, insulinObs, { medicationResponse, insulinResponse ->
                MedicationTrackingResultBean(medicationResponse, insulinResponse)
            }).subscribeOn(AppSchedulers.io()).observeOn(AppSchedulers.mainThread()).subscribe(
                { result ->
                    self.dismissLoading()
                    // Medication items are added before insulin items, so the list is grouped by
                    // kind, not sorted by time.
                    val list = ArrayList<MedicationTrackingBean>()
                    val medicationData = result.medicationResponse?.data
                    val insulinData = result.insulinResponse?.data
                    // Null data, null records or an empty list each skip that group; for example,
                    // a day with no insulin yields only medication items.
                    if (medicationData != null && medicationData.records != null && medicationData.records.isNotEmpty()) {
                        for (record in medicationData.records) {
                            val item = MedicationTrackingBean()
                            item.setRecord(record)
                            list.add(item)
                        }
                    }
                    if (insulinData != null && insulinData.records != null && insulinData.records.isNotEmpty()) {
                        for (record in insulinData.records) {
                            val item = MedicationTrackingBean()
                            item.setRecord(record)
                            list.add(item)
                        }
                    }
                    // Posted even when empty, so observers can clear the previous day's items.
                    self.trackingItems.post(list)
                },
                { throwable ->
                    self.dismissLoading()
                    // The log tag is built from entries 51 to 60 of the companion table with key
                    // 3870.
                    LogUtils.dTag(decodeString(51, 61, 3870), throwable.message)
                }
            )
        )
    }

    // ===== tab selected =====
    fun onTabSelected(view: View) {
        // Publishes the tapped view's id, so observers pick the tab by comparing it with layout
        // ids.
        selectedTabId.post(view.id)
    }

    // ===== submit medication/insulin =====
    fun submitMedication(type: String, items: List<String>) {
        // type and items go into the request unchanged; an empty items list is not checked.
        val request = UpAsMedicationRequestEntity(type, items)
        api.submitMedication(
            true, request,
            object : ResultCallback2<Any?, Any?> {
                override fun onFailure(code: Int, msg: String?, data: Any?) {
                    // Shows the server message; on error nothing is shown.
                    ToastUtils.showShort(msg)
                }
                override fun onSuccess(data: Any?, msg: String?) {
                    ToastUtils.showShort(msg)
                    // Runs only on success: closes any open DietRecordActivity, tells the home
                    // screen over the bus to dismiss its full popup, then finishes this screen.
                    com.blankj.utilcode.util.ActivityUtils.finishActivity(DietRecordActivity::class.java)
                    RxBusManager.getInstance().post(
                        RxBusHomeBean().apply {
                            setRxBusType(RxBusHomeType.DISMISS_FULL_POP)
                        }
                    )
                    finish()
                }
                override fun onError(msg: String?) {}
            }
        )
    }

    /**
     * Keeps this class's own table and decoder, separate from FoodViewModel's copy; decodeString
     * XORs each entry in [start, end) with key.
     */
    companion object {
        // 解码 encodedStrings 中 [start, end) 的字符串
        private fun decodeString(start: Int, end: Int, key: Int): String {
            // Length is end minus start; decodeString(51, 61, 3870) gives 10 chars.
            val decoded = CharArray(end - start)
            for (i in 0 until (end - start)) {
                decoded[i] = (encodedStrings[start + i].toInt() xor key).toChar()
            }
            return String(decoded)
        }

        private val encodedStrings = shortArrayOf(1332, 1317, 1317, 1337, 1340, 1334, 1332, 1313, 1340, 1338, 1339, 2688, 2711, 2689, 2690, 2717, 2716, 2689, 2711, 2755, 1176, 1167, 1177, 1178, 1157, 1156, 1177, 1167, 1240, 4161, 4189, 4188, 4166, 4113, 4101, 3862, 3851, 3921, 3853, 3866, 3868, 3856, 3853, 3867, 3852, 469, 457, 456, 466, 389, 401, -29527, 23752, 24173, -28854, 31286, -29583, -31570, 20555, -26105, -31503, 961, 964, 977, 960, 7149, 7137, 7139, 7166, 7137, 7165, 7143, 7162, 7147, 7114, 7143, 7165, 7166, 7137, 7165, 7151, 7148, 7138, 7147, 10511, 10512, 10524, 10510, 6424, 6429, 6406, 6411, 6400, 6433, 6412, 4194, 4202, 4203, 4198, 4204, 4206, 4219, 4198, 4192, 4193, 4166, 4203, 4220, -20945, -20957, -20959, -20932, -20957, -20929, -20955, -20936, -20951, -20984, -20955, -20929, -20932, -20957, -20929, -20947, -20946, -20960, -20951)
    }

}
