package ru.lanrivo.launcher.guide

import android.annotation.SuppressLint
import arm.Loader
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.core.BasePopupView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.lanrivo.base.BaseViewModel
import ru.lanrivo.common.base.BaseActivity
import ru.lanrivo.common.entity.Device.DeviceEntity
import ru.lanrivo.common.entity.Device.EcoSensorListResponseEntity
import ru.lanrivo.common.entity.rxbusbean.RxBindSensorToService
import ru.lanrivo.common.view.popup.ActiveNewDevicePop
import ru.lanrivo.launcher.R
import ru.lanrivo.launcher.viewmodel.EcoConnectGuideViewModel
import unnamed.BleManager
import unnamed.LogUploader
import unnamed.DeviceEventListener
import unnamed.EcoConnectGuideBinding
import unnamed.GuideEvent
import unnamed.PopupListener
import unnamed.PopupBuilder
import unnamed.Router

@Route(path = "/launch/eco/connect/guide")
class EcoConnectGuideActivity : BaseActivity<EcoConnectGuideBinding, EcoConnectGuideViewModel>(), DeviceEventListener {

  @JvmField
  @Autowired(name = "device")
  var device: DeviceEntity? = null
  @JvmField
  var isRegistered: Boolean = false
  @JvmField
  var isConnecting: Boolean = false
  @JvmField
  var retryCount: Int = 0
  @JvmField
  var isPaused: Boolean = false
  @Autowired(name = "showHistoryPop")
  @JvmField
  var showHistoryPop: Boolean? = false

  override external fun onDeviceFound(device: DeviceEntity)

  external fun D1()

  external fun E1()

  external fun F1()

  override external fun setConnecting(enabled: Boolean)

  external fun I1()

  external fun L1(count: Int)

  external fun M1(enabled: Boolean)

  override external fun getLayoutId(): Int

  override external fun getVariableId(): Int

  override external fun initIntentData()

  @SuppressLint("MissingPermission")
  override external fun observeViewModel()

  override external fun init()

  override external fun onCancelled()

  override external fun onBackPressed()

  override external fun onDestroy()

  override external fun onResume()

  override external fun onStop()

  override external fun onDeviceRemoved(device: DeviceEntity)

  override external fun onStarted()

  override external fun onScanChanged(enabled: Boolean)

  override external fun onDeviceCommand(event: Int, data: Any?, device: DeviceEntity?)

  override external fun onDeviceEvent(event: Int, device: DeviceEntity)

  companion object {
    private var `$`: ShortArray? = null

    init {
      // Binds the native implementations of this class's methods.
      Loader.registerNativesForClass(14)
      native_special_clinit1()
    }

    @JvmStatic
    private external fun `$`(from: Int, until: Int, key: Int): String

    @JvmStatic
    external fun A1(activity: EcoConnectGuideActivity, response: EcoSensorListResponseEntity)

    @JvmStatic
    external fun B1(activity: EcoConnectGuideActivity, value: Boolean?)

    @JvmStatic
    external fun C1(activity: EcoConnectGuideActivity, value: Boolean?)

    @JvmStatic
    external fun G1(activity: EcoConnectGuideActivity)

    @JvmStatic
    external fun H1()

    @JvmStatic
    external fun J1(activity: EcoConnectGuideActivity)

    @JvmStatic
    external fun K1()

    @JvmStatic
    external fun g1(activity: EcoConnectGuideActivity)

    @JvmStatic
    external fun h1(activity: EcoConnectGuideActivity, value: Boolean?)

    @JvmStatic
    external fun i1(activity: EcoConnectGuideActivity)

    @JvmStatic
    external fun j1()

    @JvmStatic
    external fun k1()

    @JvmStatic
    external fun l1(activity: EcoConnectGuideActivity, value: Boolean?)

    @JvmStatic
    external fun m1(activity: EcoConnectGuideActivity, value: Int?)

    @JvmStatic
    external fun n1(activity: EcoConnectGuideActivity, event: RxBindSensorToService)

    @JvmStatic
    private external fun native_special_clinit1()

    @JvmStatic
    external fun o1(activity: EcoConnectGuideActivity, value: Boolean?)

    @JvmStatic
    external fun p1(activity: EcoConnectGuideActivity, event: GuideEvent)

    @JvmStatic
    external fun q1(activity: EcoConnectGuideActivity, response: EcoSensorListResponseEntity)

    @JvmStatic
    external fun r1(activity: EcoConnectGuideActivity): BaseViewModel<*>

    @JvmStatic
    external fun s1(activity: EcoConnectGuideActivity)

    @JvmStatic
    external fun t1(activity: EcoConnectGuideActivity, count: Int)

    @JvmStatic
    external fun u1(activity: EcoConnectGuideActivity, enabled: Boolean)

    @JvmStatic
    external fun v1(activity: EcoConnectGuideActivity)

    @JvmStatic
    external fun w1(activity: EcoConnectGuideActivity, event: GuideEvent)

    @JvmStatic
    external fun x1(activity: EcoConnectGuideActivity, event: RxBindSensorToService)

    @JvmStatic
    external fun y1(activity: EcoConnectGuideActivity, value: Boolean?)

    @JvmStatic
    external fun z1(activity: EcoConnectGuideActivity, value: Int?)
  }
}

