/*
 * Runs the help-center screen, which holds a vertical FAQ list and a four-column grid of problem
 * categories, both filled from one combined result that the view model emits. init wires the back
 * button, turns off pull-to-refresh and load-more, and then builds both lists with their
 * empty-state views and click handlers. Item clicks open other screens through Router. Each
 * destination path and extra key is rebuilt at run time by decode from the character table in the
 * companion object. The route a FAQ item opens depends on its contentType.
 */
package ru.lanrivo.personalcenter.activity

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import ru.lanrivo.common.base.BaseActivity
import ru.lanrivo.common.entity.personalcenter.FrequentlyAskedQuestionsEntity
import ru.lanrivo.common.entity.personalcenter.ProblemCategoryEntity
import ru.lanrivo.personalcenter.R
import ru.lanrivo.personalcenter.viewmodel.HelpCenterViewModel
import unnamed.BR
import unnamed.FaqAdapter
import unnamed.HelpCenterBinding
import unnamed.ProblemCategoryAdapter2
import unnamed.Router

@Route(path = "/personal/center/help/center")
class HelpCenterActivity : BaseActivity<HelpCenterBinding, HelpCenterViewModel>() {

    override fun getLayoutId(): Int = R.layout.personalcenter_activity_help_center

    override fun getVariableId(): Int = BR.helpCenterViewModel

    /**
     * Assigned in setupLists; the result observer calls setList on these, so a result arriving
     * before setupLists runs would hit an unset lateinit and throw.
     */
    lateinit var faqAdapter: FaqAdapter
    lateinit var categoryAdapter: ProblemCategoryAdapter2
    
    /**
     * Backing lists given to the adapters at construction; they start empty so the empty-state
     * views show until data arrives.
     */
    val faqList: MutableList<FrequentlyAskedQuestionsEntity> = mutableListOf()
    val categoryList: MutableList<ProblemCategoryEntity> = mutableListOf()

    override fun observeViewModel() {
        // Each response is handled on its own: a null response or null or empty data leaves that
        // list as it was, so one list can update while the other keeps its current items.
        viewModel.result.observe(this) {
            val frqResponse = it.frqResponse
            val pbcResponse = it.pbcResponse
            
            val frqData = frqResponse?.data
            if (!frqData.isNullOrEmpty()) {
                faqAdapter.setList(frqData)
            }
            
            val pbcData = pbcResponse?.data
            if (!pbcData.isNullOrEmpty()) {
                // take(4) keeps at most the first four categories: seven categories show four and
                // three show three, so at most one row of the four-column grid is filled.
                val top4List = pbcData.take(4)
                categoryAdapter.setList(top4List)
            }
        }
    }

    override fun init() {
        super.init()
        binding.backView.setOnClickListener {
            finish()
        }
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableLoadMore(false)
        setupLists()
    }

    /**
     * Inflates the shared no-data layout with no parent and sets tip as the text of tv_no_data;
     * each adapter calls this for its own instance, since one view cannot be attached to two
     * parents.
     */
    fun createEmptyView(tip: String): View {
        val emptyView = LayoutInflater.from(this).inflate(R.layout.common_no_data_view_wrap, null, false)
        emptyView.findViewById<TextView>(R.id.tv_no_data).text = tip
        return emptyView
    }

