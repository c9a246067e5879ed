/*
 * Shows a two-page tab screen with sensor and emitter lists, and runs device activation over BLE
 * as the DeviceEventListener it passes to BleManager.sendCommand in setListener. A reactivation
 * event from RxBusManager asks for nearby permissions and shows a popup. Confirming it checks the
 * network, sets activated and sends the device entity to BleManager. The callbacks onStarted,
 * onScanChanged, onStopped, setConnecting and onDeviceCommand then read and update the shared
 * flags activated, connecting, sensorBinding and retryCount. From these they decide whether to end
 * the attempt with a toast or show the success dialog. onDestroy dequeues the listener and
 * disposes both bus subscriptions.
 */
package ru.lanrivo.device

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.lanrivo.common.base.BaseActivity
import ru.lanrivo.common.entity.Device.DeviceEntity
import ru.lanrivo.common.utils.PermissionsManager
import ru.lanrivo.common.view.popup.ActiveNewDevicePop
import ru.lanrivo.common.view.popup.CommonCenterPop
import ru.lanrivo.common.view.popup.DeviceActiveStatusPop
import ru.lanrivo.device.viewmodel.EcoDeviceViewModel
import ru.lanrivo.base.BaseFragment
import unnamed.BleManager
import unnamed.DeviceEventListener
import unnamed.DeviceMyEcoDeviceListBinding
import unnamed.CancelListener
import unnamed.MyEcoSensorListFragment
import unnamed.GlobalState
import unnamed.LogUploader
import unnamed.MyEcoEmitterListFragment
import unnamed.PopupBuilder
import unnamed.Router
import unnamed.RxBusManager