class ConnectCheckCoroutine(private val activity: EcoConnectGuideActivity, private val resetCount: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.dismissPrompt()
        if (resetCount == 7) {
            EcoConnectGuideActivity.s1(activity)
            ToastUtils.showLong(activity.getString(R.string.common_the_number_of_transmitter_soft_resets_has_reached_the_limit))
        }
    }
}


class NetworkAvailableCoroutine : suspend (CoroutineScope) -> Boolean {

  override suspend fun invoke(scope: CoroutineScope): Boolean {
    return NetworkUtils.isConnected()
  }
}


object NavigateAction : () -> Unit {
  private val encodedStrings = shortArrayOf(
    1757, 1694, 1683, 1671, 1692, 1681, 1690, 1757, 1687, 1681, 1693, 1757, 1666, 1664,
    1693, 1686, 1671, 1681, 1670, 1757, 1681, 1693, 1695, 1666, 1693, 1665, 1691, 1670, 1691, 1693, 1692
  )

  private fun decode(from: Int, until: Int, xor: Int): String {
    val chars = CharArray(until - from)

    for (i in chars.indices) {
      chars[i] = encodedStrings[from + i].toInt().xor(xor).toChar()
    }

    return String(chars)
  }

  override fun invoke() {
    Router.getInstance().build(decode(0, 31, 1778)).navigation()
  }
}


class PopupCallback(private val activity: EcoConnectGuideActivity) : PopupListener {
  override fun onScrolling(view: BasePopupView?, percent: Int, decayRatio: Float, shouldDismiss: Boolean) {}


  override fun onDismissing(view: BasePopupView?) {}

  override fun onCreated(view: BasePopupView?) {}

  override fun onBackPressed(view: BasePopupView?): Boolean {
    return true
  }


  override fun onOpen(view: BasePopupView?) {
    BleManager.Companion.getInstance().sendCommand(activity)
  }
  override fun onDismiss(view: BasePopupView?) {
    BleManager.Companion.getInstance().enqueue(activity)
  }

  override fun onShow(popupView: BasePopupView?) {}

  override fun onHide(view: BasePopupView?) {}

  override fun onTouch(view: BasePopupView?, event: Int) {}
}

class InitViewObservableCoroutine(private val activity: EcoConnectGuideActivity) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    val isAvailable: Boolean = withContext(Dispatchers.IO, NetworkAvailableCoroutine())
    // Without network, fall back to the started state.
    if (!isAvailable) {
      activity.onStarted()
      return
    }
    if ((EcoConnectGuideActivity.r1(activity) as EcoConnectGuideViewModel).getRegisteredState().getValue() == true
      && (EcoConnectGuideActivity.r1(activity) as EcoConnectGuideViewModel).getConnectedState().getValue() == true) {
      val pop = ActiveNewDevicePop(activity) { activateDevice(activity) }
      PopupBuilder.Builder(activity).setDismissOnBackPressed(false).setDismissOnTouchOutside(false).asCustom(pop).show()
    }
  }

  companion object {
    private val encodedStrings = shortArrayOf(
      7152, 7143, 7153, 7143, 7158, 7074, 7158, 7152, 7139, 7148, 7153, 7151, 7147, 7158,
      7158, 7143, 7152, 7074, 7086, 7136, 7150, 7143, 7074, 7147, 7153, 7074, 7137, 7149, 7148, 7148, 7143, 7137,
      7158, 7143, 7142
    )

    private fun decode(from: Int, until: Int, xor: Int): String {
      val chars = CharArray(until - from)

      for (i in chars.indices) {
        chars[i] = encodedStrings[from + i].toInt().xor(xor).toChar()
      }

      return String(chars)
    }

    @JvmStatic
    fun activateDevice(activity: EcoConnectGuideActivity) {
      activity.showProgress(activity.getString(R.string.common_activating_device_please_wait))
      EcoConnectGuideActivity.t1(activity, 0)
      val manager = BleManager.Companion
      manager.getInstance().setBusy(true)
      if (manager.getInstance().isConnected()) {
        EcoConnectGuideActivity.u1(activity, false)
        LogUploader.getInstance().saveLogEntry(decode(0, 35, 7042))
        manager.getInstance().disconnect()
      } else {
        EcoConnectGuideActivity.u1(activity, true)
        manager.getInstance().connect(activity.device)
      }
    }
  }
}

class ResetAction(private val activity: EcoConnectGuideActivity) : () -> Unit {
  override fun invoke() {
    EcoConnectGuideActivity.v1(activity)
  }
}
