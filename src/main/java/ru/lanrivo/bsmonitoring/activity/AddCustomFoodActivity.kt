/*
 * Lets the user create a custom food, or view and delete an existing one, depending on whether a
 * food record arrived with the intent. init sets up the title bar and, in edit mode, fills the
 * view model's LiveData from the record and locks the inputs. observeViewModel routes view-model
 * click ids to onViewClicked and turns two result LiveData into bus events, finishing and
 * analytics logging. The save branch validates the view-model fields, copies them into the record
 * and hands it to updateRecord. Picture choice goes through a permission request, and picked
 * images are handled in onActivityResult. Analytics keys and a few default values are rebuilt at
 * run time from the XOR table in the companion.
 */
package ru.lanrivo.bsmonitoring.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.entity.LocalMedia
import ru.lanrivo.bsmonitoring.R
import ru.lanrivo.bsmonitoring.viewmodel.AddCustomFoodViewModel
import ru.lanrivo.common.base.BaseActivity
import ru.lanrivo.common.entity.actionRecord.FoodEntity
import ru.lanrivo.common.utils.PermissionsManager
import ru.lanrivo.common.view.popup.CommonBottomPop
import ru.lanrivo.common.view.popup.CommonCancelConfirmPop
import ru.lanrivo.common.view.popup.CustomWheelSelectPopup
import unnamed.AddCustomFoodBinding
import unnamed.AnalyticsTracker
import unnamed.AppState
import unnamed.BR as BR2
import unnamed.FoodDealEvent
import unnamed.IntCallback
import unnamed.NullEmptyUtils
import unnamed.PictureHelper as PictureSelectorHelper
import unnamed.PopupBuilder
import unnamed.ImageBinder as ResourceUriHelper
import unnamed.Router
import unnamed.RxBusManager
import unnamed.StringChecker
import unnamed.TagSelectListener

@Route(path = "/bsm/add/custom/food")
class AddCustomFoodActivity : BaseActivity<AddCustomFoodBinding, AddCustomFoodViewModel>() {

    /**
     * A non-null value means edit mode: init fills and locks the form from it and shows the delete
     * button. A null value means add mode, and the save branch creates a fresh record.
     */
    @Autowired(name = "food")
    @JvmField
    var foodRecord: FoodEntity.RecordsDTO? = null

    @Autowired(name = "intent_is_add")
    @JvmField
    var isAdd: Boolean = true

    /**
     * Only selects which analytics event id init logs: 33 when true, 31 otherwise.
     */
    @Autowired(name = "intent_is_edit")
    @JvmField
    var isEdit: Boolean = false

    private var permissionsManager: PermissionsManager? = null
    /**
     * Resource URI of the upload placeholder image. init shows it first, and the iv_delete branch
     * restores it.
     */
    private var defaultPicUrl: String = ""
    private var selectedUnitIndex: Int = 0
    /**
     * Dictionary value of the unit picked in the wheel popup. It stays empty unless a pick
     * happens, and it is written to record.unitId on save.
     */
    private var unitId: String = ""

    override fun getLayoutId(): Int = R.layout.bsmonitoring_activity_add_custom_food

    override fun getVariableId(): Int = BR2.viewModel

