package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;

import com.github.mikephil.charting.charts.LineChart;

import ru.lanrivo.bsmonitoring.R;
import ru.lanrivo.bsmonitoring.viewmodel.DietAnalysisViewModel;

/**
 * Binding of bsmonitoring_activity_diet_analysis (the analysis of one meal): the glucose chart, the
 * headline reading and the meal's figures from the model's texts, the pictures, foods and drugs;
 * the explanation, the two arrows and the same-diet link go to the model's onTabSelected.
 */
public class BaseDietAnalysisBinding extends ViewsByIdBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.titleBar, 1);
        VIEWS_WITH_IDS.put(R.id.glucose_chart, 2);
        VIEWS_WITH_IDS.put(R.id.tv_glucose, 3);
        VIEWS_WITH_IDS.put(R.id.tv_glucose_time, 4);
        VIEWS_WITH_IDS.put(R.id.tv_before_meal, 5);
        VIEWS_WITH_IDS.put(R.id.tv_after_1h, 6);
        VIEWS_WITH_IDS.put(R.id.tv_after_2h, 7);
        VIEWS_WITH_IDS.put(R.id.tv_max, 8);
        VIEWS_WITH_IDS.put(R.id.tv_fluctuation, 9);
        VIEWS_WITH_IDS.put(R.id.tv_iauc, 10);
        VIEWS_WITH_IDS.put(R.id.tv_meal_time, 11);
        VIEWS_WITH_IDS.put(R.id.tv_intake_total, 12);
        VIEWS_WITH_IDS.put(R.id.tv_metrics_explanation, 13);
        VIEWS_WITH_IDS.put(R.id.iv_dietary_intake_arrow, 14);
        VIEWS_WITH_IDS.put(R.id.dietary_intake_content, 15);
        VIEWS_WITH_IDS.put(R.id.iv_medication_arrow, 16);
        VIEWS_WITH_IDS.put(R.id.tv_check_his_same_diet, 17);
        VIEWS_WITH_IDS.put(R.id.rv_food_pic, 18);
        VIEWS_WITH_IDS.put(R.id.rv_food, 19);
        VIEWS_WITH_IDS.put(R.id.rv_medication, 20);
    }

    public final TitleBar titleBar;
    public final LineChart glucoseChart;
    public final TextView tvGlucose;
    private final TextView[] figures;
    public final ImageView ivDietaryIntakeArrow;
    public final View dietaryIntakeContent;
    public final ImageView ivMedicationArrow;
    public final RecyclerView rvFoodPic;
    public final RecyclerView rvFood;
    public final RecyclerView rvMedication;
    private DietAnalysisViewModel viewModel;

    public BaseDietAnalysisBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, VIEWS_WITH_IDS));
    }

    private BaseDietAnalysisBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root);
        titleBar = (TitleBar) views[1];
        glucoseChart = (LineChart) views[2];
        tvGlucose = (TextView) views[3];
        figures = new TextView[]{tvGlucose, (TextView) views[4], (TextView) views[5], (TextView) views[6],
                (TextView) views[7], (TextView) views[8], (TextView) views[9], (TextView) views[10],
                (TextView) views[11], (TextView) views[12]};
        ivDietaryIntakeArrow = (ImageView) views[14];
        dietaryIntakeContent = (View) views[15];
        ivMedicationArrow = (ImageView) views[16];
        rvFoodPic = (RecyclerView) views[18];
        rvFood = (RecyclerView) views[19];
        rvMedication = (RecyclerView) views[20];
        View.OnClickListener click = v -> {
            if (viewModel != null) viewModel.onTabSelected(v);
        };
        ((View) views[13]).setOnClickListener(click);
        ivDietaryIntakeArrow.setOnClickListener(click);
        ivMedicationArrow.setOnClickListener(click);
        ((View) views[17]).setOnClickListener(click);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (BR.viewModel == variableId) {
            viewModel = (DietAnalysisViewModel) value;
            ObservableField<?>[] texts = {viewModel.getTitle(), viewModel.getInput(), viewModel.getUnit(),
                    viewModel.getEnergy(), viewModel.getProtein(), viewModel.getFat(), viewModel.getCarbohydrate(),
                    viewModel.getCaption(), viewModel.getLunch(), viewModel.getSnack()};
            for (int i = 0; i < texts.length; i++) {
                showText(texts[i], figures[i]);
            }
            return true;
        }
        return false;
    }

    private static void showText(ObservableField<?> text, TextView view) {
        view.setText(text.get() == null ? "" : String.valueOf(text.get()));
        text.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                view.setText(text.get() == null ? "" : String.valueOf(text.get()));
            }
        });
    }
}
