/*
 * Shows a horizontal bottom sheet of share targets and reports the chosen SHARE_MEDIA to the
 * listener given to setShareListener. onCreate builds the entries from two parallel resource
 * arrays, one of names and one of icons. On a tap, UMShareAPI checks that the matching app is
 * installed before the position is mapped to a target. If the app is missing, the sheet is
 * dismissed and a toast is shown instead of calling the listener.
 */
package ru.lanrivo.common.view.popup

import android.app.Activity
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.core.BottomPopupView
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import ru.lanrivo.common.R
import ru.lanrivo.common.adapter.ShareWayAdapter
import ru.lanrivo.common.entity.BsShareWayEntity

class CommonSharePop(context: Context) : BottomPopupView(context) {

    /**
     * While this is null, taps on installed targets do nothing and the sheet stays open.
     */
    private var shareListener: ((SHARE_MEDIA) -> Unit)? = null

    override fun getImplLayoutId(): Int {
        return R.layout.common_pop_share
    }

    fun setShareListener(listener: (SHARE_MEDIA) -> Unit) {
        shareListener = listener
    }

    override fun onCreate() {
        super.onCreate()
        val rvShare = findViewById<RecyclerView>(R.id.ry_share)
        rvShare.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val data = arrayListOf<BsShareWayEntity>()
        val array = resources.getStringArray(R.array.common_bs_share_way)
        val drArray = resources.obtainTypedArray(R.array.common_bs_share_icon)
        // Skips the last array entry and index 3, so adapter positions after 2 shift, and position
        // 3 shows array index 4. Names and icons are read at the same index, so the two arrays
        // must stay aligned.
        for (i in 0 until array.size - 1) {
            if (i != 3) {
                val model = BsShareWayEntity()
                model.setShareIcon(drArray.getResourceId(i, -1))
                model.setShareName(array[i])
                data.add(model)
            }
        }
        // The icon ids have already been copied out, so the TypedArray must not be read after
        // recycle.
        drArray.recycle()
        val adapter = ShareWayAdapter(R.layout.common_item_share, data)
        rvShare.adapter = adapter

        adapter.setOnItemClickListener { _, _, position ->
            if (position == 0 || position == 1) {
                // The cast requires the popup's context to be an Activity, or the tap throws.
                // Positions 0 and 1 both depend on WEIXIN being installed.
                val weChat = UMShareAPI.get(context).isInstall(context as Activity,
                    SHARE_MEDIA.WEIXIN
                )
                if (!weChat) {
                    dismiss()
                    ToastUtils.showShort(context.getString(R.string.common_share_not_install_wechat))
                    return@setOnItemClickListener
                }
            }
            if (position == 2) {
                val sinaWeibo = UMShareAPI.get(context).isInstall(context as Activity,
                    SHARE_MEDIA.SINA
                )
                if (!sinaWeibo) {
                    dismiss()
                    ToastUtils.showShort(context.getString(R.string.common_share_not_install_sina))
                    return@setOnItemClickListener
                }
            }
            if (position == 3) {
                val qq = UMShareAPI.get(context).isInstall(context as Activity,
                    SHARE_MEDIA.QQ
                )
                if (!qq) {
                    dismiss()
                    ToastUtils.showShort(context.getString(R.string.common_share_not_install_qq))
                    return@setOnItemClickListener
                }
            }
            // Any position other than 0, 1 or 2 maps to QQ.
            val shareWay = when (position) {
                0 -> SHARE_MEDIA.WEIXIN_CIRCLE
                1 -> SHARE_MEDIA.WEIXIN
                2 -> SHARE_MEDIA.SINA
                else -> SHARE_MEDIA.QQ
            }
            shareListener?.let {
                dismiss()
                it.invoke(shareWay)
            }
        }
    }

}
