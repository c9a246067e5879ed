/*
 * Typed data-binding base for the launcher_fragment_bind_sensor_guide5 layout. Every static bind
 * and inflate entry point passes that layout id to ViewDataBinding and casts the result. The
 * overloads without a component argument supply DefaultBindingComponent.getDefaultComponent().
 * Concrete subclasses implement setViewModel, while getViewModel only reads the viewModel field.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.lanrivo.launcher.R;
import ru.lanrivo.launcher.viewmodel.BindSensorGuide5ViewModel;

public abstract class BindSensorGuide5Binding4 extends ViewDataBinding {
   @NonNull
   public final BaseBinding3 firstBinding;
   @NonNull
   public final BaseBinding4 secondBinding;
   @FieldAndMethodAliases
   public BindSensorGuide5ViewModel viewModel;

   /**
    * Stores the two nested bindings once; both fields are final, so a binding keeps the same child
    * bindings for its whole life.
    */
   public BindSensorGuide5Binding4(Object bindingComponent, View root, int localFieldCount, BaseBinding3 firstBinding, BaseBinding4 secondBinding) {
      super(bindingComponent, root, localFieldCount);
      this.firstBinding = firstBinding;
      this.secondBinding = secondBinding;
   }

   public static BindSensorGuide5Binding4 bind(@NonNull View view) {
      return bindWithComponent(view, DefaultBindingComponent.getDefaultComponent());
   }

   @Deprecated
   public static BindSensorGuide5Binding4 bindWithComponent(@NonNull View view, @Nullable Object component) {
      // The cast throws ClassCastException if the binding produced for this layout is not a
      // BindSensorGuide5Binding4.
      return (BindSensorGuide5Binding4) bind(component, view, R.layout.launcher_fragment_bind_sensor_guide5);
   }

   @NonNull
   public static BindSensorGuide5Binding4 inflate(@NonNull LayoutInflater inflater) {
      return inflateWithComponent(inflater, DefaultBindingComponent.getDefaultComponent());
   }

   @NonNull
   public static BindSensorGuide5Binding4 inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup attachToRoot, boolean attach) {
      return inflateAttachedWithComponent(inflater, attachToRoot, attach, DefaultBindingComponent.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static BindSensorGuide5Binding4 inflateAttachedWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup attachToRoot, boolean attach, @Nullable Object component) {
      return (BindSensorGuide5Binding4) ViewDataBinding.inflateInternal(inflater, R.layout.launcher_fragment_bind_sensor_guide5, attachToRoot, attach, component);
   }

   @Deprecated
   @NonNull
   public static BindSensorGuide5Binding4 inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
      // A null parent with attach set to false returns the inflated root unattached, unlike
      // inflateAttachedWithComponent, which forwards the caller's parent and flag.
      return (BindSensorGuide5Binding4) ViewDataBinding.inflateInternal(inflater, R.layout.launcher_fragment_bind_sensor_guide5, null, false, component);
   }

   @Nullable
   public BindSensorGuide5ViewModel getViewModel() {
      // Returns null until something assigns viewModel, since the field has no initializer and
      // this class never writes it.
      return this.viewModel;
   }

   public abstract void setViewModel(@Nullable BindSensorGuide5ViewModel bindSensorGuide5ViewModel);
}
