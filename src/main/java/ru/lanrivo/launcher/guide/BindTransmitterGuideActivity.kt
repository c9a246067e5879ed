/*
 * Runs a three-page guide for binding a transmitter, with swiping turned off so that pages change
 * only through RxBus events. The step-step subscription moves the pager. The bind subscription
 * either confirms a stored code in a popup (payload type 0) or stores a new code and jumps to the
 * last page. The code must be stored by a type 1 or type 2 event before a type 0 event can show
 * the popup. Every subscription made in init is disposed in onDestroy.
 */
package ru.lanrivo.launcher.guide

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import ru.lanrivo.common.ble.BaseCgmConnectActivity
import ru.lanrivo.launcher.R
import ru.lanrivo.launcher.pop.BindTransmitterPopup
import ru.lanrivo.launcher.pop.CustomServiceSelectPop
import ru.lanrivo.launcher.viewmodel.BindTransmitterGuideViewModel
import unnamed.BR
import unnamed.BindTransmitterGuide1Fragment
import unnamed.BindTransmitterGuide2Fragment
import unnamed.BindTransmitterGuide3Fragment
import unnamed.BindTransmitterGuideBinding
import unnamed.DeviceNameFilter
import unnamed.PopupBuilder
import unnamed.RxBusManager
import unnamed.TouchDragHelper

@Route(path = "/launch/bind/transmitter/guide")
class BindTransmitterGuideActivity : BaseCgmConnectActivity<BindTransmitterGuideBinding, BindTransmitterGuideViewModel>() {

    /**
     * Step label views in pager order; setStepProgress compares each one's list index with a page
     * position, so the adds in init must follow the page order.
     */
    @JvmField
    val indicators: MutableList<TextView> = java.util.ArrayList<TextView>()
    /**
     * Four-character pairing code; it stays empty until a bind event supplies one, and
     * showBindPopup does nothing unless it has exactly four characters.
     */
    @JvmField
    var code = ""
    @JvmField
    var downX = 0.0f
    @JvmField
    var downY = 0.0f

    override fun getLayoutId(): Int {
        return R.layout.launcher_activity_bind_transmitter_guide
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun init() {
        super.init()
        (binding as BindTransmitterGuideBinding).titleBar.setOnTitleBarClickListener { _, i, _ ->
            if (i == 2) {
                finish()
            }
        }
        (binding as BindTransmitterGuideBinding).pager.setAdapter(object : FragmentStateAdapter(this) {
            // Position 1 shows the Guide3 fragment and position 2 shows the Guide2 fragment, so
            // the page order differs from the numbers in the fragment names.
            override fun createFragment(i: Int): Fragment {
                return when (i) {
                    0 -> BindTransmitterGuide1Fragment()
                    1 -> BindTransmitterGuide3Fragment()
                    else -> BindTransmitterGuide2Fragment()
                }
            }

            override fun getItemCount(): Int {
                return 3
            }
        })
        indicators.add((binding as BindTransmitterGuideBinding).step1Text)
        indicators.add(
            (binding as BindTransmitterGuideBinding)
                .step2Text
        )
        indicators.add((binding as BindTransmitterGuideBinding).step3Text)
        // Before any page event arrives, only the first indicator is highlighted.
        setStepProgress(0)
        (binding as BindTransmitterGuideBinding).pager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(i: Int) {
                super.onPageSelected(i)
                (viewModel as BindTransmitterGuideViewModel).step.set(i + 1)
                setStepProgress(i)
            }
        })
        (binding as BindTransmitterGuideBinding).pager.setUserInputEnabled(false)
        // The event's position both repaints the indicators and moves the pager, keeping the two
        // in step without a page swipe.
        RxBusManager.getInstance().subscribeTransmitterStep { itemPosition ->
            setStepProgress(
                itemPosition.position
            )
            (binding as BindTransmitterGuideBinding).pager.setCurrentItem(
                itemPosition.position
            )
        }
        RxBusManager.getInstance().subscribeBindTransmitter { payload ->
            StringBuilder().append(decrypt(18, 57, 6144)).append(payload.type)
            // Type 0 asks to confirm the code already stored; if none is stored, nothing happens.
            if (payload.type == 0) {
                showBindPopup()
            } else if (payload.type == 1 && payload.bluetoothValue.length == 10) {
                // Input keywords are checked first, so a name matching both keyword lists gets
                // type 1. The last four characters become the code, for example "AB12345678" gives
                // "5678". Values that are not ten characters long are ignored.
                type = if (DeviceNameFilter.matchesInputKeywords(payload.bluetoothValue)) 1
                else if (DeviceNameFilter.matchesDeviceNameKeywords(payload.bluetoothValue)) 2
                else 3
                // The last four characters of the name are the pairing code
                code = payload.bluetoothValue.substring(payload.bluetoothValue.length - 4)
                setStepProgress(2)
                (binding as BindTransmitterGuideBinding).pager.setCurrentItem(2)
            } else if (payload.type == 2 && payload.bluetoothValue.length == 4) {
                // A manually entered code must be exactly four characters; it is stored whole with
                // type 0, and other lengths are ignored without feedback.
                type = 0
                code = payload.bluetoothValue
                // Both storing branches jump to the third page (index 2) and light all three
                // indicators.
                setStepProgress(2)
                (binding as BindTransmitterGuideBinding).pager.setCurrentItem(2)
            }
        }
        RxBusManager.getInstance().subscribeCloseTransmitterGuide { finish() }
        TouchDragHelper((binding as BindTransmitterGuideBinding).serviceButton)
        (binding as BindTransmitterGuideBinding).serviceButton.setOnClickListener {
            // The service popup cannot be dismissed by touching outside it.
            PopupBuilder.Builder(this).setDismissOnTouchOutside(false)
                .asCustom(CustomServiceSelectPop(this, decrypt(116, 124, 5319))).show()
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        // These calls pair with the three subscriptions made in init; without them the handlers
        // could still run against this destroyed activity and its binding.
        RxBusManager.getInstance().disposeTransmitterStep()
        RxBusManager.getInstance().disposeBindTransmitter()
        RxBusManager.getInstance().disposeCloseTransmitterGuide()
    }

