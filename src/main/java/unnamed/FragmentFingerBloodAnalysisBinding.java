package unnamed;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ru.lanrivo.dailytrendchart.viewmodel.FingerBloodAnalysisViewModel;

/**
 * Binding base of dailytrendchart_fragment_finger_blood_analysis (ScenesFragment's binding): the
 * refresh layout, the scroll view, the four time radios, the action text and the three included
 * cards (summary child1, scenes child2, log and chart child4), in the order the original
 * FingerBloodAnalysisFragmentBinding passes them.
 */
public abstract class FragmentFingerBloodAnalysisBinding extends ViewDataBinding {
    @NonNull
    public final FingerBloodAnalysisChild1Binding includeChild1;
    @NonNull
    public final FingerBloodAnalysisFragmentBinding2 includeChild2;
    @NonNull
    public final FingerBloodAnalysisChild4Binding includeChild4;
    @NonNull
    public final NestedScrollView nested;
    @NonNull
    public final RadioButton radioTime1;
    @NonNull
    public final RadioButton radioTime2;
    @NonNull
    public final RadioButton radioTime3;
    @NonNull
    public final RadioButton radioTime4;
    @NonNull
    public final RadioGroup rgTime;
    @NonNull
    public final SmartRefreshLayout smart;
    @NonNull
    public final TextView actionText;
    @Bindable
    public FingerBloodAnalysisViewModel viewModel;

    protected FragmentFingerBloodAnalysisBinding(Object bindingComponent, View root, int localFieldCount,
            FingerBloodAnalysisChild1Binding includeChild1, FingerBloodAnalysisFragmentBinding2 includeChild2,
            FingerBloodAnalysisChild4Binding includeChild4, NestedScrollView nested, RadioButton radioTime2,
            RadioButton radioTime4, RadioButton radioTime1, RadioButton radioTime3, RadioGroup rgTime,
            SmartRefreshLayout smart, TextView actionText) {
        super(bindingComponent, root, localFieldCount);
        this.includeChild1 = includeChild1;
        this.includeChild2 = includeChild2;
        this.includeChild4 = includeChild4;
        this.nested = nested;
        this.radioTime1 = radioTime1;
        this.radioTime2 = radioTime2;
        this.radioTime3 = radioTime3;
        this.radioTime4 = radioTime4;
        this.rgTime = rgTime;
        this.smart = smart;
        this.actionText = actionText;
    }

    public abstract void setViewModel(@Nullable FingerBloodAnalysisViewModel viewModel);
}
