/*
 * Searches foods by keyword with paged loading, then opens the chosen food's detail route. A
 * search action resets the page number, the list and the no-more state, stores the keyword, and
 * asks the view model for results. The view model's foodList feeds onResultsLoaded, which appends
 * each page, advances pageNo while full pages arrive, and marks items already in addedFoods.
 * Load-more repeats the stored keyword. Picking an item forwards the mode flag, the item's added
 * state and either the matching addedFoods entry or the item itself, then closes this page.
 */
package ru.lanrivo.bsmonitoring.activity

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import ru.lanrivo.bsmonitoring.R
import ru.lanrivo.bsmonitoring.viewmodel.FoodSearchViewModel
import ru.lanrivo.common.base.BaseActivity
import ru.lanrivo.common.entity.actionRecord.FoodEntity
import unnamed.AnalyticsTracker as Analytics
import unnamed.BaseBinding2
import unnamed.BR
import unnamed.AppState
import unnamed.FoodRecordAdapter2
import unnamed.mu
import unnamed.Router
import unnamed.ViewStyleHelper

@Route(path = "/bsm/food/search")
class FoodSearchActivity : BaseActivity<BaseBinding2, FoodSearchViewModel>() {
    /**
     * 跳转路由时接收到的 已添加的食物
     */
    @Autowired(name = "addFoodList")
    @JvmField
    var addedFoods: ArrayList<FoodEntity.RecordsDTO>? = null

    /**
     * 跳转路由时接收到的 页面模式：true为添加模式
     */
    @Autowired(name = "intent_is_add")
    @JvmField
    var isAddMode: Boolean = true

    /**
     * 食物列表recyclerView的adapter
     */
    lateinit var adapter: FoodRecordAdapter2

    /**
     * recyclerView的data source
     */
    val results: MutableList<FoodEntity.RecordsDTO> = ArrayList<FoodEntity.RecordsDTO>()

    // tracking
    var sessionId = AppState.getSessionId()
    /**
     * Set once in init from isAddMode, after injection. It is sent with the page-view event and
     * with every item-pick event.
     */
    var trackingSource: String = ""

    /**
     * The keyword of the last search; load-more pages continue this search.
     */
    private var searchedKeyword: String? = null

