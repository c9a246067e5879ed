package ru.lanrivo.launcher.guide

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import arm.Loader
import com.alibaba.android.arouter.facade.annotation.Route
import ru.lanrivo.base.BaseViewModel
import ru.lanrivo.common.ble.BaseCgmConnectActivity
import ru.lanrivo.common.entity.Device.DeviceEntity
import ru.lanrivo.launcher.viewmodel.BindSensorGuideViewModel
import unnamed.BindSensorEvent
import unnamed.BindSensorGuide2Fragment
import unnamed.BindSensorGuide3Fragment
import unnamed.BindSensorGuide4Fragment
import unnamed.BindSensorGuide5Binding2
import unnamed.BindSensorGuideBinding
import unnamed.CloseSensorGuideEvent
import unnamed.CursorPosition
import unnamed.SensorGuide1Fragment

@Route(path = "/launch/bind/sensor/guide")
class BindSensorGuideActivity : BaseCgmConnectActivity<BindSensorGuideBinding, BindSensorGuideViewModel>() {

    class GuidePagerAdapter(activity: BindSensorGuideActivity) : FragmentStateAdapter(activity) {
        override fun createFragment(position: Int): Fragment {
            val fragment: Fragment
            if (position == 0) {
                fragment = BindSensorGuide5Binding2()
            } else if (position == 1) {
                fragment = SensorGuide1Fragment()
            } else if (position == 2) {
                fragment = BindSensorGuide2Fragment()
            } else if (position != 3) {
                fragment = BindSensorGuide4Fragment()
            } else {
                fragment = BindSensorGuide3Fragment()
            }
            return fragment
        }

        override fun getItemCount(): Int {
            return 5
        }
    }

    @JvmField
    var device: DeviceEntity? = null
    @JvmField
    val indicators: MutableList<TextView> = java.util.ArrayList<TextView>()
    @JvmField
    var isFirstRun = true

    override external fun getLayoutId(): Int

    override external fun getVariableId(): Int

    external fun X1(): Boolean

    external fun Y1(index: Int)

    external fun Z1(flag: Boolean)

    override external fun init()

    public override external fun onDestroy()

    class PageChangeListener(
        val activity: BindSensorGuideActivity,
        val view: TextView
    ) : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(i: Int) {
            super.onPageSelected(i)
            (BindSensorGuideActivity.Q1(activity) as BindSensorGuideViewModel).step.set(i + 1)
            BindSensorGuideActivity.R1(activity, i)
            // The back button is hidden on the first and the last page
            if (i == 0 || i == 4) {
                view.setVisibility(View.GONE)
                return
            }
            view.setVisibility(View.VISIBLE)
        }
    }

    companion object {
        private var strings: ShortArray? = null

        init {
            Loader.registerNativesForClass(13)
            native_special_clinit1()
        }

        @JvmStatic
        private external fun `$`(start: Int, end: Int, key: Int): String

        @JvmStatic
        external fun L1(activity: BindSensorGuideActivity, view: View)

        @JvmStatic
        external fun M1(activity: BindSensorGuideActivity, event: CloseSensorGuideEvent)

        @JvmStatic
        external fun N1(activity: BindSensorGuideActivity, view: View, type: Int, text: String)

        @JvmStatic
        external fun O1(activity: BindSensorGuideActivity, event: BindSensorEvent)

        @JvmStatic
        external fun P1(activity: BindSensorGuideActivity, position: CursorPosition)

        @JvmStatic
        external fun Q1(activity: BindSensorGuideActivity): BaseViewModel<*>

        @JvmStatic
        external fun R1(activity: BindSensorGuideActivity, step: Int)

        @JvmStatic
        external fun S1(activity: BindSensorGuideActivity, view: View, type: Int, text: String)

        @JvmStatic
        external fun T1(activity: BindSensorGuideActivity, position: CursorPosition)

        @JvmStatic
        external fun U1(activity: BindSensorGuideActivity, event: BindSensorEvent)

        @JvmStatic
        external fun V1(activity: BindSensorGuideActivity, event: CloseSensorGuideEvent)

        @JvmStatic
        external fun W1(activity: BindSensorGuideActivity, view: View)

        @JvmStatic
        private external fun native_special_clinit1()
    }
}
