package unnamed;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.viewpager2.widget.ViewPager2;

import ru.lanrivo.dailytrendchart.R;
import ru.lanrivo.dailytrendchart.viewmodel.DailyTrendChartViewModel;

/**
 * Binding of dailytrendchart_bg_analysis (glucose analysis: the statistics of the stored readings
 * above a pager of the multi-day and AGP pages, switched by a radio group). The view model's texts
 * (unit, date range, mean, estimated A1c, time in range, CV) are shown as they change.
 */
public class DtcBgAnalysisBinding extends NoVariableBinding {
    public final View styledView;
    public final TextView unitText;
    public final TextView dateRangeText;
    public final TextView meanText;
    public final TextView a1cText;
    public final TextView percentText;
    public final TextView cvText;
    public final RadioGroup radioGroup;
    public final ViewPager2 viewPager;
    public DailyTrendChartViewModel mViewModel;

    public DtcBgAnalysisBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        styledView = root.findViewById(R.id.styled_view);
        unitText = root.findViewById(R.id.tv_unit);
        dateRangeText = root.findViewById(R.id.tv_date_range);
        meanText = root.findViewById(R.id.tv_mean);
        a1cText = root.findViewById(R.id.tv_a1c);
        percentText = root.findViewById(R.id.tv_percent);
        cvText = root.findViewById(R.id.tv_cv);
        radioGroup = root.findViewById(R.id.radio_group);
        viewPager = root.findViewById(R.id.view_pager);
        root.setTag(null);
        setRootTag(root);
    }

    private void show(TextView view, ObservableString<String> text) {
        view.setText(text.get());
        text.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                view.setText(text.get());
            }
        });
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) {
            return false;
        }
        mViewModel = (DailyTrendChartViewModel) value;
        show(unitText, mViewModel.titleText);
        show(dateRangeText, mViewModel.dateRangeText);
        show(meanText, mViewModel.meanText);
        show(a1cText, mViewModel.sdText);
        show(percentText, mViewModel.percentText);
        show(cvText, mViewModel.cvText);
        return true;
    }
}