    fun setupLists() {
        // FAQ List
        binding.faqRecyclerView.layoutManager = LinearLayoutManager(this)
        faqAdapter = FaqAdapter(R.layout.personalcenter_item_frequently_asked_questions, faqList)
        binding.faqRecyclerView.adapter = faqAdapter

        val emptyFaqTip = getString(R.string.common_no_frequently_asked_questions)
        faqAdapter.setEmptyView(createEmptyView(emptyFaqTip))

        faqAdapter.setOnItemClickListener { adapter, view, position ->
            val item = faqAdapter.getItem(position) as FrequentlyAskedQuestionsEntity
            // contentType 0 and any value other than 1 both pass the whole item as a Parcelable
            // extra, each to its own decoded route; 1 passes only the item's h5Link as a string
            // extra.
            when (item.contentType) {
                0 -> {
                    // The route path and the extra key are decoded again on every click, each from
                    // its own index range of ENCODED_STRINGS with its own key.
                    Router.getInstance().build(decode(89, 121, 3928))
                        .withParcelable(decode(121, 136, 7554), item)
                        .navigation()
                }
                1 -> {
                    Router.getInstance().build(decode(136, 145, 1164))
                        .withString(decode(145, 148, 3958), item.h5Link)
                        .navigation()
                }
                else -> {
                    Router.getInstance().build(decode(148, 177, 1055))
                        .withParcelable(decode(177, 189, 3510), item)
                        .navigation()
                }
            }
        }

        // Category List
        binding.categoryRecyclerView.layoutManager = GridLayoutManager(this, 4)
        categoryAdapter = ProblemCategoryAdapter2(R.layout.personalcenter_item_problem_categories, categoryList)
        binding.categoryRecyclerView.adapter = categoryAdapter

        val emptyCategoryTip = getString(R.string.common_no_help_content)
        categoryAdapter.setEmptyView(createEmptyView(emptyCategoryTip))

        categoryAdapter.setOnItemClickListener { adapter, view, position ->
            val item = categoryAdapter.getItem(position) as Parcelable
            // Every category opens the same route with the clicked item under one key; both
            // strings come from fixed ranges of the table.
            Router.getInstance().build(decode(241, 287, 6868))
                .withParcelable(decode(311, 333, 5876), item)
                .navigation()
        }
    }

