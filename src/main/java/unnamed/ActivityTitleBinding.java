/*
 * A data-binding class for a layout whose root is a LinearLayout holding a TitleBar, three
 * TextViews and two ImageViews. The view constructor collects the inflated tree into a seven-slot
 * array, and the array constructor hands the children to the superclass. It declares no bound
 * variables, so executeBindings only clears the dirty flag, and setVariable and onFieldChange
 * ignore their input.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.device.R;

public class ActivityTitleBinding
  extends ActivityTitleBindingBase
{
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public long dirtyFlags;
  @NonNull
  public final LinearLayout rootLayout;
  
  /**
   * Each id maps to its slot in the array passed to the second constructor, and slot 0 is the
   * root. The casts in that constructor's super call must match these indices.
   */
  static
  {
    sViewsWithIds.put(R.id.titleBar, 1);
    sViewsWithIds.put(R.id.tv_subtitle, 2);
    sViewsWithIds.put(R.id.iv1, 3);
    sViewsWithIds.put(R.id.tv_center_tip, 4);
    sViewsWithIds.put(R.id.iv2, 5);
    sViewsWithIds.put(R.id.tv_begin, 6);
  }
  
  public ActivityTitleBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view)
  {
    this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, sIncludes, sViewsWithIds));
  }
  
  public ActivityTitleBinding(DataBindingComponent dataBindingComponent, View view, Object[] objects)
  {
    super(dataBindingComponent, view, 0, (ImageView)objects[3], (ImageView)objects[5], (TitleBar)objects[1], (TextView)objects[6], (TextView)objects[4], (TextView)objects[2]);
    this.dirtyFlags = -1L;
    LinearLayout linearLayout = (LinearLayout)objects[0];
    this.rootLayout = linearLayout;
    linearLayout.setTag(null);
    setRootTag(view);
    // This sets dirtyFlags to 1 and requests a rebind, so hasPendingBindings reports true until
    // executeBindings runs.
    invalidateAll();
  }
  
  @Override
  public void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
      return;
    }
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      
      if (dirtyFlags != 0) {
        return true;
      }
      
      return false;
    }
  }
  
  @Override
  public void invalidateAll() {
    synchronized(this) {
      this.dirtyFlags = 1L;
    }
    requestRebind();
  }
  
  
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int i, @Nullable Object obj) {
    return true;
  }
}
