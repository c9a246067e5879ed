/*
 * Hosts a two-page pager of sensor history and emitter history fragments, linked to a tab row.
 * Each tab uses a custom view whose title turns bold and whose underline is shown while selected.
 * Page changes are sent to selectTab, which decides whether the sensor fragment or the activity
 * gets the BLE manager's sendCommand and which one is enqueued. onDeviceSelected marks the
 * connection as manual before starting the inherited query and connect.
 */
package ru.lanrivo.device

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import ru.lanrivo.common.ble.BaseCgmConnectActivity
import ru.lanrivo.common.entity.Device.DeviceEntity
import ru.lanrivo.device.viewmodel.EcoDeviceViewModel
import unnamed.BaseMvvmFragment
import unnamed.BleManager
import unnamed.DeviceEcoHistoryDeviceListBinding
import unnamed.EcoHistoryEmitterFragment
import unnamed.EcoSensorHistoryFragment
import unnamed.StringConstants6

@Route(path = "/device/eco/history_device_list")
class EcoHistoryDeviceListActivity : BaseCgmConnectActivity<DeviceEcoHistoryDeviceListBinding, EcoDeviceViewModel>() {

    /**
     * The two fragment instances are made once with the activity, and createFragment hands back
     * these same objects. Index 0 is the sensor page, index 1 is the emitter page, and the count
     * is 2.
     */
    private val tabFragments = arrayOf<BaseMvvmFragment<out ViewDataBinding,EcoDeviceViewModel>>(
        EcoSensorHistoryFragment(),
        EcoHistoryEmitterFragment()
    )

    override fun getLayoutId() = R.layout.device_activity_eco_history_device_list

    override fun getVariableId() = 0


    override fun init() {
        super.init()
        initView()
        setListener()
    }

    @SuppressLint("CutPasteId")
    fun initView() {
        // Titles are read by page position, so the array needs at least as many entries as
        // tabFragments. Otherwise indexing throws.
        val tabTitle = resources.getStringArray(R.array.device_history_eco_device_list_tab_title)
        val mediator = TabLayoutMediator(
            binding!!.tabs,
            binding!!.viewPager,
            TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                val tab_view = LayoutInflater.from(this).inflate(
                    R.layout.device_item_my_eco_device_tab,
                    null,
                    false
                )
                val tv_title = tab_view.findViewById<TextView>(R.id.tv_title)
                // The custom view is attached to the tab so TabSelectedListener can later find
                // tv_title and line through tab.customView.
                tab.customView = tab_view

                val viewPager = binding!!.viewPager
                val currentItem = viewPager.currentItem
                val targetPosition = position

                // The starting style follows the pager's current item when the tab is built. Later
                // changes are handled by TabSelectedListener.
                if (currentItem == targetPosition) {
                    tab_view.findViewById<TextView>(R.id.tv_title)
                        .setTypeface(Typeface.DEFAULT_BOLD)
                    tab_view.findViewById<View>(R.id.line).visibility = View.VISIBLE
                } else {
                    tab_view.findViewById<TextView>(R.id.tv_title)
                        .setTypeface(Typeface.DEFAULT)
                    tab_view.findViewById<View>(R.id.line).visibility = View.INVISIBLE
                }

                tv_title.text = tabTitle[position]

            })
        // The adapter is set before attach, because TabLayoutMediator.attach throws
        // IllegalStateException when the pager has no adapter.
        binding!!.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int) = tabFragments[position]
            override fun getItemCount() = tabFragments.size
        }
        mediator.attach()
    }

    fun setListener() {
        // The tab listener only restyles tabs. The page callback below sends BLE commands to the
        // right place.
        binding!!.tabs.addOnTabSelectedListener(TabSelectedListener())
        binding!!.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                selectTab(position)
            }
        })
        binding!!.titleBar.leftImageButton.setOnClickListener { finish() }
        setListening(false)
        // The default position 0 sets up BLE routing for the sensor page at start.
        selectTab()
    }

    private fun selectTab(position: Int = 0) {
        // FragmentStateAdapter tags each fragment "f" plus its item id, so "f0" finds the sensor
        // page once it has been added. Before that, the array instance is used. If the tag points
        // to any other type, the cast throws.
        val sensorHistoryFragment = (supportFragmentManager.findFragmentByTag("f0") ?: tabFragments[0]) as EcoSensorHistoryFragment
        // The two receivers swap roles. On page 0 the sensor fragment gets sendCommand and the
        // activity is enqueued. On any other page the activity gets sendCommand and the sensor
        // fragment is enqueued.
        if (position == 0) {
            BleManager.getInstance().sendCommand(sensorHistoryFragment)
            BleManager.getInstance().enqueue(this)
        }else{
            BleManager.getInstance().sendCommand(this)
            BleManager.getInstance().enqueue(sensorHistoryFragment)
        }
    }


    /**
     * Nested, not inner, so it holds no activity reference and works only through each tab's
     * custom view. customView!! throws for a tab without one, but every tab built by the mediator
     * above gets one.
     */
    private class TabSelectedListener : TabLayout.OnTabSelectedListener{
        override fun onTabSelected(tab: TabLayout.Tab?) {
            if (tab != null) {
                val customView = tab.customView!!
                customView.findViewById<TextView>(R.id.tv_title)
                    .setTypeface(Typeface.DEFAULT_BOLD)
                customView.findViewById<View>(R.id.line).visibility = View.VISIBLE
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            if (tab != null) {
                val customView = tab.customView!!
                customView.findViewById<TextView>(R.id.tv_title)
                    .setTypeface(Typeface.DEFAULT)
                customView.findViewById<View>(R.id.line).visibility = View.INVISIBLE
            }
        }

        /**
         * Reselecting a tab keeps its current style.
         */
        override fun onTabReselected(tab: TabLayout.Tab?) {

        }

    }

    fun onDeviceSelected(device: DeviceEntity) {
        // The flag is set before queryAndConnect, so it is already in place when the connection
        // starts.
        StringConstants6.isManualConnect = true
        queryAndConnect(device)
    }

}
