/*
 * Shows one finger-blood reading, either to view an existing one or to enter a new one. A record
 * passed in through the route opens with a delete action, while no record starts a new entry
 * stamped with the current time. init injects the route extra, pushes the unit preference and the
 * record into the view model, then sets up the title bar and fills the time and value from the
 * record. Deleting goes through a confirmation popup whose confirm calls the view model's
 * deleteRecord.
 */
package ru.lanrivo.bsmonitoring.activity

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import ru.lanrivo.bsmonitoring.R
import ru.lanrivo.bsmonitoring.viewmodel.FingerBloodRecordViewModel
import ru.lanrivo.common.base.BaseActivity
import ru.lanrivo.common.entity.personalcenter.LifeEventEntity
import ru.lanrivo.common.view.popup.CommonCancelConfirmPop
import unnamed.ActivityFingerBloodBinding
import unnamed.Analytics
import unnamed.BR
import unnamed.DateUtils2
import unnamed.GlucoseStats2 as FloatRounder
import unnamed.UserSettingsStore as PreferenceHolder
import unnamed.Router
import unnamed.StringUtils2
import unnamed.PopupBuilder

@Route(path = "/bsm/finger/blood/record")
class FingerBloodRecordActivity : BaseActivity<ActivityFingerBloodBinding, FingerBloodRecordViewModel>() {
    /**
     * Filled from the route extra by Router.inject in init. Null means a new reading.
     */
    @Autowired(name = "punch_detail")
    @JvmField
    var record: LifeEventEntity.RecordsDTO? = null

    override fun getLayoutId(): Int {
        return R.layout.bsmonitoring_activity_finger_blood
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun init() {
        super.init()
        // Must come before the lines below, which read record; until this call record is still
        // null.
        Router.getInstance().inject(this)
        // visible holds whether the user's unit is mmol. loadRecordData later reads it with !!, so
        // it has to be set before that call.
        viewModel.visible.set(PreferenceHolder.getInstance().isUnitMmol(DateUtils2.getUnitKey()))
        viewModel.record.set(record)
        this.initTitleBar()
        this.loadRecordData()
    }

    fun initTitleBar() {
        val deleteView: View = binding.titleBar.getRightCustomView()
        // The delete action is only offered when a record was passed in.
        deleteView.visibility = if (record == null) View.GONE else View.VISIBLE
        deleteView.setOnClickListener { v: View? ->
            Analytics.trackSignIn(
                record == null,
                6.decode(8, 4582),
                8.decode(10, 728)
            )
            val popup: CommonCancelConfirmPop = CommonCancelConfirmPop.CancelConfirmBuilder(this)
                .setShowCloseIcon(true)
                .setTitle(this.getString(R.string.bsmonitoring_punch_delete))
                .setContent(this.getString(R.string.bsmonitoring_punch_delete_tip))
                .setCancelText(this.getString(R.string.common_cancel))
                .setConfirmText(this.getString(R.string.common_confirm))
                .setCancelBgRes(R.drawable.bg_radius22_00d5b8_stroke)
                .setConfirmBgRes(R.drawable.bg_radius22_color_primary)
                .setCancelTextColor(R.color.common_eco_primary_color)
                .setConfirmTextColor(R.color.white)
                .setListener(object : CommonCancelConfirmPop.CancelConfirmListener {
                    // The record is deleted only after the user confirms in the popup; cancelling
                    // does nothing.
                    override fun confirm() {
                        viewModel.deleteRecord(this@FingerBloodRecordActivity.record)
                    }
                })
                .build()
            val builder: PopupBuilder.Builder = PopupBuilder.Builder(this)
            builder.withContent(popup).show()
        }
        // Only title-bar position 2 closes the page; clicks at other positions are ignored here.
        binding.titleBar.setOnTitleBarClickListener { view, position, title ->
            if (position == 2) {
                this.finish()
            }
        }
    }

    fun loadRecordData() {
        // With no record, the time defaults to now and valueText is left untouched.
        if (record == null) {
            viewModel.setRecordTime(System.currentTimeMillis())
            return
        }
        if (record != null) {
            val time = record!!.actionStartTime
            viewModel.setRecordTime(time)
            // eventDetail carries the reading as text. Empty or non-numeric text leaves valueText
            // unset.
            val `val` = record!!.actionData.eventDetail
            if (`val`.isNullOrEmpty()) {
                return
            }
            if (StringUtils2.isNumeric(`val`)) {
                // The text is parsed to a float and formatted with the unit flag; for example,
                // "5.6" becomes 5.6f before formatGlucose sees it.
                val newVal = FloatRounder.formatGlucose(`val`.toFloat(), viewModel.visible.get()!!)
                viewModel.valueText.set(newVal.toString())
            }
        }
    }

    private companion object {
        val encodedChars = shortArrayOf(
            1671, 1691, 1690, 1664, 1751, 1731, 26247, 26310, 20728, -27460, 4087, 4075, 4074, 4080,
            4007, 4019, 6972, 6963, 6964, 6973, 6975, 6952, 6936, 6966, 6965, 6965, 6974, 6924, 6971, 6966, 6959, 6975
        )

        /**
         * Uses the same range-and-XOR scheme as the injector, over this class's table. For
         * example, 6.decode(8, 4582) reads entries 6 and 7 only.
         */
        fun Int.decode(end: Int, xor: Int): String {
            val chars = CharArray(end - this)
            for (i in chars.indices) {
                chars[i] = (encodedChars[this + i].toInt() xor xor).toChar()
            }
            return String(chars)
        }
    }
}