    override fun init() {
        super.init()
        // foodRecord, isAdd and isEdit are read only after this call, so it has to stay ahead of
        // the mode check below.
        Router.getInstance().inject(this)
        permissionsManager = PermissionsManager(this)
        defaultPicUrl = ResourceUriHelper.resourceUri(this, R.mipmap.ic_upload_pic)
        // customFoodCarbs carries the image URI shown for the food. It starts as the placeholder,
        // and edit mode overwrites it with the record's image URL.
        viewModel.customFoodCarbs.value = defaultPicUrl

        // Only title-bar action 2 finishes the screen; other actions are ignored.
        binding.titleBar.setOnTitleBarClickListener { _, action, _ ->
            if (action == 2) {
                finish()
            }
        }

        // The right custom view acts as the delete button and is made visible only in edit mode
        // below. Confirming calls submitCustomFood with the record's food id, and does nothing if
        // foodRecord is null.
        binding.titleBar.getRightCustomView().setOnClickListener { _ ->
            CommonCancelConfirmPop.CancelConfirmBuilder(this)
                .setShowCloseIcon(true)
                .setTitle(getString(R.string.common_delete_food))
                .setContent(getString(R.string.common_confirm_delete_food))
                .setContentCenter(true)
                .setCancelText(getString(R.string.common_cancel))
                .setConfirmText(getString(R.string.common_confirm))
                .setCancelBgRes(R.drawable.bg_radius22_00d5b8_stroke)
                .setConfirmBgRes(R.drawable.bg_radius12_primary_color_solid)
                .setCancelTextColor(R.color.color_00D5B8)
                .setConfirmTextColor(R.color.white)
                .setListener(object : CommonCancelConfirmPop.CancelConfirmListener {
                    override fun confirm() {
                        foodRecord?.let { viewModel.submitCustomFood(it.getFoodId()) }
                    }
                })
                .build()
                .let { pop -> PopupBuilder.Builder(this@AddCustomFoodActivity).setCustomView(pop).show() }
        }

        if (foodRecord == null) {
            binding.titleBar.getRightCustomView().setVisibility(View.GONE)
            binding.titleBar.getCenterTextView().setText(getString(R.string.common_add_custom_food))
            viewModel.loadFoodTypes()
        } else {
            binding.titleBar.getRightCustomView().setVisibility(View.VISIBLE)
            binding.titleBar.getCenterTextView().setText(getString(R.string.common_edit_custom_food))
            binding.editModeInvisibleView.setVisibility(View.INVISIBLE)

            // The field mapping is fixed: unit goes to customFoodCategory, unitNum to
            // customFoodBrand, energy to customFoodUnit, carbohydrate to customFoodCalories and
            // the image URL to customFoodCarbs. The save branch reads them back in the same
            // pairing.
            foodRecord?.let { record ->
                viewModel.customFoodName.value = record.getName()
                viewModel.customFoodCategory.value = record.getUnit()
                viewModel.customFoodBrand.value = record.getUnitNum()
                // A null or empty energy value is replaced by a fixed two-character decoded
                // default, and the same default is used below for carbohydrate, protein and fat.
                val kcal = if (record.getEnergy().isNullOrEmpty()) decode(610, 612, 29290) else record.getEnergy()
                viewModel.customFoodUnit.value = kcal
                viewModel.customFoodCalories.value =
                    if (record.getCarbohydrate().isNullOrEmpty()) decode(610, 612, 29290) else record.getCarbohydrate()
                viewModel.customFoodProtein.value =
                    if (record.getProtein().isNullOrEmpty()) decode(610, 612, 29290) else record.getProtein()
                viewModel.customFoodFat.value =
                    if (record.getFat().isNullOrEmpty()) decode(610, 612, 29290) else record.getFat()
                viewModel.customFoodCarbs.value = record.getImgUrl()
                viewModel.searchText.value = record.getFoodRemark()

                // In edit mode the name, quantity and nutrient fields stay visible but cannot take
                // focus, so they cannot be typed into.
                binding.editModeGoneView.setVisibility(View.GONE)
                binding.foodNameEditText.setFocusable(false)
                binding.foodNameEditText.setFocusableInTouchMode(false)
                binding.etUnitNum.setFocusable(false)
                binding.etUnitNum.setFocusableInTouchMode(false)
                binding.etEnergy.setFocusable(false)
                binding.etEnergy.setFocusableInTouchMode(false)
                binding.etCarbohydrate.setFocusable(false)
                binding.etCarbohydrate.setFocusableInTouchMode(false)
                binding.etProtein.setFocusable(false)
                binding.etProtein.setFocusableInTouchMode(false)
                binding.etFat.setFocusable(false)
                binding.etFat.setFocusableInTouchMode(false)
            }
        }

        // The key and value arrays are parallel: one decoded key is paired with the session id.
        val eventId = if (isEdit) 33 else 31
        AnalyticsTracker.logEventWithMap(
            eventId,
            AnalyticsTracker.eventMap,
            arrayOf(decode(612, 624, 25139)),
            arrayOf(AppState.getSessionId())
        )
    }

