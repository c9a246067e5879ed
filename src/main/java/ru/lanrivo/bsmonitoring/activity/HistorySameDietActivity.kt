/*
 * Shows past diet records that share the passed food tags within 90 days before punchName, loading
 * them page by page. init injects the extras, builds the tag list and both adapters, and wires the
 * listeners. reloadData builds a HisSameDietRequestEntity from the selected tags and the
 * same-product checkbox and asks the view model for page 1. observeViewModel appends each result
 * and advances viewModel.currentPage, and the load-more listener resends the stored request with
 * that page. Tag taps and the checkbox call reloadData, item taps navigate, and trackAction logs
 * each action.
 */
package ru.lanrivo.bsmonitoring.activity

import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.flexbox.FlexboxLayoutManager
import ru.lanrivo.bsmonitoring.R
import ru.lanrivo.bsmonitoring.viewmodel.HistorySameDietViewModel
import ru.lanrivo.common.base.BaseActivity
import ru.lanrivo.common.entity.actionRecord.DietAnalysisEntity
import ru.lanrivo.common.entity.actionRecord.FoodBase
import ru.lanrivo.common.entity.actionRecord.FoodEntity
import ru.lanrivo.common.entity.actionRecord.HisSameDietRequestEntity
import unnamed.AnalyticsTracker
import unnamed.AppState
import unnamed.BR
import unnamed.BsmonitoringActivityHistorySameDietBinding
import unnamed.DietAnalysisAdapter
import unnamed.FoodTagAdapter
import unnamed.Router

/**
 * 历史相同饮食
 */
