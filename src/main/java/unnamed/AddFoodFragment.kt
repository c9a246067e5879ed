/*
 * A screen that lists foods for adding, where an integer mode read from the arguments picks the
 * source: recent additions, custom foods, tagged foods or a paged nutrition library. init reads
 * the mode, wires the list and the filter view, and asks FoodViewModel to load. Results come back
 * through the records LiveData to onRecords, which fills the shared foods list and flags rows the
 * hosting AddFoodActivity has already chosen. A click on the filter does something different in
 * each mode, and a tag or type choice clears the list before reloading. Public methods match rows
 * by foodId to keep them in step with outside changes.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import unnamed.Router as ARouter
import com.lxj.xpopup.XPopup
import ru.lanrivo.bsmonitoring.R
import unnamed.AnalyticsTracker as Analytics
import unnamed.BR as BR2
import ru.lanrivo.bsmonitoring.activity.AddFoodActivity
import ru.lanrivo.bsmonitoring.pop.FoodTagPop
import ru.lanrivo.bsmonitoring.viewmodel.FoodViewModel
import ru.lanrivo.common.entity.actionRecord.FoodEntity.RecordsDTO
import ru.lanrivo.common.view.popup.CustomWheelSelectPopup

/**
 * Layout and binding variable come from getLayoutId and getVariableId; several methods cast
 * activity to AddFoodActivity, so the fragment must be attached to that activity when they run.
 */
class AddFoodFragment : BaseMvvmFragment<FoodFragmentBinding, FoodViewModel>() {

    /**
     * Stays 0 until init reads the argument. It decides the branch in init, onFilterClick,
     * onRecords (append or replace), onFoodSelected and onFoodUpdated; any value other than 0 to 3
     * gets the library title but starts no load.
     */
    private var mode = 0 // 0= recien agregado, 1 = comida custom, 2 = comida etiquetada, 3 = biblioteca nutricional

    /**
     * Assigned in init; touching it earlier throws, so the public methods that return on an empty
     * foods list are harmless before the first data arrives.
     */
    private lateinit var adapter: FoodRecordAdapter2
    /**
     * The same list object is handed to the adapter in init, so every change here is what the list
     * shows and is followed by an adapter call.
     */
    private val foods: MutableList<RecordsDTO> = mutableListOf()

