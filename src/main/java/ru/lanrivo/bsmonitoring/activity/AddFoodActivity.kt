/*
 * Runs a food-picking screen that keeps a running list of chosen foods, shows their count and
 * total energy, and hands the list back to the caller as an activity result. Four list fragments
 * sit in a vertical pager switched only by the tab bar, and foods arrive and leave through
 * food-deal events on a shared bus, clicks routed through the view model, and a cart popup. Every
 * change goes through selectedFoods, after which the count badge, calorie total and save flag are
 * refreshed. Text used by the screen is kept in an XOR-encoded table and decoded on demand. Nearly
 * every user action also sends an analytics event carrying the session id and an edit-mode marker.
 */
package ru.lanrivo.bsmonitoring.activity

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.lxj.xpopup.core.BasePopupView
import java.math.BigDecimal
import ru.lanrivo.bsmonitoring.R
import ru.lanrivo.bsmonitoring.pop.FoodCartPop
import ru.lanrivo.bsmonitoring.viewmodel.AddFoodViewModel
import ru.lanrivo.common.base.BaseActivity
import ru.lanrivo.common.entity.actionRecord.FoodEntity
import unnamed.ActivityAddFoodBinding
import unnamed.AnalyticsTracker as Analytics
import unnamed.AppState
import unnamed.BR
import unnamed.FoodDealEvent
import unnamed.AddFoodFragment as FoodListFragment
import unnamed.PopupBuilder
import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopup.interfaces.SimpleCallback as PopupViewInteractor
import unnamed.Router
import unnamed.RxBusManager

/**
 * Reachable through the router by this path; the caller receives the picked foods when the
 * activity finishes.
 */
@Route(path = "/bsm/add/foot")
class AddFoodActivity : BaseActivity<ActivityAddFoodBinding, AddFoodViewModel>() {

