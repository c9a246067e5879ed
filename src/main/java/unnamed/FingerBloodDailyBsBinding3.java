/*
 * Base data-binding class for the daily blood sugar layout, holding the layout's views and a
 * bindable view model. Every static inflate and bind factory ends in ViewDataBinding with the same
 * layout id. The overloads without a component parameter use the default binding component, and
 * those with one are deprecated. A generated subclass supplies setViewModel.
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
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;

import ru.lanrivo.fingerblood.R;
import ru.lanrivo.fingerblood.viewmodel.FingerBloodDailyBsViewModel;

public abstract class FingerBloodDailyBsBinding3 extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final LineChart lineChart;
    @NonNull
    public final TextView titleTextView;
    @NonNull
    public final TextView unitTextView;
    @NonNull
    public final TextView dateTextView;
    @NonNull
    public final TextView minTextView;
    @NonNull
    public final TextView maxTextView;
    @NonNull
    public final TextView avgTextView;
    @NonNull
    public final TextView statusTextView;
    @NonNull
    public final TextView timeTextView;
    @NonNull
    public final TextView tipTextView;
    @NonNull
    public final View divider1;
    @NonNull
    public final View divider2;
    @NonNull
    public final View divider3;
    /**
     * Read by getViewModel; only the subclass's setViewModel writes it.
     */
    @Bindable
    public FingerBloodDailyBsViewModel viewModel;

    /**
     * Receives views the subclass has already located; _localFieldCount is handed to
     * ViewDataBinding unchanged.
     */
    public FingerBloodDailyBsBinding3(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, ImageView imageView, LineChart lineChart, TextView titleTextView, TextView unitTextView, TextView dateTextView, TextView minTextView, TextView maxTextView, TextView avgTextView, TextView statusTextView, TextView timeTextView, TextView tipTextView, View divider1, View divider2, View divider3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.lineChart = lineChart;
        this.titleTextView = titleTextView;
        this.unitTextView = unitTextView;
        this.dateTextView = dateTextView;
        this.minTextView = minTextView;
        this.maxTextView = maxTextView;
        this.avgTextView = avgTextView;
        this.statusTextView = statusTextView;
        this.timeTextView = timeTextView;
        this.tipTextView = tipTextView;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
    }

    @NonNull
    public static FingerBloodDailyBsBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, with the default binding component filled in.
        return inflate(inflater, root, attachToRoot, DefaultBindingComponent.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FingerBloodDailyBsBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters. The cast relies on this layout id producing this binding
        // type.
        return (FingerBloodDailyBsBinding3) ViewDataBinding.inflateInternal(inflater, R.layout.fingerblood_daily_bs_layout2, root, attachToRoot, component);
    }

    @NonNull
    public static FingerBloodDailyBsBinding3 inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, through the two-argument overload.
        return inflate(inflater, DefaultBindingComponent.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FingerBloodDailyBsBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false mean the view is not attached and no parent layout parameters
        // are applied.
        return (FingerBloodDailyBsBinding3) ViewDataBinding.inflateInternal(inflater, R.layout.fingerblood_daily_bs_layout2,
                null,
                false,
                component);
    }

    /**
     * Binds a view that was already inflated from this layout instead of inflating a new one.
     */
    public static FingerBloodDailyBsBinding3 bind(@NonNull View view) {
        return bind(view, DefaultBindingComponent.getDefaultComponent());
    }

    @Deprecated
    public static FingerBloodDailyBsBinding3 bind(@NonNull View view,
                                                  @Nullable Object component) {
        // Looks up or creates the binding for the existing view using the same layout id as the
        // inflate methods.
        return (FingerBloodDailyBsBinding3) ViewDataBinding.bind(component, view, R.layout.fingerblood_daily_bs_layout2);
    }

    @Nullable
    public FingerBloodDailyBsViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable FingerBloodDailyBsViewModel viewModel);
}