    companion object {
        // Character codes that decryptString XORs slice by slice with a per-call key to build the
        // route paths, extra keys and analytics strings used below.
        private val ENCODED = shortArrayOf(4274, 4270, 4271, 4277, 4322, 4342, 7285, 7272, 2031, 2035, 2034, 2024, 1983, 1963,
            9643, 9718, 9721, 9720, 9721, 9710, 9722, 9720, 9698, 9700, 9655, 9703, 9718, 9701, 9718, 9722, 9714, 9699,
            9714, 9701, 9655, 9639, 9641, 159, 194, 205, 204, 205, 218, 206, 204, 214, 208, 131, 211, 194, 209, 194,
            206, 198, 215, 198, 209, 131, 146, 157, 2522, 2550, 2515, 2515, 2545, 2520, 2520, 2515, 2550, 2515, 2518,
            2503, 2499, 2514, 2501, 894, 869, 892, 892, 816, 883, 881, 894, 894, 895, 868, 816, 882, 885, 816, 883, 881,
            867, 868, 816, 868, 895, 816, 894, 895, 894, 829, 894, 869, 892, 892, 816, 868, 873, 864, 885, 816, 866,
            869, 830, 867, 889, 882, 889, 867, 864, 892, 889, 868, 830, 882, 867, 893, 895, 894, 889, 868, 895, 866,
            889, 894, 887, 830, 881, 883, 868, 889, 870, 889, 868, 873, 830, 849, 884, 884, 854, 895, 895, 884, 849,
            883, 868, 889, 870, 889, 868, 873, 4201, 4132, 4149, 4139, 4201, 4135, 4130, 4130, 4201, 4128, 4137, 4137,
            4130, 4201, 4150, 4137, 4150, 4143, 4134, 4134, 4141, 1638, 1633, 1659, 1642, 1633, 1659, 1616, 1638, 1660,
            1616, 1646, 1643, 1643, 4022, 4017, 4011, 4026, 4017, 4011, 3968, 4022, 4012, 3968, 4026, 4027, 4022, 4011,
            2023, 2043, 2042, 2016, 1975, 1955, -17319, 22255, 31253, 23883, 22781, 30337, 18404, 494, 505, 493, 489,
            501, 494, 505, 477, 511, 488, 501, 490, 501, 488, 485, 436, 437, 31368, 27121, 27092, -32122, 1112, 1045,
            1028, 1050, 1112, 1046, 1043, 1043, 1112, 1044, 1026, 1028, 1027, 1048, 1050, 1112, 1041, 1048, 1048, 1043,
            7756, 7767, 7758, 7758, 7682, 7745, 7747, 7756, 7756, 7757, 7766, 7682, 7744, 7751, 7682, 7745, 7747, 7761,
            7766, 7682, 7766, 7757, 7682, 7756, 7757, 7756, 7695, 7756, 7767, 7758, 7758, 7682, 7766, 7771, 7762, 7751,
            7682, 7760, 7767, 7692, 7761, 7755, 7744, 7755, 7761, 7762, 7758, 7755, 7766, 7692, 7744, 7761, 7759, 7757,
            7756, 7755, 7766, 7757, 7760, 7755, 7756, 7749, 7692, 7747, 7745, 7766, 7755, 7764, 7755, 7766, 7771, 7692,
            7779, 7750, 7750, 7780, 7757, 7757, 7750, 7779, 7745, 7766, 7755, 7764, 7755, 7766, 7771, 7403, 7404, 7414,
            7399, 7404, 7414, 7389, 7403, 7409, 7389, 7395, 7398, 7398, 3760, 3767, 3757, 3772, 3767, 3757, 3718, 3760,
            3754, 3718, 3772, 3773, 3760, 3757, 30548, 18447, -25787, 16693, 21734, 1500, 1472, 1473, 1499, 1420, 1432,
            5822, 5778, 5815, 5815, 5781, 5820, 5820, 5815, 5778, 5815, 5810, 5795, 5799, 5814, 5793, 5327, 5331, 5330,
            5320, 5279, 5259, 1701, 1767, 1774, 1774, 1765, 1748, 1775, 1768, 1781, 1741, 1768, 1778, 1781, 3971, 4015,
            3978, 3978, 4008, 3969, 3969, 3978, 4015, 3978, 3983, 3998, 3994, 3979, 3996, 9019, 8999, 8998, 9020, 9067,
            9087, 8005, 8024, 8711, 8732, 8709, 8709, 8777, 8714, 8712, 8711, 8711, 8710, 8733, 8777, 8715, 8716, 8777,
            8714, 8712, 8730, 8733, 8777, 8733, 8710, 8777, 8711, 8710, 8711, 8772, 8711, 8732, 8709, 8709, 8777, 8733,
            8720, 8729, 8716, 8777, 8731, 8732, 8775, 8730, 8704, 8715, 8704, 8730, 8729, 8709, 8704, 8733, 8775, 8715,
            8730, 8708, 8710, 8711, 8704, 8733, 8710, 8731, 8704, 8711, 8718, 8775, 8712, 8714, 8733, 8704, 8735, 8704,
            8733, 8720, 8775, 8744, 8717, 8717, 8751, 8710, 8710, 8717, 8744, 8714, 8733, 8704, 8735, 8704, 8733, 8720,
            5458, 5502, 5467, 5467, 5497, 5456, 5456, 5467, 5502, 5467, 5470, 5455, 5451, 5466, 5453, 9580, 9591, 9582,
            9582, 9506, 9569, 9571, 9580, 9580, 9581, 9590, 9506, 9568, 9575, 9506, 9569, 9571, 9585, 9590, 9506, 9590,
            9581, 9506, 9580, 9581, 9580, 9519, 9580, 9591, 9582, 9582, 9506, 9590, 9595, 9586, 9575, 9506, 9584, 9591,
            9516, 9585, 9579, 9568, 9579, 9585, 9586, 9582, 9579, 9590, 9516, 9568, 9585, 9583, 9581, 9580, 9579, 9590,
            9581, 9584, 9579, 9580, 9573, 9516, 9571, 9569, 9590, 9579, 9588, 9579, 9590, 9595, 9516, 9539, 9574, 9574,
            9540, 9581, 9581, 9574, 9539, 9569, 9590, 9579, 9588, 9579, 9590, 9595, 1671, 1686, 1686, 1707, 1673, 1666,
            1667, 1674, 1721, 1680, 1671, 1684, 5321, 5324, 5335, 5338, 5329, 5354, 5325, 5336, 5325, 5324, 5322, 5350,
            5327, 5336, 5323, 5723, 5708, 5709, 5709, 5718, 5719, 5751, 5720, 5716, 5724, 5734, 5711, 5720, 5707, 5707,
            5705, 5720, 5741, 5724, 5724, 5729, 5699, 5704, 5705, 5730, 5709, 5697, 5705, 5636, 5637, 30528, 19054,
            19067, 24748, 4682, 4687, 4698, 4687, 7741, 7697, 7732, 7732, 7702, 7743, 7743, 7732, 7697, 7732, 7729,
            7712, 7716, 7733, 7714, 335, 330, 351, 330, 6229, 6265, 6236, 6236, 6270, 6231, 6231, 6236, 6265, 6236,
            6233, 6216, 6220, 6237, 6218, 7366, 7363, 7382, 7363, 3072, 3116, 3081, 3081, 3115, 3074, 3074, 3081, 3116,
            3081, 3084, 3101, 3097, 3080, 3103, 30893, 30905, 30890, 30892, 30886, 30894, 30885, 30911, 30868, 30911,
            30898, 30907, 30894, 30367, 30336, 30349, 30342, 30400, 30350, 30362, 30345, 30351, 30341, 30349, 30342,
            30364, 30396, 30353, 30360, 30349, 30401, 30355, 30434, 30408, 30408, 30408, 30408, 22222, 30349, 30391,
            30350, 30343, 30343, 30348, 30391, 30340, 30337, 30346, 30362, 30345, 30362, 30353, 30401, 30434, 30408,
            30408, 30408, 30408, 30408, 30408, 30408, 30408, 30357, 28925, 28881, 28916, 28916, 28886, 28927, 28927,
            28916, 28881, 28916, 28913, 28896, 28900, 28917, 28898, 30379, 30371, 30398, 30394, 30391, 30360, 30375,
            30379, 30393, 863, 858, 847, 858, 8735, 8730, 8719, 8730, 1671, 1707, 1678, 1678, 1708, 1669, 1669, 1678,
            1707, 1678, 1675, 1690, 1694, 1679, 1688, 950, 947, 934, 947, 7537, 7517, 7544, 7544, 7514, 7539, 7539,
            7544, 7517, 7544, 7549, 7532, 7528, 7545, 7534, 9879, 9859, 9872, 9878, 9884, 9876, 9887, 9861, 9902, 9861,
            9864, 9857, 9876)

        // Read only by decryptKey, which builds the argument key written in newInstance.
        private val ENCODED_KEY = shortArrayOf(2126, 2138, 2121, 2127, 2117, 2125, 2118, 2140, 2167, 2140, 2129, 2136, 2125)

        @JvmField
        var tag: String = decryptString(882, 895, 9969)

        // Stores type under a key decoded from ENCODED_KEY; init reads it back with decryptString
        // over a different slice and key, so both must decode to the same text or mode stays 0.
        fun newInstance(type: Int) = AddFoodFragment()
            .apply {
                arguments = Bundle().apply {
                    putInt(decryptKey(0, 13, 2088), type)
                }
            }

        // decodifica un tramo del arreglo con XOR
        private fun decryptString(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (ENCODED[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }

        // decodifica la clave del argumento con XOR
        private fun decryptKey(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (ENCODED_KEY[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }

    override fun init() {
        // The base class runs first; mode must then be set before any branch below reads it.
        super.init()
        // Missing arguments or a missing key both give 0, the recent-additions mode.
        mode = arguments?.getInt(decryptString(753, 766, 30923)) ?: 0

        // carga basica
        if (mode != 3){
            binding.refreshLayout.T(false)
        }else{
            // Only library mode hands the refresh layout a lambda, and it calls onRefresh to
            // reload the selected type.
            binding.refreshLayout.P { onRefresh() }
        }

        // Title for the page; the else branch covers mode 3 and any unexpected value.
        viewModel.keywordState.set(
            when(mode){
                0 -> getString(R.string.common_recent_addition)
                1 -> getString(R.string.personalcenter_custom)
                2 -> getString(R.string.common_tag_food)
                else -> getString(R.string.common_nutrition_guide_food_library)
            }
        )

        binding.refreshLayout.o0(false)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        // Built over foods itself, not a copy, so the list mutations below show up once the
        // adapter is told.
        adapter = FoodRecordAdapter2(R.layout.bsmonitoring_item_add_food, foods)
        binding.recyclerView.adapter = adapter

        // vista de empty
        val emptyView = layoutInflater.inflate(R.layout.bsmonitoring_view_add_food_empty, null)
        // tvTip is filled later in the mode switch; it is the same view object, so text set after
        // it is handed to the adapter still shows.
        val tvTip = emptyView.findViewById<TextView>(R.id.tv_empty_tip)
        adapter.Q1(emptyView)

        // Taps are resolved by position in onItemClick.
        adapter.setOnItemClickListener { _, _, position -> onItemClick(position) }
        binding.tvFilter.setOnClickListener { onFilterClick(it) }
        when (mode) {
            0 -> { // recientes
                binding.tvFilter.visibility = View.GONE
                tvTip.text = getString(R.string.common_no_recently_added)
                // Each mode starts one load; whatever it returns is delivered through records to
                // onRecords.
                viewModel.loadRecentFoods()
            }
            1 -> { // custom
                binding.tvFilter.visibility = View.VISIBLE
                binding.tvFilter.setTextColor(ContextCompat.getColor(requireActivity(),
                    R.color.color_00D5B8))
                viewModel.typeLabel.set(getString(R.string.common_add_custom))
                tvTip.text = getString(R.string.common_no_custom_food)
                // Custom mode loads the full set; reloadFoods repeats this call later.
                viewModel.loadAllFoods()
            }
            2 -> { // tag
                binding.tvFilter.visibility = View.VISIBLE
                binding.tvFilter.setTextColor(ContextCompat.getColor(requireActivity(),
                    R.color.color_00D5B8))
                viewModel.typeLabel.set(getString(R.string.common_tag_filter))
                tvTip.text = getString(R.string.common_no_tagged_food)
                // A null argument is what onTagSelected also sends for position 3, which resets
                // the label to the tag-filter text.
                viewModel.searchFoods(null)
            }
            3 -> { // biblioteca
                binding.tvFilter.visibility = View.VISIBLE
                binding.tvFilter.setTextColor(ContextCompat.getColor(requireActivity(),
                    R.color.color_666))
                val rightArrowDrawable = ContextCompat.getDrawable(requireActivity(), R.drawable.arrow_right)
                // setCompoundDrawables draws a drawable only inside its bounds, so they are set to
                // the intrinsic size first.
                rightArrowDrawable?.setBounds(
                    0,
                    0,
                    rightArrowDrawable.intrinsicWidth,
                    rightArrowDrawable.intrinsicHeight
                )
                binding.tvFilter.setCompoundDrawables(null, null, rightArrowDrawable, null)
                binding.tvFilter.compoundDrawablePadding = DensityUtil.dp2px(5f)
                // Library mode loads type options first; onFilterClick returns early until
                // typeOptions is non-null and non-empty.
                viewModel.loadFoodTypes()
            }
        }
    }

    private fun onRefresh() {
        // Uses the selectedTypeValue last stored by onTypeSelected.
        viewModel.loadFoodPage(viewModel.selectedTypeValue)
    }

    private fun onItemClick(i: Int) {
        // The cast throws if the item is not a RecordsDTO.
        val food = adapter.W0(i) as RecordsDTO

        val activity = activity as AddFoodActivity
        val selectedFoods = activity.selectedFoods
        // Prefers the activity's own entry with the same foodId, so the detail screen gets what
        // was already chosen; e.g. with an entry for foodId 7 selected, tapping the row with
        // foodId 7 sends that entry. The boolean extra still comes from the row's isAdd.
        val selectedFood = if (selectedFoods.isNotEmpty()) {
            selectedFoods.find { it.foodId == food.foodId } ?: food
        } else {
            food
        }

        // Route and extra keys are decoded on each call; edit mode comes from the activity.
        ARouter.getInstance().build(decryptString(162, 179, 4166))
            .withSerializable(decryptString(179, 183, 4169), selectedFood)
            .withBoolean(decryptString(183, 196, 1551), activity.editMode)
            .withBoolean(decryptString(196, 210, 4063), food.isAdd)
            .navigation()
    }

    private fun onFilterClick(view: View) {
        // Mode 0 has no branch here; its filter view is hidden in init.
        when (mode) {
            1 -> { // custom
                // Custom mode opens another screen with the activity's edit mode and a fixed false
                // flag, then logs the action.
                ARouter.getInstance().build(decryptString(244, 264, 1143))
                    .withBoolean(decryptString(351, 364, 7298), (activity as AddFoodActivity).editMode)
                    .withBoolean(decryptString(364, 378, 3801), false)
                    .navigation()
                logAction(decryptString(378, 383, 6831))
            }

            2 -> { // tag
                // The tag popup is anchored under the filter view, and its callback hands the
                // chosen position and name to onTagSelected.
                XPopup.Builder(requireActivity())
                    .atView(binding.tvFilter)
                    .asCustom(FoodTagPop(requireActivity(), 2) { position, name ->
                        onTagSelected( position, name)
                    }).show()
                logAction(decryptString(240, 244, 4751))
            }

            3 -> { // biblioteca
                // Nothing opens until type options exist and are non-empty.
                val options = viewModel.typeOptions ?: return
                if(options.isEmpty()) return
                // Throws if any option has a null label.
                val optionsName = options.map { it.dictLabel!! }
                val selectedItem = viewModel.typeLabel.get()
                XPopup.Builder(requireActivity())
                    .asCustom(
                        CustomWheelSelectPopup(
                            requireActivity(),
                            optionsName,
                        ) { index ->
                            onTypeSelected(optionsName, index)
                        }.apply {
                            // The wheel starts on the first option whose label equals the current
                            // typeLabel; e.g. options A, B, C with label B start at 1, and an
                            // empty or unmatched label starts at 0.
                            var initialIndex = 0
                            for ((index, item) in optionsName.withIndex()) {
                                if (NullEmptyUtils.isNotEmpty(selectedItem) && selectedItem == item) {
                                    initialIndex = index
                                    break
                                }
                            }
                            setSelectItem(initialIndex)
                        }
                    ).show()
                logAction(decryptString(216, 223, 9350))
            }
        }

    }

    /**
     * Positions 1, 2 and 0 set the label and indicator colour for that tag; 3 restores the filter
     * label and hides the indicator. Any other position changes no view but still clears and
     * searches.
     */
    private fun onTagSelected(position: Int, name: String?) {
        when (position) {
            1 -> {
                binding.tvFilter.text = getString(R.string.common_orange)
                binding.tvFilter.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_FF8800))
                binding.tagIndicator.background = ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.bg_ff8800_solid
                )
                binding.tagIndicator.visibility = View.VISIBLE
            }

            2 -> {
                binding.tvFilter.text = getString(R.string.common_red)
                binding.tvFilter.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_FF4848))
                binding.tagIndicator.background = ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.bg_d6000e_circle
                )
                binding.tagIndicator.visibility = View.VISIBLE
            }

            0, 3 -> {
                binding.tvFilter.text = getString(
                    if (position == 3) R.string.common_tag_filter else R.string.common_green
                )
                binding.tvFilter.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_00D5B8))
                binding.tagIndicator.background = ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.bg_00d5b8_circle
                )
                binding.tagIndicator.visibility = if (position == 3) View.GONE else View.VISIBLE
            }
        }

        // The size is taken before clear(), because foods.size is 0 afterwards.
        val oldSize = foods.size
        foods.clear()
        adapter.F(0, oldSize)
        // The position goes to the search as text, e.g. 1 becomes "1", while 3 becomes null.
        viewModel.searchFoods(if (position != 3) position.toString() else null)
    }

    /**
     * index points into both optionsName and typeOptions, which line up because optionsName was
     * mapped from typeOptions in order.
     */
    private fun onTypeSelected(optionsName: List<String>, index: Int) {
        viewModel.pageTotal = index
        viewModel.selectedTypeValue = viewModel.typeOptions[index].dictValue!!
        // The new label is also what onFilterClick matches to pick the wheel's starting index next
        // time.
        viewModel.typeLabel.set(optionsName[index])

        val oldSize = foods.size
        foods.clear()
        adapter.F(0, oldSize)
        // The page goes back to 1 before loading, because the list was just emptied and library
        // results are appended.
        viewModel.currentPage = 1
        binding.refreshLayout.s()
        viewModel.loadFoodPage(viewModel.selectedTypeValue)
    }

    /**
     * A null or empty result leaves foods unchanged. Library mode appends each page, and the
     * others replace the whole list.
     */
    private fun onRecords(foodEntity: List<RecordsDTO>?) {
        if (foodEntity != null) {
            if (foodEntity.isNotEmpty()) {
                if (mode == 3) {
                    foods.addAll(foodEntity)
                } else {
                    foods.clear()
                    foodEntity.onEach { it.setName(it.name) }
                    foods.addAll(foodEntity)
                }
                // marca como agregados los alimentos ya seleccionados en la actividad
                val activity = activity as AddFoodActivity
                val selectedFoods = activity.selectedFoods
                // Only sets isAdd to true on matching foodIds; rows that are not in the selection
                // keep whatever flag they arrived with.
                if (selectedFoods.isNotEmpty()) {
                    foods.forEach { food ->
                        val selectedFood = selectedFoods.find { it.foodId == food.foodId }
                        if (selectedFood != null) {
                            food.isAdd = true
                        }
                    }
                }
                adapter.x()
            }
        }

        // In library mode a page of at least pageSize rows takes the X branch, while a shorter,
        // empty or null one takes k0; e.g. with a pageSize of 20, 20 rows go to X and 12 go to k0.
        if (mode == 3) {
            if (!foodEntity.isNullOrEmpty() && foodEntity.size >= viewModel.pageSize) {
                binding.refreshLayout.X()
            } else {
                binding.refreshLayout.k0()
            }
        }
    }

    /**
     * Sends event 22 with three keys and three values paired by position: the session id, a value
     * chosen by the activity's edit mode, and the given action.
     */
    fun logAction(action: String) {
        val activity = activity as AddFoodActivity
        Analytics.logEventWithMap(
            22,
            Analytics.pageEventNames,
            arrayOf(
                decryptString(635, 647, 1766),
                decryptString(647, 662, 5305),
                decryptString(662, 676, 5689)
            ),
            arrayOf(
                AppState.getSessionId(),
                if (activity.editMode) decryptString(692, 694, 4848) else decryptString(694, 696, 1429),
                action
            )
        )
    }

    /**
     * Does nothing when the list is empty or no row has the same foodId; unlike deselectFood it
     * leaves isAdd alone.
     */
    fun selectFood(food: RecordsDTO) {
        if (foods.isEmpty()) return

        val indexOfFirst = foods.indexOfFirst { it.foodId == food.foodId }
        if (indexOfFirst >= 0) {
            adapter.A1(indexOfFirst)
        }
    }

    /**
     * Clears isAdd on the first matching row; with no match the adapter call falls back to
     * position 0.
     */
    fun deselectFood(food: RecordsDTO) {
        if (foods.isEmpty()) return

        val indexOfFirst = foods.indexOfFirst { it.foodId == food.foodId }
        if (indexOfFirst >= 0) {
            foods[indexOfFirst].isAdd = false
        }
        adapter.y(if (indexOfFirst >= 0) indexOfFirst else 0)
    }

    /**
     * Tag mode only selects the row, while the other modes copy tag, tagId and isAdd through
     * updateFood.
     */
    fun onFoodSelected(food: RecordsDTO) {
        if (mode == 2) { // si tag
            selectFood(food)
        } else {
            updateFood(food)
        }
    }

    override fun observeLiveData() {
        // Each emission of records goes to onRecords.
        viewModel.records.observe(this) {
            onRecords(it)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.bsmonitoring_fragment_food
    }

    override fun getVariableId(): Int {
        return BR2.viewModel
    }

    fun reloadFoods(food: RecordsDTO) {
        // A tab not opened yet has no model; it loads its foods when it opens.
        viewModel?.loadAllFoods()
    }

    /**
     * In tag mode a new foodId is appended, and a known one only takes the new tag and tagId. The
     * other modes go through updateFood, which also copies isAdd.
     */
    fun onFoodUpdated(food: RecordsDTO) {
        if (mode == 2) { //tag
            if (foods.isEmpty()) {
                foods.add(food)
                // On an empty list the food becomes the only row.
                adapter.C(0, foods.size)
            } else {
                val index = foods.indexOfFirst { it.foodId == food.foodId }
                if (index < 0) {
                    food.setName(food.name)
                    foods.add(food)
                    adapter.x()
                } else { // cambio de tag en el item
                    val existedFood: RecordsDTO = foods[index]
                    existedFood.tag = food.tag
                    existedFood.tagId = food.tagId
                    adapter.y(index)
                }
            }
        } else {
            updateFood(food)
        }
    }

    /**
     * Copies tag, tagId and isAdd onto the first row with the same foodId; with no match nothing
     * changes but the adapter call still gets position 0.
     */
    fun updateFood(food: RecordsDTO) {
        if (foods.isEmpty()) return

        val indexOfFirst = foods.indexOfFirst { it.foodId == food.foodId }
        if (indexOfFirst >= 0) {
            val find: RecordsDTO = foods.get(indexOfFirst)
            find.tag = food.tag
            find.tagId = food.tagId
            find.isAdd = food.isAdd
        }
        adapter.y(if (indexOfFirst >= 0) indexOfFirst else 0)
    }
}
