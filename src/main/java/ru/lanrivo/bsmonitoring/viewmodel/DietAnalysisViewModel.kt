/*
 * Holds the observable state for a diet analysis screen and sends its requests to the
 * ActionRecordViewModel built in createModel. Each request passes a ResultCallback2 whose success
 * branch pushes its result into a MutableEvent (analysis, foodTypes). Deletion instead goes
 * through DeleteCallback, which shows a toast, removes the local record, finishes the page and
 * reports an analytics event. In the two load paths, failures and errors are dropped without
 * feedback. None of the ObservableString or ObservableBoolean2 fields is changed by this class
 * after it is built.
 */
package ru.lanrivo.bsmonitoring.viewmodel

import android.app.Application
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import ru.lanrivo.base.BaseViewModel
import ru.lanrivo.common.entity.FoodTypeList
import ru.lanrivo.common.entity.actionRecord.ActionRecordRepository
import ru.lanrivo.common.entity.actionRecord.DietAnalysisEntity
import unnamed.ActionRecordViewModel
import unnamed.AnalyticsTracker
import unnamed.AppState
import unnamed.MutableEvent
import unnamed.ObservableBoolean2
import unnamed.ObservableString
import unnamed.ResultCallback2

class DietAnalysisViewModel(application : Application) : BaseViewModel<ActionRecordViewModel>(application) {

    /**
     * Receives whatever saveAnalysis gets back on success, including null, since onSuccess passes
     * its nullable entity straight to emit.
     */
    val analysis = MutableEvent<DietAnalysisEntity>()

    /**
     * This field and unit, energy, protein, fat and carbohydrate all start from the same
     * three-character slice of the companion table. The other string fields start empty.
     */
    val title = ObservableString<String>(decode(11, 14, 1384))

    val input = ObservableString<String>("")

    val note = ObservableString<String>("")

    val unit = ObservableString<String>(decode(11, 14, 1384))

    val energy = ObservableString<String>(decode(11, 14, 1384))

    val protein = ObservableString<String>(decode(11, 14, 1384))

    val fat = ObservableString<String>(decode(11, 14, 1384))

    val carbohydrate = ObservableString<String>(decode(11, 14, 1384))

    val breakfast = ObservableString<String>("")

    val lunch = ObservableString<String>("")

    val dinner = ObservableString<String>("")

    val summary = ObservableString<String>("")

    val snack = ObservableString<String>("")

    val loading = ObservableBoolean2<Boolean>(false)

    val saving = ObservableBoolean2<Boolean>(false)

    val clickedViewId = MutableEvent<Int>()

    val editable = ObservableBoolean2<Boolean>(false)

    val description = ObservableString<String>("")

    val refreshing = ObservableBoolean2<Boolean>(false)

    val foodTypes = MutableEvent<List<FoodTypeList>>()

    val enabled = ObservableBoolean2<Boolean>(true)

    val caption = ObservableString<String>("")

    val subtitle = ObservableString<String>("")

    val showDialog = ObservableBoolean2<Boolean>(false)

    val showError = ObservableBoolean2<Boolean>(false)

    override fun createModel(): ActionRecordViewModel {
        return ActionRecordViewModel(this)
    }

    /**
     * The id goes to model.submitFeedback unchanged, even when null. DeleteCallback keeps the same
     * id so that, on success, it deletes the matching local record.
     */
    fun deleteRecord(id: String?) {
        model.submitFeedback(id, DeleteCallback(id, this))
    }

    /**
     * Calls model.loadDietAnalysis with true first and supportHistory second. Only onSuccess acts,
     * by emitting on analysis, so a failure or error leaves observers with no event at all.
     */
    fun saveAnalysis(supportHistory: String) {
        model.loadDietAnalysis(
            true,
            supportHistory,
            object : ResultCallback2<DietAnalysisEntity, Any> {
                override fun onFailure(i: Int, s: String?, model: Any?) {
                }

                override fun onSuccess(entity: DietAnalysisEntity?, s: String?) {
                    analysis.emit(entity)
                }

                override fun onError(s: String?) {
                }
            })
    }

