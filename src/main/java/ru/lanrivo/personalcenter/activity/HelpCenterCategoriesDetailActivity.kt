/*
 * Lists the records of one help category, in pages, with pull-to-load-more. The injector sets
 * `category` from the intent before `init` runs. `init` then wires the title bar, the refresh
 * layout and a recycler whose adapter is backed by `records`, and starts the first load.
 * `observeData` receives each loaded page from `viewModel.records`, uses its size to pick the
 * refresh-layout call, and hands the page to the adapter.
 */
package ru.lanrivo.personalcenter.activity

import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import ru.lanrivo.common.base.BaseActivity
import ru.lanrivo.common.entity.personalcenter.HelpCenterCategoriesDetailRecord
import ru.lanrivo.common.entity.personalcenter.ProblemCategoryEntity
import ru.lanrivo.personalcenter.R
import ru.lanrivo.personalcenter.viewmodel.HelpCenterCategoriesDetailViewModel
import unnamed.BR
import unnamed.HelpCenterCategoriesAdapter
import unnamed.HelpCenterCategoriesDetailBinding
import unnamed.Router as d_2

@Route(path = "/personal/center/help/center/categories/detail")
class HelpCenterCategoriesDetailActivity : BaseActivity<HelpCenterCategoriesDetailBinding, HelpCenterCategoriesDetailViewModel>() {
    /**
     * Stays null when the launching intent carries no matching extra. In that case `init` sets no
     * title and loads nothing.
     */
    @JvmField
    @Autowired(name = "help_center_categories")
    var category: ProblemCategoryEntity? = null

    lateinit var adapter: HelpCenterCategoriesAdapter
    @JvmField
    val records = mutableListOf<HelpCenterCategoriesDetailRecord>()

    override fun getLayoutId(): Int {
        return R.layout.personalcenter_activity_help_center_categories_detail
    }

    override fun getTitleBarId(): Int {
        return BR.helpCenterCategoriesDetail
    }

    override fun observeData() {
        viewModel.records.observe(this) {
            // A null or empty page still calls `k0`, but it never reaches the adapter.
            if (it == null || it.isEmpty()) {
                binding.refreshLayout.k0()
                return@observe
            }
            // The page size decides which refresh call runs. With `pageSize` 20, a page of 15
            // items calls `k0`, while a page of 20 calls `X`.
            if (it.size < viewModel.pageSize) {
                binding.refreshLayout.k0()
            } else {
                binding.refreshLayout.X()
            }
            adapter.i0(it)
        }
    }

    override fun init() {
        super.init()

        d_2.i().k(this)

        // Only action code 2 closes the screen; any other value is ignored.
        binding.titleBar.setOnTitleBarClickListener { _, ac, _ ->
            if (ac == 2) finish()
        }

        binding.refreshLayout.o0(false)
        // Later loads pass `false` as the first argument. A null category or a null id is sent as
        // an empty string.
        binding.refreshLayout.P {
            viewModel.loadRecords(false, category?.id ?: "")
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter holds the same `records` list instance that the activity exposes.
        adapter = HelpCenterCategoriesAdapter(R.layout.personalcenter_item_help_center_categories_detail, records)
        binding.recyclerView.adapter = adapter

        val layoutView = LayoutInflater.from(this).inflate(R.layout.common_no_data_view, null, false)
        adapter.Q1(layoutView)

        // This block runs only when a category was injected. The first load passes `true`, unlike
        // the loads triggered by the refresh callback.
        category?.let {
            binding.titleBar.setCenterText(it.name ?: "")
            viewModel.loadRecords(true, it.id ?: "")
        }
    }
}
