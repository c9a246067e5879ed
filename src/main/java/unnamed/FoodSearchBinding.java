/*
 * Data-binding class for a search layout that keeps the view model's keyword observable and
 * searchEdit in step both ways. dirtyFlags uses three bits: 0x1 when the keyword observable
 * changes, 0x2 when the view model is replaced, and 0x4 for a full invalidation, which the
 * constructor triggers. executeBindings takes and clears the flags under the lock, re-registers
 * the keyword observable and writes its value into the field. On a full invalidation it also
 * attaches a text watcher whose searchCallback writes edits back into the keyword.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ru.lanrivo.bsmonitoring.viewmodel.FoodSearchViewModel;

public class FoodSearchBinding
  extends BaseBinding2
{
  @Nullable
  public static final ViewDataBinding.i sIncludes = null;
  /**
   * Maps layout ids to indexes 2–6 of the bindings array. Indexes 0 (root) and 1 (searchEdit) are
   * absent because they are found through their binding tags.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  /**
   * Copies the field's current text into the view model's keyword. It does nothing when the view
   * model or its keyword is null, and the i/j flags only record those two null checks.
   */
  public ChangeCallback searchCallback = new ChangeCallback()
  {
    @Override
    public void onChange()
    {
      String str = TextViewBindingAdapter.getTextString(FoodSearchBinding.this.searchEdit);
      FoodSearchViewModel localFoodSearchViewModel = FoodSearchBinding.this.viewModel;
      int i = 0;
      int j = 1;
      if (localFoodSearchViewModel != null) {
        i = 1;
      }
      if (i != 0)
      {
        ObservableString<String> localObservableString = localFoodSearchViewModel.getKeyword();
        if (localObservableString == null) {
          j = 0;
        }
        if (j != 0) {
          localObservableString.set(str);
        }
      }
    }
  };
  /**
   * Starts with every bit set, but invalidateAll in the constructor replaces it with 4.
   */
  public long dirtyFlags = -1L;

  @NonNull
  public final ConstraintLayout rootLayout;

  static
  {
    SparseIntArray localSparseIntArray = new SparseIntArray();
    sViewsWithIds = localSparseIntArray;
    localSparseIntArray.put(ru.lanrivo.bsmonitoring.R.id.view, 2);
    sViewsWithIds.put(ru.lanrivo.bsmonitoring.R.id.ll_search, 3);
    sViewsWithIds.put(ru.lanrivo.bsmonitoring.R.id.tv_cancel, 4);
    sViewsWithIds.put(ru.lanrivo.bsmonitoring.R.id.smart, 5);
    sViewsWithIds.put(ru.lanrivo.bsmonitoring.R.id.ry_search_food, 6);
  }

  public FoodSearchBinding(@Nullable DataBindingComponent searchCallback, @NonNull View paramView)
  {
    // 7 is the size of the bindings array, covering indexes 0–6 used below.
    this(searchCallback, paramView, ViewDataBinding.mapBindings(searchCallback, paramView, 7, sIncludes, sViewsWithIds));
  }

  public FoodSearchBinding(DataBindingComponent searchCallback, View paramView, Object[] paramArrayOfObject)
  {
    // Each array slot is cast by index to its view type. The 1 is the number of observable fields
    // tracked, matching the single field id 0 handled in onFieldChange.
    super(searchCallback, paramView, 1, (EditText)paramArrayOfObject[1], (LinearLayout)paramArrayOfObject[3], (RecyclerView)paramArrayOfObject[6], (SmartRefreshLayout)paramArrayOfObject[5], (TextView)paramArrayOfObject[4], (View)paramArrayOfObject[2]);
    // Binding tags are cleared once the views are mapped.
    this.searchEdit.setTag(null);
    this.rootLayout = ((ConstraintLayout)paramArrayOfObject[0]);
    this.rootLayout.setTag(null);
    setRootTag(paramView);
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    boolean bool;
    // Only local field 0, the keyword observable, is tracked, and any other id reports no change.
    if (paramInt1 != 0) {
      bool = false;
    } else {
      bool = onChangeSearchText((ObservableString)paramObject, paramInt2);
    }
    return bool;
  }

  @Override
  public boolean setVariable(int paramInt, @Nullable Object paramObject)
  {
    boolean bool;
    // Only BR.viewModel is accepted, and false tells the caller the variable was not handled. A
    // value of another type fails the cast.
    if (BR.viewModel != paramInt) {
      bool = false;
    } else {
      setViewModel((FoodSearchViewModel)paramObject);
      bool = true;
    }
    return bool;
  }

  @Override
  public void setViewModel(@Nullable FoodSearchViewModel paramFoodSearchViewModel)
  {
    this.viewModel = paramFoodSearchViewModel;
    synchronized (this)
    {
      // Marks bit 0x2 under the lock, then requestRebind schedules executeBindings.
      this.dirtyFlags |= 2;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  public final boolean onChangeSearchText(ObservableString<String> paramObservableString, int paramInt)
  {
    boolean bool;
    // Only a BR._all change marks the keyword dirty. Other property ids are ignored.
    if (paramInt != BR._all) {
      bool = false;
    } else {
      synchronized (this)
      {
        // Bit 0x1, and returning true asks the framework to rebind.
        this.dirtyFlags |= 0x1;
        return true;
      }
    }
    return bool;
  }

  @Override
  public void executeBindings()
  {
    long dirtyFlags;
    synchronized (this)
    {
      // Copying and clearing under the lock keeps any flag set during this pass for the next one.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    FoodSearchViewModel localFoodSearchViewModel = this.viewModel;
    String str = null;
    // 0x7 matches any of the three bits. For example, after only setViewModel (0x2) the text is
    // refreshed, but the watcher is not attached again because 0x4 is clear.
    if ((0x7 & dirtyFlags) != 0L)
    {
      ObservableString<String> localObservableString = null;
      if (localFoodSearchViewModel != null) {
        localObservableString = localFoodSearchViewModel.getKeyword();
      }
      // Moves listening for field 0 from the previous keyword observable to the current one, or to
      // none when it is null.
      updateRegistration(0, localObservableString);
      if (localObservableString != null) {
        str = localObservableString.get();
      }
    }
    if ((0x7 & dirtyFlags) != 0L) {
      // str stays null when there is no view model or keyword.
      TextViewBindingAdapter.setText(this.searchEdit, str);
    }
    if ((dirtyFlags & 0x4) != 0L) {
      // The watcher is attached only on a full invalidation, from the constructor or a later
      // invalidateAll.
      TextViewBindingAdapter.setTextWatcher(this.searchEdit, null, null, null, this.searchCallback);
    }
  }

  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.dirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // Sets exactly 4, discarding other bits, which is still enough for every branch in
      // executeBindings because 4 & 0x7 is non-zero.
      this.dirtyFlags = 4L;
    }
    requestRebind();
  }
}
