/*
 * Supplies the guardianship_fragment_bloodsugar_analysis layout to a BaseMvvmFragment typed on
 * FragmentBloodsugarAnalysisBinding and GuardianshipBloodSugarAnalysisViewModel, with variable id
 * 0.
 */
package unnamed

import ru.lanrivo.guardianship.R
import ru.lanrivo.guardianship.viewmodel.GuardianshipBloodSugarAnalysisViewModel

class BloodSugarAnalysisFragment : BaseMvvmFragment<FragmentBloodsugarAnalysisBinding, GuardianshipBloodSugarAnalysisViewModel>() {

    override fun getLayoutId(): Int {
        return R.layout.guardianship_fragment_bloodsugar_analysis
    }

    override fun getVariableId(): Int {
        return 0
    }

}
