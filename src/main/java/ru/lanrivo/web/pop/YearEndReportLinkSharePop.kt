/*
 * Shows a bottom sheet that lists up to three share ways from the shared resource arrays, followed
 * by a copy-link entry, and passes the tapped position to the callback set through
 * setShareCallback. The tapped position is also kept in selectedIndex. R() later turns it into a
 * result string, logs that string with pageName, and then calls super.R(). A tap on position 0 or
 * 1 first checks that WeChat is installed, and position 2 checks Sina Weibo. If the check fails, a
 * toast is shown and the callback is not called.
 */
package ru.lanrivo.web.pop

import android.app.Activity
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.core.BottomPopupView
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import ru.lanrivo.common.R
import ru.lanrivo.common.entity.BsShareWayEntity
import unnamed.AnalyticsTracker as Analytics
import ru.lanrivo.common.adapter.ShareWayAdapter

/**
 * The constructor's pageName is only copied into the public property in init. A null page name is
 * logged by R() as the same fallback string used when nothing was tapped.
 */
class YearEndReportLinkSharePop(context: Context, pageName : String?=null) : BottomPopupView(context) {

    /**
     * Position of the last tapped entry. It stays -1 when the sheet closes without a tap, and R()
     * logs that case with its own result value.
     */
    private var selectedIndex = -1
    var pageName : String? = null
    private var shareCallback: ((index: Int) -> Unit)? = null

    init {
        this.pageName=pageName
    }

    fun setShareCallback(callback : (index: Int) -> Unit) {
        this.shareCallback = callback
    }

    override fun getImplLayoutId(): Int {
        return R.layout.common_pop_share
    }

    override fun onCreate() {
        super.onCreate()

        val shareRecyclerView = findViewById<RecyclerView>(R.id.ry_share)
        // Horizontal list, so the share ways sit side by side in one row.
        shareRecyclerView.layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL, false)

        val shareList = ArrayList<BsShareWayEntity>()

        val wayArray = resources.getStringArray(R.array.common_bs_share_way)
        val iconArray = resources.obtainTypedArray(R.array.common_bs_share_icon)
        // the last configured share way is never offered here
        for (index in 0 until wayArray.size - 1) {

            // Only way indices 0 to 2 are kept. For example, with six ways the loop visits 0 to 4,
            // and the list holds three entries before copy link is added.
            if (index<3) {
                val shareEntity = BsShareWayEntity()
                shareEntity.shareIcon = iconArray.getResourceId(index,-1)
                shareEntity.shareName = wayArray[index]
                shareList.add(shareEntity)
            }
        }
        // The typed array is recycled once every icon id has been read; it must not be read after
        // this line.
        iconArray.recycle()
        // 复制链接
        val copyLinkEntity = BsShareWayEntity()
        copyLinkEntity.shareName = context.getString(R.string.common_copy_link)
        copyLinkEntity.shareIcon = R.drawable.ic_copy_link
        shareList.add(copyLinkEntity)