@Route(path = "/bsm/History/SameDiet")
class HistorySameDietActivity :
    BaseActivity<BsmonitoringActivityHistorySameDietBinding, HistorySameDietViewModel>() {

    /**
     * Backing list handed to tagAdapter, filled once in init from foods; the isAdd flags of its
     * items decide which tags go into each request.
     */
    private val foodList: MutableList<FoodEntity.RecordsDTO> = ArrayList()

    /**
     * Filled by the Autowired injector from the intent; when no list was passed it stays null and
     * the tag list stays empty.
     */
    @Autowired(name = "food")
    @JvmField
    var foods: ArrayList<FoodEntity.RecordsDTO>? = null

    /**
     * End of the search window in milliseconds; it stays 0 if the extra is missing.
     */
    @Autowired(name = "punch_name")
    @JvmField
    var punchName: Long = 0

    private lateinit var tagAdapter: FoodTagAdapter
    private val dietList: MutableList<DietAnalysisEntity> = ArrayList()

    /**
     * Last request sent, kept so load-more can resend it with a newer pageNum; it is null until
     * the first reloadData.
     */
    private var request: HisSameDietRequestEntity? = null
    var startTime: Long = 0
    var endTime: Long = 0
    private lateinit var dietAdapter: DietAnalysisAdapter

    override fun getLayoutId(): Int {
        return R.layout.bsmonitoring_activity_history_same_diet
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun observeViewModel() {
        // A null or empty page ends paging without advancing currentPage. Otherwise the counter
        // moves on first, and a short page also marks the end: 7 items with pageSize 10 stops
        // load-more.
        viewModel.dietRecords.observe(this) { data ->
            if (data == null || data.isEmpty()) {
                //no more data
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
                return@observe
            }
            viewModel.currentPage++
            if (data.size < viewModel.pageSize) {
                // no more data,finish load
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                // has more data,finish this load
                binding.refreshLayout.finishLoadMore()
            }
            // Appends rather than replaces; reloadData clears dietList before a fresh first page,
            // so results from different filters do not mix.
            dietAdapter.addData(data)
        }
    }

    override fun init() {
        super.init()
        // Injection must run before startTime and endTime are computed, because both read
        // punchName.
        Router.getInstance().inject(this)

        // 时间限定三个月
        startTime = punchName - 86400000L * 90
        // The window above spans 90 days: 86400000 ms per day times 90 is 7,776,000,000 ms. The
        // Long literal keeps the product from overflowing Int, and punchName 7,776,000,000 gives
        // startTime 0.
        endTime = punchName

        // 标题适配
        binding.titleBar
            .setOnTitleBarClickListener { v, position, action ->
                if (position == 2) {
                    // Only position 2 of the title bar closes the screen, and that close is
                    // logged.
                    finish()
                    trackAction(decrypt(6, 8, 1162))
                }
            }

        // 设置tag
        val fbManager = FlexboxLayoutManager(this)
        binding.tagRecyclerView.setLayoutManager(fbManager)

        if (!foods.isNullOrEmpty()) {
            foods?.let {
                // Every passed-in food starts selected, so the first request filters on all of
                // them.
                it.forEach { records ->
                    records.isAdd = true
                    foodList.add(records)
                }
            }
        }

        // 设置适配器
        tagAdapter =
            FoodTagAdapter(R.layout.bsmonitoring_item_his_same_diet_tag, foodList)
        binding.tagRecyclerView.adapter = tagAdapter
        tagAdapter.setOnItemClickListener { _, _, position ->
            val tag =
                tagAdapter.getItem(position) as FoodEntity.RecordsDTO
            // Flipping isAdd changes which tags the next request carries; the tag list is redrawn
            // and the diet list reloads from page 1.
            tag.isAdd = !tag.isAdd
            tagAdapter.notifyDataSetChanged()
            reloadData()
            trackAction(decrypt(85, 89, 10434))
        }

        // 设置recyclerview
        binding.dietRecyclerView.layoutManager = LinearLayoutManager(
            this
        )
        // recyclerview初始化适配器
        dietAdapter =
                DietAnalysisAdapter(R.layout.bsmonitoring_item_his_same_diet, dietList)
        binding.dietRecyclerView.adapter = dietAdapter
        // 数据为空时显示
        val emptyView: View = LayoutInflater.from(this).inflate(R.layout.common_no_data_view, null, false)
        dietAdapter.emptyView = emptyView
        // 列表单项点击事件
        dietAdapter.setOnItemClickListener { _, _, position ->
            val diet = dietAdapter.getItem(position) as DietAnalysisEntity
            // Opens a route with the tapped record's id as a string extra; both the route and the
            // key come from the decoded table.
            Router.getInstance().build(decrypt(163, 181, 1932)).withString(
                decrypt(181, 194, 12273), diet.id
            ).navigation()
            trackAction(decrypt(194, 200, 2053))
        }
        // Pull-to-refresh is off, so only reloadData restarts the list and the load-more footer
        // drives paging.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnLoadMoreListener {
            // The observer has already advanced currentPage, so this asks for the next page with
            // the filters of the last reloadData.
            request?.pageNum = viewModel.currentPage
            viewModel.loadSameDiet(request)
        }

        // 同品监听
        binding.sameProductCheck
            .setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
                reloadData()
                // Logs event 46 with the device id, the platform and a value chosen by the new
                // checked state.
                AnalyticsTracker.logEventWithMap(46, AnalyticsTracker.eventMap,
                    arrayOf(decrypt(214, 226, 2396), decrypt(226, 242, 11336), decrypt(242, 263, 3695)),
                    arrayOf(AppState.getDeviceId(), AnalyticsTracker.platform,
                        if(isChecked) decrypt(279, 281, 5168) else decrypt(281, 283, 1634)))
            }

        // 拉取初始数据
        reloadData()

        // Screen-open event 44, logged on each init after the first load is requested.
        AnalyticsTracker.logEventWithMap(44, AnalyticsTracker.eventMap,
            arrayOf(decrypt(369, 381, 29878), decrypt(381, 397, 25918)),
            arrayOf(AppState.getDeviceId(), AnalyticsTracker.platform))
    }

    fun reloadData() {
        // Clears the no-more-data state so load-more works again for the new filter.
        binding.refreshLayout.resetNoMoreData()

        // Page and list are reset before the request is built, so the request asks for page 1 and
        // no stale rows stay on screen.
        viewModel.currentPage = 1
        dietList.clear()
        dietAdapter.notifyDataSetChanged()

        val tags: MutableList<FoodBase> = ArrayList()
        // Only tags with isAdd set are sent, each reduced to its foodId and source; with none
        // selected the list goes out empty.
        tagAdapter.data.forEach {
            if (it.isAdd) {
                tags.add(FoodBase(it.foodId, it.source))
            }
        }
        request = HisSameDietRequestEntity(
            startTime, endTime, binding.sameProductCheck.isChecked,
            tags, viewModel.currentPage, viewModel.pageSize
        )

        viewModel.loadSameDiet(request)
    }

    /**
     * Logs event 45 with the device id, the platform and the given action label.
     */
    fun trackAction(action: String) {
        AnalyticsTracker.logEventWithMap(45, AnalyticsTracker.eventMap,
            arrayOf(decrypt(413, 425, 7244), decrypt(425, 441, 3482), decrypt(441, 455, 1791)),
            arrayOf(AppState.getDeviceId(), AnalyticsTracker.platform, action))
    }

    companion object {
        /**
         * Character table for decrypt; each string sits in a fixed slice decoded with its own key,
         * so slice bounds and keys must stay paired.
         */
        private val encodedStrings = shortArrayOf(5651, 5647, 5646, 5652, 5699, 5719, -29858, 21076, 3005, 2977, 2976, 3002, 3053, 3065, 7243, 7190, 7193, 7192, 7193, 7182, 7194, 7192, 7170, 7172, 7255, 7175, 7190, 7173, 7190, 7194, 7186, 7171, 7186, 7173, 7255, 7239, 7241, 258, 351, 336, 337, 336, 327, 339, 337, 331, 333, 286, 334, 351, 332, 351, 339, 347, 330, 347, 332, 286, 271, 256, 7526, 7527, 7549, 7546, 7521, 7548, 7543, 7517, 7535, 7523, 7531, 7498, 7527, 7531, 7546, 7514, 7535, 7529, 7503, 7530, 7535, 7550, 7546, 7531, 7548, -20451, 23211, 31951, 20786, 475, 455, 454, 476, 395, 415, 6642, 6575, 6560, 6561, 6560, 6583, 6563, 6561, 6587, 6589, 6638, 6590, 6575, 6588, 6575, 6563, 6571, 6586, 6571, 6588, 6638, 6654, 6640, 12259, 12222, 12209, 12208, 12209, 12198, 12210, 12208, 12202, 12204, 12287, 12207, 12222, 12205, 12222, 12210, 12218, 12203, 12218, 12205, 12287, 12270, 12257, 1836, 1837, 1847, 1840, 1835, 1846, 1853, 1815, 1829, 1833, 1825, 1792, 1837, 1825, 1840, 1797, 1824, 1829, 1844, 1840, 1825, 1846, 1955, 2030, 2047, 2017, 1955, 2024, 2021, 2025, 2040, 1955, 2029, 2018, 2029, 2016, 2037, 2047, 2021, 2047, 12185, 12184, 12162, 12206, 12162, 12176, 12188, 12180, 12206, 12181, 12184, 12180, 12165, 27222, 23396, -31819, 22352, 23396, 31298, 1092, 1112, 1113, 1091, 1044, 1024, 1274, 1255, 2422, 2410, 2411, 2417, 2342, 2354, 2365, 2348, 2348, 2321, 2355, 2360, 2361, 2352, 2307, 2346, 2365, 2350, 11309, 11302, 11324, 11322, 11305, 11302, 11307, 11309, 11270, 11305, 11301, 11309, 11287, 11326, 11305, 11322, 3593, 3610, 3605, 3605, 3606, 3644, 3594, 3598, 3613, 3596, 3591, 3644, 3611, 3598, 3611, 3610, 3612, 3632, 3609, 3598, 3613, 7236, 7238, 7255, 7266, 7251, 7251, 7278, 7244, 7239, 7238, 7277, 7234, 7246, 7238, 7179, 7178, 19248, 16415, 22289, -27761, 11181, 11185, 11184, 11178, 11261, 11241, 11944, 11945, 11955, 11956, 11951, 11954, 11961, 11923, 11937, 11949, 11941, 11908, 11945, 11941, 11956, 11905, 11940, 11937, 11952, 11956, 11941, 11954, 6003, 5998, 26201, 26200, 26178, 26181, 26206, 26179, 26184, 26210, 26192, 26204, 26196, 26229, 26200, 26196, 26181, 26213, 26192, 26198, 26224, 26197, 26192, 26177, 26181, 26196, 26179, 29952, 29953, 29979, 29980, 29959, 29978, 29969, 30011, 29961, 29957, 29965, 29996, 29953, 29965, 29980, 29993, 29964, 29961, 29976, 29980, 29965, 29978, 30783, 30775, 30762, 30766, 30755, 30732, 30771, 30783, 30765, 29911, 29894, 29894, 29947, 29913, 29906, 29907, 29914, 29929, 29888, 29911, 29892, 25947, 25936, 25930, 25932, 25951, 25936, 25949, 25947, 25968, 25951, 25939, 25947, 25953, 25928, 25951, 25932, 32419, 32417, 32432, 32389, 32436, 32436, 32393, 32427, 32416, 32417, 32394, 32421, 32425, 32417, 32492, 32493, 7213, 7228, 7228, 7169, 7203, 7208, 7209, 7200, 7187, 7226, 7213, 7230, 3583, 3572, 3566, 3560, 3579, 3572, 3577, 3583, 3540, 3579, 3575, 3583, 3525, 3564, 3579, 3560, 1693, 1674, 1675, 1675, 1680, 1681, 1713, 1694, 1682, 1690, 1696, 1673, 1694, 1677, 12209, 12211, 12194, 12183, 12198, 12198, 12187, 12217, 12210, 12211, 12184, 12215, 12219, 12211, 12286, 12287, 12026, 12027, 12001, 12006, 12029, 12000, 12011, 11969, 12019, 12031, 12023, 11990, 12027, 12023, 12006, 11987, 12022, 12019, 12002, 12006, 12023, 12000, 4897, 4896, 4922, 4925, 4902, 4923, 4912, 4890, 4904, 4900, 4908, 4877, 4896, 4908, 4925, 4893, 4904, 4910, 4872, 4909, 4904, 4921, 4925, 4908, 4923, 11141, 11160, 11202, 11146, 11139, 11139, 11144, 11173, 11144, 310, 299, 369, 300, 304, 298, 301, 316, 314, 5631, 5622, 5622, 5629, 9766, 9763, 9784, 9781, 9790, 9737, 9784, 9783, 9787, 9779)

        // XOR-decodes the slice [start, end) of encodedStrings with the given key
        @JvmStatic
        private fun decrypt(start: Int, end: Int, key: Int): String {
            // The length is end minus start. Each short is widened to Int, XORed with key and
            // narrowed to a Char, so start must not exceed end and end must stay within the table.
            val result = CharArray(end - start)
            for (i in 0 until (end - start)) {
                result[i] = (encodedStrings[start + i].toInt() xor key).toChar()
            }
            return String(result)
        }

        /**
         * Both defaults are decoded once, when the companion is initialized.
         */
        @JvmField
        var defaultTitle: String = decrypt(536, 540, 5529)

        @JvmField
        var defaultHint: String = decrypt(540, 550, 9814)
    }
}
