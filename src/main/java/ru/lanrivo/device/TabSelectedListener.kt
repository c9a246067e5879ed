/*
 * Restyles tab custom views when the selection changes: the selected tab gets a bold title and a
 * visible line, and the one left gets a plain title and an invisible line. Each tab needs a custom
 * view with tv_title and line, as initView builds.
 */
package ru.lanrivo.device

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import com.google.android.material.tabs.TabLayout

class TabSelectedListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab != null) {
            // A non-null tab without a custom view throws here because of !!.
            tab.customView!!.let {
                it.findViewById<TextView>(R.id.tv_title).typeface = Typeface.DEFAULT_BOLD
                it.findViewById<View>(R.id.line).visibility = View.VISIBLE
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        if (tab != null) {
            tab.customView!!.let {
                it.findViewById<TextView>(R.id.tv_title).typeface = Typeface.DEFAULT
                it.findViewById<View>(R.id.line).visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Reselecting a tab leaves its styling unchanged.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

}
