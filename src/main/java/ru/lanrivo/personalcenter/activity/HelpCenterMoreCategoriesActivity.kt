/*
 * Shows every problem category in a list and opens the category detail screen for the tapped item.
 * `observeData` forwards each non-empty list from `viewModel.categories` to the adapter. `init`
 * builds the recycler, the empty view and the item-click handler. That handler navigates through
 * the `d_2` router to a path rebuilt by `decodeString`, and it attaches the tapped entity as a
 * Parcelable under a rebuilt key. The detail screen's injector must read the extra under the same
 * key, or its `category` stays null.
 */
package ru.lanrivo.personalcenter.activity

import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import ru.lanrivo.common.base.BaseActivity
import ru.lanrivo.common.entity.personalcenter.ProblemCategoryEntity
import ru.lanrivo.personalcenter.R
import ru.lanrivo.personalcenter.viewmodel.HelpCenterMoreCategoriesViewModel
import unnamed.BR
import unnamed.HelpCenterMoreCategoriesBinding
import unnamed.ProblemCategoryAdapter
import unnamed.Router as d_2

@Route(path = "/personal/center/help/center/more/categories")
class HelpCenterMoreCategoriesActivity: BaseActivity<HelpCenterMoreCategoriesBinding, HelpCenterMoreCategoriesViewModel>() {
    lateinit var adapter: ProblemCategoryAdapter
    @JvmField
    val categories = mutableListOf<ProblemCategoryEntity>()

    override fun getLayoutId(): Int {
        return R.layout.personalcenter_activity_help_center_more_categories
    }

    override fun getTitleBarId(): Int {
        return BR.helpCenterMoreCategories
    }

    override fun observeData() {
        viewModel.categories.observe(this) {
            // Null or empty lists are dropped, so the adapter keeps whatever it showed before.
            if (it.isNullOrEmpty()) return@observe
            adapter.e2(it)
        }
    }

    override fun init() {
        super.init()

        binding.titleBar.setOnTitleBarClickListener { _, ac, _ ->
            if (ac == 2) finish()
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter is backed by the activity's `categories` list.
        adapter = ProblemCategoryAdapter(R.layout.personalcenter_item_help_center_more_categories, categories)
        binding.recyclerView.adapter = adapter

        val layoutView = LayoutInflater.from(this).inflate(R.layout.common_no_data_view, null, false)
        adapter.Q1(layoutView)

        // On a tap, `position` goes to `W0` to fetch the item that is sent with the navigation.
        // The path comes from codes 58 to 104, which give 46 characters. The extra key comes from
        // codes 135 to 157, which give 22 characters, the same length as the key the detail
        // injector reads.
        adapter.setOnItemClickListener { _, _, position ->
            d_2.i().c(decodeString(58, 104, 3149)).withParcelable(
                decodeString(135, 157, 12211), adapter.W0(position)
            ).navigation()
        }
    }

    companion object {
        /**
         * Stored codes are grouped in runs, and each run is unmasked with its own key. Click
         * handling reads only the runs from 58 to 104 and from 135 to 157.
         */
        private val encodedStrings = shortArrayOf(5332, 5320, 5321, 5331, 5252, 5264, 5719, 5707, 5706, 5712, 5639,
            5651, 2365, 2400, 2415, 2414, 2415, 2424, 2412, 2414, 2420, 2418, 2337, 2417, 2400, 2419, 2400, 2412, 2404,
            2421, 2404, 2419, 2337, 2353, 2367, 11767, 11690, 11685, 11684, 11685, 11698, 11686, 11684, 11710, 11704,
            11755, 11707, 11690, 11705, 11690, 11686, 11694, 11711, 11694, 11705, 11755, 11770, 11765, 3170, 3133,
            3112, 3135, 3134, 3106, 3107, 3116, 3105, 3170, 3118, 3112, 3107, 3129, 3112, 3135, 3170, 3109, 3112, 3105,
            3133, 3170, 3118, 3112, 3107, 3129, 3112, 3135, 3170, 3118, 3116, 3129, 3112, 3114, 3106, 3135, 3108, 3112,
            3134, 3170, 3113, 3112, 3129, 3116, 3108, 3105, 6286, 6275, 6282, 6294, 6309, 6275, 6280, 6290, 6275, 6292,
            6315, 6281, 6292, 6275, 6309, 6279, 6290, 6275, 6273, 6281, 6292, 6287, 6275, 6293, 6311, 6274, 6279, 6294,
            6290, 6275, 6292, 12251, 12246, 12255, 12227, 12268, 12240, 12246, 12253, 12231, 12246, 12225, 12268,
            12240, 12242, 12231, 12246, 12244, 12252, 12225, 12250, 12246, 12224, 4873, 4885, 4884, 4878, 4953, 4941,
            11657, 11652, 11661, 11665, 11682, 11652, 11663, 11669, 11652, 11667, 11692, 11662, 11667, 11652, 11682,
            11648, 11669, 11652, 11654, 11662, 11667, 11656, 11652, 11666, 11680, 11653, 11648, 11665, 11669, 11652,
            11667, 17341, 17328, 17337, 17317, 17302, 17328, 17339, 17313, 17328, 17319, 17304, 17338, 17319, 17328,
            17302, 17332, 17313, 17328, 17330, 17338, 17319, 17340, 17328, 17318, 17300, 17329, 17332, 17317, 17313,
            17328, 17319, 30688, 30696, 30709, 30705, 30716, 30675, 30700, 30688, 30706)

        // Rebuilds a string from XOR-masked character codes.
        private fun decodeString(start: Int, end: Int, key: Int): String {
            // The output length is `end - start`. For example, (135, 157) builds a 22-character
            // string, and each index must fall inside `encodedStrings`.
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                // Each code is XORed with the caller's key. Using the wrong key for a run yields a
                // different string, which breaks routing or the extra lookup.
                chars[index] = (encodedStrings[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
