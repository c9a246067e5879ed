package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;

import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.FriendsFingerBloodViewModel;

/**
 * Abstract binding for personalcenter_fragment_friends_finger_blood; subclasses store the model
 * and refresh views in setViewModel.
 */
public abstract class FriendsFingerBloodBinding extends ViewDataBinding {
    @qx5
    public final LineChart lineChart;
    @qx5
    public final RadioButton radioFirst;
    @qx5
    public final RadioButton radioSecond;
    @qx5
    public final RadioButton radioThird;
    @qx5
    public final RadioButton radioFourth;
    @qx5
    public final RadioGroup radioGroup;
    @qx5
    public final TextView textFirst;
    @qx5
    public final TextView textSecond;
    @qx5
    public final TextView textThird;
    /**
     * Null until setViewModel is called.
     */
    @i00
    public FriendsFingerBloodViewModel viewModel;

    public FriendsFingerBloodBinding(Object _bindingComponent, View _root, int _localFieldCount, LineChart lineChart, RadioButton radioFirst, RadioButton radioSecond, RadioButton radioThird, RadioButton radioFourth, RadioGroup radioGroup, TextView textFirst, TextView textSecond, TextView textThird) {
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

    public static FriendsFingerBloodBinding bind(@qx5 View view) {
        // Uses the default component from ep1.i().
        return bindWithComponent(view, ep1.i());
    }

    @Deprecated
    public static FriendsFingerBloodBinding bindWithComponent(@qx5 View view, @Nullable Object component) {
        // The cast assumes the view was inflated from this layout.
        return (FriendsFingerBloodBinding) ViewDataBinding.bind(component, view, R.layout.personalcenter_fragment_friends_finger_blood);
    }

    @qx5
    public static FriendsFingerBloodBinding inflate(@qx5 LayoutInflater inflater) {
        return inflateWithComponent(inflater, ep1.i());
    }

    @qx5
    public static FriendsFingerBloodBinding inflate(@qx5 LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithParentAndComponent(inflater, root, attachToRoot, ep1.i());
    }

    @Deprecated
    @qx5
    public static FriendsFingerBloodBinding inflateWithParentAndComponent(@qx5 LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params and the view is not added to
        // it.
        FriendsFingerBloodBinding friendsFingerBloodBinding = (FriendsFingerBloodBinding) ViewDataBinding.inflateInternal(inflater, R.layout.personalcenter_fragment_friends_finger_blood, root, attachToRoot, component);
        return friendsFingerBloodBinding;
    }

    @Deprecated
    @qx5
    public static FriendsFingerBloodBinding inflateWithComponent(@qx5 LayoutInflater inflater, @Nullable Object component) {
        // A null root means the XML's root layout params have no parent to apply them against.
        FriendsFingerBloodBinding friendsFingerBloodBinding = (FriendsFingerBloodBinding) ViewDataBinding.inflateInternal(inflater, R.layout.personalcenter_fragment_friends_finger_blood, null, false, component);
        return friendsFingerBloodBinding;
    }

    @Nullable
    public FriendsFingerBloodViewModel getViewModel() {
        return this.viewModel;
    }

    public abstract void setViewModel(@Nullable FriendsFingerBloodViewModel friendsFingerBloodViewModel);
}
