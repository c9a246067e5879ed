/*
 * Declares the abstract binding for one layout resource. It exposes the layout's list, title bar
 * and two text views, plus a bindable viewModel that a concrete subclass applies through
 * setViewModel. Every static bind and inflate overload ends in ViewDataBinding.bind or
 * ViewDataBinding.inflateInternal with that same layout resource, and the result is cast to this
 * type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.device.R;
import ru.lanrivo.device.viewmodel.MyBloodGlucoseMeterViewModel;

public abstract class BloodGlucoseMeterBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tvBloodSugar;

    @NonNull
    public final TextView tvTir;

    /**
     * Set by the subclass's setViewModel; getViewModel returns null until a model has been set.
     */
    @Bindable
    public MyBloodGlucoseMeterViewModel viewModel;

    /**
     * -------------------------------------------------------------------------------------------------------------------------------------------
     * static
     * -------------------------------------------------------------------------------------------------------------------------------------------
     */
    public static BloodGlucoseMeterBinding bind(@NonNull View view) {
        // Overloads without a component argument pass DataBindingUtil.getDefaultComponent() as the
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BloodGlucoseMeterBinding bind(@NonNull View view, @Nullable Object Var) {
        // Returns the binding for a view already inflated from this layout. The cast throws
        // ClassCastException if the framework returns a binding of another type.
        return (BloodGlucoseMeterBinding) ViewDataBinding.bind(Var, view, R.layout.device_activity_my_blood_glucose_meter);
    }

    @NonNull
    public static BloodGlucoseMeterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * root supplies layout parameters for the inflated view, and with attachToRoot true the view
     * is also added to root.
     */
    @NonNull
    public static BloodGlucoseMeterBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root,
                                                   boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BloodGlucoseMeterBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root,
                                                   boolean attachToRoot,
                                                   @Nullable Object Var) {
        return (BloodGlucoseMeterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.device_activity_my_blood_glucose_meter, root, attachToRoot, Var);
    }

    @Deprecated
    @NonNull
    public static BloodGlucoseMeterBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable Object Var) {
        // A null root with attachToRoot false inflates without parent layout parameters and leaves
        // the view detached.
        return (BloodGlucoseMeterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.device_activity_my_blood_glucose_meter, null, false, Var);
    }

    /**
     * -------------------------------------------------------------------------------------------------------------------------------------------
     * instance region
     * -------------------------------------------------------------------------------------------------------------------------------------------
     */
    public BloodGlucoseMeterBinding(Object Var, View root, int localFieldCount,
                                    RecyclerView recyclerView,
                                    TitleBar titleBar,
                                    TextView tvBloodSugar,
                                    TextView tvTir) {
        // localFieldCount sizes the observable slots that the concrete subclass registers.
        super(Var, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
        this.tvBloodSugar = tvBloodSugar;
        this.tvTir = tvTir;
    }

    @Nullable
    public MyBloodGlucoseMeterViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Implementations must store the model and schedule a rebind so the views reflect it.
     */
    public abstract void setViewModel(@Nullable MyBloodGlucoseMeterViewModel ViewModel);
}
