/*
 * Shows a bottom sheet that previews a bitmap and offers up to four share ways taken from the
 * shared resource arrays. Tapping one of the first three positions checks that WeChat (0 and 1) or
 * Sina Weibo (2) is installed, calls z(), and passes the position to the callback from
 * setShareCallback. Any later position runs saveLongPicture instead. That method asks for album
 * permission through the PermissionsManager built in onCreate, and it saves the bitmap as JPEG
 * once permission is granted. After a share or save has started, the chosen position is logged
 * with Analytics. setBitmap must be called before onCreate for the preview to show.
 */
package ru.lanrivo.web.pop

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.imageview.ShapeableImageView
import com.lxj.xpopup.core.BottomPopupView
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import ru.lanrivo.common.entity.BsShareWayEntity
import ru.lanrivo.common.utils.PermissionsManager
import ru.lanrivo.web.R
import unnamed.AnalyticsTracker as Analytics
import unnamed.BitmapUtils
import ru.lanrivo.common.adapter.ShareWayAdapter

class YearEndReportPicSharePop(context: Context) : BottomPopupView(context) {

    /**
     * Stays null until setBitmap is called. onCreate reads it only once, so a later setBitmap does
     * not change the preview, though saveLongPicture still saves the newest value.
     */
    private var bitmap : Bitmap? = null
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var closeView : ImageView
    private var shareCallback: ((index: Int) -> Unit)? = null
    /**
     * Null until the end of onCreate. Before that, saveLongPicture does nothing, because ?. skips
     * the permission request.
     */
    private var permissionsManager: PermissionsManager? = null

    fun setBitmap(bitmap: Bitmap) {
        this.bitmap = bitmap
    }

    fun setShareCallback(callback : (index: Int) -> Unit) {
        this.shareCallback = callback
    }

    override fun getImplLayoutId(): Int {
        return R.layout.web_pop_year_end_report_pic_share
    }

    override fun onCreate() {
        super.onCreate()
        closeView = findViewById(R.id.iv_close)

        closeView.setOnClickListener {
            z()
        }

        val picView = findViewById<ShapeableImageView>(R.id.siv_pic)
        picView.setImageBitmap(bitmap)

        val shareRecyclerView = findViewById<RecyclerView>(R.id.ry_share)
        shareRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        val shareList = ArrayList<BsShareWayEntity>()

        val wayArray = resources.getStringArray(R.array.common_bs_share_way)
        val iconArray = resources.obtainTypedArray(R.array.common_bs_share_icon)
        wayArray.forEachIndexed { index, string ->

            if (index<3 || index==5) {
                val shareEntity = BsShareWayEntity()
                shareEntity.shareIcon = iconArray.getResourceId(index,-1)
                shareEntity.shareName = string
                shareList.add(shareEntity)
            }
        }
        iconArray.recycle()
        val shareAdapter = ShareWayAdapter(R.layout.common_item_share, shareList)
        shareRecyclerView.adapter = shareAdapter
        shareAdapter.setOnItemClickListener { adapter, view, position ->

            if(position ==0 || position ==1) {
                if(!UMShareAPI.get(context).isInstall(context as Activity, SHARE_MEDIA.WEIXIN)) {
                    z()
                    ToastUtils.showShort(context.getString(R.string.common_share_not_install_wechat))
                    return@setOnItemClickListener
                }
            }

            if(position==2) {
                if(!UMShareAPI.get(context).isInstall(context as Activity, SHARE_MEDIA.SINA)) {
                    z()
                    ToastUtils.showShort(context.getString(R.string.common_share_not_install_sina))
                    return@setOnItemClickListener
                }
            }

            // Positions 0 to 2 share through the callback. Position 3, the entry from way index 5,
            // saves the picture instead, and on that path z() is called from the permission
            // callbacks.
            if (position<3) {
                z()
                shareCallback?.invoke(position)
            } else {
                saveLongPicture()
            }

            // Position 3 and any higher position share the else value. The event is logged right
            // after the callback or the permission request starts, before the permission result is
            // known.
            val result = when(position) {
                0 -> decrypt(106, 109, 11592)
                1 -> decrypt(102, 106, 3482)
                2 -> decrypt(98, 102, 4217)
                else -> decrypt(93, 98, 2401)
            }
            // Unlike the link sheet, this event carries one key, with the result as its only
            // value.
            Analytics.logEventWithMap(12, Analytics.errorEventNames, arrayOf(decrypt(109, 127, 4066)), arrayOf(result))
        }

        // context must be a FragmentActivity, or this cast throws. The manager is created after
        // the click listener is set, but taps only arrive once onCreate has finished, so it exists
        // by then.
        val fragmentActivity = (context as FragmentActivity)
        permissionsManager = PermissionsManager(fragmentActivity)
    }

