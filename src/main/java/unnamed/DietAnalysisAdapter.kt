/*
 * Binds one diet analysis record to a row: its start time and event type, carbohydrate and energy
 * totals across its foods, and nested vertical lists for the foods and the medications. Each
 * nested list gets a new layout manager and adapter on every bind. Sections without data clear
 * whatever a recycled row held before.
 */
package unnamed

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import ru.lanrivo.bsmonitoring.R
import ru.lanrivo.common.entity.actionRecord.DietAnalysisEntity
import java.math.BigDecimal

class DietAnalysisAdapter(layoutId: Int, mutableList: MutableList<DietAnalysisEntity>) :
    BaseQuickAdapter<DietAnalysisEntity, BaseViewHolder>(layoutId, mutableList) {
    /**
     * Runs on every bind of a recycled row, so each branch below either sets or clears its views;
     * the time pattern is rebuilt from the table as a 16-character string.
     */
    override fun convert(baseViewHolder: BaseViewHolder, dietAnalysisEntity: DietAnalysisEntity) {
        baseViewHolder.setText(
            R.id.tv_time, TimeFormatter.format(
                dietAnalysisEntity.actionStartTime, decodeString(14, 30, 4555)
            )
        )
        baseViewHolder.setText(R.id.tv_type, dietAnalysisEntity.actionData?.eventType)

        // A null actionData or an empty food list takes the else branch, which clears the summary
        // and the food list.
        val foodDataList = dietAnalysisEntity.actionData?.foodDataList
        if (foodDataList != null && !foodDataList.isEmpty()) {
            // Sum carbohydrate and energy over all foods; empty values use a default amount
            var carbohydrateTotal = BigDecimal.valueOf(0L)
            // Each food adds its carbohydrate text; a blank value adds a one-character default
            // from the table. Any other text must parse as a decimal, or the BigDecimal
            // constructor throws NumberFormatException. For example, "12.5" and "3" give 15.5.
            for (recordsDTO in foodDataList) {
                val carbohydrate = recordsDTO.carbohydrate
                carbohydrateTotal = carbohydrateTotal.add(
                    BigDecimal(if (carbohydrate.isNullOrEmpty()) decodeString(67, 68, 1912) else carbohydrate)
                )
            }
            var energyTotal = BigDecimal.valueOf(0L)
            // Energy is summed the same way, in a second pass over the same list.
            for (recordsDTO2 in foodDataList) {
                val energy = recordsDTO2.energy
                energyTotal = energyTotal.add(
                    BigDecimal(if (energy.isNullOrEmpty()) decodeString(67, 68, 1912) else energy)
                )
            }
            // The carbohydrate total is passed as its string form and the energy total as the
            // BigDecimal itself; both fill placeholders of the shared intake text.
            baseViewHolder.setText(
                R.id.tv_food_nutrition, context.getString(
                    R.string.common_diet_intake_total,
                    carbohydrateTotal.toString(),
                    energyTotal
                )
            )
            // A new layout manager and FoodAdapter are installed on each bind, replacing whatever
            // an earlier item left in this recycled row.
            val recyclerView = baseViewHolder.getView<RecyclerView>(R.id.ry_food)
            recyclerView.setLayoutManager(
                LinearLayoutManager(
                    context
                )
            )
            recyclerView.setAdapter(
                FoodAdapter(
                    R.layout.bsmonitoring_item_diet_analysis_food, copyToMutableList(
                        foodDataList
                    )
                )
            )
            // On each touch, the nested list's parent is asked not to intercept, so scroll
            // gestures stay with the inner list; returning false leaves the event to the
            // RecyclerView's normal handling.
            recyclerView.setOnTouchListener(View.OnTouchListener { view: View?, motionEvent: MotionEvent? ->
                view!!.getParent().requestDisallowInterceptTouchEvent(true)
                false
            })
        } else {
            // Clears the summary and detaches the adapter so a recycled row does not keep the
            // previous item's foods.
            baseViewHolder.setText(R.id.tv_food_nutrition, "")
            baseViewHolder.getView<RecyclerView>(R.id.ry_food).setAdapter(null)
        }

        val medicationDataList = dietAnalysisEntity.actionData?.medicationDataList
        // view2 is hidden exactly when there are no medications, the same test the branch below
        // uses.
        baseViewHolder.setGone(
            R.id.view2,
            medicationDataList == null || medicationDataList.isEmpty()
        )
        if (medicationDataList != null && !medicationDataList.isEmpty()) {
            val recyclerView2 = baseViewHolder.getView<RecyclerView>(R.id.ry_medication)
            recyclerView2.setLayoutManager(
                LinearLayoutManager(
                    context
                )
            )
            recyclerView2.setAdapter(
                LifeEventAdapter(
                    R.layout.bsmonitoring_item_his_same_medication,
                    copyToMutableList(medicationDataList)
                )
            )
            recyclerView2.setOnTouchListener(View.OnTouchListener { view: View?, motionEvent: MotionEvent? ->
                view!!.getParent().requestDisallowInterceptTouchEvent(true)
                false
            })
        } else {
            // Detaching the adapter drops medications left by an earlier item in this recycled
            // row.
            baseViewHolder.getView<RecyclerView>(R.id.ry_medication).setAdapter(null)
        }
    }

    private companion object {
        private val encodedStrings = shortArrayOf(5741, 5736, 5746, 5749, 6811, 6812, 6815, 6807, 6806, 6785, 11949, 11952, 11937, 11945, 4530, 4530, 4530, 4530, 4580, 4486, 4486, 4580, 4527, 4527, 4587, 4483, 4483, 4593, 4518, 4518, 4585, 4606, 4595, 4586, 4602, 4560, 4601, 4535, 4587, 4599, 4598, 4588, 4529, 4587, 4592, 4563, 4592, 4593, 4600, 4535, 4534, 4534, 5764, 5784, 5785, 5763, 5854, 5777, 5780, 5780, 5848, 5791, 5764, 5784, 5781, 5762, 5849, 1864, 4979, 4988, 4922, 4914, 4979, 4974, 4916, 4985, 4987, 4968, 4984, 4981, 4978, 4963, 4990, 4968, 4987, 4974, 4991, 4916, 4979, 4969, 4948, 4975, 13116, 4922, 4920, 4906, 4920, 4922, 4991, 4982, 4969, 4991, 4922, 4979, 4974, 4916, 4985, 4987, 4968, 4984, 4981, 4978, 4963, 4990, 4968, 4987, 4974, 4991, 746, 741, 675, 683, 746, 759, 685, 742, 749, 742, 753, 740, 762, 685, 746, 752, 717, 758, 751, 751, 716, 753, 710, 750, 755, 759, 762, 683, 682, 682, 675, 673, 691, 673, 675, 742, 751, 752, 742, 675, 746, 759, 685, 742, 749, 742, 753, 740, 762)

        /**
         * Uses the same XOR decoding as DailyAlarmAdapter2: the result length is i1 minus i, so
         * (67, 68, 1912) yields one character.
         */
        private fun decodeString(i: Int, i1: Int, i2: Int): String {
            val cs = CharArray(i1 - i)
            for (i3 in 0..<i1 - i) {
                cs[i3] = (encodedStrings[i + i3].toInt() xor i2).toChar()
            }
            return String(cs)
        }
    }
}
