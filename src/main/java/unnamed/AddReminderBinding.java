package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.common.view.SwitchButton;
import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.AddReminderViewModel;

/**
 * Binding for the add-reminder layout. It holds one final reference per view, each set once in the
 * constructor.
 */
public abstract class AddReminderBinding extends ViewDataBinding {
  @NonNull3
  public final EditText editText;

  @NonNull3
  public final ImageView imageFirst;

  @NonNull3
  public final ImageView imageSecond;

  @NonNull3
  public final SwitchButton switchFirst;

  @NonNull3
  public final SwitchButton switchSecond;

  @NonNull3
  public final TitleBar titleBar;

  @NonNull3
  public final TextView labelFirst;

  @NonNull3
  public final TextView labelSecond;

  @NonNull3
  public final TextView labelThird;

  @NonNull3
  public final TextView labelFourth;

  @NonNull3
  public final TextView labelFifth;

  @NonNull3
  public final TextView labelSixth;

  @NonNull3
  public final TextView textSeven;

  @NonNull3
  public final TextView textEight;

  @NonNull3
  public final TextView textNine;

  @NonNull3
  public final TextView textTen;

  @NonNull3
  public final TextView textEleven;

  @NonNull3
  public final TextView textTwelve;

  @NonNull3
  public final TextView textThirteen;

  @NonNull3
  public final TextView textFourteen;

  @NonNull3
  public final TextView textFifteen;

  @NonNull3
  public final TextView textSixteen;

  @NonNull3
  public final TextView textSeventeen;

  @NonNull3
  public final TextView textEighteen;

  @NonNull3
  public final TextView textNineteen;

  @NonNull3
  public final TextView textTwenty;

  @NonNull3
  public final TextView textTwentyOne;

  @NonNull3
  public final TextView textTwentyTwo;

  @NonNull3
  public final TextView textTwentyThree;

  @NonNull3
  public final TextView textTwentyFour;

  @NonNull3
  public final View dividerFirst;

  @NonNull3
  public final View dividerSecond;

  @NonNull3
  public final View dividerThird;

  @NonNull3
  public final View dividerFourth;

  @NonNull3
  public final View dividerFifth;

  /**
   * The bound view model. Subclasses implement setViewModel, and getViewModel returns null until a
   * model is set.
   */
  @Bindable
  public AddReminderViewModel viewModel;

  /**
   * The view arguments must come in the same order as the fields. Each one is stored as given,
   * with no null check here.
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

  public abstract void setViewModel(@Nullable3 AddReminderViewModel vm);

  @Nullable3
  public AddReminderViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Inflates without a parent, using the default binding component.
   */
  @NonNull3
  public static AddReminderBinding inflate(@NonNull3 LayoutInflater inflater) {
    return inflate(inflater, DefaultBindingComponent.get());
  }

  /**
   * When attachToRoot is true, the inflated view is added to root. root may be null.
   */
  @NonNull3
  public static AddReminderBinding inflate(@NonNull3 LayoutInflater inflater,
      @Nullable3 ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DefaultBindingComponent.get());
  }

  /**
   * All inflate variants end up inflating the same personalcenter_activity_add_reminder layout.
   */
  @Deprecated
  @NonNull3
  public static AddReminderBinding inflate(@NonNull3 LayoutInflater inflater,
      @Nullable3 ViewGroup root, boolean attachToRoot, @Nullable3 Object bindingComponent) {
    return (AddReminderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.personalcenter_activity_add_reminder, root, attachToRoot, bindingComponent);
  }

  /**
   * Same as the root variant, with no parent and attachToRoot false.
   */
  @Deprecated
  @NonNull3
  public static AddReminderBinding inflate(@NonNull3 LayoutInflater inflater,
      @Nullable3 Object bindingComponent) {
    return (AddReminderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.personalcenter_activity_add_reminder, null, false, bindingComponent);
  }

  /**
   * Binds a view that was already inflated from this layout, using the default binding component.
   */
  public static AddReminderBinding bind(@NonNull3 View view) {
    return bind(view, DefaultBindingComponent.get());
  }

  @Deprecated
  public static AddReminderBinding bind(@NonNull3 View view, @Nullable3 Object bindingComponent) {
    // The cast only holds for a view inflated from this layout.
    return (AddReminderBinding)bind(bindingComponent, view, R.layout.personalcenter_activity_add_reminder);
  }
}
