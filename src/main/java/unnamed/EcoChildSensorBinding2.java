/*
 * Gives typed access to the views of the bsmonitoring_fragment_eco_child_sensor layout through
 * Android data binding. Every inflate and bind factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout id and casts the result to this class, so the binding
 * built for that layout must extend it. The constructor takes views that have already been located
 * and keeps them in final fields. The view model sits in a bindable field whose setter is left to
 * a concrete subclass. Overloads that take no binding component use
 * DataBindingUtil.getDefaultComponent().
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.lanrivo.bsmonitoring.R;
import ru.lanrivo.bsmonitoring.viewmodel.BsMonitoringEcoViewModel;
import ru.lanrivo.common.view.RectProgressView;

public abstract class EcoChildSensorBinding2 extends ViewDataBinding {

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final ImageView thirdIcon;

    @NonNull
    public final ConstraintLayout firstPanel;

    @NonNull
    public final ConstraintLayout secondPanel;

    @NonNull
    public final RectProgressView progressView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView fourthText;

    @NonNull
    public final TextView fifthText;

    @NonNull
    public final TextView sixthText;

    @NonNull
    public final TextView seventhText;

    /** The refresh icon the home turns while it waits for the sensor (set by the implementation). */
    @NonNull
    public ImageView refreshIcon;

    @Bindable
    public BsMonitoringEcoViewModel viewModel;

    /**
     * _localFieldCount is passed to ViewDataBinding as the number of observable local fields it
     * tracks. The thirteen view parameters are stored as given, and refreshIcon is not among them,
     * so the constructor leaves it unassigned.
     */
    public EcoChildSensorBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon,
            ConstraintLayout firstPanel, ConstraintLayout secondPanel,
            RectProgressView progressView, TextView firstText, TextView secondText,
            TextView thirdText, TextView fourthText, TextView fifthText, TextView sixthText,
            TextView seventhText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.progressView = progressView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
    }

    /**
     * getViewModel only returns the field, so it shows a model only after the subclass setter has
     * stored one there.
     */
    public abstract void setViewModel(@Nullable BsMonitoringEcoViewModel viewModel);

    @Nullable
    public BsMonitoringEcoViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static EcoChildSensorBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EcoChildSensorBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static EcoChildSensorBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (EcoChildSensorBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.bsmonitoring_fragment_eco_child_sensor, root,
                                              attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static EcoChildSensorBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // With a null root and attachToRoot false, the inflated view has no parent, so the caller
        // must add getRoot() to its own hierarchy.
        return (EcoChildSensorBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.bsmonitoring_fragment_eco_child_sensor, null, false, bindingComponent);
    }

    public static EcoChildSensorBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EcoChildSensorBinding2 bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Wraps a view that was already inflated from this layout instead of inflating a new one.
        // Passing a view from another layout breaks the cast.
        return (EcoChildSensorBinding2) ViewDataBinding.bind(bindingComponent, view, R.layout.bsmonitoring_fragment_eco_child_sensor);
    }
}
