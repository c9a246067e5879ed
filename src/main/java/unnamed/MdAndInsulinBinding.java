/*
 * Gives typed access to the views of the bsmonitoring_activity_md_insulin layout through Android
 * data binding: a title bar and title text, a search input, back and add icons, md and insulin
 * lists with their layouts, a history layout, thirteen value texts and five divider views. It also
 * holds a bindable MdAndInsulinViewModel. The static factories either inflate the layout or bind
 * an existing view through ViewDataBinding and cast the result. A subclass constructor can instead
 * pass in views it has already located. Setting the model is left to the concrete subclass, and
 * the getter just returns the field.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.bsmonitoring.R;
import ru.lanrivo.bsmonitoring.viewmodel.MdAndInsulinViewModel;

public abstract class MdAndInsulinBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final ImageView addIcon;

    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout mdLayout;

    @NonNull
    public final LinearLayout insulinLayout;

    @NonNull
    public final LinearLayout historyLayout;

    @NonNull
    public final RecyclerView mdList;

    @NonNull
    public final RecyclerView insulinList;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView firstValueText;

    @NonNull
    public final TextView secondValueText;

    @NonNull
    public final TextView thirdValueText;

    @NonNull
    public final TextView fourthValueText;

    @NonNull
    public final TextView fifthValueText;

    @NonNull
    public final TextView sixthValueText;

    @NonNull
    public final TextView seventhValueText;

    @NonNull
    public final TextView eighthValueText;

    @NonNull
    public final TextView ninthValueText;

    @NonNull
    public final TextView tenthValueText;

    @NonNull
    public final TextView eleventhValueText;

    @NonNull
    public final TextView twelfthValueText;

    @NonNull
    public final TextView thirteenthValueText;

    @NonNull
    public final View firstDivider;

    @NonNull
    public final View secondDivider;

    @NonNull
    public final View thirdDivider;

    @NonNull
    public final View fourthDivider;

    @Bindable
    public MdAndInsulinViewModel viewModel;

    /**
     * Takes all twenty-nine views in the same order as the fields and stores each one unchanged.
     * _localFieldCount goes to ViewDataBinding as the number of observable local fields it tracks.
     */
    public MdAndInsulinBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout containerLayout, EditText searchInput, ImageView backIcon,
            ImageView addIcon, View divider, LinearLayout mdLayout, LinearLayout insulinLayout,
            LinearLayout historyLayout, RecyclerView mdList, RecyclerView insulinList,
            TitleBar titleBar, TextView titleText, TextView firstValueText,
            TextView secondValueText, TextView thirdValueText, TextView fourthValueText,
            TextView fifthValueText, TextView sixthValueText, TextView seventhValueText,
            TextView eighthValueText, TextView ninthValueText, TextView tenthValueText,
            TextView eleventhValueText, TextView twelfthValueText, TextView thirteenthValueText,
            View firstDivider, View secondDivider, View thirdDivider, View fourthDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.searchInput = searchInput;
        this.backIcon = backIcon;
        this.addIcon = addIcon;
        this.divider = divider;
        this.mdLayout = mdLayout;
        this.insulinLayout = insulinLayout;
        this.historyLayout = historyLayout;
        this.mdList = mdList;
        this.insulinList = insulinList;
        this.titleBar = titleBar;
        this.titleText = titleText;
        this.firstValueText = firstValueText;
        this.secondValueText = secondValueText;
        this.thirdValueText = thirdValueText;
        this.fourthValueText = fourthValueText;
        this.fifthValueText = fifthValueText;
        this.sixthValueText = sixthValueText;
        this.seventhValueText = seventhValueText;
        this.eighthValueText = eighthValueText;
        this.ninthValueText = ninthValueText;
        this.tenthValueText = tenthValueText;
        this.eleventhValueText = eleventhValueText;
        this.twelfthValueText = twelfthValueText;
        this.thirteenthValueText = thirteenthValueText;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.thirdDivider = thirdDivider;
        this.fourthDivider = fourthDivider;
    }

    /**
     * Abstract, so a concrete binding decides how the model is stored and applied to the views.
     * getViewModel sees a model only once the setter has put one in the field.
     */
    public abstract void setViewModel(@Nullable MdAndInsulinViewModel viewModel);

    @Nullable
    public MdAndInsulinViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static MdAndInsulinBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent view and the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MdAndInsulinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component comes from DataBindingUtil at call time, not from this class.
        return inflate(inflater, root, attachToRoot, 
                                     DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MdAndInsulinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal returns the binding registered for this layout id. The cast succeeds
        // only if that binding extends MdAndInsulinBinding.
        return (MdAndInsulinBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bsmonitoring_activity_md_insulin, root,
                                              attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static MdAndInsulinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // With a null root and attachToRoot false, the new view has no parent, so the caller must
        // attach getRoot() itself.
        return (MdAndInsulinBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bsmonitoring_activity_md_insulin, null, false, bindingComponent);
    }

    public static MdAndInsulinBinding bind(@NonNull View view) {
        // Use this when the layout was already inflated elsewhere, for example by a framework that
        // creates the view first.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MdAndInsulinBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Binds the existing view tree against this layout id instead of inflating a new one. The
        // view must have been inflated from that layout.
        return (MdAndInsulinBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.bsmonitoring_activity_md_insulin);
    }
}
