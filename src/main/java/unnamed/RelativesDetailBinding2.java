/*
 * Binding that shows or hides the root layout from the view model's showPanelFive observable.
 * Setting the view model, or a change in that observable, sets bits in dirtyFlags and requests a
 * rebind. executeBindings then takes and clears the bits, re-registers the observable and applies
 * VISIBLE or GONE. dirtyFlags is read and changed inside synchronized (this) blocks.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.RelativesAndFriendsDetailViewModel;

public class RelativesDetailBinding2 extends RelativesDetailBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    // 0x1: showPanelFive changed, 0x2: view model changed, 0x4: rebind everything
    public long dirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps view ids to binding slots 1 and 2. Slot 0 is the root layout, which gives the three
        // slots that mapBindings fills in the constructor below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_not_connect, 1);
        sViewsWithIds.put(R.id.tv_empty_tip, 2);
    }

    public RelativesDetailBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public RelativesDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields tracked, matching local field id 0 used for
        // showPanelFive.
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );

        // Clears the tag on the root layout once its view has been collected into bindings.
        this.rootLayout.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing replaces any pending bits, since 0x4 alone already
            // makes the next pass apply everything.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelQuery((ObservableBoolean2<Boolean>) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeViewModelQuery(ObservableBoolean2<Boolean> ViewModelQuery, int fieldId) {
        // Only a whole-object change marks the panel dirty; other field ids return false and cause
        // no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((RelativesAndFriendsDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RelativesAndFriendsDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Copies and zeroes the flags under the lock, so a change arriving during this pass sets
        // fresh bits and gets another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelShowPanelOneVar = false;
        int showPanelOneViewVISIBLEViewGONE = 0;
        RelativesAndFriendsDetailViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x7L) != 0) {

            {
                ObservableBoolean2<Boolean> viewModelShowPanelFive = null;
                if (viewModel != null) {
                    viewModelShowPanelFive = viewModel.showPanelFive;
                }
                // Observes the current view model's observable in slot 0 and drops the old one.
                // With no view model, null is registered and slot 0 stops observing.
                updateRegistration(0, viewModelShowPanelFive);


                // safeUnbox turns null into false, so true gives VISIBLE while false, a null value
                // or no view model gives GONE.
                viewModelShowPanelOneVar = ViewDataBinding.safeUnbox(viewModelShowPanelFive != null ? viewModelShowPanelFive.getValue() : null);
                if ((dirtyFlags & 0x7L) != 0) {
                    if (viewModelShowPanelOneVar) {
                        dirtyFlags |= 0x10L;
                    } else {
                        dirtyFlags |= 0x8L;
                    }
                }


                showPanelOneViewVISIBLEViewGONE = viewModelShowPanelOneVar ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.rootLayout.setVisibility(showPanelOneViewVISIBLEViewGONE);
        }
    }
}
