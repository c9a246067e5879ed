package ru.lanrivo.device

import com.alibaba.android.arouter.facade.template.ISyringe

/** Fills step five's fields from the extras that step four passes; an absent extra keeps the field. */
class `BindNewInjectPenStepFiveActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any?) {
        val target = `object` as BindNewInjectPenStepFiveActivity
        target.qrCode = target.intent.getStringExtra("qrCode") ?: target.qrCode
        target.injectPenRemark = target.intent.getStringExtra("injectPenRemark") ?: target.injectPenRemark
        target.injectPenDrugName = target.intent.getStringExtra("injectPenDrugName") ?: target.injectPenDrugName
    }
}
