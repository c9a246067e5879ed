/*
 * An abstract data binding for one layout, holding its root constraint layout, two image views and
 * a recycler view. Every static factory ends in ViewDataBinding.bind or inflateInternal with the
 * same layout resource. The default binding component is used unless the caller passes one in.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.lanrivo.launcher.R;

public abstract class PopPunchBinding extends ViewDataBinding {
   @NonNull
   public final AppCompatImageView appCompatImageView;
   @NonNull
   public final ConstraintLayout constraintRoot;
   @NonNull
   public final ImageView imageView;
   @NonNull
   public final RecyclerView recyclerView;

    /**
     * Each view field is assigned once here from the views passed in; localFieldCount goes to
     * ViewDataBinding unchanged.
     */
    public PopPunchBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout constraintRoot, ImageView imageView, AppCompatImageView appCompatImageView, RecyclerView recyclerView) {
      super(bindingComponent, root, localFieldCount);
      this.constraintRoot = constraintRoot;
      this.imageView = imageView;
      this.appCompatImageView = appCompatImageView;
      this.recyclerView = recyclerView;
   }

   @Deprecated
    public static PopPunchBinding bindWithComponent(@NonNull View view, @Nullable Object bindingComponent) {
      // The cast assumes the view was inflated from this binding's layout; a view from another
      // layout would not yield this type.
      return (PopPunchBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.launcher_pop_punch);
   }

    @NonNull
   public static PopPunchBinding inflate(@NonNull LayoutInflater inflater) {
      // Goes through the component overload, which inflates with no parent and without attaching.
      return inflate(inflater, DefaultBindingComponent.getDefaultComponent());
   }

    @NonNull
   public static PopPunchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DefaultBindingComponent.getDefaultComponent());
   }

   @Deprecated
    @NonNull
   public static PopPunchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
      // The root and attachToRoot pass through unchanged, so with attachToRoot true the layout is
      // added to the root.
      return (PopPunchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.launcher_pop_punch, root, attachToRoot, bindingComponent);
   }

   @Deprecated
    @NonNull
   public static PopPunchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
      // A null root with attachToRoot false returns the inflated layout detached.
      return (PopPunchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.launcher_pop_punch, null, false, bindingComponent);
   }

   public static PopPunchBinding bind(@NonNull View view) {
      // Binds an already inflated view with the default component, via the overload above.
      return bindWithComponent(view, DefaultBindingComponent.getDefaultComponent());
   }
}