    /**
     * Requests album permission behind an explanation popup built from the title and content
     * strings. Every outcome calls z(), and only onGranted saves the bitmap as JPEG and shows the
     * success toast.
     */
    fun saveLongPicture() {
        permissionsManager?.requestPermissionWithPopup(
            context.getString(R.string.common_album_permission_explain_title),
            context.getString(R.string.common_album_permission_explain_content4),
            object : PermissionsManager.PermissionCallback {
                override fun onGranted() {
                    z()
                    // Saves the current bitmap field, so a value set after onCreate is the one
                    // written to the album.
                    BitmapUtils.saveToAlbum(bitmap, Bitmap.CompressFormat.JPEG)
                    ToastUtils.showShort(resources.getString(R.string.common_bs_share_long_pictures_save_success))
                }

                override fun onDenied() {
                    z()
                }

                override fun onRationale() {
                    z()
                }
            }
        )

    }

    companion object {
        private val encryptedStrings = shortArrayOf(7252, 7256, 7257, 7235, 7250, 7247, 7235, 4517, 4537, 4536, 4514, 4597, 4577, 7587, 7615, 7614, 7588, 7667, 7655, 3913, 3916, 3913, 3928, 3932, 3917, 3930, 1827, 1852, 1840, 1826, 3479, 3468, 3477, 3477, 3545, 3482, 3480, 3479, 3479, 3478, 3469, 3545, 3483, 3484, 3545, 3482, 3480, 3466, 3469, 3545, 3469, 3478, 3545, 3479, 3478, 3479, 3540, 3479, 3468, 3477, 3477, 3545, 3469, 3456, 3465, 3484, 3545, 3480, 3479, 3485, 3467, 3478, 3472, 3485, 3543, 3480, 3465, 3465, 3543, 3512, 3482, 3469, 3472, 3471, 3472, 3469, 3456, 7549, 7491, 7544, 7537, 7522, 7541, 18108, 21049, 23377, 32665, 22765, 30153, 32019, 20439, 17187, 21044, 17019, 21735, 24145, 19011, 32387, 31296, 4027, 4016, 4020, 4029, 3968, 3991, 3990, 3990, 3981, 3980, 4012, 3971, 3983, 3975, 4029, 3988, 3971, 3984, 6225, 6237, 6236, 6214, 6231, 6218, 6214, 6172, 6229, 6231, 6214, 6241, 6214, 6208, 6235, 6236, 6229, 6170, 6240, 6172, 6209, 6214, 6208, 6235, 14356, 6210, 6231, 6208, 6239, 6235, 6209, 6209, 6235, 6237, 6236, 6253, 6231, 6218, 6210, 6238, 6227, 6235, 6236, 6253, 6214, 6235, 6214, 6238, 6231, 6171, 6307, 6319, 6318, 6324, 6309, 6328, 6324, 6382, 6311, 6309, 6324, 6291, 6324, 6322, 6313, 6318, 6311, 6376, 6290, 6382, 6323, 6324, 6322, 6313, 14566, 6317, 6313, 6323, 6323, 6313, 6319, 6318, 6303, 6309, 6328, 6320, 6316, 6305, 6313, 6318, 6303, 6307, 6319, 6318, 6324, 6309, 6318, 6324, 6388, 6377, 11575, 11564, 11557, 11574, 11553, 26698, 26693, 26690, 26696, 26746, 26693, 26697, 26715, 26734, 26709, 26725, 26696, 26628, 26750, 26626, 26693, 26696, 26626, 26693, 26714, 26739, 26703, 26688, 26691, 26719, 26697, 26629, 31376, 31412, 31371, 31422, 31377, 31378, 31374, 31384, 29298, 29285, 29299, 29295, 29301, 29298, 29283, 29285, 29299, 29230, 29287, 29285, 29300, 29267, 29300, 29298, 29289, 29294, 29287, 29249, 29298, 29298, 29281, 29305, 21030, 29298, 29298, 29281, 29305, 29230, 29283, 29295, 29293, 29293, 29295, 29294, 29279, 29282, 29299, 29279, 29299, 29288, 29281, 29298, 29285, 29279, 29303, 29281, 29305, 29225, 26487, 26464, 26486, 26474, 26480, 26487, 26470, 26464, 26486, 26411, 26474, 26471, 26481, 26468, 26476, 26475, 26449, 26492, 26485, 26464, 26465, 26436, 26487, 26487, 18211, 26487, 26468, 26492, 26411, 26470, 26474, 26472, 26472, 26474, 26475, 26458, 26471, 26486, 26458, 26486, 26477, 26468, 26487, 26464, 26458, 26476, 26470, 26474, 26475, 26412, 24843, 24848, 24841, 24841, 24901, 24838, 24836, 24843, 24843, 24842, 24849, 24901, 24839, 24832, 24901, 24838, 24836, 24854, 24849, 24901, 24849, 24842, 24901, 24843, 24842, 24843, 24904, 24843, 24848, 24841, 24841, 24901, 24849, 24860, 24853, 24832, 24901, 24836, 24843, 24833, 24855, 24842, 24844, 24833, 24861, 24907, 24835, 24855, 24836, 24834, 24840, 24832, 24843, 24849, 24907, 24836, 24853, 24853, 24907, 24867, 24855, 24836, 24834, 24840, 24832, 24843, 24849, 24868, 24838, 24849, 24844, 24851, 24844, 24849, 24860, 21752, 21747, 21742, 21751, 21755, 21738)

        /**
         * Same XOR decoding as the link sheet, over this class's own array: each short in start
         * until end is XOR-ed with key, one character per short.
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
