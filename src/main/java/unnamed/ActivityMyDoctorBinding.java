/*
 * Binds the views of the personalcenter_activity_my_doctor layout, a LinearLayout, a RecyclerView,
 * a TitleBar and a TextView, plus a bindable MyDoctorViewModel, through ViewDataBinding. The
 * public bind and inflate factories pass DefaultBindingComponent's default component to the
 * deprecated variants that take a component. Those variants hand the layout id to
 * ViewDataBinding's inflateInternal or bind. A concrete subclass supplies setViewModel.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.MyDoctorViewModel;

public abstract class ActivityMyDoctorBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout layout;

    /**
     * Null until something assigns it; getViewModel returns it as is.
     */
    @Bindable
    public MyDoctorViewModel viewModel;
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView textView;

    /**
     * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding, and each view
     * argument is kept in its matching final field.
     */
    public ActivityMyDoctorBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout layout, RecyclerView recyclerView, TitleBar titleBar, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layout = layout;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
        this.textView = textView;
    }

    @Nullable
    public MyDoctorViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Shortcut for bindWithComponent with the default binding component.
     */
    public static ActivityMyDoctorBinding bind(@NonNull View view) {
        return bindWithComponent(view, DefaultBindingComponent.getDefaultComponent());
    }

    /**
     * Inflates without a parent: it goes through inflateWithComponent, so no root is given and
     * nothing is attached.
     */
    @NonNull
    public static ActivityMyDoctorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DefaultBindingComponent.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityMyDoctorBinding inflateWithAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithAttachComponent(inflater, root, attachToRoot, DefaultBindingComponent.getDefaultComponent());
    }

    /**
     * Abstract here, so how the view model is stored and applied to the views is up to the
     * concrete binding class.
     */
    public abstract void setViewModel(@Nullable MyDoctorViewModel viewModel);
    
    @NonNull
    @Deprecated()
    public static ActivityMyDoctorBinding inflateWithAttachComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters, and a null root supplies none.
        return ViewDataBinding.<ActivityMyDoctorBinding>inflateInternal(inflater, R.layout.personalcenter_activity_my_doctor, root, attachToRoot, component);
    }
    
    @NonNull
    @Deprecated()
    public static ActivityMyDoctorBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null root and false, so the inflated view has no parent and gets no parent
        // layout parameters.
        return ViewDataBinding.<ActivityMyDoctorBinding>inflateInternal(inflater, R.layout.personalcenter_activity_my_doctor, null, false, component);
    }
    
    @Deprecated()
    public static ActivityMyDoctorBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        // The cast is needed because ViewDataBinding.bind returns a general binding type; the
        // layout id tells it which layout view belongs to.
        return (ActivityMyDoctorBinding)ViewDataBinding.bind(component, view, R.layout.personalcenter_activity_my_doctor);
    }
}
