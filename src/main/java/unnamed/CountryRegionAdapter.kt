/*
 * Binds each country or region row with its first letter, its name and its code prefixed with "+".
 * The letter header is shown only on the first row of its letter group, which findPositionByLetter
 * finds with a linear scan.
 */
package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import ru.lanrivo.common.entity.personalcenter.CountryRegionRequestEntity
import ru.lanrivo.personalcenter.R

class CountryRegionAdapter(layoutResId: Int, data: MutableList<CountryRegionRequestEntity>) :
    mu<CountryRegionRequestEntity, BaseViewHolder>(
        layoutResId, data
    ) {

    override fun u0(helper: BaseViewHolder, item: CountryRegionRequestEntity) {
        helper.setText(R.id.tv_head, item.firstLetter)
        // The header is hidden unless this row is the first row with its letter. For example, with
        // letters A, A, B, row 1 finds index 0 for "A", so its header is hidden.
        helper.setGone(
            R.id.tv_head,
            helper.getLayoutPosition() != findPositionByLetter(item.firstLetter)
        )
        helper.setText(R.id.tv_country_region_name, item.name)
        helper.setText(R.id.tv_area_code, "+" + item.code)
    }

    /**
     * Returns the first index in E0() whose firstLetter equals catalog ignoring case, or -1 when
     * no row matches.
     */
    fun findPositionByLetter(catalog: String?): Int {
        var result = -1
        val size: Int = E0().size
        for (i in 0..<size) {
            // A null catalog matches only a null firstLetter.
            if (catalog.equals(E0()[i].firstLetter, ignoreCase = true)) {
                result = i
                break
            }
        }
        return result
    }
}
