/*
 * This is the last step of binding a new injection pen: the user enters a pin code and picks a
 * drug, and the screen routes both onward with the qrCode it was opened with. init injects the
 * routed qrCode, wires the title bar and two buttons, registers a broadcast receiver and a
 * LocalEventBus observer under one key, and logs a view event. onDestroy removes both of them
 * under its own key. A drug arriving by either path goes through the receiver's onDrug, which
 * writes the display name into the view model's confirmCode. The next button reads pinCode and
 * confirmCode from the view model, so both must be set before it passes.
 */
package ru.lanrivo.device

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import ru.lanrivo.common.base.BaseActivity
import ru.lanrivo.common.entity.actionRecord.ActionRecordEnum
import ru.lanrivo.common.entity.drug.DrugLibEntity
import ru.lanrivo.device.viewmodel.BindNewInjectPenStepFourViewModel
import unnamed.AnalyticsTracker
import unnamed.AppState
import unnamed.BindNewInjectPenStepFourBinding
import unnamed.BR
import unnamed.LocalBroadcastManager
import unnamed.LocalEventBus
import unnamed.GsonUtils2
import unnamed.NullEmptyUtils
import unnamed.Router

@Route(path = "/device/bind/new/inject/pen/step/four")
class BindNewInjectPenStepFourActivity : BaseActivity<BindNewInjectPenStepFourBinding, BindNewInjectPenStepFourViewModel>() {

    /**
     * Set by Router.inject from the intent extra. It stays empty when the screen was opened
     * without that extra.
     */
    @JvmField
    @Autowired(name = "qrCode")
    var qrCode: String = ""
    /** Hands the drug that the drug choice posts on LocalEventBus to the drug receiver; created in init. */
    private var drugObserver: androidx.lifecycle.Observer<Any>? = null
    override fun getLayoutId(): Int {
        return R.layout.device_activity_bind_new_inject_pen_step_four
    }
    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun init() {
        super.init()
        // Must run before any click reads qrCode, since this is the call that copies the routed
        // extra into it.
        Router.getInstance().inject(this)
        binding.titleBar.setOnTitleBarClickListener{
                view, action, title ->
            // action 2 closes the screen
            if (action == 2) {
                finish()
            }
        }

        binding.textView2.setOnClickListener {
            // The pin code is checked first, so with both fields empty only its message shows.
            if (viewModel.pinCode.value.isNullOrEmpty()){
                ToastUtils.showShort(getString(R.string.device_bind_new_inject_pen_remark_not_empty))
                return@setOnClickListener
            }
            if(viewModel.confirmCode.value.isNullOrEmpty()){
                ToastUtils.showShort(getString(R.string.device_bind_new_inject_pen_drug_name_not_empty))
                return@setOnClickListener
            }
            // Reached only when both values were non-empty at check time, which the casts below
            // rely on. qrCode, pinCode and confirmCode go out under three separate extra keys.
            Router.getInstance().build(decrypt(12, 49, 6338)).withString(decrypt(49, 55, 5263),qrCode)
                .withString(decrypt(55, 70, 11460) , viewModel.pinCode.value as String)
                .withString(decrypt(70, 87, 4045) , viewModel.confirmCode.value as String).navigation()
        }
        binding.textView1.setOnClickListener {
            // Opens another route, passing ActionRecordEnum.INSULIN.type as an int extra.
            Router.getInstance().build(decrypt(87, 106, 1067)).withInt(decrypt(106, 116, 2550),
                ActionRecordEnum.INSULIN.type).navigation()
        }

        binding.editText.onFocusChangeListener = View.OnFocusChangeListener { _, _ -> }
        // A receiver is registered under a key on every init. onDestroy unregisters by key, and
        // that key has to match this one for this receiver to be removed. The drug choice posts
        // its pick on LocalEventBus under the same key, which the observer below hands on here.
        val drugReceiver = object :BroadcastReceiver(){
            // The receiver keeps its own table and decrypt, which shadow the companion's inside
            // this object, so the key read in onReceive comes from this table.
            private val encodedStrings = shortArrayOf(32255, 32232, 32254, 32248, 32225, 32249)

            private fun decrypt(start: Int, end: Int, s: Int): String {
                val result = CharArray(end - start)
                for (i in 0 until end - start) {
                    result[i] = (encodedStrings[i + start].toInt() xor s).toChar()
                }
                return String(result)
            }

            override fun onReceive(context: Context?, intent: Intent?) {
                // The drug arrives as a JSON string extra, is parsed into DrugLibEntity.RecordsDTO
                // and goes to onDrug, the same method the event bus path calls.
                onDrug(GsonUtils2.parseJsonString(
                    intent?.getStringExtra(decrypt(0, 6, 32141)),
                    DrugLibEntity.RecordsDTO::class.java
                ))
            }

            fun onDrug(infoDto: DrugLibEntity.RecordsDTO) {
                // Shared by both delivery paths. An empty tradeName gives the name alone;
                // otherwise the tradeName is bracketed in front, so tradeName "A" and name "B"
                // give "[A]B".
                viewModel.confirmCode.value = if (NullEmptyUtils.isEmpty7(infoDto.tradeName)) infoDto.name else "[${infoDto.tradeName}]${infoDto.name}"
            }
        }
        LocalBroadcastManager.getInstance(this).register(decrypt(116, 141, 28397), drugReceiver)
        // Casts whatever is posted under the key, so a value of another type throws a
        // ClassCastException. It is kept in the field so that onDestroy can remove this same
        // instance.
        drugObserver = androidx.lifecycle.Observer { drugReceiver.onDrug(it as DrugLibEntity.RecordsDTO) }
        LocalEventBus.with(this).observe(decrypt(116, 141, 28397), drugObserver)
        // Two parallel arrays: the three keys pair by position with the session id, the device id
        // and a fixed string.
        AnalyticsTracker.logEvent(54 , arrayOf(decrypt(141, 153, 25629) ,
            decrypt(153, 169, 16396) , decrypt(169, 184, 17601)) ,arrayOf(AppState.getSessionId() , AnalyticsTracker.getDeviceId() ,
            decrypt(200, 208, 28120)))
    }