    override fun observeViewModel() {
        // Clicks reach onViewClicked through the view model's selectedViewId rather than direct
        // listeners, and are observed with this activity as lifecycle owner.
        viewModel.selectedViewId.observe(this, Observer { id -> onViewClicked(id) })

        // The emitted value is stored as the record's food id before the save event is posted, so
        // listeners get the id. foodRecord!! throws if no record exists by then, so this relies on
        // the intent or the save branch having set it.
        viewModel.resultMessage.observe(this, Observer { foodId ->
            foodRecord?.setFoodId(foodId)
            RxBusManager.getInstance()
                .post(FoodDealEvent(FoodDealEvent.Action.save, foodRecord!!))
            // finish only schedules closing; the analytics call below still runs.
            finish()
            // Eight keys pair with eight values. The category's own text is logged, with a
            // one-character fallback only when it is null, so an empty string is logged as is. The
            // other seven values log only whether each field is empty: the slice at 530 when null
            // or empty, the slice at 531 otherwise. For example, a filled fat field logs the 531
            // character, not the number itself.
            AnalyticsTracker.logEventWithMap(
                32,
                AnalyticsTracker.eventMap,
                arrayOf(
                    decode(382, 394, 5759), decode(394, 406, 4372), decode(406, 425, 4864), decode(425, 442, 7156),
                    decode(442, 462, 2758), decode(462, 478, 11768), decode(478, 494, 6994), decode(494, 513, 2343)
                ),
                arrayOf(
                    AppState.getSessionId(),
                    viewModel.customFoodCategory.value ?: decode(529, 530, 3153),
                    if (viewModel.customFoodUnit.value.isNullOrEmpty()) decode(530, 531, 3646) else decode(531, 532, 3619),
                    if (viewModel.customFoodCalories.value.isNullOrEmpty()) decode(530, 531, 3646) else decode(531, 532, 3619),
                    if (viewModel.customFoodProtein.value.isNullOrEmpty()) decode(530, 531, 3646) else decode(531, 532, 3619),
                    if (viewModel.customFoodFat.value.isNullOrEmpty()) decode(530, 531, 3646) else decode(531, 532, 3619),
                    if (viewModel.recordId.value.isNullOrEmpty()) decode(530, 531, 3646) else decode(531, 532, 3619),
                    if (viewModel.searchText.value.isNullOrEmpty()) decode(530, 531, 3646) else decode(531, 532, 3619)
                )
            )
        })

        // This observer posts the delete action, closes any AddFoodPopActivity as well as this
        // screen, then logs event 34 with the session id. It also dereferences foodRecord with !!.
        viewModel.saveSuccess.observe(this, Observer { _ ->
            RxBusManager.getInstance()
                .post(FoodDealEvent(FoodDealEvent.Action.delete, foodRecord!!))
            com.blankj.utilcode.util.ActivityUtils.finishActivity(AddFoodPopActivity::class.java)
            finish()
            AnalyticsTracker.logEventWithMap(
                34,
                AnalyticsTracker.eventMap,
                arrayOf(decode(538, 550, 5613)),
                arrayOf(AppState.getSessionId())
            )
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request codes 188 and 909 with RESULT_OK are handled; any other result is left to
        // the base-class call above.
        if (resultCode == Activity.RESULT_OK
            && (requestCode == 188
                    || requestCode == 909)
        ) {
            val pickPictures: List<LocalMedia> = com.luck.picture.lib.PictureSelector.obtainMultipleResult(data)
            // An empty or missing pick list ends here without touching the view model.
            if (NullEmptyUtils.isEmpty(pickPictures)) return
            // Only the first picked item is used, even if several came back.
            val mPicture = pickPictures[0]
            val selectedImage = mPicture.g()
            viewModel.addFood(selectedImage)
        }
    }

    /**
     * viewId comes from the selectedViewId LiveData; a null id, or one matching no branch, does
     * nothing.
     */
    private fun onViewClicked(viewId: Int?) {
        when (viewId) {
            R.id.tv_select_unit -> {
                val types = viewModel.foodTypes.value
                // The picker cannot open until foodTypes has a value, which add mode starts
                // through loadFoodTypes in init. Null or empty types return silently.
                if (types == null || types.isEmpty()) return

                val labels = ArrayList<String>()
                // getDictLabel()!! throws if any type has a null label.
                for (item in types) labels.add(item.getDictLabel()!!)

                val currentValue = viewModel.customFoodCategory.value

                // A pick stores the index, takes unitId from the same position in types, and shows
                // the label. labels and types share indices because labels was built from types in
                // order.
                val listener = IntCallback { index ->
                    selectedUnitIndex = index
                    unitId = types[index].getDictValue()!!
                    viewModel.customFoodCategory.value = labels[index]
                }

                val popup = CustomWheelSelectPopup(this, labels, listener)

                // Preselects the first label equal to the current category, else position 0.
                // Example: labels [a, b, c] with current b gives 1, and a null or unmatched
                // current gives 0.
                var index = 0
                for (i in labels.indices) {
                    if (NullEmptyUtils.isNotEmpty(currentValue) && currentValue == labels[i]) {
                        index = i
                        break
                    }
                }
                popup.setSelectItem(index)

                PopupBuilder.Builder(this).setCustomView(popup).show()
            }

            R.id.iv_more -> {
                // saveEnabled!! throws if the LiveData has no value yet. The toggle flips it, and
                // the arrow icon follows: btn_arrow_forward when true, btn_arrow_forward_up when
                // false.
                val flag = viewModel.saveEnabled.value!!
                viewModel.saveEnabled.value = !flag
                if (viewModel.saveEnabled.value == true) {
                    binding.ivMoreArrow.setImageResource(R.mipmap.btn_arrow_forward)
                } else {
                    binding.ivMoreArrow.setImageResource(R.mipmap.btn_arrow_forward_up)
                }
            }

            R.id.iv_pic -> {
                // Picture choice is offered only in add mode; with a record present, the tap is
                // ignored.
                if (foodRecord != null) return
                // The popup's option index is passed on as is: 0, the first option, leads to the
                // camera path in requestImagePermission, and any other index leads to the album.
                PopupBuilder.Builder(this)
                    .setCustomView(
                        CommonBottomPop(
                            this,
                            getString(R.string.common_choose_image_add_method),
                            listOf(getString(R.string.common_take_photo_upload), getString(R.string.common_local_gallery)),
                            TagSelectListener { index, _ -> requestImagePermission(index) }
                        )
                    )
                    .show()
            }

            R.id.iv_delete -> {
                // Resets the picture: loading goes false, the preview returns to the placeholder,
                // and recordId is cleared, so a following save writes an empty image URL.
                viewModel.loading.value = false
                viewModel.customFoodCarbs.value = defaultPicUrl
                viewModel.recordId.value = ""
            }

            R.id.tv_save_diy_food -> {
                // All inputs are read once up front, so the record below gets the values as they
                // were at tap time.
                val name = viewModel.customFoodName.value
                val category = viewModel.customFoodCategory.value
                val brand = viewModel.customFoodBrand.value
                val unit = viewModel.customFoodUnit.value
                val calories = viewModel.customFoodCalories.value
                val protein = viewModel.customFoodProtein.value
                val fat = viewModel.customFoodFat.value
                val uploadId = viewModel.recordId.value
                val searchText = viewModel.searchText.value

                // Checks run in order, and the first failure shows its toast and returns. brand
                // must be non-empty, pass StringChecker.isValid and not parse to 0f, so for
                // example "0.0" is rejected. Only when every check passes and foodRecord is null
                // does the last branch create a new record. In edit mode no branch runs, and the
                // existing record is changed in place.
                when {
                    name.isNullOrEmpty() -> {
                        ToastUtils.showShort(getString(R.string.common_food_name_required))
                        return
                    }
                    category.isNullOrEmpty() -> {
                        ToastUtils.showShort(getString(R.string.common_food_unit_required))
                        return
                    }
                    brand.isNullOrEmpty() -> {
                        ToastUtils.showShort(getString(R.string.common_food_number_required))
                        return
                    }
                    !StringChecker.isValid(brand) -> {
                        ToastUtils.showShort(getString(R.string.common_enter_correct_quantity))
                        return
                    }
                    brand.toFloat() == 0f -> {
                        ToastUtils.showShort(getString(R.string.common_quantity_not_zero))
                        return
                    }
                    foodRecord == null -> {
                        foodRecord = FoodEntity.RecordsDTO()
                    }
                }

                // This reverses the mapping in init, with two differences. imgUrl takes recordId
                // rather than customFoodCarbs, and unitId takes the field, which is empty unless
                // the picker was used.
                foodRecord?.let { record ->
                    record.carbohydrate = calories
                    record.energy = unit
                    record.fat = fat
                    record.foodRemark = searchText
                    record.imgUrl = uploadId
                    record.name = name
                    record.protein = protein
                    record.unit = category
                    record.unitId = unitId
                    record.unitNum = brand
                }

                // The result observers post this same foodRecord object on the bus.
                viewModel.updateRecord(foodRecord)
            }
        }
    }

    /**
     * Index 0 asks for camera access with flag false; any other index asks for album access with
     * flag true. In both cases the picker opens with the arguments (null, true, 1, 1) only from
     * onGranted, the one callback method overridden here. Nothing here runs otherwise.
     */
    private fun requestImagePermission(index: Int) {
        if (index == 0) {
            permissionsManager?.requestPermissionsWithFlag(
                false,
                getString(ru.lanrivo.common.R.string.common_camera_permission_explain_title),
                getString(R.string.common_camera_permission_explain_content1),
                object : PermissionsManager.PermissionCallback {
                    override fun onGranted() {
                        PictureSelectorHelper.openCamera(this@AddCustomFoodActivity, null, true, 1, 1)
                    }
                })
        } else {
            permissionsManager?.requestPermissionsWithFlag(
                true,
                getString(R.string.common_album_permission_explain_title),
                getString(R.string.common_album_permission_explain_content),
                object : PermissionsManager.PermissionCallback {
                    override fun onGranted() {
                        PictureSelectorHelper.openAlbum(this@AddCustomFoodActivity, null, true, 1, 1)
                    }
                })
        }
    }

    companion object {
        /**
         * Each call site names its own slice and key. For example, decode(610, 612, 29290) yields
         * two characters and decode(530, 531, 3646) yields one.
         */
        private val ENCODED = shortArrayOf(7838, 7810, 7811, 7833, 7886, 7898, 1355, 1367, 1366, 1356, 1307, 1295, 6362, 6342,
            6343, 6365, 6282, 6302, 1579, 1577, 1592, 1567, 1592, 1598, 1573, 1570, 1579, 1636, 1566, 1634, 1599, 1592,
            1598, 1573, 1570, 1579, 1634, 1583, 1571, 1569, 1569, 1571, 1570, 1555, 1583, 1572, 1571, 1571, 1599, 1577,
            1555, 1573, 1569, 1581, 1579, 1577, 1555, 1581, 1576, 1576, 1555, 1569, 1577, 1592, 1572, 1571, 1576, 1637,
            12133, 12135, 12150, 12113, 12150, 12144, 12139, 12140, 12133, 12074, 12112, 12076, 12145, 12150, 12144,
            12139, 12140, 12133, 12076, 12129, 12141, 12143, 12143, 12141, 12140, 12125, 12150, 12131, 12137, 12135,
            12125, 12146, 12138, 12141, 12150, 12141, 12125, 12151, 12146, 12142, 12141, 12131, 12134, 12075, 389, 391,
            406, 433, 406, 400, 395, 396, 389, 458, 432, 460, 401, 406, 400, 395, 396, 389, 460, 385, 397, 399, 399,
            397, 396, 445, 398, 397, 385, 387, 398, 445, 389, 387, 398, 398, 391, 400, 411, 459, 8145, 8141, 8140, 8150,
            8065, 8085, 3534, 3468, 3461, 3461, 3470, 3519, 3460, 3459, 3486, 3494, 3459, 3481, 3486, 6894, 6898, 6899,
            6889, 6846, 6826, 4259, 4257, 4272, 4247, 4272, 4278, 4269, 4266, 4259, 4332, 4278, 4273, 4330, 4279, 4269,
            4262, 4269, 4279, 4276, 4264, 4269, 4272, 4330, 12514, 4276, 4257, 4278, 4265, 4269, 4279, 4279, 4269, 4267,
            4266, 4251, 4257, 4284, 4276, 4264, 4261, 4269, 4266, 4251, 4272, 4269, 4272, 4264, 4257, 4333, 1006, 1004,
            1021, 986, 1021, 1019, 992, 999, 1006, 929, 987, 935, 1018, 1021, 1019, 992, 999, 1006, 935, 1002, 998, 996,
            996, 998, 9135, 996, 992, 1018, 1018, 992, 998, 999, 982, 1004, 1009, 1017, 997, 1000, 992, 999, 982, 1002,
            998, 999, 1021, 1004, 999, 1021, 952, 928, 8105, 8107, 8122, 8093, 8122, 8124, 8103, 8096, 8105, 8166, 8132,
            8174, 8174, 8174, 8174, 8174, 8174, 8174, 8174, 8174, 8174, 8174, 8174, 8174, 16360, 8126, 8107, 8124, 8099,
            8103, 8125, 8125, 8103, 8097, 8096, 8081, 8107, 8118, 8126, 8098, 8111, 8103, 8096, 8081, 8122, 8103, 8122,
            8098, 8107, 8167, 6882, 6880, 6897, 6870, 6897, 6903, 6892, 6891, 6882, 6829, 6871, 6827, 6902, 6897, 6903,
            6892, 6891, 6882, 6827, 6886, 6890, 6888, 6888, 6890, 15011, 6903, 6888, 6892, 6902, 6902, 6892, 6890, 6891,
            6874, 6880, 6909, 6901, 6889, 6884, 6892, 6891, 6874, 6886, 6890, 6891, 6897, 6880, 6891, 6897, 6828, 5872,
            5868, 5869, 5879, 5792, 5812, 5662, 5647, 5647, 5682, 5648, 5659, 5658, 5651, 5664, 5641, 5662, 5645, 4466,
            4475, 4475, 4464, 4417, 4474, 4477, 4448, 4427, 4450, 4469, 4454, 4969, 4966, 4931, 4975, 4974, 4980, 4961,
            4969, 4974, 4933, 4974, 4965, 4978, 4967, 4985, 4959, 4982, 4961, 4978, 7069, 7058, 7095, 7067, 7066, 7040,
            7061, 7069, 7066, 7095, 7061, 7046, 7062, 7083, 7042, 7061, 7046, 2735, 2720, 2693, 2729, 2728, 2738, 2727,
            2735, 2728, 2710, 2740, 2729, 2738, 2723, 2735, 2728, 2713, 2736, 2727, 2740, 11665, 11678, 11707, 11671,
            11670, 11660, 11673, 11665, 11670, 11710, 11673, 11660, 11687, 11662, 11673, 11658, 6971, 6964, 6929, 6973,
            6972, 6950, 6963, 6971, 6972, 6914, 6971, 6961, 6925, 6948, 6963, 6944, 2382, 2369, 2404, 2376, 2377, 2387,
            2374, 2382, 2377, 2421, 2370, 2378, 2374, 2389, 2380, 2424, 2385, 2374, 2389, 195, 193, 208, 229, 212, 212,
            233, 203, 192, 193, 234, 197, 201, 193, 140, 141, 3196, 23064, 26636, 4734, 4706, 4707, 4729, 4654, 4666,
            5516, 5533, 5533, 5536, 5506, 5513, 5512, 5505, 5554, 5531, 5516, 5535, 12216, 12218, 12203, 12190, 12207,
            12207, 12178, 12208, 12219, 12218, 12177, 12222, 12210, 12218, 12279, 12278, 29068, 29070, 29087, 29113,
            29070, 29080, 29060, 29086, 29081, 29064, 29070, 29080, 29118, 29081, 29058, 29123, 29087, 29059, 29058,
            29080, 29127, 29113, 29125, 29062, 29058, 29083, 29062, 29066, 29083, 29125, 29058, 29064, 29108, 29086,
            29083, 29063, 29060, 29066, 29071, 29108, 29083, 29058, 29064, 29122, 29255, 29255, 25170, 25155, 25155,
            25214, 25180, 25175, 25174, 25183, 25196, 25157, 25170, 25153, 17820, 17822, 17807, 17850, 17803, 17803,
            17846, 17812, 17823, 17822, 17845, 17818, 17814, 17822, 17875, 17874, -26307, -26319, -26317, -26322,
            -26324, -26309, -26323, -26323, -26354, -26305, -26326, -26314)

        // Decodes the XOR-masked characters ENCODED[start until end] with the given key.
        private fun decode(start: Int, end: Int, key: Int): String {
            // The length is end - start. An end beyond the table throws, and an end below start
            // gives a negative array size.
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (ENCODED[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
