/*
 * Concrete binding for a title-bar layout that declares no variables, so running the bindings only
 * clears its dirty state. viewIdMap tells mapBindings which array slots hold the title bar and the
 * recycler view, the constructor passes those two to the superclass and keeps the two container
 * views itself, and dirtyFlags records whether a rebind is pending.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;

public class PersonalCenterTitleBarBinding extends AlarmClockReminderBinding {
   @Nullable
   public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
   @Nullable
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   public long dirtyFlags;
   @NonNull
   public final LinearLayout linearLayout;
   @NonNull
   public final FrameLayout frameLayout;

   static {
      // These ids map to slots 2 and 3 of the 4-slot array that mapBindings fills; slots 0 and 1
      // are read in the constructor as the linear and frame layouts.
      viewIdMap.put(ru.lanrivo.personalcenter.R.id.titleBar, 2);
      viewIdMap.put(ru.lanrivo.personalcenter.R.id.ry_alarm_clock, 3);
   }

   public PersonalCenterTitleBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
   }

   public PersonalCenterTitleBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (RecyclerView)bindings[3], (TitleBar)bindings[2]);
      // Starts with all bits set, then invalidateAll replaces it with 1 and requests a rebind;
      // executeBindings resets it to 0, which hasPendingBindings reads as nothing pending.
      this.dirtyFlags = -1L;
      this.linearLayout = (LinearLayout)bindings[0];
      // The tag is cleared once mapBindings has used it to find the view.
      this.linearLayout.setTag(null);
      this.frameLayout = (FrameLayout)bindings[1];
      this.frameLayout.setTag(null);
      setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         return this.dirtyFlags != 0L;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object variable, int bindingComponent) {
      return false;
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object variable) {
      // Reports any variable id as handled without storing the value, since this binding keeps no
      // variables.
      return true;
   }
}
