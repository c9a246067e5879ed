/*
 * Centered popup with four customer service choices: close, online, phone and video. Every button
 * goes through the shared onClick, and each choice dismisses the popup first. Online opens the
 * default service page for pageName through ServiceHelper. Phone and video ask for permission
 * through the PermissionsManager built in onCreate, and they act only in a callback once access is
 * granted.
 */
package ru.lanrivo.launcher.pop

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.lxj.xpopup.core.CenterPopupView
import ru.lanrivo.common.R as AppR
import ru.lanrivo.common.utils.PermissionsManager
import ru.lanrivo.launcher.R
import unnamed.ServiceHelper

class CustomServiceSelectPop(context: Context, val pageName: String) : CenterPopupView(context), View.OnClickListener {

    /**
     * Stays null until onCreate runs. Because the calls below are null-safe, a click before that
     * skips the permission request entirely.
     */
    private var permissionsManager: PermissionsManager? = null

    override fun getImplLayoutId(): Int = R.layout.launcher_pop_custom_service_select

    /**
     * The nested checks test the ids in the order close, online, phone, video. A null view or an
     * unknown id matches none of them and does nothing.
     */
    override fun onClick(v: View?) {
        val id: Int? = v?.id
        val ivClose = R.id.iv_close
        if (id == null || id != ivClose) {
            val tvOnlineCs = R.id.tv_online_cs
            if (id == null || id != tvOnlineCs) {
                val tvPhoneCs = R.id.tv_phone_cs
                if (id == null || id != tvPhoneCs) {
                    val tvVideoCs = R.id.tv_video_cs
                    if (id != null && id == tvVideoCs) {
                        dismiss()
                        // Video asks for two permissions in a single request, shown with the video
                        // explain title and content. RouteCallback handles the grant.
                        permissionsManager?.requestDualPermissions(
                            context.getString(R.string.common_video_permission_explain_title),
                            context.getString(R.string.common_video_permission_explain_content),
                            RouteCallback()
                        )
                    }
                } else {
                    dismiss()
                    // Phone asks for one permission. The anonymous callback below builds and
                    // starts an intent only when access is granted.
                    permissionsManager?.requestSinglePermission(
                        context.getString(R.string.common_call_phone_permission_explain_title),
                        context.getString(R.string.common_call_phone_permission_explain_content),
                        object : PermissionsManager.PermissionCallback {
                            // Holds two masked strings, each with its own key. Indices 0 to 25
                            // give the intent action and 26 to 40 give the data URI.
                            private val encoded = shortArrayOf(
                                2282, 2277, 2287, 2297, 2276, 2274, 2287, 2213, 2274,
                                2277, 2303, 2286, 2277, 2303, 2213, 2282, 2280, 2303, 2274, 2276, 2277, 2213, 2248,
                                2250, 2247, 2247, 6379, 6394, 6387, 6309, 6315, 6319, 6319, 6322, 6312, 6310, 6312,
                                6310, 6312, 6310, 6311
                            )

                            // Strings are stored XOR-masked, each range with its own key
                            private fun decrypt(start: Int, end: Int, key: Int): String {
                                // Each output character is the stored short at start + i XORed
                                // with key. end is exclusive.
                                val chars = CharArray(end - start)
                                for (i in 0 until end - start) {
                                    chars[i] = (encoded[start + i].toInt() xor key).toChar()
                                }
                                return String(chars)
                            }

                            override fun onGranted() {
                                val intent = Intent(decrypt(0, 26, 2187))
                                intent.data = Uri.parse(decrypt(26, 41, 6303))
                                // Starts the activity from the popup's context, reached through
                                // the outer class.
                                this@CustomServiceSelectPop.context.startActivity(intent)
                            }
                        }
                    )
                }
            } else {
                dismiss()
                ServiceHelper.getInstance().openServiceDefault(
                    getContext(),
                    pageName,
                    context.getString(AppR.string.common_eco_customer_service)
                )
            }
        } else {
            dismiss()
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The cast requires the popup to be shown from a FragmentActivity; any other context type
        // throws here.
        permissionsManager = PermissionsManager(context as FragmentActivity)
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_online_cs).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_phone_cs).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_video_cs).setOnClickListener(this)
    }
}
