/*
 * Hosts the settings screen for one bound injection pen: it seeds the view model from the routed
 * InjectPenBean, saves remark and drug changes, and unbinds the device. Router injection in init
 * has to run before the bean is read, because it fills injectPenBean from the launching intent.
 * Edits reach the view model through updatePenInfo, which passes type 1 when the remark field
 * loses focus and type 2 when a drug record arrives by local broadcast. Unbinding is confirmed in
 * a popup, and the view model's unbindResult then ends the screen with RESULT_OK.
 */
package ru.lanrivo.device

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils

import ru.lanrivo.common.base.BaseActivity
import ru.lanrivo.common.entity.Device.InjectPenBean
import ru.lanrivo.common.entity.Device.UpdateInjectPenInfoRequestEntity
import ru.lanrivo.common.entity.actionRecord.ActionRecordEnum
import ru.lanrivo.common.entity.drug.DrugLibEntity
import ru.lanrivo.common.utils.PermissionsManager
import ru.lanrivo.common.view.popup.CommonCancelConfirmPop
import ru.lanrivo.device.viewmodel.InjectPenSettingViewModel

import unnamed.InjectPenSettingBinding
import unnamed.Router
import unnamed.NullEmptyUtils
import unnamed.PopupBuilder
import unnamed.GsonUtils2
import unnamed.AppState
import unnamed.LocalBroadcastManager
import unnamed.BR

@Route(path = "/device/inject/pen/setting")
class InjectPennSettingActivity : BaseActivity<InjectPenSettingBinding, InjectPenSettingViewModel>() {
    /**
     * Stays null until Router.getInstance().inject(this) runs in init; if the extra is absent it
     * remains null, and the view model is not seeded.
     */
    @Autowired(name = "injectPen")
    @JvmField
    var injectPenBean: InjectPenBean? = null
    
    override fun getLayoutId(): Int = R.layout.device_activity_inject_pen_setting

    override fun getVariableId(): Int = BR.viewModel
    var permissionsManager: PermissionsManager? = null
    override fun observeData() {
        // Any unbind result returns RESULT_OK with an empty intent to the caller and closes the
        // screen.
        viewModel.unbindResult().observe(this,
            {
                setResult(RESULT_OK, Intent())
                finish()

            }
        )
        // The emitted value is handed back to the view model only on grant; the callback overrides
        // only onGranted, so a denial does nothing here.
        viewModel.permissionRequest().observe(this) {
            permissionsManager?.requestNearbyPermissions(object : PermissionsManager.PermissionCallback {
                override fun onGranted() {
                    viewModel.onPermissionGranted(it)
                }
            })

        }
    }

    override fun init() {
        super.init()
        // Must come before the injectPenBean read below, otherwise the bean is still null.
        Router.getInstance().inject(this)
        permissionsManager = PermissionsManager(this)
        injectPenBean?.let {
            viewModel.remark().set(it.injectPenRemark)
            viewModel.drugName().set(it.injectPenDrugName)
            viewModel.setDeviceId(it.injectPenDeviceId)
            // Throws if the bean's macAddress is null.
            viewModel.setMacAddress(it.macAddress!!)
        }

        // Only index 2 closes the screen; other indices are ignored.
        binding!!.titleBar.setOnTitleBarClickListener { view, i, s ->
            when (i) {
                2 -> {
                    finish()
                }
            }
        }
        LocalBroadcastManager.getInstance(this).register(decode(ENCODED, 59, 84, 29444), object : BroadcastReceiver(){
            override fun onReceive(context: Context?, intent: Intent?) {
                // The payload is a JSON string extra that is parsed into a drug record.
                val drugLibEntity= GsonUtils2.parseJsonString(intent?.getStringExtra(decode(RECEIVER_ENCODED, 0, 6, 22356)), DrugLibEntity.RecordsDTO::class.java)
                drugLibEntity.tradeName.let {
                    // With tradeName "A" and name "B" this shows "[A]B"; an empty tradeName shows
                    // just "B".
                    viewModel.drugName().set(if(NullEmptyUtils.isEmpty(it)) drugLibEntity.name else "[${it}]${drugLibEntity.name}")
                }
                // Saves at once with type 2, which is the drug-change path.
                updatePenInfo(2)
            }
        })
        // Saves only when focus is lost, so gaining focus returns early.
        binding.editText.setOnFocusChangeListener { _, hasFocus ->
            if(hasFocus)return@setOnFocusChangeListener
            updatePenInfo(1)
        }
        binding.secondText.setOnClickListener {
            Router.getInstance().build(decode(ENCODED, 12, 31, 258)).withInt(decode(ENCODED, 31, 41, 5626), ActionRecordEnum.INSULIN.type).navigation()
        }
        binding.fifthText.setOnClickListener {
            // Only the confirm button starts the unbind; the result arrives through unbindResult
            // in observeData.
            CommonCancelConfirmPop.CancelConfirmBuilder(this)
                .setShowCloseIcon(true)
                .setTitle(getString(R.string.device_inject_pen_unbind_the_device)) // 设置标题
                .setContent(getString(R.string.device_inject_is_unbind_the_device)) // 设置内容
                .setCancelText(getString(R.string.device_inject_not_released_yet))
                .setConfirmText(getString(R.string.device_inject_unbind))
                .setCancelBgRes(R.drawable.bg_radius22_00d5b8_stroke)
                .setConfirmBgRes(R.drawable.bg_radius12_primary_color_solid)
                .setCancelTextColor(R.color.color_00D5B8)
                .setConfirmTextColor(R.color.white)
                .setShowCheckBox(false)
                .setListener(object : CommonCancelConfirmPop.CancelConfirmListener {
                    override fun confirm() {

                        viewModel.unbindDevice()

                    }

                })

                .build()
                .let {
                    PopupBuilder.Builder(this@InjectPennSettingActivity).asCustom(it).show()
                }
        }
    }

