/*
 * Data binding for a sensor guide layout. It maps 11 views from the layout, observes the view
 * model's enabled LiveData, and on each executeBindings attaches one click handler to four views
 * and shows or hides the root. Dirty bits decide what is refreshed: 1 means the enabled data
 * changed, 2 means the view model was set, and 4 means full invalidation. Setters mark bits under
 * the object's lock and request a rebind, and executeBindings consumes them.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.imageview.ShapeableImageView;

import ru.lanrivo.launcher.R;
import ru.lanrivo.launcher.viewmodel.BindSensorGuide5ViewModel;

public class SensorGuide5Binding extends BaseBinding4 {
   @Nullable
   public static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Maps layout ids to slot numbers in the 11-entry bindings array that mapBindings fills.
    */
   @Nullable
   public static final SparseIntArray sViewsWithIds;
   public SensorGuide5Binding.ClickHandler mClickListener;
   public long mDirtyFlags = -1L;
   @NonNull
   public final ConstraintLayout rootLayout;

   static {
      SparseIntArray ids = new SparseIntArray();
      sViewsWithIds = ids;
      ids.put(R.id.tv_scan_bind_transmitter, 5);
      ids.put(R.id.iv_guide_video1, 6);
      ids.put(R.id.iv_play, 7);
      ids.put(R.id.tv_watch_video, 8);
      ids.put(R.id.siv_scan_img, 9);
      ids.put(R.id.tv_scan_failed, 10);
   }

   public SensorGuide5Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
   }

   public SensorGuide5Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 1, (ConstraintLayout)bindings[1], (ShapeableImageView)bindings[6], (AppCompatImageView)bindings[7], (ShapeableImageView)bindings[9], (TextView)bindings[4], (TextView)bindings[5], (TextView)bindings[10], (TextView)bindings[3], (TextView)bindings[2], (TextView)bindings[8]);
      this.ivGuideVideo1.setTag((Object)null);
      ConstraintLayout layout = (ConstraintLayout)bindings[0];
      this.rootLayout = layout;
      layout.setTag((Object)null);
      this.ivPlay.setTag((Object)null);
      this.sivScanImg.setTag((Object)null);
      this.tvWatchVideo.setTag((Object)null);
      this.setRootTag(root);
      // Sets bit 4 so the first executeBindings refreshes listeners and visibility together.
      this.invalidateAll();
   }

   public final boolean onChangeLiveData(ObservableBoolean2<Boolean> data, int fieldId) {
      // Only a change reported under BR4._all marks the enabled data dirty. Any other id returns
      // false and leaves the flags alone.
      if (fieldId != BR4._all) {
         return false;
      } else {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
            return true;
         }
      }
   }

   @Override
   public void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         // The flags are read and cleared under the lock, so a change that arrives during binding
         // sets fresh bits for the next pass instead of being lost.
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }
      BindSensorGuide5ViewModel model = this.viewModel;
      Boolean defaultVisible = null;
      SensorGuide5Binding.ClickHandler clickHandler = null;
      int visibility = 0;
      long changed = dirtyFlags & 7L;
      if (changed != 0L) {
         // The handler is rebuilt only when the view model changed or everything was invalidated
         // (bits 2 or 4). One ClickHandler instance is reused across passes.
         if ((dirtyFlags & 6L) != 0L && model != null) {
            SensorGuide5Binding.ClickHandler handler = this.mClickListener;
            if (handler == null) {
               handler = new SensorGuide5Binding.ClickHandler();
               this.mClickListener = handler;
            }
            // setValue returns null for a null model, which clears the listeners below.
            clickHandler = handler.setValue(model);
         } else {
            clickHandler = null;
         }
         ObservableBoolean2<Boolean> data;
         if (model != null) {
            data = model.getEnabled();
         } else {
            data = null;
         }
         // Observing slot 0 routes the LiveData's changes to onFieldChange with localFieldId 0.
         this.updateRegistration(0, data);
         // safeUnbox turns null into false, so a missing model or value hides the root.
         boolean visible = safeUnbox(data != null ? data.getValue() : defaultVisible);
         if (changed != 0L) {
            dirtyFlags |= visible ? 16L : 8L;
         }
         if (!visible) {
            // 8 is View.GONE. The default 0 is View.VISIBLE.
            visibility = 8;
         }
      }
      // For example, a LiveData change sets only bit 1, so just the visibility updates.
      // setViewModel sets bit 2, which refreshes both listeners and visibility.
      if ((dirtyFlags & 6L) != 0L) {
         this.ivGuideVideo1.setOnClickListener(clickHandler);
         this.ivPlay.setOnClickListener(clickHandler);
         this.sivScanImg.setOnClickListener(clickHandler);
         this.tvWatchVideo.setOnClickListener(clickHandler);
      }
      if ((dirtyFlags & 7L) != 0L) {
         this.rootLayout.setVisibility(visibility);
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 4L;
      }

      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Slot 0 is the only observed field, the enabled LiveData.
      return localFieldId != 0 ? false : this.onChangeLiveData((ObservableBoolean2)object, fieldId);
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object variable) {
      boolean handled;
      if (BR4.viewModel == variableId) {
         this.setViewModel((BindSensorGuide5ViewModel)variable);
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }

   @Override
   public void setViewModel(@Nullable BindSensorGuide5ViewModel viewModel) {
      this.viewModel = viewModel;
      synchronized(this) {
         // Bit 2 makes the next pass rebuild the click handler and re-read the enabled data from
         // the new model.
         this.mDirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(BR4.viewModel);
      super.requestRebind();
   }

   /**
    * Forwards clicks from the four views to the current view model.
    */
   public static class ClickHandler implements View.OnClickListener {
      public BindSensorGuide5ViewModel value;

      public SensorGuide5Binding.ClickHandler setValue(BindSensorGuide5ViewModel value) {
         this.value = value;
         SensorGuide5Binding.ClickHandler handler;
         if (value == null) {
            handler = null;
         } else {
            handler = this;
         }

         return handler;
      }

      @Override
      public void onClick(View view) {
         // Attached only when setValue returned this, which requires a non-null value.
         this.value.onClick(view);
      }
   }
}