    companion object {
        /**
         * One table holds all the screen's text; each decrypt call takes the slice from start up
         * to, but not including, end, with its own key, so slices can sit anywhere in the table.
         */
        private val encodedData = shortArrayOf(3906, 3934, 3935, 3909, 3858, 3846, 4803, 4818, 4818, 4847, 4813, 4806, 4807, 4814, 4861, 4820, 4803, 4816, 2990, 2987, 2992, 3005, 2998, 2957, 2986, 3007, 2986, 2987, 2989, 2945, 2984, 3007, 2988, 2788, 2803, 2802, 2802, 2793, 2792, 2760, 2791, 2795, 2787, 2777, 2800, 2791, 2804, 4898, 4896, 4913, 4868, 4917, 4917, 4872, 4906, 4897, 4896, 4875, 4900, 4904, 4896, 4973, 4972, 27221, 22395, 24454, 30033, -30745, 24301, 5953, 5981, 5980, 5958, 5905, 5893, 5229, 5242, 5239, 5230, 5246, 5204, 5245, 5171, 5231, 5235, 5234, 5224, 5173, 5231, 5236, 5207, 5236, 5237, 5244, 5171, 5170, 5170, 5444, 7328, 7343, 7401, 7393, 7355, 7340, 7338, 7334, 7355, 7341, 7354, 7309, 7325, 7302, 7399, 7340, 7335, 7340, 7355, 7342, 7344, 7399, 7328, 7354, 15599, 7417, 7403, 7401, 7340, 7333, 7354, 7340, 7401, 7355, 7340, 7338, 7334, 7355, 7341, 7354, 7309, 7325, 7302, 7399, 7340, 7335, 7340, 7355, 7342, 7344, 2069, 2057, 2056, 2066, 2127, 2048, 2053, 2053, 2121, 2062, 2069, 2057, 2052, 2067, 2120, 1247, 1219, 1218, 1240, 1167, 1179, 26882, 21548, 21295, 31224, 4467, 4465, 4448, 4437, 4452, 4452, 4441, 4475, 4464, 4465, 4442, 4469, 4473, 4465, 4412, 4413, 5636, 5633, 5658, 5655, 5660, 5671, 5632, 5653, 5632, 5633, 5639, 5675, 5634, 5653, 5638, 11104, 11121, 11121, 11084, 11118, 11109, 11108, 11117, 11102, 11127, 11104, 11123, 2091, 2150, 2167, 2153, 2091, 2146, 2155, 2155, 2144, 2091, 2167, 2145, 2149, 2166, 2151, 2156, 7618, 7623, 7623, 7653, 7628, 7628, 7623, 7663, 7626, 7632, 7639, 7277, 7274, 7280, 7265, 7274, 7280, 7259, 7277, 7287, 7259, 7269, 7264, 7264, 3143, 3150, 3150, 3141, 3170, 3136, 3155, 3157, 3185, 3150, 3153, 10797, -27037, -26670, -31555, 20568, 6066, 6062, 6063, 6069, 6114, 6134, 4660, 4649, 7761, 7744, 7744, 7805, 7775, 7764, 7765, 7772, 7791, 7750, 7761, 7746, 4896, 4901, 4926, 4915, 4920, 4867, 4900, 4913, 4900, 4901, 4899, 4879, 4902, 4913, 4898, 5484, 5486, 5503, 5450, 5499, 5499, 5446, 5476, 5487, 5486, 5445, 5482, 5478, 5486, 5411, 5410, 26534, 23176, 26471, 19888, 31815, 31818, 31828, 31811, 31815, 31810, 31839, 31865, 31815, 31810, 31810, 31865, 31808, 31817, 31817, 31810, 31865, 31818, 31823, 31829, 31826, 16869, 16894, 16871, 16871, 16811, 16872, 16874, 16869, 16869, 16868, 16895, 16811, 16873, 16878, 16811, 16872, 16874, 16888, 16895, 16811, 16895, 16868, 16811, 16869, 16868, 16869, 16806, 16869, 16894, 16871, 16871, 16811, 16895, 16882, 16891, 16878, 16811, 16865, 16874, 16893, 16874, 16805, 16894, 16895, 16866, 16871, 16805, 16842, 16889, 16889, 16874, 16882, 16839, 16866, 16888, 16895, 16823, 16889, 16894, 16805, 16888, 16866, 16873, 16866, 16888, 16891, 16871, 16866, 16895, 16805, 16872, 16868, 16870, 16870, 16868, 16869, 16805, 16878, 16869, 16895, 16866, 16895, 16882, 16805, 16874, 16872, 16895, 16866, 16868, 16869, 16857, 16878, 16872, 16868, 16889, 16879, 16805, 16845, 16868, 16868, 16879, 16846, 16869, 16895, 16866, 16895, 16882, 16805, 16857, 16878, 16872, 16868, 16889, 16879, 16888, 16847, 16863, 16836, 16821, 16880, 16811, 16864, 16868, 16895, 16871, 16866, 16869, 16805, 16872, 16868, 16871, 16871, 16878, 16872, 16895, 16866, 16868, 16869, 16888, 16805, 16863, 16882, 16891, 16878, 16842, 16871, 16866, 16874, 16888, 16878, 16888, 16832, 16895, 16805, 16842, 16889, 16889, 16874, 16882, 16839, 16866, 16888, 16895, 16823, 16889, 16894, 16805, 16888, 16866, 16873, 16866, 16888, 16891, 16871, 16866, 16895, 16805, 16872, 16868, 16870, 16870, 16868, 16869, 16805, 16878, 16869, 16895, 16866, 16895, 16882, 16805, 16874, 16872, 16895, 16866, 16868, 16869, 16857, 16878, 16872, 16868, 16889, 16879, 16805, 16845, 16868, 16868, 16879, 16846, 16869, 16895, 16866, 16895, 16882, 16805, 16857, 16878, 16872, 16868, 16889, 16879, 16888, 16847, 16863, 16836, 16821, 16811, 16886, 28061, 28058, 28032, 28049, 28058, 28032, 28075, 28061, 28039, 28075, 28053, 28048, 28048, 31590, 31601, 31612, 31589, 31605, 31583, 31606, 31544, 31588, 31608, 31609, 31587, 31550, 31588, 31615, 31580, 31615, 31614, 31607, 31544, 31545, 31545, 17589, 16610, 16621, 16555, 16547, 16610, 16639, 16549, 16622, 16613, 16622, 16633, 16620, 16626, 16549, 16610, 16632, 16581, 16638, 16615, 16615, 16580, 16633, 16590, 16614, 16635, 16639, 16626, 16547, 16546, 16546, 16555, 16553, 16571, 16553, 16555, 16622, 16615, 16632, 16622, 16555, 16610, 16639, 16549, 16622, 16613, 16622, 16633, 16620, 16626, 29124, 29144, 29145, 29123, 29086, 29137, 29140, 29140, 29080, 29151, 29124, 29144, 29141, 29122, 29081, 31926, 31933, 31930, 31920, 31933, 31930, 31923, 31994, 31904, 31925, 31926, 32259, 32274, 32274, 32303, 32269, 32262, 32263, 32270, 32317, 32276, 32259, 32272, 32288, 32293, 32318, 32307, 32312, 32259, 32292, 32305, 32292, 32293, 32291, 32271, 32294, 32305, 32290, 32309, 32311, 32294, 32275, 32290, 32290, 32287, 32317, 32310, 32311, 32284, 32307, 32319, 32311, 32378, 32379, 471, 15609, 10852, 179, 5645, 5658, 5655, 5646, 5662, 5684, 5661, 5715, 5647, 5651, 5650, 5640, 5717, 5647, 5652, 5687, 5652, 5653, 5660, 5715, 5714, 5714, 11470, 2282, 2277, 2211, 2219, 2282, 2295, 2221, 2278, 2285, 2278, 2289, 2276, 2298, 2221, 2282, 2288, 2253, 2294, 2287, 2287, 2252, 2289, 2246, 2286, 2291, 2295, 2298, 2219, 2218, 2218, 2211, 2209, 2227, 2209, 2211, 2278, 2287, 2288, 2278, 2211, 2282, 2295, 2221, 2278, 2285, 2278, 2289, 2276, 2298, 3518, 3490, 3491, 3513, 3556, 3499, 3502, 3502, 3554, 3493, 3518, 3490, 3503, 3512, 3555, 1391, 1406, 1406, 1347, 1377, 1386, 1387, 1378, 1361, 1400, 1391, 1404, 7701, 7696, 7691, 7686, 7693, 7734, 7697, 7684, 7697, 7696, 7702, 7738, 7699, 7684, 7703, 358, 367, 367, 356, 334, 353, 365, 357, 351, 374, 353, 370, 7892, 7875, 7874, 7874, 7897, 7896, 7928, 7895, 7899, 7891, 7913, 7872, 7895, 7876, 7536, 7538, 7523, 7510, 7527, 7527, 7514, 7544, 7539, 7538, 7513, 7542, 7546, 7538, 7487, 7486, 32594, 17020, 22697, 29310, -21681, 32273, 19565, 31805, -18507, 23811, 29177, 26030, 30423, -27274, 32704, -21662, 28946, 25793, 25778, -29597, 28233, 20754, 5750, 5735, 5735, 5722, 5752, 5747, 5746, 5755, 5704, 5729, 5750, 5733, 12211, 12214, 12205, 12192, 12203, 12176, 12215, 12194, 12215, 12214, 12208, 12188, 12213, 12194, 12209, 2156, 2147, 2164, 2147, 2149, 2147, 2166, 2155, 2157, 2156, 2124, 2147, 2159, 2151, 2141, 2164, 2147, 2160, 11048, 11050, 11067, 11022, 11071, 11071, 11010, 11040, 11051, 11050, 11009, 11054, 11042, 11050, 11111, 11110, 30296, 19318, 21619, 32420, 4858, 4863, 4863, 4829, 4852, 4852, 4863, 4823, 4850, 4840, 4847, 9751, 9758, 9758, 9749, 1066, 1063, 1081, 1070, 1066, 1071, 1074, 1044, 1066, 1071, 1071, 1044, 1069, 1060, 1060, 1071, 1044, 1063, 1058, 1080, 1087, 975, 968, 978, 963, 968, 978, 1017, 975, 981, 1017, 967, 962, 962)
        /**
         * A separate two-entry table, decoded whole by the cart popup's change listener.
         */
        private val cartPopEncodedData = shortArrayOf(23319, -24749)
        /**
         * These companion values are decoded once, when the companion is first initialised, each
         * from its own slice and key.
         */
        @JvmField
        var logTag = decrypt(988, 992, 9841)
        @JvmField
        var eventPrefix = decrypt(992, 1013, 1099)
        @JvmField
        var screenName: kotlin.String = decrypt(1013, 1026, 934)
        /** The extra the meal's foods come in under, and the one the picked foods go back under. */
        @JvmField
        val foodsKey = decrypt(327, 348, 31782)
        /**
         * Same slice and key that finishWithResult uses when it writes the result extra.
         */
        @JvmField
        val pickedFoodsKey = decrypt(977, 988, 4763)

        /**
         * Shortcut that reads slices from the shared encodedData table.
         */
        private fun decrypt(start: Int, end: Int, key: Int): String = decrypt(encodedData, start, end, key)

        // Each character is stored XOR-ed with the given key
        private fun decrypt(data: ShortArray, start: Int, end: Int, key: Int): String {
            val sb = StringBuilder()
            // The range is end-exclusive, so decrypt(977, 988, key) yields 11 characters.
            for (i in start until end) {
                // A negative short becomes a negative Int, and toChar keeps only the low 16 bits,
                // so those entries still decode to a single UTF-16 unit.
                sb.append((data[i].toInt() xor key).toChar())
            }
            return sb.toString()
        }
    }