@Route(path = "/device/eco/my_device_list")
class MyEcoDeviceListActivity :
    BaseActivity<DeviceMyEcoDeviceListBinding, EcoDeviceViewModel>(), DeviceEventListener {

    /**
     * Follows the bind-sensor bus event. While it is true, stopActivating leaves the current
     * prompt on screen.
     */
    private var sensorBinding = false
    /**
     * Holds the last value passed to setConnecting and is cleared by onStarted and stopActivating.
     * While it is true, each scan change counts as a retry.
     */
    private var connecting = false
    /**
     * Set just before a device is sent for activation and cleared only in onStarted. While it is
     * true, onScanChanged never ends the attempt.
     */
    private var activated = false
    /**
     * Counts scan changes seen while connecting. It is reset to 0 when an activation starts and
     * when the success popup is built.
     */
    private var retryCount = 0

    override fun getLayoutId() = R.layout.device_activity_my_eco_device_list

    override fun getVariableId() = 0

    /**
     * Each flag that is set is cleared and causes its own clearQueue call, so if both are set the
     * queue is cleared twice.
     */
    override fun onStarted() {
        if (activated) {
            activated = false
            // The log text is decoded from STRING_DATA at runtime.
            LogUploader.getInstance().saveLogEntry(decode(188, 240, 11443))
            BleManager.getInstance().clearQueue()
        }
        if (connecting) {
            connecting = false
            BleManager.getInstance().clearQueue()
        }
    }

    /**
     * Also called directly when the network check before activation fails, so both paths end the
     * attempt with the same toast.
     */
    override fun onStopped() {
        stopActivating()
        ToastUtils.showShort(getString(R.string.common_check_network_retry))
    }

    /**
     * If activated is false and connecting is false, the first scan change fails the attempt. If
     * connecting is true, the first change makes retryCount 1 and does nothing more, and the
     * second makes it 2 and fails.
     */
    override fun onScanChanged(scanning: Boolean) {
        LogUtils.d(decode(102, 138, 4783) + BleManager.getInstance().isEnabled())
        if (connecting) {
            retryCount++
        }
        // Example: activated=false, connecting=true, retryCount=1 gives !connecting false and 1>=2
        // false, so it keeps waiting.
        if (!activated && (!connecting || retryCount >= 2)) {
            stopActivating()
            ToastUtils.showShort(getString(R.string.common_device_connection_failed_please_try_again))
        }
    }

    override fun onActivating() {
        showProgress(getString(R.string.common_activating_device_please_wait))
    }

    @SuppressLint("MissingPermission")
    override fun init() {
        super.init()
        initView()
        setListener()
        // This subscription lasts until onDestroy disposes it.
        RxBusManager.getInstance().subscribeDeviceReactivation { deviceReactivationBean ->
            PermissionsManager(this).requestNearbyPermissions(object : PermissionsManager.PermissionCallback {
                override fun onGranted() {
                    val deviceEntity = deviceReactivationBean.deviceEntity
                    val activeNewDevicePop = ActiveNewDevicePop(this@MyEcoDeviceListActivity) {
                        lifecycleScope.launch {
                            // NetworkUtils.isAvailable can block, so it runs on the IO dispatcher
                            // and the result is used back on the main thread.
                            val isAvailable = withContext(Dispatchers.IO) { NetworkUtils.isAvailable() }
                            if (!isAvailable) {
                                onStopped()
                                return@launch
                            }
                            showProgress(getString(R.string.common_activating_device_please_wait))
                            // The counters and flags are set before anything is sent, so callbacks
                            // fired by the send already see activated=true and a zero retry count.
                            retryCount = 0
                            activated = true
                            // Release a busy connection before starting the activation
                            if (BleManager.getInstance().isReady()) {
                                BleManager.getInstance().release()
                                // Suspends for 2000 ms between release and the setActive, pause
                                // and sendDevice calls below.
                                delay(2000L)
                            }
                            // The order is fixed here: setActive(true), then pause, then
                            // sendDevice with the entity from the event.
                            BleManager.getInstance().setActive(true)
                            BleManager.getInstance().pause()
                            BleManager.getInstance().sendDevice(deviceEntity)
                        }
                    }
                    PopupBuilder.Builder(this@MyEcoDeviceListActivity).asCustom(activeNewDevicePop).show()
                }
                // If permission is refused, no popup appears and no activation starts.
                override fun onDenied() {}
                override fun onRationale() {}
            })

        }
        // Mirrors the event's isBeginBinding into sensorBinding.
        RxBusManager.getInstance().subscribeBindSensorToService {
                rxBindSensorToService -> sensorBinding = rxBindSensorToService.isBeginBinding
        }
    }

    /**
     * Ends an attempt without touching activated or retryCount. Those are reset only by onStarted,
     * a new activation or the success popup.
     */
    private fun stopActivating() {
        if (!sensorBinding) {
            dismissPrompt()
        }
        connecting = false
        BleManager.getInstance().setActive(false)
    }

    @SuppressLint("CutPasteId")
    fun initView() {
        // Indexed by tab position, so the array needs at least two entries, one per fragment.
        val tabTitles = resources.getStringArray(R.array.device_my_eco_device_list_tab_title)
        val mediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            // 自定义Tab的View
            val tabView = LayoutInflater.from(this)
                .inflate(R.layout.device_item_my_eco_device_tab, null, false)
            val tvTitle = tabView.findViewById<TextView>(R.id.tv_title)
            tab.customView = tabView
            // Styles the new tab to match the current page when it is created. Later changes are
            // made by TabSelectedListener.
            if (binding.viewPager.currentItem == position) {
                tabView.findViewById<TextView>(R.id.tv_title).typeface = Typeface.DEFAULT_BOLD
                tabView.findViewById<View>(R.id.line).visibility = View.VISIBLE
            } else {
                tabView.findViewById<TextView>(R.id.tv_title).typeface = Typeface.DEFAULT
                tabView.findViewById<View>(R.id.line).visibility = View.INVISIBLE
            }
            tvTitle.text = tabTitles[position]
        }
        //初始化viewpager
        //创建页面，并设置数据
        val fragments = arrayOf<BaseFragment<out ViewDataBinding, EcoDeviceViewModel>>(
            MyEcoSensorListFragment(),
            MyEcoEmitterListFragment()
        )
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): BaseFragment<out ViewDataBinding, EcoDeviceViewModel> {
                return fragments.get(position)
            }
            override fun getItemCount(): Int {
                return fragments.size
            }
        }
        // Attached after the adapter is set, because TabLayoutMediator.attach throws if the
        // ViewPager2 has no adapter.
        mediator.attach()
    }


    /**
     * Runs on lifecycleScope so the UI work happens on the main thread. Every command dismisses
     * the prompt, but only command 7 also stops the activation.
     */
    override fun onDeviceCommand(command: Int, value: Any?, device: DeviceEntity?) {
        lifecycleScope.launch {
            dismissPrompt()
            // 7: the transmitter's soft reset limit has been reached
            if (command == 7) {
                stopActivating()
                ToastUtils.showLong(getString(R.string.common_the_number_of_transmitter_soft_resets_has_reached_the_limit))
            }
        }
    }

    fun setListener() {
        binding.tabLayout.addOnTabSelectedListener(TabSelectedListener())
        binding.titleBar.getLeftImageButton().setOnClickListener(View.OnClickListener { finish() })
        // Hands this activity to BleManager as its event listener, and onDestroy removes it with
        // dequeue.
        BleManager.getInstance().sendCommand(this)
    }
    /**
     * Shows a success popup that neither back nor an outside touch can close. Confirm clears the
     * GlobalState flags, finishes all activities, navigates to a route decoded from STRING_DATA,
     * then finishes. Cancel does nothing.
     */
    private fun showActivationStatus() {
        retryCount = 0
        val activeStatusPop = DeviceActiveStatusPop(this, object : CommonCenterPop.CenterConfirmListener {
                override fun confirm() {
                    GlobalState.isActivating = false
                    GlobalState.isBinding = false
                    com.blankj.utilcode.util.ActivityUtils.finishAllActivities()
                    Router.getInstance().build(decode(90, 102, 4483)).navigation()
                    finish()
                }
            }, object : CancelListener {
                override fun onCancel() {
                }
            },
            R.mipmap.icon_active_success,
            getString(R.string.common_device_activation_successful),
            getString(R.string.common_do_not_remove_transmitter_alone_while_in_use),
            getString(R.string.common_i_know)
        )
        PopupBuilder.Builder(this)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(activeStatusPop)
            .show()
    }

    /**
     * connecting=false is taken as the end of the connection. The prompt is swapped for the
     * success popup, whatever the activated flag holds.
     */
    override fun setConnecting(connecting: Boolean) {
        this.connecting = connecting
        if (!connecting) {
            dismissPrompt()
            showActivationStatus()
        }
    }

    /**
     * Back presses are ignored, so the title-bar back button is the only way out through finish.
     */
    override fun onBackPressed() { }

    /**
     * Drops the BleManager listener and both bus subscriptions so no callback reaches a destroyed
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        BleManager.getInstance().dequeue(this)
        RxBusManager.getInstance().disposeDeviceReactivation()
        RxBusManager.getInstance().disposeBindSensorToService()
    }

    companion object {
        /**
         * Strings are stored as shorts XOR-ed with a per-string key, and decode reads them back by
         * slice.
         */
        private val STRING_DATA = shortArrayOf(
            5151, 5123, 5122, 5144, 5199, 5211, 10304, 10332, 10333, 10311, 10256, 10244, 4001,
            4029, 4028, 4006, 4081, 4069, 6344, 6296, 6277, 6296, 6272, 6281, 6303, 10512, 10501, 10502, 4880, 4868,
            4889, 4891, 4958, 4866, 4894, 4895, 4869, 4959, 4988, 4950, 4950, 4950, 4950, 4950, 4950, 4950, 4950, 4950,
            4950, 4950, 4950, 4950, 13136, 4905, 4882, 4883, 4864, 4895, 4885, 4883, 4905, 4866, 4887, 4884, 4954, 4950,
            4888, 4867, 4890, 4890, 4954, 4950, 4880, 4887, 4890, 4869, 4883, 4959, 2656, 2684, 2685, 2663, 2608, 2596,
            4046, 4050, 4051, 4041, 3998, 3978, 4524, 4591, 4578, 4598, 4589, 4576, 4587, 4524, 4590, 4578, 4586, 4589,
            4751, 4808, 4826, 4806, 4811, 4810, 4751, 4814, 4812, 4827, 4806, 4825, 4806, 4827, 4822, 4751, 4806, 4828,
            4846, 4812, 4827, 4806, 4825, 4810, 4843, 4806, 4828, 4812, 4800, 4801, 4801, 4810, 4812, 4827, 4757, 4751,
            11079, 11088, 11078, 11098, 11072, 11079, 11094, 11088, 11078, 11035, 11090, 11088, 11073, 11110, 11073,
            11079, 11100, 11099, 11090, 11124, 11079, 11079, 11092, 11084, 2835, 11094, 11098, 11114, 11089, 11088,
            11075, 11100, 11094, 11088, 11114, 11097, 11100, 11078, 11073, 11114, 11073, 11092, 11095, 11114, 11073,
            11100, 11073, 11097, 11088, 11036, 11456, 11478, 11472, 11484, 11485, 11479, 11411, 11474, 11472, 11463,
            11482, 11461, 11478, 11411, 11423, 11457, 11478, 11456, 11478, 11463, 11411, 11463, 11457, 11474, 11485,
            11456, 11486, 11482, 11463, 11463, 11478, 11457, 11411, 11423, 11473, 11487, 11478, 11411, 11482, 11456,
            11411, 11457, 11478, 11472, 11484, 11485, 11485, 11478, 11472, 11463, 11478, 11479, 647, 645, 660, 691, 660,
            658, 649, 654, 647, 712, 690, 718, 659, 660, 658, 649, 654, 647, 718, 643, 655, 653, 653, 655, 8902, 643,
            645, 703, 641, 643, 660, 649, 662, 641, 660, 649, 655, 654, 703, 659, 661, 643, 643, 645, 659, 659, 646,
            661, 652, 713, 5810, 5808, 5793, 5766, 5793, 5799, 5820, 5819, 5810, 5885, 5767, 5883, 5798, 5793, 5799,
            5820, 5819, 5810, 5883, 5814, 5818, 5816, 5816, 5818, 14067, 5820, 5793, 5793, 5808, 5799, 5770, 5812, 5817,
            5818, 5819, 5808, 5770, 5794, 5821, 5820, 5817, 5808, 5770, 5820, 5819, 5770, 5792, 5798, 5808, 5884, 5397,
            5399, 5382, 5409, 5382, 5376, 5403, 5404, 5397, 5466, 5408, 5468, 5377, 5382, 5376, 5403, 5404, 5397, 5468,
            5393, 5405, 5407, 5407, 5405, 5404, 5421, 5403, 5421, 5401, 5404, 5405, 5381, 5467
        )

        // Decodes the string stored XOR-ed with key in STRING_DATA[start until end]
        private fun decode(start: Int, end: Int, key: Int): String {
            // The result length is end minus start. For example, decode(188, 240, key) yields 52
            // characters and decode(90, 102, key) yields 12.
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (STRING_DATA[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }

}
