/*
 * Binds each TodayDietIntakeBean to a list row that shows the nutrient name, the total in grams,
 * the consumed amount plus any newly added amount, and a CaloriesProgressBar whose colour shows
 * whether the total is reached.
 */
package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import ru.lanrivo.bsmonitoring.R
import ru.lanrivo.bsmonitoring.entity.TodayDietIntakeBean
import ru.lanrivo.common.view.CaloriesProgressBar

class DietIntakeAdapter(layoutId: Int, data: List<TodayDietIntakeBean>) : BaseQuickAdapter<TodayDietIntakeBean, BaseViewHolder>(layoutId, data) {
    override fun convert(helper: BaseViewHolder, item: TodayDietIntakeBean) {
        val totalNutrition = item.totalNutrition
        val consumedNutrition = item.consumedNutrition
        val thisNutrition = item.thisNutrition
        helper.setText(R.id.tv_calories_name, item.nutritionName)
        helper.setText(R.id.tv_total_calories, "/" + context.getString(R.string.common_unit_gram, totalNutrition.toString().formatNumber()))
        // When thisNutrition is exactly 0, only the consumed amount appears; otherwise both
        // formatted values are joined by '+', e.g. consumed 12.5 and added 3.0 show as the two
        // numbers around a plus sign.
        helper.setText(R.id.tv_intake_calories,
                if(thisNutrition == 0.0f)
                    consumedNutrition.toString().formatNumber()
                else
                    "${consumedNutrition.toString().formatNumber()}+${thisNutrition.toString().formatNumber()}"
        )
        // The bar turns color_FF8800 once consumed plus added meets or exceeds the total (e.g. 40
        // + 20 against 60). Below that it uses color_F9F9F9, and the three amounts are passed
        // separately.
        helper.getView<CaloriesProgressBar>(R.id.cpb_progress_bar).setProgress(if (thisNutrition + consumedNutrition >= totalNutrition) context.resolveColor(R.color.color_FF8800) else context.resolveColor(R.color.color_F9F9F9), total = totalNutrition, consumed = consumedNutrition, added = thisNutrition)
    }
}
