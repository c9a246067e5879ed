package ru.lanrivo.guardianship.activity

import android.view.WindowManager
import androidx.databinding.ViewDataBinding
import ru.lanrivo.common.base.BaseActivity
import ru.lanrivo.guardianship.R
import ru.lanrivo.guardianship.viewmodel.GuardianshipBloodSugarAnalysisViewModel

/**
 * The guardianship full-screen page (written: no source of this screen came with the project and
 * nothing in the sources opens it or reads its routed parameter; it opens full screen, empty).
 */
class FullScreenActivity : BaseActivity<ViewDataBinding, GuardianshipBloodSugarAnalysisViewModel>() {

    override fun getLayoutId(): Int = R.layout.guardianship_activity_full_screen

    override fun onBeforeCreate() {
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }
}
