/*
 * Binds a layout to a RelativesAndFriendsDetailViewModel. The view model's showPanelTwo observable
 * drives rootLayout's visibility, and its onViewClicked handles clicks on imageView. Setters and
 * observable callbacks only set bits in mDirtyFlags under the object's lock and then request a
 * rebind. executeBindings later takes and clears those bits in one locked step and applies only
 * the parts they mark, following the flag table below it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.RelativesAndFriendsDetailViewModel;

public class RelativesAndFriendsDetailBinding4 extends RelativesAndFriendsDetailBinding3 {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewIdToIndex =
            new SparseIntArray();
    static {
        viewIdToIndex.put(R.id.tab, 2);
        viewIdToIndex.put(R.id.vp2, 3);
    }
    // listeners
    public OnClickListenerImpl mAndroidViewViewOnClickListener;

    // dirty flag
    public long mDirtyFlags = -1L;
    public RelativesAndFriendsDetailBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the number of binding slots, matching the four casts in the other constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdToIndex));
    }
    public RelativesAndFriendsDetailBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed fields. Field 0 is the one executeBindings registers for
        // showPanelTwo.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[1]
            , (TabLayout) bindings[2]
            , (ViewPager2) bindings[3]
            );
        this.rootLayout.setTag(null);
        this.imageView.setTag(null);
        setRootTag(root);
        // Sets 0x4 and requests a rebind, so the first executeBindings applies both the visibility
        // and the click listener.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id other than BR.viewModel, telling the caller the
        // variable was not accepted.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((RelativesAndFriendsDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RelativesAndFriendsDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        // 0x2 marks the view model as changed. The lock is the same monitor that executeBindings
        // uses to read and clear the flags.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed; any other id is reported as unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeVisibleLiveData((ObservableBoolean2<Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeVisibleLiveData(ObservableBoolean2<Boolean> VisibleLiveData, int fieldId) {
        // Only a change reported as BR._all sets 0x1; any specific field id returns false and sets
        // nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock means changes that arrive during this pass
            // set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int visibleLiveDataViewVISIBLEViewGONE = 0;
        ObservableBoolean2<Boolean> showPanelTwoViewModelShowPanelTwoLiveData = null;
        ru.lanrivo.personalcenter.viewmodel.RelativesAndFriendsDetailViewModel viewModel = this.viewModel;
        OnClickListenerImpl androidViewViewOnClickListener = null;
        Boolean showPanelTwoViewModelShowPanelTwoLiveiVisibleLiveDataInt = null;

        // 0x7 covers flags 0, 1 and 2, so any change to showPanelTwo, to the view model, or to
        // everything reaches this block.
        if ((dirtyFlags & 0x7L) != 0) {

            // The click listener is rebuilt only for 0x6 (view model changed or all invalidated).
            // A change to showPanelTwo alone (0x1) leaves the listener as it was.
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // One OnClickListenerImpl is created lazily and reused. With a null view model
                    // the local stays null, so imageView's click listener is cleared.
                    androidViewViewOnClickListener = ((mAndroidViewViewOnClickListener == null) ? (mAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mAndroidViewViewOnClickListener).withViewModel(viewModel);
                }
            }
            if (viewModel != null) {
                showPanelTwoViewModelShowPanelTwoLiveData = viewModel.showPanelTwo;
            }
            // Points observed field 0 at the current view model's observable, possibly null, so
            // later changes to it come back through onFieldChange with id 0.
            updateRegistration(0, showPanelTwoViewModelShowPanelTwoLiveData);

            showPanelTwoViewModelShowPanelTwoLiveiVisibleLiveDataInt = showPanelTwoViewModelShowPanelTwoLiveData != null ? showPanelTwoViewModelShowPanelTwoLiveData.getValue() : null;

            // safeUnbox turns null into false, so a missing view model or value gives GONE.
            boolean showPanelTwoVisible = ViewDataBinding.safeUnbox(showPanelTwoViewModelShowPanelTwoLiveiVisibleLiveDataInt);
            if((dirtyFlags & 0x7L) != 0) {
                if(showPanelTwoVisible) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

            visibleLiveDataViewVISIBLEViewGONE = showPanelTwoVisible ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.rootLayout.setVisibility(visibleLiveDataViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.imageView.setOnClickListener(androidViewViewOnClickListener);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.showPanelTwo
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
        flag 3 (0x8L): showPanelTwo is false
        flag 4 (0x10L): showPanelTwo is true
    flag mapping end*/
    public static class OnClickListenerImpl implements View.OnClickListener{
        public RelativesAndFriendsDetailViewModel value;
        /**
         * Returns null rather than this for a null value, so the result can be passed straight to
         * setOnClickListener.
         */
        public OnClickListenerImpl withViewModel(RelativesAndFriendsDetailViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onViewClicked(arg0);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the initial -1 and the 0x4 from invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs. 0x4 alone already enters every branch of
                // executeBindings, because both masks 0x7 and 0x6 include it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
