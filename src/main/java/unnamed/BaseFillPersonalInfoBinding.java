package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.lanrivo.common.view.RequiredTextView;
import ru.lanrivo.personalcenter.viewmodel.FillPersonalInfoViewModel;

/**
 * Binding of personalcenter_view_fill_personal_info2, the second fill-in page: the diabetes type
 * (nameText, picked from a wheel), the diagnosis date (educationText), the complication grid
 * (recyclerView), the previous-page and complete buttons. FillPersonalInfoBinding4 supplies setModel.
 */
public abstract class BaseFillPersonalInfoBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView completeButton;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView educationText;

    @NonNull
    public final RequiredTextView diseaseTypeText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView prevButton;

    @NonNull
    public final TextView tipText;

    public FillPersonalInfoViewModel viewModel;

    public BaseFillPersonalInfoBinding(Object bindingComponent, View root, int localFieldCount,
                                       RecyclerView recyclerView, TextView completeButton, TextView hintText,
                                       TextView educationText, RequiredTextView diseaseTypeText, TextView nameText,
                                       TextView prevButton, TextView tipText) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.completeButton = completeButton;
        this.hintText = hintText;
        this.educationText = educationText;
        this.diseaseTypeText = diseaseTypeText;
        this.nameText = nameText;
        this.prevButton = prevButton;
        this.tipText = tipText;
    }

    public abstract void setModel(@Nullable FillPersonalInfoViewModel model);
}
