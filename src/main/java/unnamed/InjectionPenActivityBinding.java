/*
 * Holds typed references to the views of the device_activity_injection_pen layout, together with a
 * view model slot. Its static bind and inflate factories all end in ViewDataBinding.bind or
 * inflateInternal with that layout id, and they cast the result to this type. Overloads without a
 * component first fetch DefaultBindingComponent.getDefaultComponent(). Subclasses must implement
 * setViewModel; this class only stores and returns the field.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ru.lanrivo.device.R;
import ru.lanrivo.device.viewmodel.InjectionPenViewModel;

/**
 * Subclasses supply setViewModel and receive every view already resolved through the constructor.
 */
public abstract class InjectionPenActivityBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final RecyclerView firstRecyclerView;
    @NonNull
    public final RecyclerView secondRecyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView firstTextView;
    @NonNull
    public final TextView secondTextView;
    @NonNull
    public final TextView thirdTextView;
    @NonNull
    public final TextView fourthTextView;
    @NonNull
    public final TextView fifthTextView;
    @NonNull
    public final TextView sixthTextView;
    @NonNull
    public final TextView seventhTextView;
    @NonNull
    public final TextView eighthTextView;
    @NonNull
    public final TextView ninthTextView;
    @NonNull
    public final View firstView;
    @NonNull
    public final View secondView;
    /**
     * The view model is null until a subclass's setViewModel assigns it, and getViewModel returns
     * it unchanged.
     */
    @FieldAndMethodAliases
    public InjectionPenViewModel viewModel;

    /**
     * The obj, view and i arguments go straight to ViewDataBinding. The remaining 17 views are
     * stored as given in the matching final fields, and none is checked for null here.
     */
    public InjectionPenActivityBinding(Object obj, View view, int i, ConstraintLayout constraintLayout, LinearLayout linearLayout, RecyclerView firstRecyclerView, RecyclerView secondRecyclerView, SmartRefreshLayout refreshLayout, TitleBar titleBar, TextView firstTextView, TextView secondTextView, TextView thirdTextView, TextView fourthTextView, TextView fifthTextView, TextView sixthTextView, TextView seventhTextView, TextView eighthTextView, TextView ninthTextView, View firstView, View secondView) {
        super(obj, view, i);
        this.constraintLayout = constraintLayout;
        this.linearLayout = linearLayout;
        this.firstRecyclerView = firstRecyclerView;
        this.secondRecyclerView = secondRecyclerView;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
        this.fifthTextView = fifthTextView;
        this.sixthTextView = sixthTextView;
        this.seventhTextView = seventhTextView;
        this.eighthTextView = eighthTextView;
        this.ninthTextView = ninthTextView;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    public static InjectionPenActivityBinding bind(@NonNull View view) {
        // Fetches the default component, then goes through the component-taking overload.
        return bind(view, DefaultBindingComponent.getDefaultComponent());
    }

    @Deprecated
    public static InjectionPenActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on ViewDataBinding.bind producing an instance of this type for this
        // layout id.
        return (InjectionPenActivityBinding) ViewDataBinding.bind(component, view, R.layout.device_activity_injection_pen);
    }

    @NonNull
    public static InjectionPenActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DefaultBindingComponent.getDefaultComponent());
    }

    @NonNull
    public static InjectionPenActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the component-taking overload, with the default component filled in.
        return inflate(inflater, root, attachToRoot, DefaultBindingComponent.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static InjectionPenActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _component) {
        // The root and attachToRoot arguments are passed through as given, so the new view can be
        // attached to root immediately.
        return (InjectionPenActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.device_activity_injection_pen, root, attachToRoot, _component);
    }

    @NonNull
    @Deprecated
    public static InjectionPenActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _component) {
        // Passes a null root and false, so the inflated view is attached to no parent.
        return (InjectionPenActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.device_activity_injection_pen, null, false, _component);
    }

    @Nullable
    public InjectionPenViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * Implementations decide how a new view model reaches the views.
     */
    public abstract void setViewModel(@Nullable InjectionPenViewModel injectionPenViewModel);
}