    /**
     * Indicators whose index is at most i get the selected background and the rest get the plain
     * one. For example, i = 1 highlights the first two of three, and a negative i highlights none.
     */
    fun setStepProgress(i: Int) {
        var index = 0
        for (textView in indicators) {
            if (index <= i) {
                textView.setBackgroundResource(R.drawable.bg_guide_page_progress_select)
            } else {
                textView.setBackgroundResource(R.drawable.bg_common_page_progress_common)
            }
            index++
        }
    }

    fun showBindPopup() {
        if (code.length != 4) {
            return
        }
        val bindTransmitterPopup = BindTransmitterPopup(this)
        bindTransmitterPopup.content = code
        // The lambda reads the code property when the listener fires, so it uses the value current
        // at that moment.
        bindTransmitterPopup.setListener { bindSensorCode(code) }
        val builder = PopupBuilder.Builder(this).setDismissOnTouchOutside(false)
            .setDismissOnBackPressed(false)
        builder.setHasShadowBg(true)
        builder.asCustom(bindTransmitterPopup).show()
    }

    private companion object {
        /**
         * This table is read only through decrypt, and each call reads its own slice with its own
         * key.
         */
        private val strings: ShortArray = shortArrayOf(720, 716, 717, 727, 640, 660, 5143, 5131, 5130, 5136, 5191,
            5203, 7867, 7847, 7846, 7868, 7915, 7935, 6250, 6249, 6253, 6249, 6252, 6255, 6247, 6176, 6258, 6245,
            6247, 6249, 6259, 6260, 6245, 6258, 6210, 6249, 6254, 6244, 6213, 6253, 6249, 6260, 6260, 6245, 6258,
            6210, 6261, 6259, 6176, 6249, 6260, 6190, 6260, 6265, 6256, 6245, 6205, 4088, 4068, 4069, 4095, 4012,
            4077, 4095, 4012, 4070, 4077, 4090, 4077, 4002, 4064, 4077, 4066, 4075, 4002, 4063, 4088, 4094, 4069,
            4066, 4075, 4005, 4002, 4095, 4089, 4078, 4095, 4088, 4094, 4069, 4066, 4075, 4004, 4095, 4088, 4077,
            4094, 4088, 4037, 4066, 4072, 4073, 4084, 4005, 1372, 1344, 1345, 1371, 1292, 1304, 7136, 7164, 7165,
            7143, 7088, 7076, 27158, 20317, 18198, 18627, 17071, 19410, 20283, -29518, 5011, 5007, 5006, 5012, 5059,
            5079, 32035, 32040, 32047, 32037, 32040, 32047, 32038, 32111, 32053, 32055, 32008, 32037, 32034, 32112,
            32193, 32202, 32205, 32199, 32202, 32205, 32196, 32141, 32215, 32213, 32234, 32199, 32192, 32145, 26301,
            26294, 26289, 26299, 26294, 26289, 26296, 26353, 26283, 26281, 26262, 26299, 26300, 26348, 31931, 31920,
            31927, 31933, 31920, 31927, 31934, 31991, 31920, 31919, 31898, 31916, 31914, 31917, 31926, 31924, 31882,
            31932, 31915, 31919, 31920, 31930, 31932)

        // Decodes the characters between start and end by xor with key
        private fun decrypt(start: Int, end: Int, key: Int): String {
            // end is exclusive, so the result has end - start characters. A start above end throws
            // on the negative array size, and a range past the table throws on the index. Each xor
            // result is cut to 16 bits by toChar.
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (strings[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
