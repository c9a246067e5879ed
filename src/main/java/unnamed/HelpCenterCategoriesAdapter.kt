/*
 * Binds each help-center category row to its title and to a nested list of its questions. Tapping
 * a question routes to one of three destinations chosen by the question's contentType. The route
 * paths and extra keys are rebuilt at runtime from slices of SCRAMBLED.
 */
package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import ru.lanrivo.common.entity.personalcenter.FrequentlyAskedQuestionsEntity
import ru.lanrivo.common.entity.personalcenter.HelpCenterCategoriesDetailRecord
import ru.lanrivo.personalcenter.R

/**
 * 帮助中心二层适配器
 */
class HelpCenterCategoriesAdapter constructor(
    layoutResId: Int,
    data: MutableList<HelpCenterCategoriesDetailRecord>
) : mu<HelpCenterCategoriesDetailRecord, BaseViewHolder>(layoutResId, data) {
    /**
     * A null miniName is shown as an empty title instead of failing.
     */
    override fun u0(holder: BaseViewHolder, item: HelpCenterCategoriesDetailRecord) {
        holder.setText(R.id.tv_title, item.miniName ?: "")
        val rv = holder.getView<RecyclerView>(R.id.ry_child)
        rv.layoutManager = LinearLayoutManager(D0())
        // mData starts empty, so a null or empty helpContentList gives the child list no rows.
        val mData = mutableListOf<FrequentlyAskedQuestionsEntity>()
        if (!item.helpContentList.isNullOrEmpty()) {
            mData.addAll(item.helpContentList!!)
        }
        // A new ChildAdapter and click listener are made on every bind, so a recycled row never
        // keeps the previous category's questions.
        val itemAdapter =
            ChildAdapter(R.layout.personalcenter_item_help_center_categories_detail_child,
                CollectionUtils.copyList(mData))
        rv.adapter = itemAdapter
        itemAdapter.setOnItemClickListener { _, _, position ->
            val entity = itemAdapter.W0(position)
            // contentType 0 sends the whole entity as a parcelable, 1 sends only h5Link as a
            // string, and any other value, including unknown ones, opens the third route with the
            // entity.
            when (entity.contentType) {
                0 -> {
                    Router.getInstance().build(unscramble(0, 32, 4765))
                        .withParcelable(unscramble(32, 47, 3640), entity)
                        .navigation()
                }
                1 -> {
                    Router.getInstance().build(unscramble(47, 56, 3865))
                        .withString(unscramble(56, 59, 250), entity.h5Link)
                        .navigation()
                }
                else -> {
                    Router.getInstance().build(unscramble(59, 88, 5431))
                        .withParcelable(unscramble(88, 100, 3988), entity)
                        .navigation()
                }
            }
        }
    }

    class ChildAdapter(
        layoutResId: Int,
        data: MutableList<FrequentlyAskedQuestionsEntity>
    ) : mu<FrequentlyAskedQuestionsEntity, BaseViewHolder>(layoutResId, data) {
        override fun u0(holder: BaseViewHolder, item: FrequentlyAskedQuestionsEntity) {
            holder.setText(R.id.tv_title, item.helpContentTopic ?: "")
            // The divider is hidden only when layoutPosition equals E0().size - 1. With a size of
            // 4, positions 0 to 2 show it and position 3 does not.
            holder.setVisible(R.id.view_divide, holder.layoutPosition != E0().size -1)
        }
    }

    companion object {
        private val SCRAMBLED = shortArrayOf(
            4786, 4845, 4856, 4847, 4846, 4850, 4851, 4860, 4849, 4786, 4862, 4856, 4851, 4841, 4856, 4847,
            4786, 4845, 4857, 4859, 4786, 4843, 4852, 4856, 4842, 4786, 4862, 4850, 4851, 4859, 4852, 4858,
            3656, 3676, 3678, 3687, 3662, 3665, 3677, 3663, 3687, 3675, 3671, 3670, 3678, 3665, 3679, 3894,
            3950, 3964, 3963, 3894, 3956, 3960, 3952, 3959, 143, 136, 150, 5400, 5447, 5458, 5445, 5444,
            5464, 5465, 5462, 5467, 5400, 5460, 5458, 5465, 5443, 5458, 5445, 5400, 5441, 5470, 5459, 5458,
            5464, 5400, 5460, 5464, 5465, 5457, 5470, 5456, 4066, 4093, 4080, 4081, 4091, 4043, 4087, 4091,
            4090, 4082, 4093, 4083
        )

        // Rebuilds a string by XOR-ing a slice of SCRAMBLED with the key
        private fun unscramble(start: Int, end: Int, key: Int): String {
            // The end index is exclusive, so the slice (56, 59) gives a 3-character string. The
            // slices in use cover all 100 entries with no overlap.
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                // Each short is XOR-ed with the same key and the result is taken as a UTF-16 char.
                chars[i] = (SCRAMBLED[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
