/*
 * Abstract data-binding base for the fingerblood fragment layout. It exposes three included child
 * bindings, three images, four texts, a content container and a scroll view as final fields, plus
 * a view-model field. Every inflate and bind factory delegates to ViewDataBinding with
 * R.layout.fingerblood_fragment. The overloads without a component pass DefaultBindingComponent's
 * default. setViewModel is left to subclasses, and getViewModel only returns the field.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import ru.lanrivo.fingerblood.R;
import ru.lanrivo.fingerblood.viewmodel.FingerBloodViewModel;

public abstract class FingerBloodFragmentBinding extends ViewDataBinding {
    @NonNull
    public final FingerBloodFragmentBinding3 headerBinding;
    @NonNull
    public final FragmentChild3Binding bodyBinding;
    @NonNull
    public final ChildFourBinding footerBinding;
    @NonNull
    public final ImageView imageLeft;
    @NonNull
    public final ImageView imageCenter;
    @NonNull
    public final ImageView imageRight;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final NestedScrollView scrollView;
    @FieldAndMethodAliases
    public FingerBloodViewModel viewModel;

    public abstract void setViewModel(@Nullable FingerBloodViewModel viewModel);

    /**
     * Parameter order differs from field order, with contentLayout and scrollView before the four
     * text views, so callers must pass views in this order. The third argument goes unchanged to
     * ViewDataBinding's constructor, which takes it as the count of observed local fields.
     */
    public FingerBloodFragmentBinding(Object component, View rootView, int dirtyFlags, FingerBloodFragmentBinding3 headerBinding, FragmentChild3Binding bodyBinding, ChildFourBinding footerBinding, ImageView imageLeft, ImageView imageCenter, ImageView imageRight, LinearLayout contentLayout, NestedScrollView scrollView, TextView titleText, TextView subtitleText, TextView valueText, TextView footerText) {
        super(component, rootView, dirtyFlags);
        this.headerBinding = headerBinding;
        this.bodyBinding = bodyBinding;
        this.footerBinding = footerBinding;
        this.imageLeft = imageLeft;
        this.imageCenter = imageCenter;
        this.imageRight = imageRight;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.footerText = footerText;
    }

    @Nullable
    public FingerBloodViewModel getViewModel() {
        return this.viewModel;
    }

    @NonNull
    public static FingerBloodFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout params.
        return inflate(inflater, root, attachToRoot, DefaultBindingComponent.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FingerBloodFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only when the binding ViewDataBinding maps to this layout id is this type
        // or a subclass of it.
        return (FingerBloodFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fingerblood_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static FingerBloodFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DefaultBindingComponent.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FingerBloodFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null root and false, so the view is neither attached nor given parent layout
        // params.
        return (FingerBloodFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fingerblood_fragment, null, false, component);
    }

    public static FingerBloodFragmentBinding bind(@NonNull View view) {
        return bind(view, DefaultBindingComponent.getDefaultComponent());
    }

    @Deprecated
    public static FingerBloodFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view instead of inflating one; the view must be this layout's
        // root for the cast to hold.
        return (FingerBloodFragmentBinding) ViewDataBinding.bind(component, view, R.layout.fingerblood_fragment);
    }
}
