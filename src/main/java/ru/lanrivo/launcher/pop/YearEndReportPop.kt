/*
 * Shows a centered popup about a year-end report. Part of its title is colored, and it offers two
 * tappable views. Both views call z(), set the year-end report flag to false in AppState and log
 * an event with AnalyticsTracker. Only tv_click also navigates, passing yearEndReportResponse.url
 * as a string extra. onCreate also validates the event map once, when the popup is built.
 */
package ru.lanrivo.launcher.pop

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView

import com.lxj.xpopup.core.CenterPopupView

import ru.lanrivo.common.entity.personalcenter.YearEndReportResponse
import ru.lanrivo.launcher.R

import unnamed.AnalyticsTracker
import unnamed.AppState
import unnamed.Router
import unnamed.ColorUtils

/**
 * 年终总结弹窗
 */
class YearEndReportPop(
    context: Context, val yearEndReportResponse: YearEndReportResponse
) : CenterPopupView(context) {

    companion object {
        /**
         * Text is read from this array only through the instance method decodeString, with a range
         * and key chosen at each call.
         */
        private val encodedStrings = shortArrayOf(5445, 5449, 5448, 5458, 5443, 5470, 5458, 440, 420, 416, 435, 388, 431, 421, 403, 420,
            433, 430, 435, 437, 403, 420, 434, 433, 430, 431, 434, 420, 5344, 5372, 5373, 5351, 5296, 5284, 6991, 6935,
            6917, 6914, 6991, 6925, 6913, 6921, 6926, 2156, 2155, 2165, 1045, 1054, 1050, 1043, 1070, 1081, 1080, 1080,
            1059, 1058, 1026, 1069, 1057, 1065, 1043, 1082, 1069, 1086, 26439, 28744, 19500, 28925, 3905, 3933, 3932,
            3910, 3857, 3845, 6980, 6991, 6987, 6978, 7039, 7016, 7017, 7017, 7026, 7027, 6995, 7036, 7024, 7032, 6978,
            7019, 7036, 7023, 23961, -26361, 29171, 29183, 29182, 29156, 29173, 29160, 29156, 29118, 29175, 29173,
            29156, 29123, 29156, 29154, 29177, 29182, 29175, 29112, 29122, 29118, 29155, 29156, 29154, 29177, 20918,
            29135, 29172, 29177, 29169, 29170, 29173, 29156, 29173, 29155, 29135, 29171, 29183, 29182, 29156, 29154,
            29183, 29180, 29135, 29154, 29173, 29152, 29183, 29154, 29156, 29113, 32387, 32399, 32398, 32404, 32389,
            32408, 32404, 32462, 32391, 32389, 32404, 32435, 32404, 32402, 32393, 32398, 32391, 32456, 32434, 32462,
            32403, 32404, 32402, 32393, 32398, 32391, 32462, 32387, 32399, 32397, 32397, 32399, 32398, 32447, 32403,
            32393, 32457)
    }

    /**
     * Uses the same XOR scheme as elsewhere: [startIndex, endIndex) is half-open, and each char is
     * the low 16 bits of element XOR key.
     */
    private fun decodeString(startIndex: Int, endIndex: Int, key: Int): String {
        val result = CharArray(endIndex - startIndex)
        for (i in 0 until endIndex - startIndex) {
            val x = (encodedStrings[startIndex + i].toInt() xor key)
            result[i] = x.toChar()
        }
        return String(result)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.launcher_pop_year_end_report
    }

    override fun onCreate() {
        super.onCreate()
        val title = findViewById<TextView>(R.id.tv_title)
        // The title must contain common_si, because indexOf returns -1 otherwise and setSpan
        // rejects a negative start. For title "abcXdef" and find string "X", the span covers 3 to
        // 4. Only the first occurrence is colored.
        val titleStr = context.getString(R.string.common_check_your_2023_diabetes_control_report)
        val spannable = SpannableString(titleStr)
        val findStr = context.getString(R.string.common_si)
        val findStrStart = titleStr.indexOf(findStr)
        val findStrEnd = findStrStart + findStr.length
        spannable.setSpan(
            ForegroundColorSpan(
                ColorUtils.getColor(
                    context, R.color.common_FF00AFAA
                )
            ), findStrStart, findStrEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        title.text = spannable
        // The order is z(), then the flag, then navigation with the report url, and finally the
        // analytics log.
        findViewById<TextView>(R.id.tv_click).setOnClickListener {
            z()
            AppState.setYearEndReportEnabled(false)
            Router.getInstance().build(decodeString(34, 43, 7008))
                .withString(decodeString(43, 46, 2073),
                    yearEndReportResponse.url)
                .navigation()
            // Logs with count 2, errorEventNames and a single key/value pair.
            AnalyticsTracker.logEventWithMap(
                2,
                AnalyticsTracker.errorEventNames,
                arrayOf(decodeString(46, 64, 1100)),
                arrayOf(decodeString(64, 68, 4696))
            )
        }
        val bottomDesc = findViewById<TextView>(R.id.tv_bottom_desc)
        // This tap closes the popup and clears the same flag, but does not navigate; it logs its
        // own key/value pair.
        bottomDesc.setOnClickListener {
            z()
            AppState.setYearEndReportEnabled(false)
            AnalyticsTracker.logEventWithMap(
                2,
                AnalyticsTracker.errorEventNames,
                arrayOf(decodeString(74, 92, 6941)),
                arrayOf(decodeString(92, 94, 3306))
            )
        }
        // This runs once per onCreate, after both listeners are attached, not when either view is
        // tapped.
        AnalyticsTracker.validateEventMap(
            1, AnalyticsTracker.errorEventNames
        )
    }
}