        val shareAdapter = ShareWayAdapter(R.layout.common_item_share, shareList)
        shareRecyclerView.adapter = shareAdapter
        shareAdapter.setOnItemClickListener { adapter, view, position ->
            selectedIndex = position
            z()

            if(position ==0 || position ==1) {
                // context is cast to Activity, so a popup built with a non-Activity context throws
                // ClassCastException on this tap.
                if(!UMShareAPI.get(context).isInstall(context as Activity, SHARE_MEDIA.WEIXIN)) {
                    ToastUtils.showShort(context.getString(R.string.common_share_not_install_wechat))
                    return@setOnItemClickListener
                }
            }

            if(position==2) {
                if(!UMShareAPI.get(context).isInstall(context as Activity, SHARE_MEDIA.SINA)) {
                    ToastUtils.showShort(context.getString(R.string.common_share_not_install_sina))
                    return@setOnItemClickListener
                }
            }

            // Reached for copy link and for any share way whose app check passed. Copy link has no
            // check here, so the callback alone decides what its position does.
            shareCallback?.invoke(position)
        }
    }

    override fun R() {

        // The three share ways each map to their own result string, -1 (no tap) to another, and
        // any other position, such as copy link, falls to the else value.
        val result = when(selectedIndex) {
            0 -> decrypt(135,138,6282)
            1 -> decrypt(131,135,2164)
            2 -> decrypt(127,131,4890)
            -1 -> decrypt(122,123,47)
            else -> decrypt(123,127,4393)
        }
        // Logs one event with two keys. Their values are the page name, or the no-tap string when
        // pageName is null, and the result. super.R() runs only after logging.
        Analytics.logEventWithMap(8, Analytics.errorEventNames, arrayOf(decrypt(138,154,1666), decrypt(154,170,1653)), arrayOf(pageName ?: decrypt(122,123,47),result))
        super.R()
    }

    companion object {
        private val encryptedStrings = shortArrayOf(8751, 8739, 8738, 8760, 8745, 8756, 8760, 4905, 4917, 4916, 4910, 4985, 4973, 4863, 4770, 4781, 4780, 4781, 4794, 4782, 4780, 4790, 4784, 4835, 4787, 4770, 4785, 4770, 4782, 4774, 4791, 4774, 4785, 4835, 4851, 4861, 2059, 2134, 2137, 2136, 2137, 2126, 2138, 2136, 2114, 2116, 2071, 2119, 2134, 2117, 2134, 2138, 2130, 2115, 2130, 2117, 2071, 2054, 2057, 5300, 5295, 5302, 5302, 5370, 5305, 5307, 5300, 5300, 5301, 5294, 5370, 5304, 5311, 5370, 5305, 5307, 5289, 5294, 5370, 5294, 5301, 5370, 5300, 5301, 5300, 5367, 5300, 5295, 5302, 5302, 5370, 5294, 5283, 5290, 5311, 5370, 5307, 5300, 5310, 5288, 5301, 5299, 5310, 5364, 5307, 5290, 5290, 5364, 5275, 5305, 5294, 5299, 5292, 5299, 5294, 5283, 7022, 6992, 7019, 7010, 7025, 7014, 2, 18468, 17183, -31273, 29324, 30378, 32368, 19636, 16448, 22490, 18325, 20745, 23487, 32641, 19265, 20354, 1755, 1744, 1748, 1757, 1778, 1763, 1765, 1767, 1740, 1763, 1775, 1767, 1757, 1780, 1763, 1776, 1580, 1575, 1571, 1578, 1542, 1565, 1556, 1543, 1552, 1570, 1556, 1548, 1578, 1539, 1556, 1543, 5606, 5629, 5620, 5607, 5616, 26550, 26529, 26551, 26539, 26545, 26550, 26535, 26529, 26551, 26602, 26531, 26529, 26544, 26519, 26544, 26550, 26541, 26538, 26531, 26501, 26550, 26550, 26533, 26557, 18402, 26550, 26550, 26533, 26557, 26602, 26535, 26539, 26537, 26537, 26539, 26538, 26523, 26534, 26551, 26523, 26551, 26540, 26533, 26550, 26529, 26523, 26547, 26533, 26557, 26605, 27327, 27304, 27326, 27298, 27320, 27327, 27310, 27304, 27326, 27363, 27298, 27311, 27321, 27308, 27300, 27299, 27289, 27316, 27325, 27304, 27305, 27276, 27327, 27327, 19179, 27327, 27308, 27316, 27363, 27310, 27298, 27296, 27296, 27298, 27299, 27282, 27311, 27326, 27282, 27326, 27301, 27308, 27327, 27304, 27282, 27300, 27310, 27298, 27299, 27364)

        /**
         * Builds a string by XOR-ing each short from start up to, but not including, end with key,
         * so a range of four shorts gives four characters. end must not be below start or past the
         * array's size.
         */
        private fun decrypt(start: Int, end: Int, key: Int): String {
            val result = CharArray(end - start)
            for (i in 0 until end - start) {
                result[i] = (encryptedStrings[start + i].toInt() xor key).toChar()
            }
            return String(result)
        }
    }
}