    /**
     * Follows the same pattern as saveAnalysis, but with false first and a decoded string as the
     * second argument. A successful list, or null, is emitted on foodTypes.
     */
    fun loadFoodTypes() {
        model.loadFoodTypes(false, decode(22, 49, 2602), object : ResultCallback2<List<FoodTypeList>, Any> {
            override fun onFailure(i: Int, s: String?, model: Any?) {
            }

            override fun onSuccess(list: List<FoodTypeList>?, s: String?) {
                foodTypes.emit(list)
            }

            override fun onError(s: String?) {
            }

        })
    }

    /**
     * Observers of clickedViewId get the tapped view's id and do whatever the tab needs. Nothing
     * else happens here.
     */
    fun onTabSelected(view: View) {
        clickedViewId.emit(view.id)
    }

    class DeleteCallback(private val id: String?, private val viewModel: DietAnalysisViewModel) :
        ResultCallback2<String, Any> {
        override fun onFailure(i: Int, s: String?, model: Any?) {
            // The failure message goes straight to a toast; s may be null.
            ToastUtils.showShort(s)
        }

        /**
         * The steps run in this order: toast the second string, delete the local record with the
         * same id, finish the page, then report. The report only uses values gathered inside this
         * method.
         */
        override fun onSuccess(s: String?, s1: String?) {
            ToastUtils.showShort(s1)
            val repository = ActionRecordRepository.getInstance()
            repository.queryAndDelete(id)
            viewModel.finishPage()
            val tracker = AnalyticsTracker
            val params = tracker.paramMap()
            // keys and values are parallel arrays of four entries each, so the key at each index
            // pairs with the value at the same index.
            val keys = arrayOf(
                decode(0, 12, 4587),
                decode(12, 28, 4247),
                decode(28, 39, 778),
                decode(39, 56, 6941)
            )
            // A null id is replaced by a one-character decoded string, so that slot never holds
            // null.
            val values = arrayOf(
                AppState.getAccountId(),
                tracker.currentSource(),
                id ?: decode(72, 73, 4822),
                decode(73, 80, 9981)
            )
            // The event number 40 is passed as given, along with the map returned by paramMap().
            tracker.report(40, params, keys, values)
        }

        override fun onError(s: String?) {
        }

        companion object {
            /**
             * The decode calls inside DeleteCallback resolve to this nested companion, not the
             * outer one, so their indices refer to this table. For example, decode(0, 12, ...)
             * reads the first 12 entries.
             */
            private val encoded = shortArrayOf(
                4490, 4507, 4507, 4518, 4484, 4495, 4494, 4487, 4532, 4509, 4490, 4505, 4338, 4345,
                4323, 4325, 4342, 4345, 4340, 4338, 4313, 4342, 4346, 4338, 4296, 4321, 4342, 4325, 890, 895, 868, 873, 866,
                835, 878, 853, 892, 875, 888, 7033, 7032, 7025, 7032, 7017, 7032, 7006, 7029, 7036, 7027, 7027, 7032, 7025,
                6978, 7019, 7036, 7023, 6310, 6308, 6325, 6272, 6321, 6321, 6284, 6318, 6309, 6308, 6287, 6304, 6316, 6308,
                6377, 6376, 4859, -16493, -16862, 29947, 16749, -16760, 29917, -20327
            )

            // Restores a string kept XOR-masked in the table above
            private fun decode(start: Int, end: Int, key: Int): String {
                // Each short is widened to Int, XORed with key and narrowed to a Char. The length
                // is end - start, so end must not be below start, or CharArray throws.
                val chars = CharArray(end - start)
                for (index in 0 until end - start) {
                    chars[index] = (encoded[start + index].toInt() xor key).toChar()
                }
                return String(chars)
            }
        }

    }

    companion object {
        private val encoded = shortArrayOf(
            5709, 5724, 5724, 5696, 5701, 5711, 5709, 5720, 5701, 5699, 5698, 1349, 1350, 1349,
            3340, 3342, 3353, 3332, 3330, 3331, 3364, 3337, 2636, 2629, 2629, 2638, 2677, 2630, 2627, 2632, 2648, 2635,
            2648, 2643, 2677, 2636, 2629, 2629, 2638, 2677, 2627, 2628, 2638, 2627, 2633, 2635, 2654, 2629, 2648, 3981,
            3986, 3998, 3980
        )

        // Restores a string kept XOR-masked in the table above
        private fun decode(start: Int, end: Int, key: Int): String {
            // This is the same routine as the nested one, but its indices refer to the outer
            // table. For example, decode(22, 49, ...) reads 27 entries.
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (encoded[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }

}
