package ru.lanrivo.device

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import ru.lanrivo.common.base.BaseActivity
import ru.lanrivo.device.pop.InjectPenBindSuccessPop
import ru.lanrivo.device.viewmodel.BindNewInjectPenStepFiveViewModel
import unnamed.ConfirmListener
import unnamed.InjectPenStepFiveBinding
import unnamed.PopupBuilder
import unnamed.ResultCodes
import unnamed.Router

/**
 * Last step of the pen binding: finish registers the pen of step three (qrCode) with the remark and
 * drug of step four; once the server keeps it the bind-success pop-up leads to the pen screen.
 */
@Route(path = "/device/bind/new/inject/pen/step/five")
class BindNewInjectPenStepFiveActivity :
    BaseActivity<InjectPenStepFiveBinding, BindNewInjectPenStepFiveViewModel>() {

    @JvmField
    @Autowired(name = "qrCode")
    var qrCode: String = ""

    @JvmField
    @Autowired(name = "injectPenRemark")
    var injectPenRemark: String = ""

    @JvmField
    @Autowired(name = "injectPenDrugName")
    var injectPenDrugName: String = ""

    override fun getLayoutId(): Int {
        return R.layout.device_activity_bind_new_inject_pen_step_five
    }

    /** The variable id that the step-five binding accepts. */
    override fun getVariableId(): Int {
        return ResultCodes.CODE_23
    }

    override fun init() {
        super.init()
        Router.getInstance().inject(this)
        binding.titleBar.setOnTitleBarClickListener { view, action, title ->
            if (action == 2) {
                finish()
            }
        }
        binding.valueText.text = injectPenRemark
        binding.titleText.text = injectPenDrugName
        binding.subtitleText.setOnClickListener {
            viewModel.bindPen(qrCode, injectPenRemark, injectPenDrugName)
        }
    }

    override fun observeData() {
        viewModel.readyFlag.observe(this) { ready ->
            if (ready == true) {
                val pop = InjectPenBindSuccessPop(this, injectPenRemark)
                pop.setConfirmListener(object : ConfirmListener {
                    override fun onConfirm() {
                        Router.getInstance().build("/device/injection/pen").navigation()
                        finish()
                    }
                })
                PopupBuilder.Builder(this).asCustom(pop).show()
            }
        }
        viewModel.bindMessage.observe(this) { message ->
            ToastUtils.showShort(message)
        }
    }
}
