/*
 * Shows a screen that slides in from the bottom for reviewing and editing one food record passed
 * in through routing. A view model holds observable fields, and the click handler, a number keypad
 * and several view-model callbacks all read and write those fields and the shared food object.
 * Keypad presses change the quantity text and rescale carbohydrate, protein, fat and energy in
 * proportion to the record's unitNum. Saving, deleting and tag changes reach other screens as
 * FoodDealEvent posts on RxBusManager, and most actions also log analytics events through
 * showHint.
 */
package ru.lanrivo.bsmonitoring.activity

import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.XPopup
import ru.lanrivo.bsmonitoring.R
import ru.lanrivo.bsmonitoring.pop.FoodTagPop
import ru.lanrivo.bsmonitoring.viewmodel.AddFoodPopViewModel
import ru.lanrivo.common.base.BaseActivity
import ru.lanrivo.common.entity.SaveFoodColorTagBean
import ru.lanrivo.common.entity.actionRecord.FoodEntity
import ru.lanrivo.common.view.popup.CommonCancelConfirmPop
import ru.lanrivo.common.view.popup.CommonExplainPop
import unnamed.AddFoodPopBinding
import unnamed.AnalyticsTracker
import unnamed.AppState
import unnamed.BR
import unnamed.DecimalMath
import unnamed.FoodDealEvent
import unnamed.NumberAdapter
import unnamed.RxBusManager
import unnamed.StringChecker
import unnamed.TagSelectListener
import unnamed.Router as d_2
import androidx.core.content.ContextCompat

@Route(path = "/bsm/add/food/pop")
class AddFoodPopActivity : BaseActivity<AddFoodPopBinding, AddFoodPopViewModel>() {
    /**
     * Shared record: the click handlers, the keypad and the callbacks all read it, and saving
     * writes the edited values back into this same object before posting it.
     */
    @Autowired(name = "food")
    @JvmField
    var food: FoodEntity.RecordsDTO? = null
    /**
     * True when the record has no tag. The foodTypes callback sets it from food.tag, and the tag
     * picker uses it to choose which hint to log.
     */
    private var noTag = false

    /**
     * The default true applies when the Intent has no such extra, because the injector passes the
     * current value as the fallback; isAdd and isEdit also choose the analytics values that get
     * logged.
     */
    @Autowired(name = "intent_is_add")
    @JvmField
    var isAdd = true

    @Autowired(name = "intent_is_edit")
    @JvmField
    var isEdit = false
    /**
     * Twelve keypad labels filled in init; their order matches the positions handled in the keypad
     * click listener.
     */
    private lateinit var foodTags: List<String>

    private lateinit var adapter: NumberAdapter

