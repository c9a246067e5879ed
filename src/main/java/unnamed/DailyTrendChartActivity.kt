/*
 * Shows a fragment screen with two chart pages in a ViewPager2. A radio group is the only way to
 * switch between them, because swiping is turned off. The view model reloads glucose data on every
 * resume, and the pager is built once the view exists.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import ru.lanrivo.dailytrendchart.AgpAtlasFragment
import ru.lanrivo.dailytrendchart.MultiDayStackFragment
import ru.lanrivo.dailytrendchart.R
import ru.lanrivo.dailytrendchart.viewmodel.DailyTrendChartViewModel

/**
 * ARouter registers this screen under this path so it can be opened by route instead of by class.
 */
@Route(path = "/dtc/Dtc")
class DailyTrendChartActivity : BaseMvvmFragment<DtcBgAnalysisBinding, DailyTrendChartViewModel>() {

    override fun getLayoutId(): Int = R.layout.dailytrendchart_bg_analysis

    /**
     * The binding variable id under which the base class is expected to bind the view model into
     * the layout.
     */
    override fun getVariableId(): Int = BR3.viewModel

    override fun init() {
        super.init()
        // Applies the shared style once the base class has inflated the binding.
        ViewStyleHelper.applyStyle(binding.styledView)
    }

    fun setupViewPager() {
        // The titles are only counted to size the adapter; the strings are never shown here.
        val titles = arrayOf(
            getString(R.string.dailytrendchart_finger_blood_analysis_dynamic_analysis),
            getString(R.string.dailytrendchart_finger_blood_analysis_finger_blood_analysis)
        )

        // Swiping is disabled, so page changes come only from the radio listener below.
        binding.viewPager.isUserInputEnabled = false
        // The adapter is tied to this fragment's lifecycle, so child pages are managed by its
        // child fragment manager.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = titles.size
            override fun createFragment(position: Int): Fragment {
                // Position 0 is the multi-day stack; any other position, here only 1, is the AGP
                // atlas.
                return when (position) {
                    0 -> MultiDayStackFragment()
                    else -> AgpAtlasFragment()
                }
            }
        }


        // 根据RadioGroup的选中状态切换页面
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_bs_curve -> binding.viewPager.currentItem = 0
                R.id.rb_agp -> binding.viewPager.currentItem = 1
                // 无需添加默认情况，因为只有两个选项
            }
        }
    }



    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so the data refreshes when the user returns.
        viewModel.loadGlucoseData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 设置适配器
        setupViewPager()
    }
}
