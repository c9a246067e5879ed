/*
 * Holds direct references to every view of the add-reminder layout resource, plus a bindable
 * view-model slot. Instances come only from the static inflate and bind factories. These all pass
 * the same layout id to the ViewDataBinding helpers and cast the result to this type. The
 * non-deprecated overloads supply DefaultBindingComponent.get() and route through the deprecated
 * ones. The constructor receives the views already resolved, and the concrete subclass implements
 * setViewModel.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.common.view.SwitchButton;
import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.AddReminderViewModel;

public abstract class AddReminderBinding extends ViewDataBinding {
  /**
   * All view fields are final and annotated non-null, so they are fixed once the constructor
   * returns and callers need no null checks.
   */
  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final SwitchButton switchFirst;

  @NonNull
  public final SwitchButton switchSecond;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView labelFirst;

  @NonNull
  public final TextView labelSecond;

  @NonNull
  public final TextView labelThird;

  @NonNull
  public final TextView labelFourth;

  @NonNull
  public final TextView labelFifth;

  @NonNull
  public final TextView labelSixth;

  @NonNull
  public final TextView textSeven;

  @NonNull
  public final TextView textEight;

  @NonNull
  public final TextView textNine;

  @NonNull
  public final TextView textTen;

  @NonNull
  public final TextView textEleven;

  @NonNull
  public final TextView textTwelve;

  @NonNull
  public final TextView textThirteen;

  @NonNull
  public final TextView textFourteen;

  @NonNull
  public final TextView textFifteen;

  @NonNull
  public final TextView textSixteen;

  @NonNull
  public final TextView textSeventeen;

  @NonNull
  public final TextView textEighteen;

  @NonNull
  public final TextView textNineteen;

  @NonNull
  public final TextView textTwenty;

  @NonNull
  public final TextView textTwentyOne;

  @NonNull
  public final TextView textTwentyTwo;

  @NonNull
  public final TextView textTwentyThree;

  @NonNull
  public final TextView textTwentyFour;

  @NonNull
  public final View dividerFirst;

  @NonNull
  public final View dividerSecond;

  @NonNull
  public final View dividerThird;

  @NonNull
  public final View dividerFourth;

  @NonNull
  public final View dividerFifth;

  /**
   * getViewModel returns whatever is stored here, which is null before any model is assigned; the
   * annotation marks it as an observable data-binding property.
   */
  @Bindable
  public AddReminderViewModel viewModel;

  /**
   * Each view argument is stored in the same-named final field, so argument order must match the
   * field list exactly; the three leading arguments go to ViewDataBinding, with _localFieldCount
   * telling it how many observable fields it tracks.
   */
  public AddReminderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText editText, ImageView imageFirst,
      ImageView imageSecond, SwitchButton switchFirst,
      SwitchButton switchSecond, TitleBar titleBar,
      TextView labelFirst, TextView labelSecond, TextView labelThird,
      TextView labelFourth, TextView labelFifth, TextView labelSixth,
      TextView textSeven, TextView textEight, TextView textNine,
      TextView textTen, TextView textEleven, TextView textTwelve,
      TextView textThirteen, TextView textFourteen,
      TextView textFifteen, TextView textSixteen,
      TextView textSeventeen, TextView textEighteen,
      TextView textNineteen, TextView textTwenty,
      TextView textTwentyOne, TextView textTwentyTwo,
      TextView textTwentyThree, TextView textTwentyFour,
      View dividerFirst, View dividerSecond, View dividerThird,
      View dividerFourth, View dividerFifth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.switchFirst = switchFirst;
    this.switchSecond = switchSecond;
    this.titleBar = titleBar;
    this.labelFirst = labelFirst;
    this.labelSecond = labelSecond;
    this.labelThird = labelThird;
    this.labelFourth = labelFourth;
    this.labelFifth = labelFifth;
    this.labelSixth = labelSixth;
    this.textSeven = textSeven;
    this.textEight = textEight;
    this.textNine = textNine;
    this.textTen = textTen;
    this.textEleven = textEleven;
    this.textTwelve = textTwelve;
    this.textThirteen = textThirteen;
    this.textFourteen = textFourteen;
    this.textFifteen = textFifteen;
    this.textSixteen = textSixteen;
    this.textSeventeen = textSeventeen;
    this.textEighteen = textEighteen;
    this.textNineteen = textNineteen;
    this.textTwenty = textTwenty;
    this.textTwentyOne = textTwentyOne;
    this.textTwentyTwo = textTwentyTwo;
    this.textTwentyThree = textTwentyThree;
    this.textTwentyFour = textTwentyFour;
    this.dividerFirst = dividerFirst;
    this.dividerSecond = dividerSecond;
    this.dividerThird = dividerThird;
    this.dividerFourth = dividerFourth;
    this.dividerFifth = dividerFifth;
  }

  /**
   * Abstract so the concrete binding decides how assigning a model reaches the views; the
   * signature accepts null.
   */
  public abstract void setViewModel(@Nullable AddReminderViewModel vm);

  @Nullable
  public AddReminderViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static AddReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the two-argument overload that passes
    // null and false.
    return inflate(inflater, DefaultBindingComponent.get());
  }

  @NonNull
  public static AddReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A parent lets the inflated root take its layout parameters from it, and attachToRoot decides
    // whether the root is added to that parent.
    return inflate(inflater, root, attachToRoot, DefaultBindingComponent.get());
  }

  @Deprecated
  @NonNull
  public static AddReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Every inflate overload ends here: the layout id is fixed and the returned ViewDataBinding is
    // cast to this class, so that layout must produce this binding type.
    return (AddReminderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.personalcenter_activity_add_reminder, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static AddReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Same as the four-argument form with no parent and attachToRoot false.
    return (AddReminderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.personalcenter_activity_add_reminder, null, false, bindingComponent);
  }

  public static AddReminderBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DefaultBindingComponent.get());
  }

  @Deprecated
  public static AddReminderBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Calls ViewDataBinding's static bind with the component first and the layout id last, then
    // casts the result.
    return (AddReminderBinding)bind(bindingComponent, view, R.layout.personalcenter_activity_add_reminder);
  }
}
