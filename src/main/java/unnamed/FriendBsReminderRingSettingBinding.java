/*
 * Binding for the reminder ring setting layout, exposing its list view, title bar and view model.
 * Every bind and inflate overload ends in a ViewDataBinding call with that layout's resource id.
 * The shorter overloads only fill in the default binding component, and the no-root inflate passes
 * a null parent without attaching.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.FriendBsReminderRingSettingViewModel;

public abstract class FriendBsReminderRingSettingBinding extends ViewDataBinding {
   @NonNull
   public final RecyclerView recyclerView;
   @NonNull
   public final TitleBar titleBar;
   /**
    * Read by getViewModel; it is null until a view model is assigned.
    */
   @FieldAndMethodAliases
   public FriendBsReminderRingSettingViewModel viewModel;

   public FriendBsReminderRingSettingBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, TitleBar titleBar) {
      super(bindingComponent, root, localFieldCount);
      this.recyclerView = recyclerView;
      this.titleBar = titleBar;
   }

   public static FriendBsReminderRingSettingBinding bind(@NonNull View view) {
      return bind(view, DefaultBindingComponent.getDefaultComponent());
   }

   @Deprecated
   public static FriendBsReminderRingSettingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
      // The cast assumes the binding made for this layout id is of this type.
      return (FriendBsReminderRingSettingBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.personalcenter_activity_friend_bs_reminder_ring_setting);
   }

   @NonNull
   public static FriendBsReminderRingSettingBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DefaultBindingComponent.getDefaultComponent());
   }

   @NonNull
   public static FriendBsReminderRingSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DefaultBindingComponent.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static FriendBsReminderRingSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
      // root and attachToRoot keep their LayoutInflater meaning: root supplies layout parameters,
      // and attachToRoot adds the inflated view to it.
      return (FriendBsReminderRingSettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.personalcenter_activity_friend_bs_reminder_ring_setting, root, attachToRoot, bindingComponent);
   }

   @Deprecated
   @NonNull
   public static FriendBsReminderRingSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
      // With no parent and no attach, the root view is left detached for the caller to place.
      return (FriendBsReminderRingSettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.personalcenter_activity_friend_bs_reminder_ring_setting, (ViewGroup)null, false, bindingComponent);
   }

   @Nullable
   public FriendBsReminderRingSettingViewModel getViewModel() {
      return this.viewModel;
   }

   public abstract void setViewModel(@Nullable FriendBsReminderRingSettingViewModel viewModel);
}
