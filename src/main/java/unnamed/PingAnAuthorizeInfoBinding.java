/*
 * Declares the data-binding class for the authorize-info layout, holding a title bar, fourteen
 * text views and a bindable view model. Every static inflate and bind method goes through
 * ViewDataBinding with the same layout resource. The variants without a component argument fetch
 * DataBindingUtil.getDefaultComponent() and forward to the ones that take a component. A concrete
 * subclass must supply setViewModel, while getViewModel reads the viewModel field held here.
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

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.PingAnAuthorizeInfoViewModel;

public abstract class PingAnAuthorizeInfoBinding extends ViewDataBinding {

    @NonNull
    public final TitleBar titleBar;

    /**
     * Final, so each view reference is set once by the constructor and never replaced.
     */
    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final TextView textView6;

    @NonNull
    public final TextView textView7;

    @NonNull
    public final TextView textView8;

    @NonNull
    public final TextView textView9;

    @NonNull
    public final TextView textView10;

    @NonNull
    public final TextView textView11;

    @NonNull
    public final TextView textView12;

    @NonNull
    public final TextView textView13;

    @NonNull
    public final TextView textView14;

    /** The text with the agreement link that the screen reads; the implementation points it at its view. */
    public TextView agreementText;

    /**
     * Null until something assigns it; getViewModel returns whatever is stored here, including
     * null.
     */
    @Bindable
    public PingAnAuthorizeInfoViewModel viewModel;

    /**
     * _bindingComponent, _root and _localFieldCount go to ViewDataBinding unchanged. Each view
     * argument is stored in its matching field, and nothing here checks for null despite the
     * annotations.
     */
    public PingAnAuthorizeInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TitleBar titleBar, TextView textView1, TextView textView2, TextView textView3, TextView textView4,
        TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9,
        TextView textView10, TextView textView11, TextView textView12, TextView textView13, TextView textView14) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.textView13 = textView13;
        this.textView14 = textView14;
    }

    public abstract void setViewModel(@Nullable PingAnAuthorizeInfoViewModel viewModel);

    @Nullable
    public PingAnAuthorizeInfoViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static PingAnAuthorizeInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component from DataBindingUtil.getDefaultComponent(). The
        // deprecated variants take the component explicitly.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PingAnAuthorizeInfoBinding inflateWithRoot(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                boolean attachToRoot) {
        // attachToRoot is passed through. With a null root, the inflated view has no parent to be
        // attached to.
        return inflateWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PingAnAuthorizeInfoBinding inflateWithComponent(@NonNull LayoutInflater inflater,
                @Nullable Object bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller has to add the root view
        // to a hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.personalcenter_activity_ping_an_authorize_info, null, false, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static PingAnAuthorizeInfoBinding inflateWithRootAndComponent(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.personalcenter_activity_ping_an_authorize_info, root, attachToRoot, bindingComponent);
    }

    /**
     * Expects a view already inflated from this layout; ViewDataBinding.bind is given the same
     * layout id to match against.
     */
    public static PingAnAuthorizeInfoBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PingAnAuthorizeInfoBinding bindWithComponent(@NonNull View view, @Nullable Object bindingComponent) {
        // A null bindingComponent is passed on as is; only the non-deprecated bind fills in the
        // default component.
        return ViewDataBinding.bind(bindingComponent, view, R.layout.personalcenter_activity_ping_an_authorize_info);
    }
}