    /**
     * These are the same instances the pager adapter returns, in tab order; the bus handlers index
     * into them directly, so position 1 here is pager page 1.
     */
    private val fragments = mutableListOf<FoodListFragment>()

    /**
     * Created in init; the cart-popup branch of the click observer uses it, so it must already
     * exist when that click arrives.
     */
    private lateinit var cartPop: FoodCartPop

    /**
     * The working selection, matched by foodId: SELECT replaces an entry with the same foodId, and
     * removeFood drops every entry with that foodId.
     */
    val selectedFoods = mutableListOf<FoodEntity.RecordsDTO>()

    /**
     * Starts as true, then is overwritten from the launching intent in init; it picks the mode
     * marker sent with each analytics event and is forwarded to the search screen.
     */
    var editMode = true

    override fun getLayoutId(): Int {
        return R.layout.bsmonitoring_activity_add_food
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    /**
     * Reacts to clicks reported by the view model and to changes in the save flag.
     */
    override fun observeLiveData() {
        // A null or unmatched id falls through the when without doing anything.
        viewModel.selectedViewId.observe(this) { id: Int? ->
            val context = this@AddFoodActivity
            when (id) {
                R.id.tv_search -> {
                    Analytics.logEventWithMap(
                        23, Analytics.pageEventNames,
                        arrayOf(
                            decrypt(204, 216, 11009),
                            decrypt(189, 204, 5748)
                        ), arrayOf(
                            AppState.getSessionId(),
                            if (editMode) decrypt(169, 171, 3250) else decrypt(171, 173, 7361)
                        )
                    )
                    // Opens the search screen with a copy of the current selection, so that screen
                    // never holds this activity's mutable list.
                    Router.getInstance().build(decrypt(216, 232, 2052))
                        .withSerializable(decrypt(232, 243, 7587), ArrayList(selectedFoods))
                        .withBoolean(decrypt(243, 256, 7172), editMode)
                        .navigation()

                }

                R.id.cst_total_add -> {
                    // With nothing chosen, the cart is not opened and no event is logged.
                    if (selectedFoods.isEmpty()) return@observe
                    PopupBuilder.Builder(context).atView(binding.bottomBar)
                        .popupPosition(PopupPosition.Top).isViewMode(true)
                        .watchView(binding.bottomBar)
                        .setPopupCallback(object : PopupViewInteractor() {
                            override fun beforeShow(view: BasePopupView?) {
                                super.beforeShow(view)
                                // Reloads the popup from the live list each time it is about to
                                // show, so removals made since the last opening are reflected.
                                cartPop.setData(selectedFoods)
                            }
                        }).asCustom(cartPop).show()

                    // Logs the names of all cart items joined by a one-character separator, along
                    // with a fixed event type.
                    logFoodEvent(
                        selectedFoods.joinToString(decrypt(267, 268, 10753)) { it.name },
                        decrypt(268, 272, 3853)
                    )
                }

                R.id.tv_add_completed -> {
                    // Finishing with an empty list is blocked here; the back key and the title bar
                    // still finish with an empty result.
                    if (selectedFoods.isEmpty()) return@observe
                    // select finish
                    finishWithResult()
                    // Runs after finish() has been called; finish only schedules the close, so
                    // this event is still sent.
                    Analytics.logEventWithMap(
                        28, Analytics.pageEventNames,
                        arrayOf(
                            decrypt(204, 216, 11009),
                            decrypt(189, 204, 5748)
                        ), arrayOf(
                            AppState.getSessionId(),
                            if (editMode) decrypt(169, 171, 3250) else decrypt(171, 173, 7361)
                        )
                    )
                }
            }
        }
        // Fires each time the flag is set to true, including the set in init and each SELECT
        // event, so this event can be sent more than once per visit.
        viewModel.saveEnabled.observe(this) { enabled: Boolean ->
            if (enabled) {
                Analytics.logEventWithMap(
                    26, Analytics.pageEventNames,
                    arrayOf(
                        decrypt(280, 292, 7728),
                        decrypt(292, 307, 4944)
                    ), arrayOf(
                        AppState.getSessionId(),
                        if (editMode) decrypt(323, 325, 534) else decrypt(325, 327, 10377)
                    )
                )

            }

        }
    }

    /**
     * Wiring order matters: the intent extras are read before the first display update, and the
     * fragment list is filled before the adapter is given to the pager.
     */
    override fun init() {
        super.init()
        // Only title-bar action 2 is handled; it returns the current selection and then logs.
        binding.titleBar.setOnTitleBarClickListener { v, action, extra ->
            if (action == 2) {
                finishWithResult()
                Analytics.logEventWithMap(
                    22, Analytics.pageEventNames,
                    arrayOf(
                        decrypt(6, 18, 4770),
                        decrypt(18, 33, 3038),
                        decrypt(33, 47, 2694)
                    ), arrayOf(
                        AppState.getSessionId(),
                        if (editMode) decrypt(63, 65, 4069) else decrypt(65, 67, 4200),
                        decrypt(67, 69, 2099)
                    )
                )
            }
        }
        // Reads the extra under the same slice and key as foodsKey. The extra must be present,
        // because a missing one makes the non-null cast throw.
        val initialFoods = intent.getSerializableExtra(decrypt(327, 348, 31782)) as ArrayList<FoodEntity.RecordsDTO>
        // If the caller did not pass this flag, editMode stays true.
        editMode = intent.getBooleanExtra(decrypt(576, 589, 28148), true)
        // Preloaded foods also turn on the save flag, which the saveEnabled observer then reports.
        if (initialFoods.isNotEmpty()) {
            selectedFoods.addAll(initialFoods)
            viewModel.saveEnabled.value = true
        }
        // Fills the badge and total only when something is preloaded; otherwise they keep their
        // layout defaults.
        if (selectedFoods.isNotEmpty()) {
            binding.tvSelectCount.visibility = View.VISIBLE
            binding.tvSelectCount.text = selectedFoods.size.toString()
            binding.tvTotalKcal.text = getString(
                R.string.common_kcal_en, selectedFoods.sumOf { food ->
                    val energy = food.energy
                    // A null or empty energy falls back to a fixed one-character value; any energy
                    // text that BigDecimal cannot parse throws NumberFormatException. For example,
                    // "120" and "80.5" sum to 200.5.
                    BigDecimal(if (energy.isNullOrEmpty()) decrypt(611, 612, 17541) else energy)
                }.toString()
            )
        }
        // The popup reports single removals here; removeFood also deselects the food in every
        // fragment, and the event is logged with the second table's type.
        cartPop = FoodCartPop(this)
        cartPop.setOnChangeListener { id, food ->
            removeFood(food)
            logFoodEvent(food.name, decrypt(cartPopEncodedData, 0, 2, 2359))
        }
        // Creates the pages for positions 0 to 3, matching the adapter's item count.
        for (i in 0..3) {
            fragments.add(FoodListFragment.newInstance(i))
        }
        // Setup TabLayout
        binding.tabLayout.observeIndexChange { tab, position, selectCheck, isUserAction ->
            if (selectCheck) return@observeIndexChange
            // Positions 0 to 3 map to the same pager page; any other position changes no page but
            // is still logged.
            when (position) {
                0 -> {
                    binding.viewPager.setCurrentItem(0)
                }
                1 -> {
                    binding.viewPager.setCurrentItem(1)

                }
                2 -> {
                    binding.viewPager.setCurrentItem(2)
                }

                3 -> {
                    binding.viewPager.setCurrentItem(3)
                }
            }
            // Logs the tab title for every position that passes the selectCheck guard.
            showTabTitle(position)
        }

        // Setup ViewPager
        val viewPager = binding.viewPager
        // Swiping is turned off, so the tab bar is the only way to change pages.
        viewPager.isUserInputEnabled = false
        viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        // The adapter serves the already built fragments, so the bus handlers below reach the same
        // instances that are on screen.
        viewPager.adapter = FoodPagerAdapter(this, fragments)

        // Subscribe to food deal events
        RxBusManager.getInstance().subscribeFoodDeal { foodEvent: FoodDealEvent ->
            val food: FoodEntity.RecordsDTO = foodEvent.food
            // Each action updates the shared list, the fragments, or both; unlisted actions are
            // ignored.
            when (foodEvent.action) {
                FoodDealEvent.Action.SELECT -> {
                    // 更新已选食物列表
                    val index = selectedFoods.indexOfFirst { it.foodId == food.foodId }
                    // For example, if the same foodId is at index 2, that entry is replaced and
                    // the count stays the same; otherwise the food is appended and the count goes
                    // up by one.
                    if (index != -1) {
                        selectedFoods[index] = food
                    } else {
                        selectedFoods.add(food)
                    }

                    // Every page gets the updated entry, whichever tab the food came from.
                    fragments.forEach { it.onFoodUpdated(food) }
                    viewModel.saveEnabled.value = true
                    binding.tvSelectCount.visibility = View.VISIBLE
                    binding.tvSelectCount.text = selectedFoods.size.toString()
                    // Recomputed over the whole list after each change, using the same energy
                    // fallback as in init.
                    binding.tvTotalKcal.text = getString(
                        R.string.common_kcal_en, selectedFoods.sumOf { food ->
                            val energy = food.energy
                            BigDecimal(if (energy.isNullOrEmpty()) decrypt(97, 98, 5492) else energy)
                        }.toString()
                    )
                }

                FoodDealEvent.Action.REMOVE -> {
                    // Removes the food and tells every fragment to deselect it.
                    removeFood(food)
                }

                FoodDealEvent.Action.ADD -> {
                    // Only the fragments are told; selectedFoods is not changed by this action.
                    fragments.forEach { it.onFoodSelected(food) }
                }

                FoodDealEvent.Action.CLEAR -> {
                    // Only the fragments are told to deselect; the selection and totals are not
                    // changed.
                    fragments.forEach { it.deselectFood(food) }
                }

                FoodDealEvent.Action.SELECT_SCROLL_COMMON -> {
                    // Only the fragment at position 1 receives this food.
                    fragments[1].selectFood(food)
                }
                // A custom food saved on its screen: the custom tab (index 1) lists it again.
                FoodDealEvent.Action.save -> fragments[1].reloadFoods(food)

                // A custom food deleted on its screen.
                FoodDealEvent.Action.SELECT_REMOVE, FoodDealEvent.Action.delete -> {
                    // The fragments are not told to deselect here; instead each one is asked to
                    // reload, as the next line does.
                    removeFood(food, false)
                    fragments.forEach { it.reloadFoods(food) }

                }

                else -> {}
            }
        }

        // The screen-open event, sent once init has run.
        Analytics.logEventWithMap(
            20, Analytics.pageEventNames,
            arrayOf(
                decrypt(687, 699, 32354),
                decrypt(699, 714, 32336)
            ), arrayOf(
                AppState.getSessionId(),
                if (editMode) decrypt(730, 732, 25703) else decrypt(732, 734, 25994)
            )
        )
    }

    /**
     * Returns the current selection as RESULT_OK without calling super, and finishWithResult ends
     * the activity.
     */
    override fun onBackPressed() {
        finishWithResult()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the bus subscription made in init, so food-deal events stop reaching this
        // finished activity.
        RxBusManager.getInstance().disposeFoodDeal()
    }

    /**
     * Shared by the popup listener and the REMOVE and delete events; isNotify controls whether the
     * fragments are told to deselect the food.
     */
    private fun removeFood(food: FoodEntity.RecordsDTO, isNotify: Boolean = true) {
        // An empty list skips the work, so neither the badge nor the save flag is touched.
        if (selectedFoods.isEmpty()) return
        // Removes every entry with this foodId, so duplicates are dropped together.
        selectedFoods.removeIf { it.foodId == food.foodId }
        // When the last food is removed, the badge is hidden and saving is turned off; otherwise
        // the badge shows the new count.
        if (selectedFoods.size == 0) {
            binding.tvSelectCount.visibility = View.INVISIBLE
            viewModel.saveEnabled.value = false
        } else {
            binding.tvSelectCount.visibility = View.VISIBLE
            binding.tvSelectCount.text = selectedFoods.size.toString()
        }
        // Runs even when the list becomes empty; sumOf over no items gives a BigDecimal of zero,
        // so the total shows 0.
        binding.tvTotalKcal.text = getString(
            R.string.common_kcal_en, selectedFoods.sumOf { food ->
                val energy = food.energy
                BigDecimal(if (energy.isNullOrEmpty()) decrypt(756, 757, 11518) else energy)
            }.toString()
        )
        // When false, the fragments keep their own selection state until the caller updates them.
        if (isNotify) {
            fragments.forEach { it.deselectFood(food) }
        }
    }

    /**
     * Sends the session id, the edit-mode marker, the food name or names, and the given event
     * type.
     */
    private fun logFoodEvent(foodName: String, eventType: String) {

        Analytics.logEventWithMap(
            27, Analytics.pageEventNames,
            arrayOf(
                decrypt(821, 833, 1294),
                decrypt(833, 848, 7781),
                decrypt(848, 860, 256),
                decrypt(860, 874, 7862)
            ), arrayOf(
                AppState.getSessionId(),
                if (editMode) decrypt(890, 892, 6882) else decrypt(892, 894, 5959),
                foodName,
                eventType
            )
        )
    }

    /**
     * Maps tab positions 0, 1 and 2 to their own titles; every other position uses the fourth
     * title.
     */
    private fun showTabTitle(position: Int) {
        val title = when (position) {
            0 -> decrypt(908, 912, 946)
            1 -> decrypt(905, 908, 10888)
            2 -> decrypt(901, 905, 3497)
            else -> decrypt(894, 901, 12138)
        }
        Analytics.logEventWithMap(
            21, Analytics.pageEventNames,
            arrayOf(
                decrypt(912, 924, 5655),
                decrypt(924, 939, 12227),
                decrypt(939, 957, 2050)
            ), arrayOf(
                AppState.getSessionId(),
                if (editMode) decrypt(973, 975, 5096) else decrypt(975, 977, 7069),
                title
            )
        )
    }

    /**
     * Copies the selection into an ArrayList so it can go into the intent as a Serializable, sets
     * RESULT_OK, and closes the screen; every exit path passes through here.
     */
    private fun finishWithResult() {
        val resultIntent = Intent()
        resultIntent.putExtra(decrypt(977, 988, 4763), ArrayList(selectedFoods))
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    /**
     * Returns the prebuilt fragments by position instead of creating new ones, so the list must
     * hold at least getItemCount entries.
     */
    class FoodPagerAdapter(fragmentActivity: FragmentActivity, val fragments: List<FoodListFragment>) :
        FragmentStateAdapter(fragmentActivity) {

        // The pager always shows four food tabs
        override fun getItemCount(): Int = 4

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }
    }
}
