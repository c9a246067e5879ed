/*
 * Data binding for a constraint-layout screen with no includes. The root and eleven other views
 * are mapped into a twelve-slot array. Four of them get a click listener that forwards to the view
 * model, and the root's visibility follows the view model's enabled value. Bit 0x1 is set by a
 * change of the observed enabled value, 0x2 by a new view model and 0x4 by invalidateAll.
 * executeBindings snapshots and clears these bits under the lock, re-registers the observed value
 * and applies only the parts whose bits are set.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import ru.lanrivo.launcher.viewmodel.BindTransmitterGuide3ViewModel;

public class BindTransmitterGuide3Binding extends BindTransmitterGuide3Binding4 {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // Views found by id alone get fixed slots 5 to 11; slots 0 to 4 are not in this map.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(ru.lanrivo.launcher.R.id.tv_scan_bind_transmitter, 5);
        VIEWS_WITH_IDS.put(ru.lanrivo.launcher.R.id.iv_guide_video1, 6);
        VIEWS_WITH_IDS.put(ru.lanrivo.launcher.R.id.iv_play, 7);
        VIEWS_WITH_IDS.put(ru.lanrivo.launcher.R.id.tv_watch_video, 8);
        VIEWS_WITH_IDS.put(ru.lanrivo.launcher.R.id.siv_scan_img, 9);
        VIEWS_WITH_IDS.put(ru.lanrivo.launcher.R.id.tv_see_qr_code, 10);
        VIEWS_WITH_IDS.put(ru.lanrivo.launcher.R.id.tv_scan_failed, 11);
    }

    /**
     * Created lazily in executeBindings and reused across passes; only its model is swapped.
     */
    public ClickHandler mClickHandler;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public long mDirtyFlags;

    public BindTransmitterGuide3Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the total slot count: the root plus the eleven views passed to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, INCLUDES, VIEWS_WITH_IDS));
    }

    public BindTransmitterGuide3Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields: the enabled value, which is id 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[9]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[8]
        );
        mDirtyFlags = -1L;
        // Tags are cleared on exactly the five views that executeBindings updates: the root and
        // the four that get listeners.
        this.clickableLayout.setTag(null);

        rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        this.firstClickableText.setTag(null);
        this.secondClickableText.setTag(null);
        this.thirdClickableText.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        if (BR4.bindTransmitterGuide3ViewModel == variableId) {
            setViewModel((BindTransmitterGuide3ViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BindTransmitterGuide3ViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR4.bindTransmitterGuide3ViewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        BindTransmitterGuide3ViewModel viewModel = this.viewModel;
        // Stays false when the view model or its value is null, which later hides the root.
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelGetEnabledGet = false;
        ClickHandler clickHandler = null;
        // 0x7 covers every source bit, so any of them re-reads the enabled value that visibility
        // depends on.
        if ((dirtyFlags & 0x7L) != 0) {

            ObservableBoolean2<Boolean> viewModelGetEnabled = null;

            // The handler is recomputed only for a new view model (0x2) or after invalidateAll
            // (0x4). With a null view model, clickHandler stays null, which clears the listeners
            // below.
            if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {

                {
                    if (mClickHandler == null) {
                        mClickHandler = new ClickHandler();
                    }
                    // setModel returns null for a null model; here the model is non-null, so the
                    // shared handler comes back.
                    clickHandler = mClickHandler.setModel(viewModel);
                }
            }

            if (viewModel != null) {
                // read viewModel.getEnabled()
                viewModelGetEnabled = viewModel.getEnabled();
            }

            // Registers the current observable as local field 0 and replaces any earlier one, so
            // its later changes reach onFieldChange with id 0.
            this.updateRegistration(0, viewModelGetEnabled);


            // safeUnbox turns a null Boolean into false. For example, a null observable or a null
            // getValue() gives false, and the root becomes GONE.
            androidxDatabindingViewDataBindingSafeUnboxViewModelGetEnabledGet = ViewDataBinding.safeUnbox(viewModelGetEnabled != null ? viewModelGetEnabled.getValue() : null);
            if((dirtyFlags & 0x7L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelGetEnabledGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        // Same 0x6 mask as the handler block, so a pass with only 0x1 set does not overwrite the
        // listeners with the null default.
        if ((dirtyFlags & 0x6L) != 0) {
            this.clickableLayout.setOnClickListener(clickHandler);
            this.firstClickableText.setOnClickListener(clickHandler);
            this.secondClickableText.setOnClickListener(clickHandler);
            this.thirdClickableText.setOnClickListener(clickHandler);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // true gives VISIBLE; false gives GONE, which takes the whole screen out of layout.
            this.rootLayout.setVisibility(((androidxDatabindingViewDataBindingSafeUnboxViewModelGetEnabledGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
        }

    }
    @Override
    public boolean hasPendingBindings() {
        // With no includes, only this binding's own flags count.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls inside both 0x6 and 0x7, so the next pass rebuilds the listeners and the
            // visibility.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVisibility((ObservableBoolean2<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (_all) marks the value dirty.
     */
    public final boolean onChangeVisibility(ObservableBoolean2<Boolean> visibility, int fieldId) {
        if (fieldId == BR4._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    // Listener Stub Implementations
    public static class ClickHandler implements android.view.View.OnClickListener{
        /**
         * The class is static, so it holds no reference to the binding, only to the current model.
         */
        public BindTransmitterGuide3ViewModel model;

        public ClickHandler setModel(BindTransmitterGuide3ViewModel value) {
            this.model = value;
            // A null model yields null, so the views get no listener instead of one holding a null
            // model.
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // model is non-null whenever this handler is installed, because executeBindings calls
            // setModel only with a non-null view model.
            this.model.onClick(arg0); 
        }
    }
}
