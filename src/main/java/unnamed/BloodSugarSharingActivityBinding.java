/*
 * Binding base for the blood sugar sharing screen layout, holding one typed reference per view of
 * interest and the screen's view model. The static bind and inflate overloads each reduce to one
 * of two data-binding library calls that create the concrete binding for that layout id. Callers
 * then set the view model through the abstract setter, which subclasses implement to schedule a
 * rebind.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.BloodSugarSharingViewModel;

public abstract class BloodSugarSharingActivityBinding extends ViewDataBinding {
    /**
     * Bindable view model; it is null until a subclass's setViewModel stores one, so layout
     * expressions must handle null.
     */
    @Bindable
    public BloodSugarSharingViewModel viewModel;
    @NonNull
    public final TextView textTime;
    @NonNull
    public final ImageView imageShare;
    @NonNull
    public final TextView textRemark;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextView textValue;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView textName;
    @NonNull
    public final ImageView imageBack;
    @NonNull
    public final ConstraintLayout layoutTop;
    @NonNull
    public final TextView textTitle;
    @NonNull
    public final RecyclerView recyclerList;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final ConstraintLayout layoutBottom;

    /**
     * The view arguments arrive in a different order from the field declarations: the two
     * ConstraintLayouts fill layoutTop then layoutBottom, and the five TextViews fill title, name,
     * value, time and remark in that order.
     */
    public BloodSugarSharingActivityBinding(Object component, View rootView, int numBindings, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ImageView imageView,
                                            ImageView imageView2, NestedScrollView nestedScrollView, RecyclerView recyclerView,
                                            SmartRefreshLayout smartRefreshLayout, TitleBar titleBar,
                                            TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        // numBindings tells the base class how many observable sources subclasses may register.
        super(component, rootView, numBindings);
        this.layoutTop = constraintLayout;
        this.layoutBottom = constraintLayout2;
        this.imageBack = imageView;
        this.imageShare = imageView2;
        this.scrollView = nestedScrollView;
        this.recyclerList = recyclerView;
        this.refreshLayout = smartRefreshLayout;
        this.titleBar = titleBar;
        this.textTitle = textView;
        this.textName = textView2;
        this.textValue = textView3;
        this.textTime = textView4;
        this.textRemark = textView5;
    }

    /**
     * Binds a view already inflated from this layout, using the shared default component.
     */
    public static BloodSugarSharingActivityBinding bind(@NonNull View view) {
        return bind(view, DefaultBindingComponent.getDefaultComponent());
    }

    @Deprecated
    public static BloodSugarSharingActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The library builds the binding for this layout id; the cast holds only if the view came
        // from this layout.
        return (BloodSugarSharingActivityBinding) ViewDataBinding.bind(component, view, R.layout.personalcenter_activity_blood_sugar_sharing);
    }

    @NonNull
    public static BloodSugarSharingActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and attachToRoot false.
        return inflate(inflater, DefaultBindingComponent.getDefaultComponent());
    }

    @NonNull
    public static BloodSugarSharingActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        return inflate(inflater, parent, attachToRoot, DefaultBindingComponent.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BloodSugarSharingActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated root is added to parent; the binding is returned
        // either way.
        return (BloodSugarSharingActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.personalcenter_activity_blood_sugar_sharing, parent, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static BloodSugarSharingActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so root layout params from the XML are not applied against
        // any container.
        return (BloodSugarSharingActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.personalcenter_activity_blood_sugar_sharing, null, false, component);
    }

    @Nullable
    public BloodSugarSharingViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Implementations store the model and request a rebind so the views pick up its values.
     */
    public abstract void setViewModel(@Nullable BloodSugarSharingViewModel viewModel);

}
