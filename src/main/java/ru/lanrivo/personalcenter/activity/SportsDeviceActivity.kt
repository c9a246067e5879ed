/*
 * Lists sports devices in a RecyclerView and reports page visits and button taps to Analytics.
 * init builds a single rowing-machine entry from string resources, appends it to deviceList, and
 * hands that list to a SportDeviceAdapter. It then registers the begin button as a child view that
 * raises click events. A tap on that button sets the referrer and campaign id, routes to another
 * page and logs event 59. Entering the page logs event 58. Every route path and every event key
 * and value comes from the companion's decode, which reads slices of ENCODED.
 */
package ru.lanrivo.personalcenter.activity

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route

import ru.lanrivo.common.base.BaseActivity
import ru.lanrivo.common.base.BaseKtViewModel
import ru.lanrivo.personalcenter.R as PersonalCenterResources
import ru.lanrivo.personalcenter.entity.SportDeviceBean

import unnamed.Analytics
import unnamed.AppState
import unnamed.Router
import unnamed.SportDeviceAdapter
import unnamed.SportDeviceBinding as SportsDeviceBinding

@Route(path = "/personal/center/sport/device")
class SportsDeviceActivity : BaseActivity<SportsDeviceBinding, BaseKtViewModel>() {

    /**
     * Starts empty; each call to init appends one entry, so the list holds exactly one device
     * after the first init.
     */
    var deviceList: MutableList<SportDeviceBean> = mutableListOf()
    /**
     * Assigned in init; reading it before init runs throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: SportDeviceAdapter

    override fun getLayoutId(): Int  = PersonalCenterResources.layout.personalcenter_activity_sports_device

    override fun getVariableId(): Int = 0


    override fun init() {
        super.init()
        binding.titleBar.setOnTitleBarClickListener { view, type, text ->
            run {
                // Only type 2 closes the screen; other title bar types do nothing.
                if (type == 2) finish()
            }
        }
        val deviceBean = SportDeviceBean(getString(PersonalCenterResources.string.personalcenter_bluetooth_rowing_machine), getString(
            PersonalCenterResources.string.personalcenter_bluetooth_rowing_machine_desc))
        deviceList.add(deviceBean)

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = SportDeviceAdapter(PersonalCenterResources.layout.personalcenter_item_sports_deivce, deviceList)
        binding.recyclerView.adapter = adapter
        // The id registered here is the same one the listener below checks, so taps on other child
        // views of a row are not handled.
        adapter.addChildClickViewIds(PersonalCenterResources.id.tv_device_begin)
        // The position i is not used, so the begin button on any row leads to the same route and
        // events.
        adapter.setOnItemChildClickListener { baseQuickAdapter, view, i ->
            run {
                if (view.id == PersonalCenterResources.id.tv_device_begin) {
                    // Referrer and campaign id get the same 9-character string, and both are set
                    // before navigation, so they are already in place when the next page opens.
                    val source = decode(17, 26, 1020)
                    Analytics.setReferrer(source)
                    Analytics.setCampaignId(source)
                    // Navigation starts before event 59 is logged; that event passes four keys and
                    // four values, and the first value is the current tracking id from AppState.
                    Router.getInstance().build(decode(26, 48, 532)).navigation()
                    // 设备列表页，打开设备按钮，点击事件
                    Analytics.logEvent(59,
                        arrayOf(decode(48, 60, 73), decode(60, 76, 7576), decode(76, 93, 7065), decode(93, 107, 2239)),
                        arrayOf(AppState.getTrackingId(), decode(123, 134, 11291), decode(134, 139, 722), decode(139, 143, 186))
                    )
                }

            }
        }
        //进入设备列表页，埋点
        Analytics.logEvent(58, arrayOf(decode(261, 273, 29832), decode(273, 289, 17448)),
            arrayOf(AppState.getTrackingId(), decode(305, 316, 26258)))
    }

    companion object {
        /**
         * Values are XORed UTF-16 code units. Negative entries still decode correctly: toInt
         * sign-extends them, but toChar keeps only the low 16 bits, so the result is the same as
         * XORing the unsigned 16-bit value.
         */
        private val ENCODED = shortArrayOf(11438, 11442, 11443, 11433, 11518, 11498, 7135, 7130, 7135, 7118, 7114, 7131, 7116, 600,
            583, 587, 601, -29652, 20820, -30654, 23291, 20971, -29804, -25719, 21145, 20511, 571, 624, 625, 610, 637,
            631, 625, 571, 614, 635, 611, 637, 634, 627, 571, 633, 629, 631, 636, 637, 634, 625, 40, 57, 57, 4, 38, 45,
            44, 37, 22, 63, 40, 59, 7677, 7670, 7660, 7658, 7673, 7670, 7675, 7677, 7638, 7673, 7669, 7677, 7623, 7662,
            7673, 7658, 7164, 7144, 7148, 7152, 7145, 7156, 7164, 7159, 7149, 7117, 7136, 7145, 7164, 7110, 7151, 7160,
            7147, 2269, 2250, 2251, 2251, 2256, 2257, 2289, 2270, 2258, 2266, 2272, 2249, 2270, 2253, 3004, 3006, 2991,
            2970, 2987, 2987, 2966, 2996, 3007, 3006, 2965, 3002, 2998, 3006, 3059, 3058, 25137, 25249, 25142, 29656,
            -19346, 29219, 22835, 29182, 32108, 32126, 32760, -31217, 28811, 20672, -32533, 26088, 31345, 21449, 24506,
            22897, 17979, 17977, 17960, 17935, 17960, 17966, 17973, 17970, 17979, 18036, 17934, 18034, 17967, 17960,
            17966, 17973, 17970, 17979, 18034, 17964, 17977, 17966, 17967, 17971, 26234, 17982, 17968, 17961, 17977,
            17960, 17971, 17971, 17960, 17972, 17923, 17966, 17971, 17963, 17973, 17970, 17979, 17923, 17969, 17981,
            17983, 17972, 17973, 17970, 17977, 18037, 31966, 31964, 31949, 31978, 31949, 31947, 31952, 31959, 31966,
            31889, 31979, 31895, 31946, 31949, 31947, 31952, 31959, 31966, 31895, 31945, 31964, 31947, 31946, 31958,
            23711, 31958, 31958, 31949, 31953, 31974, 31947, 31958, 31950, 31952, 31959, 31966, 31974, 31956, 31960,
            31962, 31953, 31952, 31959, 31964, 31974, 31965, 31964, 31946, 31962, 31888, 17527, 17524, 17515, 17526,
            17520, 17472, 17505, 17522, 17517, 17511, 17505, 17477, 17504, 17509, 17524, 17520, 17505, 17526, 29929,
            29944, 29944, 29893, 29927, 29932, 29933, 29924, 29911, 29950, 29929, 29946, 17485, 17478, 17500, 17498,
            17481, 17478, 17483, 17485, 17510, 17481, 17477, 17485, 17527, 17502, 17481, 17498, 28127, 28125, 28108,
            28153, 28104, 28104, 28149, 28119, 28124, 28125, 28150, 28121, 28117, 28125, 28048, 28049, 10424, 10280,
            10431, 14673, -281, 14506, 5050, 15223, 14309, 14327, 13681)

        // 按区间异或还原字符串
        private fun decode(start: Int, end: Int, key: Int): String {
            // The result length is end - start, so decode(26, 48, 532) yields 22 characters. start
            // == end gives an empty string, end < start throws NegativeArraySizeException, and end
            // past ENCODED.size throws ArrayIndexOutOfBoundsException.
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                // The key is XORed as a full Int, but only its low 16 bits reach the character
                // because toChar truncates.
                chars[i] = (ENCODED[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }

}
