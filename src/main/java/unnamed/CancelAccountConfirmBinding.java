/*
 * Binding class for the layout resource personalcenter_activity_cancel_account_confirm. It holds
 * the layout's TitleBar, two TextViews, the InputSmsCodeView and the bound view model. The static
 * inflate and bind methods all route through ViewDataBinding with that layout, using
 * DefaultBindingComponent.get() unless a component is passed in. A concrete subclass supplies
 * setViewModel, so writes to the model go through it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.common.view.InputSmsCodeView;
import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.CancelAccountConfirmViewModel;

public abstract class CancelAccountConfirmBinding extends ViewDataBinding {

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final InputSmsCodeView smsCodeInput;

    /**
     * Read here only by getViewModel; it stays null until a subclass's setViewModel stores a
     * model.
     */
    @FieldAndMethodAliases
    public CancelAccountConfirmViewModel viewModel;

    public CancelAccountConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       TitleBar titleBar, TextView hintText, TextView actionText,
                                       InputSmsCodeView smsCodeInput) {
        // The view references are fixed at construction and never reassigned, matching their final
        // fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.hintText = hintText;
        this.actionText = actionText;
        this.smsCodeInput = smsCodeInput;
    }

    @Nullable
    public CancelAccountConfirmViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable CancelAccountConfirmViewModel viewModel);

    @NonNull
    public static CancelAccountConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, through the deprecated overload that takes a
        // component.
        return inflate(inflater, DefaultBindingComponent.get());
    }

    @NonNull
    public static CancelAccountConfirmBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot) {
        // With a parent, attachToRoot decides whether the inflated root is added to it; the
        // default component is filled in.
        return inflate(inflater, root, attachToRoot, DefaultBindingComponent.get());
    }

    @NonNull
    @Deprecated
    public static CancelAccountConfirmBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot,
                                                      @Nullable Object component) {
        // The cast relies on inflateInternal returning the binding registered for this layout; the
        // component may be null.
        return (CancelAccountConfirmBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.personalcenter_activity_cancel_account_confirm,
                root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static CancelAccountConfirmBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable Object component) {
        return (CancelAccountConfirmBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.personalcenter_activity_cancel_account_confirm,
                null, false, component);
    }

    /**
     * For a view already inflated from this layout, as opposed to inflating a new one; the default
     * component is used.
     */
    public static CancelAccountConfirmBinding bind(@NonNull View view) {
        return bind(view, DefaultBindingComponent.get());
    }

    @Deprecated
    public static CancelAccountConfirmBinding bind(@NonNull View view,
                                                   @Nullable Object component) {
        return (CancelAccountConfirmBinding) ViewDataBinding.bind(component, view,
                R.layout.personalcenter_activity_cancel_account_confirm);
    }
}
