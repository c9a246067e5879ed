/*
 * Typed view holder for the data-edit screen's layout. inflate and bind create it from that layout
 * resource through the data-binding library, and the constructor stores each view it is handed in
 * a public final field. The concrete subclass supplies setViewModel, and getViewModel reads back
 * the field. Overloads without a component argument use
 * DefaultBindingComponent.getDefaultComponent().
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.com.titlebar.widget.TitleBar;

import com.google.android.material.imageview.ShapeableImageView;

import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.DataEditViewModel;

public abstract class DataEditActivityBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final EditText firstEditText;

  @NonNull
  public final EditText secondEditText;

  @NonNull
  public final EditText thirdEditText;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final RelativeLayout row1Layout;

  @NonNull
  public final RelativeLayout row2Layout;

  @NonNull
  public final RelativeLayout row3Layout;

  @NonNull
  public final RelativeLayout row4Layout;

  @NonNull
  public final RelativeLayout row5Layout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RelativeLayout row6Layout;

  @NonNull
  public final RelativeLayout row7Layout;

  @NonNull
  public final RelativeLayout row8Layout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  @NonNull
  public final TextView label5;

  @NonNull
  public final TextView label6;

  @NonNull
  public final TextView label7;

  @NonNull
  public final EditText fourthEditText;

  @NonNull
  public final TextView valueText;

  /**
   * Starts as null. setViewModel, which subclasses implement, is the setter this class declares
   * for it.
   */
  @FieldAndMethodAliases
  public DataEditViewModel viewModel;

  /**
   * Receives every view in the same order as the fields are declared, and passes _localFieldCount
   * to ViewDataBinding unchanged.
   */
  public DataEditActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, EditText firstEditText, EditText secondEditText,
      EditText thirdEditText, ShapeableImageView avatarImage, ImageView arrowImage,
      RelativeLayout row1Layout, RelativeLayout row2Layout, RelativeLayout row3Layout,
      RelativeLayout row4Layout, RelativeLayout row5Layout, ConstraintLayout contentLayout,
      RelativeLayout row6Layout, RelativeLayout row7Layout, RelativeLayout row8Layout,
      TitleBar titleBar, TextView label1, TextView label2, TextView label3, TextView label4,
      TextView label5, TextView label6, TextView label7, EditText fourthEditText,
      TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.firstEditText = firstEditText;
    this.secondEditText = secondEditText;
    this.thirdEditText = thirdEditText;
    this.avatarImage = avatarImage;
    this.arrowImage = arrowImage;
    this.row1Layout = row1Layout;
    this.row2Layout = row2Layout;
    this.row3Layout = row3Layout;
    this.row4Layout = row4Layout;
    this.row5Layout = row5Layout;
    this.contentLayout = contentLayout;
    this.row6Layout = row6Layout;
    this.row7Layout = row7Layout;
    this.row8Layout = row8Layout;
    this.titleBar = titleBar;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.label7 = label7;
    this.fourthEditText = fourthEditText;
    this.valueText = valueText;
  }

  /**
   * Declared abstract. Because getViewModel returns the viewModel field, an implementation that
   * wants the model read back has to assign that field.
   */
  public abstract void setViewModel(@Nullable DataEditViewModel viewModel);

  @Nullable
  public DataEditViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static DataEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the inflate chain ends with a null root and attachToRoot false, so the
    // layout's root view gets no layout params from a parent.
    return inflate(inflater, DefaultBindingComponent.getDefaultComponent());
  }

  @NonNull
  public static DataEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a root with attachToRoot true also adds the inflated view to that root.
    return inflate(inflater, root, attachToRoot, DefaultBindingComponent.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DataEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so every inflate overload yields this screen, and the cast
    // holds for a binding created from this layout resource.
    return (DataEditActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.personalcenter_activity_data_edit, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DataEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above, with root null and attachToRoot false.
    return (DataEditActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.personalcenter_activity_data_edit, null, false, component);
  }

  public static DataEditActivityBinding bind(@NonNull View view) {
    // bind wraps an existing view hierarchy instead of inflating a new one. The view should come
    // from this layout, since the result is cast to this class.
    return bind(view, DefaultBindingComponent.getDefaultComponent());
  }

  @Deprecated
  public static DataEditActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The component is passed first here, unlike inflateInternal, where the inflater comes first.
    return (DataEditActivityBinding)ViewDataBinding.bind(component, view, R.layout.personalcenter_activity_data_edit);
  }
}
