/*
 * Binds a view model's showPanelThree observable to the visibility of the root layout. Setting the
 * view model, a change of the observed value, or invalidateAll each set a bit in mDirtyFlags; the
 * first and last also request a rebind. executeBindings later takes and clears those bits,
 * re-registers the observation and sets the root VISIBLE or GONE.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.RelativesAndFriendsDetailViewModel;

public class RelativesDetailBinding extends RelativesAndFriendsDetailBinding6 {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 and 2 of the binding array are the text view and recycler view with these ids;
        // slot 0 is the root layout, which gives the 3 slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_punch_record, 1);
        sViewsWithIds.put(R.id.ry_punch_record, 2);
    }

    /**
     * Bits: 0x1 means the observed value changed, 0x2 the view model was set, 0x4 a full
     * invalidation; starting at -1 marks everything pending before the first bind.
     */
    public long mDirtyFlags = -1L;

    public RelativesDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public RelativesDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; the only one, field 0, is showPanelThree.
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[0], (RecyclerView) bindings[2], (TextView) bindings[1]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean valid = true;
        if (BR.viewModel == variableId) {
            setViewModel((RelativesAndFriendsDetailViewModel) variable);
        } else {
            valid = false;
        }
        return valid;

    }

    @Override
    public void setViewModel(@Nullable RelativesAndFriendsDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, but 0x4 alone already passes every (dirtyFlags & 7) test in
            // executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLiveData((ObservableBoolean2<Boolean>) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeLiveData(ObservableBoolean2<Boolean> liveData, int fieldId) {
        // Only a whole-object change (BR._all) marks the binding dirty; any other field id is
        // ignored and reported as unhandled.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change arriving during the bind
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxShowpanelthreeGetValue = false;
        RelativesAndFriendsDetailViewModel viewModel = this.viewModel;
        ObservableBoolean2<Boolean> showPanelThree = null;
        java.lang.Boolean showPanelThreeGetValue = null;

        if ((dirtyFlags & 7) != 0) {


            if (viewModel != null) {
                showPanelThree = viewModel.showPanelThree;
            }
            // Passing null when there is no view model drops the previous registration, so an old
            // view model's value no longer triggers rebinds.
            updateRegistration(0, showPanelThree);


            if (showPanelThree != null) {
                showPanelThreeGetValue = showPanelThree.getValue();
            }
            // safeUnbox turns a null value into false, so a missing view model or an unset value
            // hides the root.
            androidxDatabindingViewDataBindingSafeUnboxShowpanelthreeGetValue = ViewDataBinding.safeUnbox(showPanelThreeGetValue);
            if ((dirtyFlags & 7) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxShowpanelthreeGetValue) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }


        }


        if ((dirtyFlags & 7) != 0) {

            this.rootLayout.setVisibility(androidxDatabindingViewDataBindingSafeUnboxShowpanelthreeGetValue ? View.VISIBLE : View.GONE);
        }
    }
}