    companion object {
        /**
         * Holds every key and route string used by the activity's own code. Each decrypt call
         * reads one slice of it.
         */
        private val encodedStrings = shortArrayOf(455, 475, 474, 448, 407, 387, 5188, 5208, 5209, 5187, 5140, 5120, 6381, 6310, 6311,
            6324, 6315, 6305, 6311, 6381, 6304, 6315, 6316, 6310, 6381, 6316, 6311, 6325, 6381, 6315, 6316, 6312, 6311,
            6305, 6326, 6381, 6322, 6311, 6316, 6381, 6321, 6326, 6311, 6322, 6381, 6308, 6315, 6324, 6311, 5374, 5373,
            5324, 5344, 5355, 5354, 11437, 11434, 11438, 11425, 11431, 11440, 11412, 11425, 11434, 11414, 11425, 11433,
            11429, 11446, 11439, 4004, 4003, 4007, 4008, 4014, 4025, 3997, 4008, 4003, 3977, 4031, 4024, 4010, 3971,
            4012, 4000, 4008, 1028, 1097, 1112, 1094, 1028, 1103, 1113, 1118, 1100, 1028, 1112, 1102, 1095, 1102, 1096,
            1119, 1090, 1092, 1093, 2455, 2453, 2434, 2463, 2457, 2456, 2466, 2447, 2438, 2451, 28297, 28319, 28312,
            28298, 28338, 28318, 28296, 28289, 28296, 28302, 28313, 28292, 28290, 28291, 28338, 28303, 28319, 28290,
            28300, 28297, 28338, 28302, 28300, 28318, 28313, 25724, 25709, 25709, 25680, 25714, 25721, 25720, 25713,
            25666, 25707, 25724, 25711, 16489, 16482, 16504, 16510, 16493, 16482, 16495, 16489, 16450, 16493, 16481,
            16489, 16467, 16506, 16493, 16510, 17585, 17568, 17574, 17572, 17538, 17577, 17568, 17583, 17583, 17572,
            17581, 17566, 17591, 17568, 17587, 16497, 16499, 16482, 16471, 16486, 16486, 16475, 16505, 16498, 16499,
            16472, 16503, 16507, 16499, 16446, 16447, 3440, -1320, -7079, 15746, 9021, 9171, 15390, 13535, -21150,
            -21132, -21133, -21151, -21159, -21131, -21149, -21142, -21149, -21147, -21134, -21137, -21143, -21144,
            -21159, -21148, -21132, -21143, -21145, -21150, -21159, -21147, -21145, -21131, -21134)
        /**
         * Returns end minus start chars, char i being encodedStrings[start + i] xor s, so
         * decrypt(116, 141, k) yields 25 chars. A range past the table's end throws
         * IndexOutOfBoundsException.
         */
        private fun decrypt(start: Int, end: Int, s: Int): String {
            val result = CharArray(end - start)
            for (i in 0 until end - start) {
                result[i] = (encodedStrings[i + start].toInt() xor s).toChar()
            }
            return String(result)
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Runs after the base class teardown. This is the only place where the receiver and
        // observer registered in init are removed.
        LocalBroadcastManager.getInstance(this).unregister(decrypt(208, 233, -21242))
        LocalEventBus.with(this).removeObserver(decrypt(208, 233, -21242), drugObserver)
    }
}
