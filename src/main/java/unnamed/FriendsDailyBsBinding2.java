/*
 * Binds a FriendsDailyBsViewModel to a fixed set of views: two observable text values go into
 * dailyText and rankText, and the model's onDayNavClick action becomes the click listener of
 * titleText and winText. Setters and observable callbacks only set bits in mDirtyFlags and request
 * a rebind. executeBindings later takes and clears those bits under the lock and refreshes only
 * the views whose bits are set. It also re-registers listeners on the observables it read, so
 * their changes return through onFieldChange.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.github.mikephil.charting.charts.LineChart;

import ru.lanrivo.common.view.EventRecordProgressView;
import ru.lanrivo.personalcenter.viewmodel.FriendsDailyBsViewModel;

public class FriendsDailyBsBinding2 extends FriendsDailyBsBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(ru.lanrivo.personalcenter.R.id.actionEventView, 5);
    sViewsWithIds.put(ru.lanrivo.personalcenter.R.id.lineChart, 6);
    sViewsWithIds.put(ru.lanrivo.personalcenter.R.id.tv_tir, 7);
    sViewsWithIds.put(ru.lanrivo.personalcenter.R.id.tv_holder, 8);
  }
  @NonNull
  public final ConstraintLayout rootLayout;
  /**
   * Created on the first binding that has a model, then reused; only its viewModel reference
   * changes.
   */
  public ClickHandler clickHandler;

  // Dirty flags: 0x1 viewModel.name, 0x2 viewModel.title, 0x4 viewModel, 0x8 invalidate all.
  public long mDirtyFlags = -1;

  public FriendsDailyBsBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 is the size of the bindings array, one slot per indexed view 0 to 8.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  public FriendsDailyBsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 2 is the number of observable fields tracked, local ids 0 and 1 as used by onFieldChange and
    // updateRegistration.
    super(bindingComponent, root, 2
        , (EventRecordProgressView) bindings[5]
        , (LineChart) bindings[6]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        , (TextView) bindings[8]
        , (TextView) bindings[3]
        , (TextView) bindings[7]
        , (TextView) bindings[4]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleText.setTag(null);
    this.dailyText.setTag(null);
    this.winText.setTag(null);
    this.rankText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static class ClickHandler implements View.OnClickListener{
    public FriendsDailyBsViewModel viewModel;
    public ClickHandler withViewModel(FriendsDailyBsViewModel viewModel) {
      this.viewModel = viewModel;
      // Returning null for a null model makes executeBindings pass null to setOnClickListener, so
      // no listener is attached without a model.
      return (viewModel == null) ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      viewModel.onDayNavClick(arg0);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Plain assignment is enough, since 0x8 alone selects every update branch.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
          return true;
        }
      }
      return false;
    }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      // Any other variable id returns false, telling the caller it was not applied here.
      if (BR.viewModel == variableId) {
        setViewModel((FriendsDailyBsViewModel) variable);
      } else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable FriendsDailyBsViewModel ViewModel) {
     this.viewModel = ViewModel;
     synchronized(this) {
        // 0x4 makes the next pass re-read both observables and rebuild the click handler.
        mDirtyFlags |= 0x4L;
     }
     notifyPropertyChanged(BR.viewModel);
     super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeModelName((ObservableString<String>) object, fieldId);
        case 1 :
            return onChangeModelTitle((ObservableString<String>) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeModelName(ObservableString<String> ModelName, int fieldId) {
    // Only a whole-object change (BR._all) marks the field dirty; other field ids are reported as
    // not handled.
    if (fieldId == BR._all) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }
  public final boolean onChangeModelTitle(ObservableString<String> ModelTitle, int fieldId) {
    if (fieldId == BR._all) {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long ESFlags = 0;
    synchronized(this) {
        // Copying and clearing under the lock lets changes made during this pass set new bits and
        // trigger another pass instead of being lost.
        ESFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    FriendsDailyBsViewModel viewModel = this.viewModel;
    ClickHandler viewModelOnDayNavClick = null;
    String modelNameGet = null;
    String modelTitleGet = null;
    ObservableString<String> modelName = null;
    ObservableString<String> modelTitle = null;
    if ((ESFlags & 0xfL) != 0) {

        // 0xd is 0x1 | 0x4 | 0x8: the first observable changed, the model was replaced or
        // everything was invalidated; flags of 0x2 alone skip this branch.
        if ((ESFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.name
                    modelName = viewModel.dateLabel;
                }
            // Moves the listener for local id 0 to the observable just read; with a null model
            // both it and the text end up null.
            updateRegistration(0, modelName);


            if (modelName != null) {
                // read viewModel.name.get()
                modelNameGet = modelName.c();
            }
        }
        if ((ESFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    modelTitle = viewModel.summaryText;
                }
            updateRegistration(1, modelTitle);


            if (modelTitle != null) {
                // read viewModel.title.get()
                modelTitleGet = modelTitle.c();
            }
        }
        // 0xc is 0x4 | 0x8, because the listener depends only on the model reference, not on
        // either observable.
        if ((ESFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel::onDayNavClick
                    clickHandler = clickHandler == null ? new ClickHandler() : clickHandler;
                    viewModelOnDayNavClick = clickHandler.withViewModel(viewModel);
                }
        }
    }
    if ((ESFlags & 0xcL) != 0) {
        this.titleText.setOnClickListener(viewModelOnDayNavClick);
        this.winText.setOnClickListener(viewModelOnDayNavClick);
    }
    if ((ESFlags & 0xdL) != 0) {
        TextViewBindingAdapter.setText(this.dailyText, modelNameGet);
    }
    if ((ESFlags & 0xeL) != 0) {
        TextViewBindingAdapter.setText(this.rankText, modelTitleGet);
    }
  }
}
