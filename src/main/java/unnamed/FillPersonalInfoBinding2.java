/*
 * Declares the views of a layout that holds an editable text field, a radio group with two radio
 * buttons, text labels and required-field views, plus a slot for a FillPersonalInfoViewModel.
 * Static factories either inflate that layout or bind an already inflated view, and return the
 * result cast to this type. The overloads without a component pass
 * DefaultBindingComponent.getInstance() to the deprecated overloads, which do the work. Subclasses
 * supply setViewModel, the one abstract hook. The constructor only stores the views it receives.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.lanrivo.common.view.ClearEditText;
import ru.lanrivo.common.view.DrawableCenterRadioButton;
import ru.lanrivo.common.view.RequiredTextView;
import ru.lanrivo.personalcenter.viewmodel.FillPersonalInfoViewModel;

public abstract class FillPersonalInfoBinding2 extends ViewDataBinding {

    @FieldAndMethodAliases
    public FillPersonalInfoViewModel viewModel;

    @NonNull
    public final ClearEditText nameEdit;

    @NonNull
    public final DrawableCenterRadioButton maleRadio;

    @NonNull
    public final DrawableCenterRadioButton femaleRadio;

    @NonNull
    public final RadioGroup genderGroup;

    @NonNull
    public final RequiredTextView requiredField1;

    @NonNull
    public final TextView label1;

    @NonNull
    public final TextView label2;

    @NonNull
    public final RequiredTextView requiredField2;

    @NonNull
    public final RequiredTextView requiredField3;

    public FillPersonalInfoBinding2(Object bindingComponent,
                                    View root,
                                    int localFieldCount,
                                    ClearEditText nameEdit,
                                    DrawableCenterRadioButton maleRadio,
                                    DrawableCenterRadioButton femaleRadio,
                                    RadioGroup genderGroup,
                                    RequiredTextView requiredField1,
                                    TextView label1,
                                    TextView label2,
                                    RequiredTextView requiredField2,
                                    RequiredTextView requiredField3) {
        // localFieldCount tells ViewDataBinding how many observable fields subclasses may
        // register.
        super(bindingComponent, root, localFieldCount);
        // Each view arrives already found and cast by the caller. The constructor only stores
        // them, so the caller's argument order must match this parameter order.
        this.nameEdit = nameEdit;
        this.maleRadio = maleRadio;
        this.femaleRadio = femaleRadio;
        this.genderGroup = genderGroup;
        this.requiredField1 = requiredField1;
        this.label1 = label1;
        this.label2 = label2;
        this.requiredField2 = requiredField2;
        this.requiredField3 = requiredField3;
    }

    @NonNull
    public static FillPersonalInfoBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container.
        return inflate(inflater, DefaultBindingComponent.getInstance());
    }

    @NonNull
    @Deprecated
    public static FillPersonalInfoBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The cast holds only if the binding created for this layout is a FillPersonalInfoBinding2
        // subclass. Otherwise it throws ClassCastException.
        return (FillPersonalInfoBinding2) ViewDataBinding.inflateInternal(inflater, ru.lanrivo.personalcenter.R.layout.personalcenter_view_fill_personal_info1, null, false, bindingComponent);
    }

    @NonNull
    public static FillPersonalInfoBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DefaultBindingComponent.getInstance());
    }

    @NonNull
    @Deprecated
    public static FillPersonalInfoBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // When attachToParent is true, the inflated root is added to parent.
        return (FillPersonalInfoBinding2) ViewDataBinding.inflateInternal(inflater, ru.lanrivo.personalcenter.R.layout.personalcenter_view_fill_personal_info1, parent, attachToParent, bindingComponent);
    }

    public static FillPersonalInfoBinding2 bind(@NonNull View view) {
        return bind(view, DefaultBindingComponent.getInstance());
    }

    @Deprecated
    public static FillPersonalInfoBinding2 bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view already inflated from this layout instead of inflating a new one. The cast
        // carries the same requirement as in inflate.
        return (FillPersonalInfoBinding2) ViewDataBinding.bind(bindingComponent, view, ru.lanrivo.personalcenter.R.layout.personalcenter_view_fill_personal_info1);
    }

    @Nullable
    public FillPersonalInfoViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * Left to subclasses, which decide how storing a model updates the views.
     */
    public abstract void setViewModel(@Nullable FillPersonalInfoViewModel viewModel);
}
