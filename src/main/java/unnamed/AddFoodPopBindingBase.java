package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.lanrivo.bsmonitoring.viewmodel.AddFoodPopViewModel;

/**
 * Abstract base of the add-food pop's binding (bsmonitoring_activity_add_food_pop): the views the
 * original {@link AddFoodPopBinding} passes up, in its order, and its view model.
 */
public abstract class AddFoodPopBindingBase extends ViewDataBinding {
    public final ConstraintLayout cstRoot;
    public final ConstraintLayout tagAnchor;
    public final ConstraintLayout cstNutrition;
    public final ImageView ivEditable;
    public final RecyclerView rvNumber;
    public final TextView btnConfirm;
    public final TextView ivChecked;
    public final TextView tvCarbohydrates;
    public final TextView tvHint;
    public final TextView tvHighlighted;
    public final TextView tvFat;
    public final TextView tvNotes;
    public final TextView tvFoodNutrition;
    public final TextView tvName;
    public final TextView tvTag;
    public final TextView tvProtein;
    public final TextView tvSubtitle;
    public final TextView tvUnit;
    public final TextView tvTitle;
    public final View view;
    public final View viewDivide;
    public final View viewNutrition1;
    public final View viewNutrition2;
    public final View pbBusy;
    public final View cstContent;
    protected AddFoodPopViewModel viewModel;

    protected AddFoodPopBindingBase(Object bindingComponent, View root, int localFieldCount,
                                    ConstraintLayout cstRoot, ConstraintLayout tagAnchor, ConstraintLayout cstNutrition,
                                    ImageView ivEditable, RecyclerView rvNumber, TextView btnConfirm, TextView ivChecked,
                                    TextView tvCarbohydrates, TextView tvHint, TextView tvHighlighted, TextView tvFat,
                                    TextView tvNotes, TextView tvFoodNutrition, TextView tvName, TextView tvTag,
                                    TextView tvProtein, TextView tvSubtitle, TextView tvUnit, TextView tvTitle, View view,
                                    View viewDivide, View viewNutrition1, View viewNutrition2, View pbBusy, View cstContent) {
        super(bindingComponent, root, localFieldCount);
        this.cstRoot = cstRoot;
        this.tagAnchor = tagAnchor;
        this.cstNutrition = cstNutrition;
        this.ivEditable = ivEditable;
        this.rvNumber = rvNumber;
        this.btnConfirm = btnConfirm;
        this.ivChecked = ivChecked;
        this.tvCarbohydrates = tvCarbohydrates;
        this.tvHint = tvHint;
        this.tvHighlighted = tvHighlighted;
        this.tvFat = tvFat;
        this.tvNotes = tvNotes;
        this.tvFoodNutrition = tvFoodNutrition;
        this.tvName = tvName;
        this.tvTag = tvTag;
        this.tvProtein = tvProtein;
        this.tvSubtitle = tvSubtitle;
        this.tvUnit = tvUnit;
        this.tvTitle = tvTitle;
        this.view = view;
        this.viewDivide = viewDivide;
        this.viewNutrition1 = viewNutrition1;
        this.viewNutrition2 = viewNutrition2;
        this.pbBusy = pbBusy;
        this.cstContent = cstContent;
    }

    public abstract void setViewModel(AddFoodPopViewModel viewModel);
}