    companion object {
        /**
         * Each value is one character XORed with the key that its decode call uses for that range;
         * the values are meaningless without that key, and editing the table or any call's indices
         * or key changes the resulting string.
         */
        private val ENCODED_STRINGS = shortArrayOf(
            7259, 7239, 7238, 7260, 7179, 7199, 7683, 7711, 7710, 7684, 7763, 7751, 4342, 4267,
            4260, 4261, 4260, 4275, 4263, 4261, 4287, 4281, 4330, 4282, 4267, 4280, 4267, 4263, 4271, 4286, 4271, 4280,
            4330, 4346, 4340, 4015, 4082, 4093, 4092, 4093, 4074, 4094, 4092, 4070, 4064, 4019, 4067, 4082, 4065, 4082,
            4094, 4086, 4071, 4086, 4065, 4019, 4002, 4013, 11737, 11725, 11738, 11726, 11722, 11738, 11729, 11723,
            11731, 11718, 11774, 11724, 11732, 11738, 11739, 11758, 11722, 11738, 11724, 11723, 11734, 11728, 11729,
            11724, 11774, 11739, 11742, 11727, 11723, 11738, 11725, 3959, 3880, 3901, 3882, 3883, 3895, 3894, 3897,
            3892, 3959, 3899, 3901, 3894, 3884, 3901, 3882, 3959, 3880, 3900, 3902, 3959, 3886, 3889, 3901, 3887, 3959,
            3899, 3895, 3894, 3902, 3889, 3903, 7666, 7654, 7652, 7645, 7668, 7659, 7655, 7669, 7645, 7649, 7661, 7660,
            7652, 7659, 7653, 1187, 1275, 1257, 1262, 1187, 1249, 1261, 1253, 1250, 3843, 3844, 3866, 1072, 1135, 1146,
            1133, 1132, 1136, 1137, 1150, 1139, 1072, 1148, 1146, 1137, 1131, 1146, 1133, 1072, 1129, 1142, 1147, 1146,
            1136, 1072, 1148, 1136, 1137, 1145, 1142, 1144, 3520, 3551, 3538, 3539, 3545, 3561, 3541, 3545, 3544, 3536,
            3551, 3537, 3431, 3451, 3450, 3424, 3383, 3363, 5880, 5797, 5802, 5803, 5802, 5821, 5801, 5803, 5809, 5815,
            5860, 5812, 5797, 5814, 5797, 5801, 5793, 5808, 5793, 5814, 5860, 5876, 5882, 5533, 5568, 5583, 5582, 5583,
            5592, 5580, 5582, 5588, 5586, 5505, 5585, 5568, 5587, 5568, 5580, 5572, 5589, 5572, 5587, 5505, 5520, 5535,
            6907, 6820, 6833, 6822, 6823, 6843, 6842, 6837, 6840, 6907, 6839, 6833, 6842, 6816, 6833, 6822, 6907, 6844,
            6833, 6840, 6820, 6907, 6839, 6833, 6842, 6816, 6833, 6822, 6907, 6839, 6837, 6816, 6833, 6835, 6843, 6822,
            6845, 6833, 6823, 6907, 6832, 6833, 6816, 6837, 6845, 6840, 824, 826, 807, 810, 804, 813, 805, 779, 809,
            828, 813, 815, 807, 826, 801, 813, 827, 777, 812, 809, 824, 828, 813, 826, 5788, 5777, 5784, 5764, 5803,
            5783, 5777, 5786, 5760, 5777, 5766, 5803, 5783, 5781, 5760, 5777, 5779, 5787, 5766, 5789, 5777, 5767, 4688,
            4684, 4685, 4695, 4608, 4628, 1190, 1202, 1189, 1201, 1205, 1189, 1198, 1204, 1196, 1209, 1153, 1203, 1195,
            1189, 1188, 1169, 1205, 1189, 1203, 1204, 1193, 1199, 1198, 1203, 1153, 1188, 1185, 1200, 1204, 1189, 1202,
            5360, 5365, 5359, 5352, 155, 153, 132, 137, 135, 142, 134, 168, 138, 159, 142, 140, 132, 153, 130, 142, 152,
            170, 143, 138, 155, 159, 142, 153, 7624, 7616, 7645, 7641, 7636, 7675, 7620, 7624, 7642, 12148, 12128,
            12151, 12131, 12135, 12151, 12156, 12134, 12158, 12139, 12115, 12129, 12153, 12151, 12150, 12099, 12135,
            12151, 12129, 12134, 12155, 12157, 12156, 12129, 12115, 12150, 12147, 12130, 12134, 12151, 12128, 5202,
            5200, 5185, 5222, 5185, 5191, 5212, 5211, 5202, 5149, 5223, 5147, 5190, 5185, 5191, 5212, 5211, 5202, 5147,
            5206, 5210, 5208, 5208, 5210, 13331, 5200, 5188, 5184, 5200, 5211, 5185, 5209, 5196, 5226, 5204, 5190, 5214,
            5200, 5201, 5226, 5188, 5184, 5200, 5190, 5185, 5212, 5210, 5211, 5190, 5148, 1029, 1031, 1050, 1047, 1049,
            1040, 1048, 1078, 1044, 1025, 1040, 1042, 1050, 1031, 1052, 1040, 1030, 1076, 1041, 1044, 1029, 1025, 1040,
            1031, 5252, 5254, 5271, 5296, 5271, 5265, 5258, 5261, 5252, 5323, 5297, 5325, 5264, 5271, 5265, 5258, 5261,
            5252, 5325, 5248, 5260, 5262, 5262, 5260, 5261, 5308, 5261, 5260, 5308, 5259, 5254, 5263, 5267, 5308, 5248,
            5260, 5261, 5271, 5254, 5261, 5271, 5322
        )

        // Decodes the XOR-masked characters in ENCODED_STRINGS[start, end) with the given key.
        private fun decode(start: Int, end: Int, key: Int): String {
            // The length is end minus start, so end is exclusive: decode(89, 121, …) yields 32
            // characters. An end past the table size throws an out-of-bounds error, and start
            // greater than end throws on the negative array size.
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                // XORing with the same key undoes the masking; toInt widens the short and toChar
                // keeps the low 16 bits as the character.
                chars[index] = (ENCODED_STRINGS[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
