/*
 * Abstract data binding base for a layout with a LineChart, a radio group of four buttons and
 * three text views. The constructor stores the views that a concrete subclass maps. Every static
 * factory ends in ViewDataBinding.bind or inflateInternal with the same layout resource, and the
 * overloads without a component use DataBindingUtil.getDefaultComponent(). The view model is held
 * in a bindable field, and a subclass supplies setViewModel.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;

import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.FriendsFingerBloodViewModel;

public abstract class FriendsFingerBloodBinding extends ViewDataBinding {
    @NonNull
    public final LineChart lineChart;
    @NonNull
    public final RadioButton radioFirst;
    @NonNull
    public final RadioButton radioSecond;
    @NonNull
    public final RadioButton radioThird;
    @NonNull
    public final RadioButton radioFourth;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final TextView textFirst;
    @NonNull
    public final TextView textSecond;
    @NonNull
    public final TextView textThird;
    /**
     * Returned as is by getViewModel; the constructor leaves it null.
     */
    @Bindable
    public FriendsFingerBloodViewModel viewModel;

    public FriendsFingerBloodBinding(Object _bindingComponent, View _root, int _localFieldCount, LineChart lineChart, RadioButton radioFirst, RadioButton radioSecond, RadioButton radioThird, RadioButton radioFourth, RadioGroup radioGroup, TextView textFirst, TextView textSecond, TextView textThird) {
        // _localFieldCount tells the base class how many observable slots the subclass will
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.lineChart = lineChart;
        this.radioFirst = radioFirst;
        this.radioSecond = radioSecond;
        this.radioThird = radioThird;
        this.radioFourth = radioFourth;
        this.radioGroup = radioGroup;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
    }

    public static FriendsFingerBloodBinding bind(@NonNull View view) {
        // Uses the default component from DataBindingUtil.getDefaultComponent().
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FriendsFingerBloodBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated, with no inflation step; component may be null.
        return (FriendsFingerBloodBinding) ViewDataBinding.bind(component, view, R.layout.personalcenter_fragment_friends_finger_blood);
    }

    @NonNull
    public static FriendsFingerBloodBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FriendsFingerBloodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The parent supplies layout parameters, and attachToRoot decides whether the inflated
        // view is added to it.
        return inflateWithParentAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FriendsFingerBloodBinding inflateWithParentAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Casts the binding that inflateInternal creates for
        // personalcenter_fragment_friends_finger_blood.
        FriendsFingerBloodBinding friendsFingerBloodBinding = (FriendsFingerBloodBinding) ViewDataBinding.inflateInternal(inflater, R.layout.personalcenter_fragment_friends_finger_blood, root, attachToRoot, component);
        return friendsFingerBloodBinding;
    }

    @Deprecated
    @NonNull
    public static FriendsFingerBloodBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given and nothing is attached, so the caller must add the returned root
        // view to a hierarchy.
        FriendsFingerBloodBinding friendsFingerBloodBinding = (FriendsFingerBloodBinding) ViewDataBinding.inflateInternal(inflater, R.layout.personalcenter_fragment_friends_finger_blood, null, false, component);
        return friendsFingerBloodBinding;
    }

    @Nullable
    public FriendsFingerBloodViewModel getViewModel() {
        return this.viewModel;
    }

    public abstract void setViewModel(@Nullable FriendsFingerBloodViewModel friendsFingerBloodViewModel);
}
