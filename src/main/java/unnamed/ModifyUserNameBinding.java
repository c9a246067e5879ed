/*
 * Binding for the user name editing layout, exposing its text input and title bar. Every bind and
 * inflate overload ends in a ViewDataBinding call with that layout's resource id. The shorter
 * overloads fill in DataBindingUtil's default component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.personalcenter.R;

public abstract class ModifyUserNameBinding extends ViewDataBinding {
   @NonNull
   public final EditText nameInput;
   @NonNull
   public final TitleBar titleBar;

   /**
    * localFieldCount is passed through to ViewDataBinding, and the two views are stored as given.
    */
   public ModifyUserNameBinding(Object bindingComponent, View root, int localFieldCount, EditText nameInput, TitleBar titleBar) {
      super(bindingComponent, root, localFieldCount);
      this.nameInput = nameInput;
      this.titleBar = titleBar;
   }

   public static ModifyUserNameBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static ModifyUserNameBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
      // The cast assumes the binding made for this layout id is of this type.
      return (ModifyUserNameBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.personalcenter_activity_modify_user_name);
   }

   @NonNull
   public static ModifyUserNameBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   public static ModifyUserNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      // root and attachToRoot keep their LayoutInflater meaning: root supplies layout parameters,
      // and attachToRoot adds the view to it.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static ModifyUserNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
      return (ModifyUserNameBinding)ViewDataBinding.inflateInternal(inflater, R.layout.personalcenter_activity_modify_user_name, root, attachToRoot, bindingComponent);
   }

   @Deprecated
   @NonNull
   public static ModifyUserNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
      // No parent and no attach leave the root view detached for the caller to place.
      return (ModifyUserNameBinding)ViewDataBinding.inflateInternal(inflater, R.layout.personalcenter_activity_modify_user_name, (ViewGroup)null, false, bindingComponent);
   }
}
