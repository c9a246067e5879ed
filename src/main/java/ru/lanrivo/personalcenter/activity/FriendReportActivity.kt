/*
 * Shows a paged list of another user's reports, identified by followId from the launch intent.
 * Pages are requested from the view model on load-more, and each reportLiveData emission is
 * appended to records, which backs the adapter. The page counter advances once per emission.
 * Tapping a row's view button opens a report route with that report's URL and name.
 */
package ru.lanrivo.personalcenter.activity

import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import ru.lanrivo.common.base.BaseActivity
import ru.lanrivo.common.entity.personalcenter.MyFollowFriendReportEntity
import ru.lanrivo.personalcenter.R
import ru.lanrivo.personalcenter.viewmodel.FriendReportViewModel
import unnamed.Analytics
import unnamed.BR
import unnamed.FriendReportBinding
import unnamed.MyFollowReportAdapter
import unnamed.Router

@Route(path = "/personal/center/friend/reports")
class FriendReportActivity : BaseActivity<FriendReportBinding, FriendReportViewModel>() {

    /**
     * Filled by the generated injector when init calls Router.inject; null until then.
     */
    @Autowired(name = "followId")
    @JvmField
    var followId: String? = null

    @Autowired(name = "name")
    @JvmField
    var reportName: String? = null

    /**
     * Backing list for the adapter; it only grows, because refresh is disabled.
     */
    private var records: MutableList<MyFollowFriendReportEntity.RecordsDTO> = mutableListOf()

    private lateinit var adapter: MyFollowReportAdapter

    /**
     * The next page to request; it starts at 1 and rises by one on every response, including empty
     * ones.
     */
    private var page = 1

    /**
     * A response shorter than this marks the last page.
     */
    private val pageSize = 20


    override fun getLayoutId() = R.layout.personalcenter_activity_friend_report

    override fun getVariableId() = BR.friendReportViewModel

    override fun observeViewModel() {
        with(viewModel) {
            //查看报告数据更新
            reportLiveData.observe(this@FriendReportActivity) {
                // Advances before the checks so the next load-more asks for the following page.
                page++
                if (it.records.isNullOrEmpty()) {
                    // An empty or null page ends paging without changing the list.
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    // Example: with 45 reports, pages 1 and 2 bring 20 each, and page 3 brings 5,
                    // which is fewer than 20 and stops paging.
                    if (it.records.size < pageSize) {
                        binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        binding.refreshLayout.finishLoadMore()
                    }
                    records.addAll(it.records)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun init() {
        super.init()
        // Must run before loadFriendReport below, which reads followId.
        Router.getInstance().inject(this)
        binding.titleBar.setOnTitleBarClickListener { _, action, _ ->
            if (action == 2) this.finish()
        }
        // Only load-more is enabled; there is no pull-to-refresh path that would reset page or
        // records.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnLoadMoreListener {
            viewModel.loadFriendReport(page, pageSize, followId)
        }
        // Shown by the adapter while records is empty.
        val emptyView = LayoutInflater.from(this).inflate(R.layout.common_no_data_view, null, false)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = MyFollowReportAdapter(R.layout.personalcenter_item_my_report, records)
        binding.recyclerView.adapter = adapter
        adapter.setEmptyView(emptyView)
        adapter.addChildClickViewIds(R.id.tv_view_report)
        // Position indexes records directly, since the adapter was built on that list.
        adapter.setOnItemChildClickListener { _, _, position ->
            val data = records[position]
            val name = data.reportName
            val url = data.reportUrl
            // Opens the report route, passing the URL, the name and an int flag of 1 as extras.
            Router.getInstance().build(decode(31, 59, 4022))
                .withString(decode(59, 68, 3387), url)
                .withString(decode(68, 78, 936), name)
                .withInt(decode(78, 88, 6857), 1)
                .navigation()
            // Stores the report id, or an empty string when it is null.
            Analytics.channelName = data.id ?: ""
        }
        // Loads the first page with page 1 as soon as the screen starts.
        viewModel.loadFriendReport(page, pageSize, followId)
    }

    companion object {
        private val ENCODED = shortArrayOf(
            6021, 6041, 6040, 6018, 6101, 6081, 2506, 2518, 2519, 2509, 2458, 2446, 5246, 5219,
            10734, 10738, 10739, 10729, 10686, 10666, 7521, 7524, 7521, 7536, 7540, 7525, 7538, 6163, 6156, 6144, 6162,
            3993, 4038, 4051, 4036, 4037, 4057, 4056, 4055, 4058, 3993, 4053, 4051, 4056, 4034, 4051, 4036, 3993, 4032,
            4063, 4051, 4033, 3993, 4036, 4051, 4038, 4057, 4036, 4034, 3401, 3422, 3403, 3412, 3401, 3407, 3438, 3401,
            3415, 986, 973, 984, 967, 986, 988, 998, 969, 965, 973, 6843, 6828, 6841, 6822, 6843, 6845, 6813, 6832,
            6841, 6828, 3392, 3415, 3409, 3421, 3392, 3414, 3393, 3446, 3430, 3453, 3356, 3419, 3414, 2106, 2086, 2087,
            2109, 2154, 2174, 66, 95, 5, 89, 78, 72, 68, 89, 79, 88, 6575, 6587, 6532, 6573, 6574, 6574, 6573, 6581,
            6532, 6576, 6571, 6567, 6572, 6566, 6544, 6567, 6578, 6573, 6576, 6582, 6531, 6566, 6563, 6578, 6582, 6567,
            6576, 29240, 29228, 29203, 29242, 29241, 29241, 29242, 29218, 29203, 29223, 29244, 29232, 29243, 29233,
            29191, 29232, 29221, 29242, 29223, 29217, 29204, 29233, 29236, 29221, 29217, 29232, 29223, 17592, 17584,
            17581, 17577, 17572, 17547, 17588, 17592, 17578
        )

        //按区间和密钥还原字符串
        private fun decode(start: Int, end: Int, key: Int): String {
            // The result has end - start characters, one for each ENCODED entry in the slice.
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                // Each entry is XORed with key and the low 16 bits become one char.
                chars[index] = (ENCODED[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }

}
