/*
 * Shows the first-launch privacy consent dialog, capped at 80% of the screen width, and reports
 * refuse or agree to an optional listener. onCreate splits the localized consent text with a regex
 * into up to six phrases and hands them to PrivacyLinkListener. That listener maps a tapped phrase
 * to one of four PlayerConfig URLs and opens it through the popup's openUrl. The regex pattern and
 * the intent action are both decoded from the companion's table.
 */
package ru.lanrivo.common.view.popup

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.TextView

import com.lxj.xpopup.core.CenterPopupView

import ru.lanrivo.common.R

import unnamed.CollectionUtils2
import unnamed.LinkClickListener
import unnamed.PlayerConfig
import unnamed.TextLinkUtils

class FirstPrivacyPop(context: Context, var mListener: PrivacyListener?) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.common_pop_first_privacy
    }

    /**
     * For example, a 1080-pixel-wide screen gives (1080 * 0.8f).toInt() = 864. The fraction is
     * truncated, not rounded.
     */
    override fun getMaxWidth(): Int {
        return (CollectionUtils2.getScreenWidth(context) * 0.8f).toInt()
    }

    override fun onCreate() {
        super.onCreate()
        val introView = findViewById<TextView>(R.id.tv_privacy_policy_summary_intro)
        val refuseView = findViewById<TextView>(R.id.tv_refuse)
        val agreeView = findViewById<TextView>(R.id.tv_agree)
        val textA1 = context.getString(R.string.comon_first_pricy_pop_content)
        // Matches come back in text order, and the six slots below are filled by position, so the
        // localized text must produce its phrases in this sequence.
        val findTextA1 = Regex(decode(95, 102, 27927)).findAll(textA1).toList()
        // A missing match yields an empty string instead of throwing, so text with fewer than six
        // matches leaves the later slots empty.
        val findTextA1Str1 = findTextA1.getOrNull(0)?.value ?: ""
        val backundLinkStr = findTextA1.getOrNull(1)?.value ?: ""
        val findTextA1Str2 = findTextA1.getOrNull(2)?.value ?: ""
        val servicePolicy = findTextA1.getOrNull(3)?.value ?: ""
        val privacyPolicy = findTextA1.getOrNull(4)?.value ?: ""
        val childrenPrivacyPolicy = findTextA1.getOrNull(5)?.value ?: ""

        // The arguments are not in match order. Matches 0 and 4 open the first URL, matches 1 and
        // 5 the second, match 2 the third and match 3 the fourth. Reordering these arguments
        // changes which link opens which page.
        TextLinkUtils.setClickableLinks(
            introView, 0,
            PrivacyLinkListener(
                findTextA1Str1,
                privacyPolicy,
                this, backundLinkStr, childrenPrivacyPolicy, findTextA1Str2, servicePolicy
            )
        )

        // Both buttons dismiss before notifying. With a null mListener the dialog still closes,
        // but nothing is reported.
        refuseView.setOnClickListener {
            dismiss()
            mListener?.onRefuse()
        }
        agreeView.setOnClickListener {
            dismiss()
            mListener?.onAgree()
        }
    }

    /**
     * Starts an Intent whose action is decoded from the table and whose data is the given URL,
     * using the popup's context. It is private, but the nested PrivacyLinkListener can call it
     * because Kotlin lets nested classes see the outer class's private members.
     */
    private fun openUrl(url: String) {
        val cat = Intent(decode(19, 45, 10863))
        cat.setData(Uri.parse(url))
        context.startActivity(cat)
    }

    class PrivacyLinkListener(
        val firstLink: String,
        val secondLink: String,
        val popup: FirstPrivacyPop,
        val thirdLink: String,
        val fourthLink: String,
        val fifthLink: String,
        val sixthLink: String
    ) : LinkClickListener {
        override fun onLinkClick(url: String) {
            // The branches are checked in order and the first match wins. A phrase equal to
            // several fields resolves to the earliest branch, and a tap that matches no field
            // opens nothing.
            if (url == firstLink || url == secondLink) {
                popup.openUrl(PlayerConfig.describeVersion(PlayerConfig.typeBasic, PlayerConfig.limitFive))
            } else if (url == thirdLink || url == fourthLink) {
                popup.openUrl(PlayerConfig.describeVersion(PlayerConfig.stateReady, PlayerConfig.indexThird))
            } else if (url == fifthLink) {
                popup.openUrl(PlayerConfig.describeVersion(PlayerConfig.codeFirst, PlayerConfig.codeSecond))
            } else if (url == sixthLink) {
                popup.openUrl(PlayerConfig.describeVersion(PlayerConfig.levelLow, PlayerConfig.levelMid))
            }
        }
    }

    /**
     * Both callbacks fire only after the dialog has already been dismissed.
     */
    interface PrivacyListener {
        fun onAgree()
        fun onRefuse()
    }

    companion object {
        private val ENCODED = shortArrayOf(
            4128, 4140, 4141, 4151, 4134, 4155, 4151, 4995, 5023, 5022, 4996, 5075, 5063, 4990,
            4962, 4963, 4985, 4910, 4922, 10766, 10753, 10763, 10781, 10752, 10758, 10763, 10817, 10758, 10753, 10779,
            10762, 10753, 10779, 10817, 10766, 10764, 10779, 10758, 10752, 10753, 10817, 10809, 10790, 10794, 10808,
            26031, 26019, 26018, 26040, 26025, 26036, 26040, 26082, 26027, 26025, 26040, 26015, 26040, 26046, 26021,
            26018, 26027, 26084, 26014, 26082, 26047, 26040, 26046, 26021, 17898, 26003, 26026, 26021, 26046, 26047,
            26040, 26003, 26044, 26046, 26021, 26031, 26037, 26003, 26044, 26019, 26044, 26003, 26031, 26019, 26018,
            26040, 26025, 26018, 26040, 26085, 23837, 27980, 27977, 23836, 27978, 27964, 23836, 27024, 27049, 27019,
            27053, 27023, 27028, 27053, 27026, 27054, 27016, 27060, 27027
        )

        // Decodes an XOR-masked string stored in ENCODED
        private fun decode(start: Int, end: Int, key: Int): String {
            // Uses the same slicing rule as the decode in DeviceWearReminderPop. For example,
            // decode(19, 45, ...) reads 26 entries, at indices 19 to 44.
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (ENCODED[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }

}
