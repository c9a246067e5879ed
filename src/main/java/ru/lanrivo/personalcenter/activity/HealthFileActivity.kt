/*
 * Shows the health-file screen: it binds the layout to HealthFileViewModel, wires the title bar's
 * back action, draws three progress rings in fixed colours and fills a two-column grid of scene
 * sugar-control items. init runs the title-bar, ring and grid setup in turn. observeViewModel
 * reacts to two view-model streams: the id of a tapped view, which can open the personal-data
 * editor, and new sugar-control lists, which go to the adapter that initRecyclerView creates.
 */
package ru.lanrivo.personalcenter.activity

import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import ru.lanrivo.common.base.BaseActivity
import ru.lanrivo.common.entity.personalcenter.SceneSugarControlBean
import ru.lanrivo.personalcenter.R
import ru.lanrivo.personalcenter.viewmodel.HealthFileViewModel
import unnamed.BR
import unnamed.ColorUtils
import unnamed.HealthFileBinding
import unnamed.SceneSugarAdapter

@Route(path = "/personal/center/health/file")
class HealthFileActivity : BaseActivity<HealthFileBinding, HealthFileViewModel>() {

    override fun getLayoutId(): Int = R.layout.personalcenter_activity_health_file
    override fun getVariableId(): Int = BR.viewModel

    lateinit var adapter: SceneSugarAdapter

    override fun observeViewModel() {
        // Each emitted view id picks an action; only the personal-data edit id opens another
        // screen, and every other id does nothing here.
        viewModel.checkedId.observe(this) {
            when (it) {
                R.id.tv_edit_personal_data -> {
                    val intent = Intent(this, PersonalDataEditActivity::class.java)
                    startActivity(intent)
                }

                R.id.tv_set_sports_target -> {

                }

                else -> {

                }
            }
        }

        viewModel.sugarControlList.observe(this) {
            // A null or empty list is skipped, so the grid keeps its previous items rather than
            // being cleared; adapter is lateinit and assigned in initRecyclerView, so reading it
            // before then throws.
            if (it != null && it.isNotEmpty()) {
                adapter.setList(it)
            }

        }
    }

    override fun init() {
        super.init()
        initTitleBar()
        initProgressViews()
        initRecyclerView()
    }

    /**
     * Starts empty and is handed to the adapter as its initial data; later items arrive through
     * setList.
     */
    var sugarControlList: MutableList<SceneSugarControlBean> = ArrayList()

    fun initTitleBar() {
        binding.titleBar.setOnTitleBarClickListener { view, action, extra ->
            when (action) {
                // Action 2 is the only action handled and closes the screen; any other action
                // falls through with no effect.
                2 -> {
                    finish()
                }
            }
        }
    }

    fun initProgressViews() {
        val bgColor = ColorUtils.getColor(this, R.color.white)
        val colorAaadf9 = ColorUtils.getColor(this, R.color.color_aaadf9)
        val colorF7d1a5 = ColorUtils.getColor(this, R.color.color_f7d1a5)
        val colorEe9891 = ColorUtils.getColor(this, R.color.color_ee9891)
        
        // Both entries are the same colour, so each ring's gradient is one flat colour.
        val gradientColorsAaadf9 = intArrayOf(colorAaadf9, colorAaadf9)
        val gradientColorsF7d1a5 = intArrayOf(colorF7d1a5, colorF7d1a5)
        val gradientColorsEe9891 = intArrayOf(colorEe9891, colorEe9891)
        
        binding.progressView.apply {
            setBgArcColor(bgColor)
            setGradientColors(gradientColorsAaadf9)
            // Value equals max (100 of 100) and the animation time is 0, so each ring is drawn
            // full at once with no animation.
            setValue(100f)
            setMaxValue(100f)
            setAnimTime(0)
        }
        binding.progressThree.apply {
            setBgArcColor(bgColor)
            setGradientColors(gradientColorsF7d1a5)
            setValue(100f)
            setMaxValue(100f)
            setAnimTime(0)
        }

        binding.progressTwo.apply {
            setBgArcColor(bgColor)
            setGradientColors(gradientColorsEe9891)
            setValue(100f)
            setMaxValue(100f)
            setAnimTime(0)
        }
    }

    fun initRecyclerView() {
        // Two items per row.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        adapter = SceneSugarAdapter(R.layout.personalcenter_item_scene_sugar_control, sugarControlList)
        binding.recyclerView.adapter = adapter
    }
}
