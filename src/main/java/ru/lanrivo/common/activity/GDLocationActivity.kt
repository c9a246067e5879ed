/*
 * Hosts a screen reached through the ARouter path below, built by BaseActivity from its layout
 * with a plain BaseKtViewModel. On creation it checks a string extra against a fixed value. When
 * they match, it reads a boolean flag and logs an analytics event with today's date text and a
 * value chosen by that flag. It then sizes view G to the status bar height. All string constants
 * are rebuilt at run time by the companion's decodeString, which the instance field and the
 * companion fields share.
 */
package ru.lanrivo.common.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import ru.lanrivo.common.R
import ru.lanrivo.common.base.BaseActivity
import ru.lanrivo.common.base.BaseKtViewModel
import unnamed.AnalyticsTracker
import unnamed.CommonActivityGdLocationBinding
import unnamed.DateUtils2
import unnamed.ViewStyleHelper

@Route(path = "/common/gd/Location")
class GDLocationActivity :
    BaseActivity<CommonActivityGdLocationBinding, BaseKtViewModel>() {
    @JvmField
    val baseUrl = decodeString(0, 19, 2329)

    @JvmField
    var showHint = false
    @JvmField
    var pageActive: Boolean = false
    @JvmField
    var locationReady: Boolean = false
    @JvmField
    var gridColumns = 1
    @JvmField
    var gridRows = 1

    override fun getLayoutId() = R.layout.common_activity_gd_location
    override fun getToolbarResId() = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val linkType = intent.getStringExtra(decodeString(19, 35, 27384))
        // Only a matching link type sets showHint and logs the event; otherwise showHint keeps its
        // false initializer.
        if (linkType == decodeString(35, 39, 21936)) {
            // The flag defaults to true when the extra is absent, so a matching link without it is
            // logged as showing the hint.
            showHint = intent.getBooleanExtra(decodeString(39, 57, 28498), true)
            AnalyticsTracker.logEventWithMap(
                11, AnalyticsTracker.pageEventNames,
                arrayOf(decodeString(57, 69, 26649), decodeString(69, 84, 25246)),
                arrayOf(
                    DateUtils2.currentDateText(),
                    if (showHint) decodeString(100, 102, 31995) else decodeString(102, 104, 21738)
                )
            )
        }
        val layoutParams = binding.G.layoutParams
        layoutParams.height = ViewStyleHelper.statusBarHeight()
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the width follows the content while the
        // height follows the status bar.
        layoutParams.width = -2
        binding.G.layoutParams = layoutParams
    }

    companion object {
        /**
         * This must stay declared before sharedTag and sharedKey, because companion properties
         * initialize in order and those decodes would otherwise read an array that is not yet set.
         */
        private val encodedChars = shortArrayOf(2426, 2412, 2411, 2411, 2428, 2423, 2413, 2374, 2421, 2422, 2426, 2424, 2413, 2416, 2422, 2423, 2374, 2416, 2429, 27313, 27318, 27308, 27325, 27318, 27308, 27303, 27304, 27321, 27327, 27325, 27303, 27308, 27297, 27304, 27325, 21972, 21977, 21973, 21956, 28475, 28476, 28454, 28471, 28476, 28454, 28429, 28470, 28475, 28471, 28454, 28429, 28475, 28449, 28429, 28467, 28470, 28470, 26744, 26729, 26729, 26708, 26742, 26749, 26748, 26741, 26694, 26735, 26744, 26731, 25326, 25323, 25328, 25341, 25334, 25293, 25322, 25343, 25322, 25323, 25325, 25281, 25320, 25343, 25324, 31545, 31547, 31530, 31519, 31534, 31534, 31507, 31537, 31546, 31547, 31504, 31551, 31539, 31547, 31606, 31607, 6475, 9317, 6916, 12755, 1958, 1953, 1979, 1962, 1953, 1979, 1968, 1983, 1966, 1960, 1962, 1968, 1979, 1974, 1983, 1962, 4309, 4306, 4296, 4313, 4306, 4296, 4323, 4312, 4309, 4313, 4296, 4323, 4309, 4303, 4323, 4317, 4312, 4312)

        // XORs encodedChars[startIndex until endIndex] with key to rebuild a string.
        private fun decodeString(startIndex: Int, endIndex: Int, key: Int): String {
            // An end below the start gives a negative size, and CharArray throws; equal bounds
            // give an empty string, and the range 19 to 35 yields 16 chars.
            val length = endIndex - startIndex
            val result = CharArray(length)
            for (i in 0 until length) {
                result[i] = (encodedChars[startIndex + i].toInt() xor key).toChar()
            }
            return String(result)
        }

        @JvmField
        var sharedTag: String = decodeString(104, 120, 2031)
        @JvmField
        var sharedKey: String = decodeString(120, 138, 4284)
    }
}