    override fun getLayoutId(): Int {
        return R.layout.bsmonitoring_activity_add_food_pop
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun initObservers() {
        // Dispatches on the id of the clicked view; each branch handles one control of the layout.
        viewModel.selectedViewId.j(this) { clickViewId: Int? ->
            if (clickViewId == R.id.view_top) {
                // Tapping the area above the sheet hides the content and closes the screen without
                // saving anything.
                binding.cstContent.visibility = View.GONE
                finish()
                return@j
            }
            if (clickViewId == R.id.tv_add_tag || clickViewId == R.id.view_tag) {
                // Opens the tag picker anchored at tagAnchor; setNoTag tells it whether the record
                // currently has a tag.
                FoodTagPop(this, 1, object : TagSelectListener {
                    private val tagHintChars = shortArrayOf(
                        18024, -32212, 31823, 28470, 18859, 30448, 19543, 24366, 22867, 29572,
                        32442, 28099
                    )

                    private fun tagHint(start: Int, end: Int, key: Int): String {
                        val chars = CharArray(end - start)
                        for (i in 0 until end - start) {
                            chars[i] = (tagHintChars[start + i].toInt() xor key).toChar()
                        }
                        return String(chars)
                    }

                    override fun onSelect(type: Int, value: String?) {
                        // Type 3 is ignored when the record has no tag. Otherwise type 3 sends the
                        // current tagId to submitNotes, and any other type builds a
                        // SaveFoodColorTagBean that carries the type as a string.
                        if (type == 3 && food?.tag.isNullOrEmpty()) {
                            return
                        }
                        if (type == 3) {
                            viewModel.submitNotes(food?.tagId)
                            showHint(1, tagHint(0, 4, 5192))
                        } else {
                            val bean = SaveFoodColorTagBean(
                                food?.foodId,
                                food?.source,
                                type.toString(),
                                food?.tagId
                            )

                            viewModel.saveColorTag(bean, type)
                            // The logged action depends on whether the record had a tag before
                            // this choice.
                            showHint(1, if (noTag) tagHint(4, 8, 9296) else tagHint(8, 12, 5821))
                        }
                    }
                }).apply {
                    setNoTag(food?.tag.isNullOrEmpty())
                }.run {
                    XPopup.Builder(this@AddFoodPopActivity)
                        .atView(binding.tagAnchor)
                        .asCustom(this)
                        .W()
                }
            } else if (clickViewId == R.id.iv_food_name_edit) {
                // Opens a route with the current food, isAdd and true for the last boolean extra.
                d_2.i().c(decode(75, 95, 1742))
                    .withSerializable(decode(95, 99, 4698), food)
                    .withBoolean(decode(99, 112, 2844), isAdd)
                    .withBoolean(decode(112, 126, 7590), true)
                    .navigation()
            } else if (clickViewId == R.id.tv_save) {
                // The save action is logged before validation, so a rejected quantity is still
                // recorded.
                showHint(1, decode(132, 134, 1384))
                // content is the quantity text. It must pass StringChecker and parse to a non-zero
                // number before anything is saved; entering 0 shows the not-zero toast and keeps
                // the screen open.
                var content = viewModel.defaultTitle.c()
                if (!StringChecker.isValid(content)) {
                    ToastUtils.showShort(
                        getString(R.string.common_enter_correct_quantity)
                    )
                    return@j
                }
                if (content!!.toFloat() == 0f) {
                    ToastUtils.showShort(
                        getString(R.string.common_quantity_not_zero)
                    )
                    return@j
                }
                if (food != null) {
                    // Each nutrient text equal to the placeholder string is stored as null, so the
                    // placeholder is never saved as a value. unitNum takes the entered quantity
                    // and isAdd is set to true.
                    food!!.carbohydrate = if (viewModel.titleText.c() == decode(134, 135, 7786)
                    ) null else viewModel.titleText.c()
                    food!!.protein = if (viewModel.subtitleText.c() == decode(134, 135, 7786)
                    ) null else viewModel.subtitleText.c()
                    food!!.fat = if (viewModel.hintText.c() == decode(134, 135, 7786)
                    ) null else viewModel.hintText.c()
                    food!!.energy = if (viewModel.notesText.c() == decode(134, 135, 7786)
                    ) null else viewModel.notesText.c()
                    food!!.unitNum = content
                    food!!.isAdd = true
                }
                // The edited record goes to listeners as an ADD_FOOD event, and the screen closes
                // right after.
                RxBusManager.getInstance().post(FoodDealEvent(FoodDealEvent.Type.ADD_FOOD, food!!))
                finish()
            } else if (clickViewId == R.id.tv_delete) {
                // Deletion waits for confirmation: only confirm posts DELETE_FOOD and closes the
                // screen. The analytics hint after the builder is logged as soon as the dialog
                // opens.
                CommonCancelConfirmPop.CancelConfirmBuilder(this@AddFoodPopActivity)
                    .setShowCloseIcon(true)
                    .setTitle(getString(R.string.common_remove_food_cart))
                    .setContent(getString(R.string.common_remove_food_cart_content))
                    .setCancelText(getString(R.string.common_cancel))
                    .setConfirmText(getString(R.string.common_confirm))
                    .setCancelBgRes(R.drawable.bg_radius22_00d5b8_stroke)
                    .setConfirmBgRes(R.drawable.bg_radius12_primary_color_solid)
                    .setCancelTextColor(R.color.color_00D5B8)
                    .setConfirmTextColor(R.color.white)
                    .setListener(object : CommonCancelConfirmPop.CancelConfirmListener {
                        override fun confirm() {
                            RxBusManager.getInstance().post(FoodDealEvent(FoodDealEvent.Type.DELETE_FOOD, food!!))
                            finish()
                        }
                    })
                    .build()
                    .run {
                        XPopup.Builder(this@AddFoodPopActivity)
                            .asCustom(this)
                            .W()
                    }
                showHint(1, decode(126, 132, 7909))
            } else if (clickViewId == R.id.tv_gi_high_low) {
                val title =
                    getString(R.string.common_diy_food_instruction)
                val content = getString(R.string.common_diy_food_explanation)
                showExplainDialog(title, content)
                // Logs event 24 with three keys, pairing the session id with a value chosen by
                // isAdd.
                AnalyticsTracker.logEventWithMap(
                    24,
                    AnalyticsTracker.pageEventNames, arrayOf(
                        decode(229, 241, 4074),
                        decode(241, 256, 969),
                        decode(256, 267, 8122)
                    ),
                    arrayOf(
                        AppState.getSessionId(),
                        if (isAdd) decode(283, 285, 57) else decode(285, 287, 1642),
                        decode(287, 297, 7005)
                    )
                )
            }
        }

        // Fills the form from food once the type dictionary arrives; nothing happens while food is
        // null.
        viewModel.foodTypes.j(this) {
            if (food == null) {
                return@j
            }
            // Indicator labels are resolved only when both the list and foodIndicator are
            // non-empty; the form fields below are filled either way.
            if (!it.isNullOrEmpty() && !food!!.foodIndicator.isNullOrEmpty()) {
                var indicator: String? = null
                // A foodIndicator that holds the separator lists several type values. Each value
                // is matched against dictValue and the dictLabels found are joined, while a single
                // value is looked up directly. If two values are listed and only one matches, the
                // result is just that one label.
                if (food!!.foodIndicator.contains(decode(319, 320, 11289))) {
                    val arrays = ArrayList<String>()
                    food!!.foodIndicator.split(decode(319, 320, 11289))
                        .forEach { element ->
                            val typeList = it.firstOrNull { ele ->
                                ele!!.dictValue == element
                            }
                            if (typeList != null && !typeList.dictLabel.isNullOrEmpty()) {
                                arrays.add(typeList.dictLabel!!)
                            }
                        }
                    indicator = arrays.joinToString(decode(324, 325, 7551))
                } else {
                    it.firstOrNull { item ->
                        item!!.dictValue == food!!.foodIndicator
                    }?.let { item ->
                        indicator = item.dictLabel
                    }
                }
                // checked turns on only when at least one label was found, and unitInput then
                // shows the labels.
                if (!indicator.isNullOrEmpty()) {
                    viewModel.checked.q(true)
                    viewModel.unitInput.d(indicator)
                } else {
                    viewModel.checked.q(false)
                }
            }
            viewModel.nameInput.d(food!!.name)
            viewModel.brandInput.d(food!!.unit)
            // Empty nutrient values show a placeholder string, which saving later turns back into
            // null.
            viewModel.titleText.d(if (food!!.carbohydrate.isNullOrEmpty()) decode(325, 326, 5783) else food!!.carbohydrate)
            viewModel.subtitleText.d(if (food!!.protein.isNullOrEmpty()) decode(325, 326, 5783) else food!!.protein)
            viewModel.hintText.d(if (food!!.fat.isNullOrEmpty()) decode(325, 326, 5783) else food!!.fat)
            viewModel.notesText.d(if (food!!.energy.isNullOrEmpty()) decode(325, 326, 5783) else food!!.energy)
            viewModel.defaultTitle.d(food!!.unitNum)
            viewModel.editable.q(food!!.isAdd)
            // tag holds the colour type as a number string and is parsed only when present.
            noTag = food!!.tag.isNullOrEmpty()
            updateTagStyle(noTag, if (noTag) 0 else food!!.tag!!.toInt())
            refreshUnderline()
        }

        // Receives a list whose index 0 becomes food.tagId and index 1 becomes food.tag. Index 1
        // is also parsed to pick the tag colour, and then UPDATE_MEAL_INFO is posted.
        viewModel.resultList.j(this) { type ->
            if (food != null) {
                food!!.tagId = type[0]
            }
            if (food != null) {
                food!!.tag = type[1]
            }
            updateTagStyle(false, type[1].toInt())
            RxBusManager.getInstance().post(FoodDealEvent(FoodDealEvent.Type.UPDATE_MEAL_INFO, food!!))
        }

        // Clears the tag on the record, resets the label and colour to the add-tag state, and
        // posts UPDATE_FOOD_INFO.
        viewModel.savedPosition.j(this) {
            if (food != null) {
                food!!.tagId = null
            }
            if (food != null) {
                food!!.tag = null
            }
            viewModel.tagText.d(getString(R.string.common_add_tag))
            viewModel.colorTag.q(ContextCompat.getColor(this, R.color.color_00D5B8))
            viewModel.busy.q(false)
            RxBusManager.getInstance().post(FoodDealEvent(FoodDealEvent.Type.UPDATE_FOOD_INFO, food!!))
        }
    }

    /**
     * Because the exit animation is applied inside finish, every close path gets it, including the
     * delete confirm callback.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.slide_out_to_bottom)
    }

    override fun init() {
        super.init()
        overridePendingTransition(
            R.anim.slide_in_from_bottom,
            R.anim.slide_out_to_bottom
        )
        // This runs before any data arrives, so the quantity shows the fallback string from
        // refreshUnderline until the foodTypes callback fills it.
        refreshUnderline()
        d_2.i().k(this)
        // visible is true only when food.source equals one fixed string; a null food gives false.
        viewModel.visible.q(food?.source == decode(348, 349, 25314))
        // Index 11 is the localized delete label handled by the keypad's delete branch; index 10
        // uses the same decoded string that source is compared with above.
        foodTags = listOf(
            decode(349, 350, 30216),
            decode(350, 351, 32467),
            decode(351, 352, 29706),
            decode(352, 353, 27885),
            decode(353, 354, 31424),
            decode(354, 355, 24735),
            decode(355, 356, 26133),
            decode(356, 357, 27250),
            decode(357, 358, 27169),
            decode(358, 359, 25740),
            decode(348, 349, 25314),
            getString(R.string.common_delete)
        )

        // Three columns lay the twelve labels out as four rows.
        binding.rvNumber.layoutManager = GridLayoutManager(this, 3)
        adapter = NumberAdapter(R.layout.bsmonitoring_item_add_num, foodTags)
        binding.rvNumber.adapter = adapter
        adapter.setOnItemClickListener { adt, view, position ->
            val editText = viewModel.defaultTitle.c()?.trim()
            val addable = adapter.W0(position)
            val carbohydrate = if (food?.carbohydrate.isNullOrEmpty()) -1f else food?.carbohydrate!!.toFloat()
            val protein = if (food?.protein.isNullOrEmpty()) -1f else food?.protein!!.toFloat()
            val fat = if (food?.fat.isNullOrEmpty()) -1f else food?.fat!!.toFloat()
            val energy = if (food?.energy.isNullOrEmpty()) -1f else food?.energy!!.toFloat()
            // baseUnit is the record's unitNum, which this file writes only on save, so scaling is
            // relative to the quantity the record was opened with.
            val baseUnit = food?.unitNum!!.toFloat()
            val zero = decode(67, 68, 3743)
            val point = decode(66, 67, 1375)

            // Position 9 appends the separator once, position 11 removes the last character
            when (position) {
                0, 1, 2, 3, 4, 5, 6, 7, 8, 10 -> {
                    if (editText.isNullOrEmpty().not()) {
                        // Input stops growing at six characters or when DecimalMath's check with 1
                        // matches. A zero label is also ignored while the text starts with zero.
                        if (editText!!.length == 6 || DecimalMath.matchesDecimalPlaces(editText, 1)) return@setOnItemClickListener
                        if (editText.startsWith(zero) && addable == zero) return@setOnItemClickListener
                    }
                    // Text that starts with zero and has no separator is replaced by the pressed
                    // label instead of being extended.
                    if (!editText.isNullOrEmpty() && !editText.contains(point) && editText.startsWith(zero)) {
                        viewModel.defaultTitle.d(addable)
                    } else {
                        viewModel.defaultTitle.d(editText + addable)
                    }
                    // Nutrients are rescaled by entered / baseUnit. With unitNum 100 and an entry
                    // of 150 the rate is 1.5, so a carbohydrate of 20 becomes 30 before
                    // divideFloat. A baseUnit of 0 skips the rescaling and so avoids dividing by
                    // zero.
                    if (baseUnit != 0f) {
                        val number = viewModel.defaultTitle.c()
                        val unitInternal = number!!.toFloat() / baseUnit
                        viewModel.titleText.d(formatNutrition(unitInternal, carbohydrate))
                        viewModel.subtitleText.d(formatNutrition(unitInternal, protein))
                        viewModel.hintText.d(formatNutrition(unitInternal, fat))
                        viewModel.notesText.d(formatNutrition(unitInternal, energy))
                    }
                }

                9 -> {
                    if (!(editText.isNullOrEmpty() || editText.contains(point))) {
                        viewModel.defaultTitle.d(editText + addable)
                    } else return@setOnItemClickListener
                }

                11 -> {
                    // Pressing delete on empty text resets all four nutrients to one fixed string
                    // and sets the quantity to zero.
                    if (editText.isNullOrEmpty()) {
                        viewModel.titleText.d(decode(68, 69, 3213))
                        viewModel.subtitleText.d(decode(68, 69, 3213))
                        viewModel.hintText.d(decode(68, 69, 3213))
                        viewModel.notesText.d(decode(68, 69, 3213))
                        viewModel.defaultTitle.d(zero)
                    } else {
                        // After the last character is dropped, an emptied quantity becomes zero.
                        // Rescaling uses only the part before the separator, so removing the 5
                        // from 12 plus separator plus 5 leaves 12 plus separator and scales by 12
                        // / baseUnit.
                        viewModel.defaultTitle.d(editText.dropLast(1))
                        val content = viewModel.defaultTitle.c()
                        if (content.isNullOrEmpty()) viewModel.defaultTitle.d(zero)
                        if (baseUnit != 0f) {
                            val content = viewModel.defaultTitle.c()
                            val value: Float = if (content!!.contains(point)) {
                                val arrays = content.split(point)
                                arrays[0].toFloat()
                            } else {
                                viewModel.defaultTitle.c()!!.toFloat()
                            }
                            val unitInternal = value / baseUnit
                            viewModel.titleText.d(formatNutrition(unitInternal, carbohydrate))
                            viewModel.subtitleText.d(formatNutrition(unitInternal, protein))
                            viewModel.hintText.d(formatNutrition(unitInternal, fat))
                            viewModel.notesText.d(formatNutrition(unitInternal, energy))
                        }
                    }
                }
            }
            refreshUnderline()
        }
        // Fields are filled in the foodTypes callback, so the form stays empty until that list
        // emits.
        viewModel.loadFoodTypes()
        // Logs the page-open event 24 with the session id and values chosen by isAdd and isEdit.
        AnalyticsTracker.logEventWithMap(
            24,
            AnalyticsTracker.pageEventNames,
            arrayOf(
                decode(410, 422, 25600),
                decode(422, 437, 27066),
                decode(437, 448, 30231),
            ),
            arrayOf(
                AppState.getSessionId(),
                if (isAdd) decode(464, 466, 31876) else decode(466, 468, 29130),
                if (isEdit) decode(468, 476, 17992) else decode(476, 484, 25460),
            )
        )
    }

    /**
     * Logs analytics event 25 with four key/value pairs. Type 1 picks the button action by isEdit,
     * any other type uses a third fixed value, and action is passed through unchanged.
     */
    private fun showHint(type: Int, action: String?) {
        val buttonAction = if (type == 1) if (isEdit) decode(484, 492, 3738) else decode(492, 500, 8005) else decode(500, 510, 3094)
        AnalyticsTracker.logEventWithMap(
            25, AnalyticsTracker.pageEventNames, arrayOf(
                decode(510, 522, 1256),
                decode(522, 537, 2144),
                decode(537, 548, 11932),
                decode(548, 562, 7731)
            ),
            arrayOf<String?>(
                AppState.getSessionId(),
                if (isAdd) decode(578, 580, 11525) else decode(580, 582, 1205),
                buttonAction,
                action
            )
        )
    }

    /**
     * Multiplies rate by the per-record nutrient amount and passes the product to
     * DecimalMath.divideFloat with 1. A negative result returns a placeholder string instead of a
     * number; a missing nutrient passes -1f, so its product with a positive rate is negative.
     */
    private fun formatNutrition(
        rate: Float,
        food: Float
    ): String {
        val divide = DecimalMath.divideFloat(rate * food, 1)
        return if (divide < 0) decode(582, 583, 4247) else divide.toString()
    }

    /**
     * Wraps the quantity text, or a fallback string when it is empty, in an underline span and a
     * colour span over its full length, and publishes the result to highlightedText. Keypad
     * presses and the foodTypes callback call this after each change.
     */
    fun refreshUnderline() {
        val number = if (viewModel.defaultTitle.c().isNullOrEmpty())
            decode(583, 584, 5090) else viewModel.defaultTitle.c()
        val span = SpannableString(number)
        val underline = UnderlineSpan()
        span.setSpan(underline, 0, number!!.length, 0)
        val color =
                ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_00D5B8))
        span.setSpan(color, 0, span.length, 0)
        viewModel.highlightedText.d(span)
    }

    /**
     * Shows an explanation popup; confirming it logs a hint of type 2.
     */
    private fun showExplainDialog(title: String, content: String) {
        val view = CommonExplainPop(this@AddFoodPopActivity, title, content)
        view.setOnConfirmListener {
            showHint(2, decode(344, 348, 1376))
        }
        XPopup.Builder(this)
            .asCustom(view)
            .W()
    }

    /**
     * busy is set to the inverse of showDefaultTag. With the default flag the add-tag label and
     * colour are shown; otherwise tag types 0, 1 and 2 each set a label, a colour and the pbBusy
     * background, and any other type leaves them unchanged.
     */
    private fun updateTagStyle(showDefaultTag: Boolean, tagType: Int) {
        viewModel.busy.q(!showDefaultTag)
        if (showDefaultTag) {
            viewModel.tagText.d(getString(R.string.common_add_tag))
            viewModel.colorTag.q(ContextCompat.getColor(this, R.color.color_00D5B8))
        } else when (tagType) {
            0 -> {
                viewModel.tagText.d(getString(R.string.common_green))
                viewModel.colorTag.q(ContextCompat.getColor(this, R.color.color_00D5B8))
                binding.pbBusy.background =
                    ContextCompat.getDrawable(this, R.drawable.bg_00d5b8_circle)
            }

            1 -> {
                viewModel.tagText.d(getString(R.string.common_orange))
                viewModel.colorTag.q(ContextCompat.getColor(this, R.color.color_FF8800))
                binding.pbBusy.background =
                    ContextCompat.getDrawable(this, R.drawable.bg_ff8800_solid)
            }

            2 -> {
                viewModel.tagText.d(getString(R.string.common_red))
                viewModel.colorTag.q(ContextCompat.getColor(this, R.color.color_FF4848))
                binding.pbBusy.background =
                    ContextCompat.getDrawable(this, R.drawable.bg_00d5b8_circle)
                binding.pbBusy.background =
                    ContextCompat.getDrawable(this, R.drawable.bg_d6000e_circle)
            }
        }
    }

    companion object {
        // Strings are stored XOR-masked; each one is decoded from a slice of this table.
        private val encodedChars = shortArrayOf(
            535, 523, 522, 528, 583, 595, 2096, 2157, 2146, 2147, 2146, 2165, 2145, 2147, 2169,
            2175, 2092, 2172, 2157, 2174, 2157, 2145, 2153, 2168, 2153, 2174, 2092, 2108, 2098, 6469, 6424, 6423, 6422,
            6423, 6400, 6420, 6422, 6412, 6410, 6489, 6409, 6424, 6411, 6424, 6420, 6428, 6413, 6428, 6411, 6489, 6472,
            6471, 5691, 5655, 5682, 5682, 5656, 5667, 5691, 5655, 5682, 5687, 5670, 5666, 5683, 5668, 1393, 3759, 3232,
            11914, 11926, 11927, 11917, 11994, 11982, 1761, 1708, 1725, 1699, 1761, 1711, 1706, 1706, 1761, 1709, 1723,
            1725, 1722, 1697, 1699, 1761, 1704, 1697, 1697, 1706, 4668, 4661, 4661, 4670, 2933, 2930, 2920, 2937, 2930,
            2920, 2883, 2933, 2927, 2883, 2941, 2936, 2936, 7631, 7624, 7634, 7619, 7624, 7634, 7673, 7631, 7637, 7673,
            7619, 7618, 7631, 7634, 19653, -30591, -31174, 27788, -27307, 16816, 19125, 24112, 7751, 2118, 2116, 2133,
            2162, 2133, 2131, 2120, 2127, 2118, 2057, 2163, 2063, 2130, 2133, 2131, 2120, 2127, 2118, 2063, 2114, 2126,
            2124, 2124, 2126, 2127, 2174, 2117, 2120, 2136, 2174, 2119, 2126, 2126, 2117, 2174, 2120, 2127, 2130, 2133,
            2131, 2132, 2114, 2133, 2120, 2126, 2127, 2056, 12283, 12281, 12264, 12239, 12264, 12270, 12277, 12274,
            12283, 12212, 12238, 12210, 12271, 12264, 12270, 12277, 12274, 12283, 12210, 12287, 12275, 12273, 12273,
            12275, 12274, 12227, 12280, 12277, 12261, 12227, 12282, 12275, 12275, 12280, 12227, 12281, 12260, 12268,
            12272, 12285, 12274, 12285, 12264, 12277, 12275, 12274, 12213, 3979, 3994, 3994, 4007, 3973, 3982, 3983,
            3974, 4021, 3996, 3979, 3992, 953, 956, 935, 938, 929, 922, 957, 936, 957, 956, 954, 918, 959, 936, 955,
            8138, 8149, 8138, 8174, 8131, 8138, 8159, 8165, 8140, 8155, 8136, 4551, 4549, 4564, 4577, 4560, 4560, 4589,
            4559, 4548, 4549, 4590, 4545, 4557, 4549, 4488, 4489, 25993, 22695, 18820, 25427, 6937, 6932, 6916, 7037,
            -31870, 26932, -28503, 32083, 17508, 25034, 3871, 3843, 3842, 3864, 3919, 3931, 3347, 3342, 3412, 3356,
            3349, 3349, 3358, 3379, 3348, 3358, 3347, 3353, 3355, 3342, 3349, 3336, 11317, 1033, 1036, 1046, 1041, 7507,
            5818, 4069, 4089, 4088, 4066, 4021, 4001, 3433, 3445, 3444, 3438, 3385, 3373, 5239, 5227, 5226, 5232, 5159,
            5171, 26481, 29317, -27341, 19430, 25298, 30265, 32481, 29753, 27865, 31477, 24745, 26146, 27210, 27160,
            25762, 31827, 31825, 31808, 31847, 31808, 31814, 31837, 31834, 31827, 31772, 31846, 31770, 31815, 31808,
            31814, 31837, 31834, 31827, 31770, 31831, 31835, 31833, 31833, 31835, 31834, 31851, 31824, 31825, 31832,
            31825, 31808, 31825, 31773, 27058, 27063, 27053, 27050, 28208, 28188, 28217, 28217, 28179, 28200, 28208,
            28188, 28217, 28220, 28205, 28201, 28216, 28207, 25697, 25712, 25712, 25677, 25711, 25700, 25701, 25708,
            25695, 25718, 25697, 25714, 27082, 27087, 27092, 27097, 27090, 27113, 27086, 27099, 27086, 27087, 27081,
            27109, 27084, 27099, 27080, 30311, 30328, 30311, 30275, 30318, 30311, 30322, 30280, 30305, 30326, 30309,
            25054, 25052, 25037, 25080, 25033, 25033, 25076, 25046, 25053, 25052, 25079, 25048, 25044, 25052, 24977,
            24976, 6452, 9242, 15908, 5363, -8553, 13345, 8837, 2324, 14686, -13863, 6513, 15583, -1109, 4381, 1977,
            11304, 1732, 15338, 15437, 6627, -27067, 31987, 27223, 16838, 29068, -32501, 20899, 29709, -30822, 27948,
            31624, 20505, 31477, 18395, 16508, 26066, 3154, 3167, 3151, 3126, -27447, 32383, -30750, 27160, 21295,
            30337, 1161, 1176, 1176, 1189, 1159, 1164, 1165, 1156, 1207, 1182, 1161, 1178, 2064, 2069, 2062, 2051, 2056,
            2099, 2068, 2049, 2068, 2069, 2067, 2111, 2070, 2049, 2066, 12012, 12019, 12012, 11976, 12005, 12012, 12025,
            11971, 12010, 12029, 12014, 7761, 7750, 7751, 7751, 7772, 7773, 7805, 7762, 7774, 7766, 7788, 7749, 7762,
            7745, 10422, 10420, 10405, 10384, 10401, 10401, 10396, 10430, 10421, 10420, 10399, 10416, 10428, 10420,
            10489, 10488, 18613, 30107, 19291, 24972, 4282, 5074, 8432, 8439, 8429, 8444, 8439, 8429, 8390, 8432, 8426,
            8390, 8440, 8445, 8445, 4012, 4011, 4017, 4000, 4011, 4017, 3994, 4012, 4022, 3994, 4000, 4001, 4012, 4017
        )

        @JvmField
        var extraKey: String = decode(584, 597, 8345)

        @JvmField
        var secondaryExtraKey: String = decode(597, 611, 4037)

        /**
         * Rebuilds end - start characters by combining each table entry in that range with key;
         * decode(134, 135, k) returns a one-character string.
         */
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (encodedChars[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
