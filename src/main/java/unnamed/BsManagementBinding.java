/*
 * Typed view holder for the personalcenter_activity_bs_management layout, built on
 * ViewDataBinding. The static bind and inflate factories hand the layout id to ViewDataBinding,
 * which builds the concrete subclass and passes the views it finds into the constructor. Callers
 * then reach the ten section containers, seventeen detail texts, six switch buttons and the title
 * bar through final fields. Overloads without a binding component fill in
 * DefaultBindingComponent.getDefaultComponent(), so every factory path ends at
 * ViewDataBinding.bind or ViewDataBinding.inflateInternal. The view model goes in through the
 * abstract setViewModel and comes back out through getViewModel.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.common.view.SwitchButton;
import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.BsManagementViewModel;

public abstract class BsManagementBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout sectionLayout1;

    @NonNull
    public final ConstraintLayout sectionLayout2;

    @NonNull
    public final ConstraintLayout sectionLayout3;

    @NonNull
    public final ConstraintLayout sectionLayout4;

    @NonNull
    public final ConstraintLayout sectionLayout5;

    @NonNull
    public final ConstraintLayout sectionLayout6;

    @NonNull
    public final ConstraintLayout sectionLayout7;

    @NonNull
    public final ConstraintLayout sectionLayout8;

    @NonNull
    public final ConstraintLayout sectionLayout9;

    @NonNull
    public final ConstraintLayout sectionLayout10;

    /**
     * The detail texts are declared in string order (1, 10, 11, … 2, 3), but the constructor
     * assigns them by number, so declaration position says nothing about which view a field holds.
     */
    @NonNull
    public final TextView detailText1;

    @NonNull
    public final TextView detailText10;

    @NonNull
    public final TextView detailText11;

    @NonNull
    public final TextView detailText12;

    @NonNull
    public final TextView detailText13;

    @NonNull
    public final TextView detailText14;

    @NonNull
    public final TextView detailText15;

    @NonNull
    public final TextView detailText16;

    @NonNull
    public final TextView detailText17;

    @NonNull
    public final TextView detailText2;

    @NonNull
    public final TextView detailText3;

    @NonNull
    public final TextView detailText4;

    @NonNull
    public final TextView detailText5;

    @NonNull
    public final TextView detailText6;

    @NonNull
    public final TextView detailText7;

    @NonNull
    public final TextView detailText8;

    @NonNull
    public final TextView detailText9;

    /**
     * Each switch takes its view from the constructor's switch parameters in declaration order;
     * for example, the third one, switchButton4, becomes sbFbMeterSync.
     */
    @NonNull
    public final SwitchButton sbBsBroadcast;

    @NonNull
    public final SwitchButton sbBsYest;

    @NonNull
    public final SwitchButton sbFbMeterSync;

    @NonNull
    public final SwitchButton sbFloatingWindows;

    @NonNull
    public final SwitchButton sbInsulinPen;

    @NonNull
    public final SwitchButton sbShakeShare;

    @NonNull
    public final TitleBar titleBar;

    /**
     * getViewModel returns this unchanged, and it stays null until something assigns it.
     */
    @FieldAndMethodAliases
    public BsManagementViewModel viewModel;

    /**
     * Parameter order differs from field order: sections come first, then switches, the title bar
     * and the text views. switchButton2..7 become the six switches, and textView..textView17 become
     * detailText1..17. Swapping two parameters of the same type compiles but binds the wrong view.
     */
    public BsManagementBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout sectionLayout1, ConstraintLayout sectionLayout2, ConstraintLayout sectionLayout3, ConstraintLayout sectionLayout4, ConstraintLayout sectionLayout5, ConstraintLayout sectionLayout6, ConstraintLayout sectionLayout7, ConstraintLayout sectionLayout8, ConstraintLayout sectionLayout9, ConstraintLayout sectionLayout10, SwitchButton switchButton2, SwitchButton switchButton3, SwitchButton switchButton4, SwitchButton switchButton5, SwitchButton switchButton6, SwitchButton switchButton7, TitleBar titleBar, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12, TextView textView13, TextView textView14, TextView textView15, TextView textView16, TextView textView17) {
        // localFieldCount tells ViewDataBinding how many observable fields this binding tracks; it
        // must be passed on before any view is stored.
        super(bindingComponent, root, localFieldCount);
        this.sectionLayout1 = sectionLayout1;
        this.sectionLayout2 = sectionLayout2;
        this.sectionLayout3 = sectionLayout3;
        this.sectionLayout4 = sectionLayout4;
        this.sectionLayout5 = sectionLayout5;
        this.sectionLayout6 = sectionLayout6;
        this.sectionLayout7 = sectionLayout7;
        this.sectionLayout8 = sectionLayout8;
        this.sectionLayout9 = sectionLayout9;
        this.sectionLayout10 = sectionLayout10;
        this.sbBsBroadcast = switchButton2;
        this.sbBsYest = switchButton3;
        this.sbFbMeterSync = switchButton4;
        this.sbFloatingWindows = switchButton5;
        this.sbInsulinPen = switchButton6;
        this.sbShakeShare = switchButton7;
        this.titleBar = titleBar;
        this.detailText1 = textView;
        this.detailText2 = textView2;
        this.detailText3 = textView3;
        this.detailText4 = textView4;
        this.detailText5 = textView5;
        this.detailText6 = textView6;
        this.detailText7 = textView7;
        this.detailText8 = textView8;
        this.detailText9 = textView9;
        this.detailText10 = textView10;
        this.detailText11 = textView11;
        this.detailText12 = textView12;
        this.detailText13 = textView13;
        this.detailText14 = textView14;
        this.detailText15 = textView15;
        this.detailText16 = textView16;
        this.detailText17 = textView17;
    }

    /**
     * Entry point for a view that was already inflated from this layout; it delegates using the
     * default binding component.
     */
    public static BsManagementBinding bind(@NonNull View view) {
        return bind(view, DefaultBindingComponent.getDefaultComponent());
    }

    @Deprecated
    public static BsManagementBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only when view is the root of this layout, because ViewDataBinding builds
        // the binding for the layout id given here.
        return (BsManagementBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.personalcenter_activity_bs_management);
    }

    @NonNull
    public static BsManagementBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the two-argument overload, so the result is inflated with no parent.
        return inflate(inflater, DefaultBindingComponent.getDefaultComponent());
    }

    @NonNull
    public static BsManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, with the default binding component filled in.
        return inflate(inflater, root, attachToRoot, DefaultBindingComponent.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BsManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // LayoutInflater rules apply: the view is added to root only when attachToRoot is true and
        // root is non-null. With root null, the layout_ attributes on the layout's top view are
        // not applied.
        return (BsManagementBinding) ViewDataBinding.inflateInternal(inflater, R.layout.personalcenter_activity_bs_management, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static BsManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Equivalent to passing a null root and attachToRoot false, so the returned view is
        // detached and the caller must add it to a parent.
        return (BsManagementBinding) ViewDataBinding.inflateInternal(inflater, R.layout.personalcenter_activity_bs_management, null, false, bindingComponent);
    }

    /**
     * Implemented by the concrete binding class; null is an accepted argument.
     */
    public abstract void setViewModel(@Nullable BsManagementViewModel viewModel);

    @Nullable
    public BsManagementViewModel getViewModel() {
        return this.viewModel;
    }
}
