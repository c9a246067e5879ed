/*
 * Binding for the relatives and friends detail layout, holding a view model and eight views: six
 * nested bindings, a pull-to-refresh container and a title bar. Every bind and inflate overload
 * ends in a ViewDataBinding call with that layout's resource id. The shorter overloads add the
 * default binding component, and the no-root inflate leaves the view unattached.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.titlebar.widget.TitleBar;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.RelativesAndFriendsDetailViewModel;

public abstract class RelativesAndFriendsDetailBinding5 extends ViewDataBinding {
   @NonNull
   public final AbstractRelativesAndFriendsDetailBinding headerLayout;
   @NonNull
   public final RelativesAndFriendsDetailBinding2 avatarView;
   @NonNull
   public final RelativesAndFriendsDetailBinding3 nameView;
   @NonNull
   public final RelativesAndFriendsDetailBinding6 phoneView;
   @NonNull
   public final RelativesAndFriendsDetailBinding7 addButton;
   @NonNull
   public final RelativesDetailBindingBase deleteButton;
   @NonNull
   public final SmartRefreshLayout refreshLayout;
   @NonNull
   public final TitleBar titleBar;
   /**
    * Read by getViewModel; it is null until a view model is assigned.
    */
   @FieldAndMethodAliases
   public RelativesAndFriendsDetailViewModel viewModel;

   /**
    * Arguments are stored in order; localFieldCount goes only to ViewDataBinding.
    */
   public RelativesAndFriendsDetailBinding5(Object bindingComponent, View root, int localFieldCount, AbstractRelativesAndFriendsDetailBinding headerLayout, RelativesAndFriendsDetailBinding2 avatarView, RelativesAndFriendsDetailBinding3 nameView, RelativesAndFriendsDetailBinding6 phoneView, RelativesAndFriendsDetailBinding7 addButton, RelativesDetailBindingBase deleteButton, SmartRefreshLayout refreshLayout, TitleBar titleBar) {
      super(bindingComponent, root, localFieldCount);
      this.headerLayout = headerLayout;
      this.avatarView = avatarView;
      this.nameView = nameView;
      this.phoneView = phoneView;
      this.addButton = addButton;
      this.deleteButton = deleteButton;
      this.refreshLayout = refreshLayout;
      this.titleBar = titleBar;
   }

   public static RelativesAndFriendsDetailBinding5 bind(@NonNull View view) {
      // Uses DefaultBindingComponent's default component as the binding component.
      return bind(view, DefaultBindingComponent.getDefaultComponent());
   }

   @Deprecated
   public static RelativesAndFriendsDetailBinding5 bind(@NonNull View view, @Nullable Object bindingComponent) {
      // The cast assumes the binding made for this layout id is of this type.
      return (RelativesAndFriendsDetailBinding5)ViewDataBinding.bind(bindingComponent, view, R.layout.personalcenter_activity_relatives_and_friends_detail);
   }

   @NonNull
   public static RelativesAndFriendsDetailBinding5 inflate(@NonNull LayoutInflater inflater) {
      // Goes through the two-argument overload, which inflates with no parent.
      return inflate(inflater, DefaultBindingComponent.getDefaultComponent());
   }

   @NonNull
   public static RelativesAndFriendsDetailBinding5 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      // root and attachToRoot keep their LayoutInflater meaning: root supplies layout parameters,
      // and attachToRoot adds the view to it.
      return inflate(inflater, root, attachToRoot, DefaultBindingComponent.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static RelativesAndFriendsDetailBinding5 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
      return (RelativesAndFriendsDetailBinding5)ViewDataBinding.inflateInternal(inflater, R.layout.personalcenter_activity_relatives_and_friends_detail, root, attachToRoot, bindingComponent);
   }

   @Deprecated
   @NonNull
   public static RelativesAndFriendsDetailBinding5 inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
      // No parent and no attach leave the root view detached for the caller to place.
      return (RelativesAndFriendsDetailBinding5)ViewDataBinding.inflateInternal(inflater, R.layout.personalcenter_activity_relatives_and_friends_detail, (ViewGroup)null, false, bindingComponent);
   }

   @Nullable
   public RelativesAndFriendsDetailViewModel getViewModel() {
      return this.viewModel;
   }

   public abstract void setViewModel(@Nullable RelativesAndFriendsDetailViewModel viewModel);
}
