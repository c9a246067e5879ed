/*
 * Binds a search screen's layout views into fields and tracks whether a rebind is pending. The
 * static map gives each view id a slot in the bindings array, mapBindings fills those 14 slots
 * from the root view, and the constructor passes slots 1 to 13 to the base class and keeps slot 0
 * as the root. dirtyFlags, guarded by synchronizing on this, is set by invalidateAll and cleared
 * by executeBindings, which binds no expressions.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ru.lanrivo.bsmonitoring.R;
import ru.lanrivo.bsmonitoring.viewmodel.DrugSearchViewModel;

public class DrugSearchBinding extends BaseDataBinding {
   @Nullable
   public static final ViewDataBinding.IncludedLayouts sIncludes = null;
   @Nullable
   public static final SparseIntArray sViewsWithIds;
   @NonNull
   public final LinearLayout rootLayout;
   public long dirtyFlags;

   static {
      SparseIntArray ids = new SparseIntArray();
      sViewsWithIds = ids;
      // Slot numbers must match the indexes the second constructor casts; slot 0 is left for the
      // root LinearLayout.
      ids.put(R.id.ll_top, 1);
      ids.put(R.id.ll_drug_search, 2);
      ids.put(R.id.edit_search, 3);
      ids.put(R.id.tv_cancel, 4);
      ids.put(R.id.smart, 5);
      ids.put(R.id.ll_search_his, 6);
      ids.put(R.id.ry_search_his, 7);
      ids.put(R.id.ll_search_result, 8);
      ids.put(R.id.ry_search_result, 9);
      ids.put(R.id.cst_no_data, 10);
      ids.put(R.id.iv_no_data, 11);
      ids.put(R.id.tv_no_data, 12);
      ids.put(R.id.tv_manual_input, 13);
   }

   public DrugSearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // 14 is the slot count: the root plus the thirteen ids mapped above.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
   }

   public DrugSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Each cast depends on the view type found at that slot; if a view's type in the layout
      // changes, this throws ClassCastException.
      super(bindingComponent, root, 0, (ConstraintLayout)bindings[10], (EditText)bindings[3], (ImageView)bindings[11], (LinearLayout)bindings[2], (LinearLayout)bindings[6], (LinearLayout)bindings[8], (LinearLayout)bindings[1], (RecyclerView)bindings[7], (RecyclerView)bindings[9], (SmartRefreshLayout)bindings[5], (TextView)bindings[4], (TextView)bindings[13], (TextView)bindings[12]);
      // Sets all bits first; invalidateAll just below replaces this with 2 and requests a rebind.
      this.dirtyFlags = -1L;
      this.rootLayout = (LinearLayout)bindings[0];
      this.rootLayout.setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object variable) {
      boolean handled = true;
      // Only the viewModel variable is accepted; any other id returns false so the caller knows it
      // was not applied.
      if (BR.viewModel == variableId) {
         this.setViewModel((DrugSearchViewModel)variable);
      } else {
         handled = false;
      }

      return handled;
   }

   @Override
   public void setViewModel(@Nullable DrugSearchViewModel viewModel) {
      // Stores the model only; it neither marks dirtyFlags nor requests a rebind, since
      // executeBindings never reads it.
      this.viewModel = viewModel;
   }

   @Override
   public void executeBindings() {
      synchronized(this) {
         // With no bound expressions, executing bindings only clears the pending state.
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No observable fields are tracked, so a field change never triggers a rebind.
      return false;
   }
}