    private fun updatePenInfo(updateType: Int) {
        // Both update types need a non-empty remark, so a drug change is also refused while the
        // remark is blank.
        val penRemark: String? = viewModel.remark().get()
        if(penRemark.isNullOrEmpty()){
            ToastUtils.showShort(getString(R.string.device_inject_unbind_remark_not_empty))
            return
        }
        // The elvis fallback never applies, because the check above has already excluded null. The
        // device id comes from injectPenBean, not from the view model, so it is null when no bean
        // was routed.
        val requestEntity : UpdateInjectPenInfoRequestEntity= UpdateInjectPenInfoRequestEntity(penRemark ?: "",
            viewModel.drugName().get(),injectPenBean?.injectPenDeviceId, AppState.getUserId())
        viewModel.updateInjectPenInfo(updateType, requestEntity)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the receiver registered in init when the screen is destroyed.
        LocalBroadcastManager.getInstance(this).unregister(decode(ENCODED, 84, 109, -31276))

    }

    companion object {
        /**
         * Several strings are packed here, each rebuilt from its own [start, end) slice with its
         * own key.
         */
        private val ENCODED = shortArrayOf(12244, 12232, 12233, 12243, 12164, 12176, 2823, 2843, 2842, 2816, 2903, 2883, 301, 352,
            369, 367, 301, 358, 368, 375, 357, 301, 369, 359, 366, 359, 353, 374, 363, 365, 364, 5531, 5529, 5518, 5523,
            5525, 5524, 5550, 5507, 5514, 5535, 4433, 4429, 4428, 4438, 4353, 4373, 7691, 7703, 7702, 7692, 7771, 7759,
            5140, 5128, 5129, 5139, 5188, 5200, 29536, 29558, 29553, 29539, 29531, 29559, 29537, 29544, 29537, 29543,
            29552, 29549, 29547, 29546, 29531, 29542, 29558, 29547, 29541, 29536, 29531, 29543, 29541, 29559, 29552,
            -31312, -31322, -31327, -31309, -31349, -31321, -31311, -31304, -31311, -31305, -31328, -31299, -31301,
            -31302, -31349, -31306, -31322, -31301, -31307, -31312, -31349, -31305, -31307, -31321, -31328)

        private val RECEIVER_ENCODED = shortArrayOf(22310, 22321, 22311, 22305, 22328, 22304)

        // Rebuilds an XOR-masked string from a slice of the given table
        private fun decode(data: ShortArray, start: Int, end: Int, key: Int): String {
            // The output length is end minus start, so an empty slice yields an empty string.
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                // Each short is XORed with the key, and the low 16 bits become the char.
                chars[index] = (data[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }

}
