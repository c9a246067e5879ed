/*
 * Binds each DrugEntity to a row from the given layout, writing its drugName and drugDose into the
 * insulin name and dose text views.
 */
package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import ru.lanrivo.bsmonitoring.R
import ru.lanrivo.common.entity.DrugEntity

class DrugListAdapter(layoutId: Int, list: MutableList<DrugEntity>) : BaseQuickAdapter<DrugEntity, BaseViewHolder>(layoutId, list) {
    override fun convert(helper: BaseViewHolder, item: DrugEntity) {
        helper.setText(R.id.tv_insulin_name, item.drugName)
        helper.setText(R.id.tv_insulin_dose, item.drugDose)
    }
}