    override fun getLayoutId(): Int {
        return R.layout.bsmonitoring_activity_food_search
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    /**
     * Every emission of foodList, including each load-more page, is appended by onResultsLoaded.
     */
    override fun observeData() {
        viewModel.foodList.observe(this) { records -> this.onResultsLoaded(records) }
    }


    override fun init() {
        super.init()
        // Must run before trackingSource is chosen below, so that isAddMode holds the route extra
        // rather than its default of true.
        Router.getInstance().inject(this)

        ViewStyleHelper.applyStyle(binding.headerView)
        // Pull-to-refresh is off, and load-more starts in the no-more state so it cannot fire
        // before the first search; onSearchAction resets that state.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.finishLoadMoreWithNoMoreData()

        // Load-more reuses the keyword of the last search, not whatever text is now in the search
        // box.
        binding.refreshLayout.setOnLoadMoreListener {
            this.onRefresh()
        }

        binding.recyclerView.setLayoutManager(LinearLayoutManager(this))
        // The adapter is given the results list itself, so in-place changes to results appear
        // after notifyDataSetChanged.
        adapter = FoodRecordAdapter2(R.layout.bsmonitoring_item_add_food, results)
        binding.recyclerView.setAdapter(adapter)
        adapter.setOnItemClickListener { itemAdapter, view, position ->
            this.onFoodItemClick(
                itemAdapter, view, position
            )
        }

        binding.searchEdit.setOnEditorActionListener { v, actionId, event ->
            this.onSearchAction(
                v, actionId, event
            )
        }

        binding.backView.setOnClickListener { v ->
            this.onBackClick(
                v
            )
        }

        // Tracking
        trackingSource = if (isAddMode) 232.decode(234, 17186) else 234.decode(236, 29875)
        // Logs the page view with the session id and whether the page was opened in add mode.
        Analytics.logEventWithMap(
            29,
            Analytics.pageEventNames,
            arrayOf(
                236.decode(248, 26393),
                248.decode(263, 32300)
            ),
            arrayOf<String>(sessionId, trackingSource)
        )
    }

    private fun onRefresh() {
        // Copied to a local so the null check holds. If no search has run yet, load-more ends at
        // once without a request.
        val keyword: String? = searchedKeyword
        if (keyword.isNullOrEmpty()) {
            binding.refreshLayout.finishLoadMore()
            return
        }
        viewModel.searchFood(keyword)
    }

    private fun onFoodItemClick(adapter: mu<*, *>?, view: View, position: Int) {
        // position indexes results directly, because the adapter shows that same list.
        val item: FoodEntity.RecordsDTO = results.get(position)
        var selectedFood: FoodEntity.RecordsDTO = item
        // Prefers the entry in addedFoods with the same foodId, so a food that was already added
        // opens with the data it was added with. Otherwise the search result itself is sent.
        if (!addedFoods.isNullOrEmpty()) {
            for (validFood in addedFoods!!) {
                if (validFood.foodId == item.foodId) {
                    selectedFood = validFood
                    break
                }
            }
        }
        Router.getInstance()
            .build(60.decode(77, 1477))
            .withSerializable(77.decode(81, 4927), selectedFood)
            .withBoolean(81.decode(94, 10595), isAddMode)
            .withBoolean(94.decode(108, 4121), item.isAdd)
            .navigation()
        // The page closes right after navigating, but the tracking below still runs in this call.
        finish()
        // Tracking
        Analytics.logEventWithMap(
            30,
            Analytics.pageEventNames,
            arrayOf(
                108.decode(120, 4856),
                120.decode(135, 4415),
                135.decode(146, 2988)
            ),
            arrayOf(
                sessionId,
                trackingSource,
                if (item.isAdd) 157.decode(165, 10481) else 165.decode(173, 109)
            )
        )
    }

    private fun onSearchAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only the IME search action is consumed; other actions return false so default handling
        // goes on. An empty keyword is consumed but starts no search.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val keyword: String? = viewModel.keyword.get()
            if (!keyword.isNullOrEmpty()) {
                // A new search restarts at page 1 and clears old results, so pages from two
                // different keywords never mix.
                viewModel.pageNo = 1
                searchedKeyword = keyword
                binding.refreshLayout.resetNoMoreData()
                results.clear()
                adapter.notifyDataSetChanged() //先清空再来
                viewModel.searchFood(keyword)
            }
            return true
        }
        return false
    }

    private fun onBackClick(view: View?) {
        finish()
    }

    private fun onResultsLoaded(records: List<FoodEntity.RecordsDTO>?) {
        // An empty page ends load-more and leaves the list as it is.
        if (records!!.isEmpty()) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            // A page shorter than pageSize is treated as the last one. A full page bumps pageNo so
            // the next load-more fetches the following page: with a pageSize of 20 and 20 rows
            // returned, pageNo moves from 1 to 2.
            if (records.size < viewModel.pageSize) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                viewModel.pageNo = viewModel.pageNo + 1
                binding.refreshLayout.finishLoadMore()
            }
            results.addAll(records)
            // Every item in results is rechecked, not just the new page. A foodId match sets isAdd
            // to true, and nothing here ever sets it back.
            if (!addedFoods.isNullOrEmpty()) {
                for (result in results) {
                    for (food in addedFoods!!) {
                        if (food.foodId == result.foodId) {
                            result.isAdd = true
                            break
                        }
                    }
                }
            }
            adapter.notifyDataSetChanged()
        }
    }

    private companion object {
        val encodedChars = shortArrayOf(
            7055, 7059, 7058, 7048, 7135, 7115, 1588, 1577, 8102, 8122, 8123, 8097, 8182, 8162,
            4386, 4479, 4464, 4465, 4464, 4455, 4467, 4465, 4459, 4461, 4414, 4462, 4479, 4460, 4479, 4467, 4475, 4458,
            4475, 4460, 4414, 4398, 4384, 5845, 5768, 5767, 5766, 5767, 5776, 5764, 5766, 5788, 5786, 5833, 5785, 5768,
            5787, 5768, 5764, 5772, 5789, 5772, 5787, 5833, 5848, 5847, 1514, 1447, 1462, 1448, 1514, 1444, 1441, 1441,
            1514, 1443, 1450, 1450, 1441, 1514, 1461, 1450, 1461, 4953, 4944, 4944, 4955, 10506, 10509, 10519, 10502,
            10509, 10519, 10556, 10506, 10512, 10556, 10498, 10503, 10503, 4208, 4215, 4205, 4220, 4215, 4205, 4166,
            4208, 4202, 4166, 4220, 4221, 4208, 4205, 4761, 4744, 4744, 4789, 4759, 4764, 4765, 4756, 4775, 4750, 4761,
            4746, 4431, 4426, 4433, 4444, 4439, 4460, 4427, 4446, 4427, 4426, 4428, 4448, 4425, 4446, 4429, 3036, 3011,
            3036, 3064, 3029, 3036, 3017, 3059, 3034, 3021, 3038, 1028, 1045, 1045, 1064, 1034, 1025, 1024, 1067, 1028,
            1032, 1024, -20434, 23192, 19516, 26541, 22503, -22688, 30664, 21094, -26446, 29188, 25760, 20273, 26077,
            22771, 24404, 31482, 4070, 4090, 4091, 4065, 4022, 4002, 11810, 11828, 11824, 11811, 11826, 11833, 11792,
            11829, 11824, 11809, 11813, 11828, 11811, 4367, 4371, 4370, 4360, 4447, 4427, 6422, 6410, 6411, 6417, 6470,
            6482, 8011, 8022, 3190, 3168, 3172, 3191, 3174, 3181, 3140, 3169, 3172, 3189, 3185, 3168, 3191, 27007,
            26985, 26989, 27006, 26991, 26980, 26957, 26984, 26989, 27004, 27000, 26985, 27006, 9874, 7100, 15197, 4490,
            26488, 26473, 26473, 26452, 26486, 26493, 26492, 26485, 26438, 26479, 26488, 26475, 32348, 32345, 32322,
            32335, 32324, 32383, 32344, 32333, 32344, 32345, 32351, 32371, 32346, 32333, 32350, 28981, 28964, 28964,
            28953, 28987, 28976, 28977, 28954, 28981, 28985, 28977
        )

        /**
         * Uses the same range-and-XOR scheme over this table. For example, 232.decode(234, ...)
         * yields two characters, from entries 232 and 233.
         */
        fun Int.decode(end: Int, xor: Int): String {
            val chars = CharArray(end - this)
            for (i in chars.indices) {
                chars[i] = (encodedChars[this + i].toInt() xor xor).toChar()
            }
            return String(chars)
        }
    }
}
