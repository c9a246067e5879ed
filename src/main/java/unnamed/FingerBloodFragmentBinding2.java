/*
 * Binds a FingerBloodViewModel to a fragment layout that holds three included child bindings, and
 * tracks which inputs changed in a long bitmask of dirty flags. Setters and onFieldChange
 * callbacks set bits under a lock and request a rebind. executeBindings takes a copy of the mask
 * and clears it, then reads only the view model properties whose bits are set and registers them
 * for change callbacks. It then pushes text, visibility and click listeners to the views and runs
 * the child bindings. The constructor ends with invalidateAll, so the first pass fills every view.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.ObservableField;

import ru.lanrivo.fingerblood.R;
import ru.lanrivo.fingerblood.viewmodel.FingerBloodViewModel;

public class FingerBloodFragmentBinding2 extends FingerBloodFragmentBinding {

    /**
     * Three 27-entry slices are read from this table by decodeString, each with its own XOR key,
     * to produce the include tag names used in the static block.
     */
    private static short[] encodedChars = {7700, 7707, 7708, 7701, 7703, 7680, 7696, 7710, 
    		7709, 7709, 7702, 7725, 7700, 7680, 7699, 7701, 7711, 7703, 7708, 7686, 7725, 
    		7697, 7706, 7707, 7710, 7702, 7747, 11207, 11208, 11215, 11206, 11204, 
    		11219, 11203, 11213, 11214, 11214, 11205, 11262, 11207, 11219, 11200, 
    		11206, 11212, 11204, 11215, 11221, 11262, 11202, 11209, 11208, 11213, 
    		11205, 11154, 330, 325, 322, 331, 329, 350, 334, 320, 323, 323, 328, 
    		371, 330, 350, 333, 331, 321, 329, 322, 344, 371, 335, 324, 325, 320, 328, 280};

    /**
     * Builds a string of end - offset chars by XOR-ing each short with add and narrowing the
     * result to char. A negative length throws NegativeArraySizeException, and a slice past the
     * table throws ArrayIndexOutOfBoundsException.
     */
    private static String decodeString(int offset, int end, int add){
        char[] cs = new char[end - offset];
        for(int i = 0; i < end - offset; i++){
            cs[i] = (char) (encodedChars[offset + i] ^ add);
        }
        return new String(cs);
    }
    
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Fifteen slots match the count passed to mapBindings. The includes sit inside the view in
        // slot 8 and fill slots 9, 10 and 11 with the three child layouts, in the same order as
        // the tag names.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(
            8,
            new String[] {decodeString(0, 27, 7794), decodeString(27, 54, 11169), decodeString(54, 81, 300)},
            new int[] {9, 10, 11},
            new int[] {R.layout.fingerblood_fragment_child1, R.layout.fingerblood_fragment_child3, R.layout.fingerblood_fragment_child4});
        // Views that have an id but no binding expressions take the slots after the includes, 12
        // to 14, so the constructor can cast them by index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_logo, 12);
        sViewsWithIds.put(R.id.tv_deviceData, 13);
        sViewsWithIds.put(R.id.nested, 14);
    }
    // views
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final LinearLayout linearLayout;
    public ViewModelClickListener mViewModelListener;

    public FingerBloodFragmentBinding2(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
            // mapBindings walks the view tree into a 15-element array, indexed by the slots fixed
            // in the static block.
            this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 15, sIncludes, sViewsWithIds));
        }
    public FingerBloodFragmentBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven local fields correspond to dirty flags 0 to 6, the ids that updateRegistration and
        // onFieldChange use. Each cast index must agree with the slot layout, or the constructor
        // throws ClassCastException.
        super(bindingComponent, root, 7
            , (FingerBloodFragmentBinding3) bindings[9]
            , (FragmentChild3Binding) bindings[10]
            , (ChildFourBinding) bindings[11]
            , (ImageView) bindings[3]
            , (ImageView) bindings[1]
            , (ImageView) bindings[12]
            , (LinearLayout) bindings[6]
            , (NestedScrollView) bindings[14]
            , (TextView) bindings[5]
            , (TextView) bindings[13]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        // Registers each included binding as contained by this one, so the parent and child are
        // linked.
        setContainedBinding(this.headerBinding);
        setContainedBinding(this.bodyBinding);
        setContainedBinding(this.footerBinding);
        // Clears the layout tags that data binding used to find these views, now that they are
        // held in fields.
        this.imageLeft.setTag(null);
        this.imageCenter.setTag(null);
        this.contentLayout.setTag(null);
        this.constraintLayout = (ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.imageView = (ImageView) bindings[7];
        this.imageView.setTag(null);
        this.linearLayout = (LinearLayout) bindings[8];
        this.linearLayout.setTag(null);
        this.titleText.setTag(null);
        this.valueText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // Must come last, after every field is assigned, because it touches the child bindings and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, so pending bits are replaced by 0x100. Every
                // mask tested in executeBindings includes 0x100, so the next pass refreshes every
                // view.
                mDirtyFlags = 0x100L;
        }
        this.headerBinding.invalidateAll();
        this.bodyBinding.invalidateAll();
        this.footerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The own flags are checked under the same lock the setters use, then each child in
            // turn. The first pending one returns true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (bodyBinding.hasPendingBindings()) {
            return true;
        }
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.fbViewModel is accepted, and any other id returns false. A value that is not a
        // FingerBloodViewModel throws ClassCastException on the cast.
        if (BR.fbViewModel == variableId) {
            setViewModel((FingerBloodViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FingerBloodViewModel ViewModel) {
        // The field is stored before bit 0x80 is set, so the pass triggered by requestRebind reads
        // the new model.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.fbViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 1 worryFeeActive, 2 alertVisible,
        // 5 deviceSn, 6 countText. An unknown slot returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeChild4((ChildFourBinding) object, fieldId);
            case 1 :
                return onChangeBooleanOne((ObservableBoolean2<Boolean>) object, fieldId);
            case 2 :
                return onChangeBooleanTwo((ObservableBoolean2<Boolean>) object, fieldId);
            case 3 :
                return onChangeChild1((FingerBloodFragmentBinding3) object, fieldId);
            case 4 :
                return onChangeChild3((FragmentChild3Binding) object, fieldId);
            case 5 :
                return onChangeFirstText((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeSecondText((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange handler sets its own bit only when fieldId equals Codes.CODE_0, and returns
     * true so the framework schedules a rebind. Any other fieldId is ignored.
     */
    public final boolean onChangeChild4(ChildFourBinding Child4, int fieldId) {
        if (fieldId == Codes.CODE_0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBooleanOne(ObservableBoolean2<Boolean> booleanOne, int fieldId) {
        if (fieldId == Codes.CODE_0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBooleanTwo(ObservableBoolean2<Boolean> booleanTwo, int fieldId) {
        if (fieldId == Codes.CODE_0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeChild1(FingerBloodFragmentBinding3 Child1, int fieldId) {
        if (fieldId == Codes.CODE_0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeChild3(FragmentChild3Binding Child3, int fieldId) {
        if (fieldId == Codes.CODE_0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeFirstText(ObservableField<String> firstText, int fieldId) {
        if (fieldId == Codes.CODE_0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSecondText(ObservableField<String> secondText, int fieldId) {
        if (fieldId == Codes.CODE_0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
        this.bodyBinding.setLifecycleOwner(lifecycleOwner);
        this.footerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        // The mask is copied and zeroed under the lock. A change that arrives during the pass sets
        // a fresh bit and causes another pass, so it is not lost.
        long dirtyFlags = 0;
        int androidVisibleImgLeftAndroidVisibleBooleanViewVISIBLEViewGONE = 0;
        int androidVisibleFooterAndroidVisibleBooleanViewVISIBLEViewGONE = 0;
        ViewModelClickListener viewModelImpl = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringViewValueTextResourcesGetStringRStringCommonBgmSnStringViewModelDeviceSnGet = null;
        FingerBloodViewModel viewModel = this.viewModel;
        java.lang.String stringViewModelCountTextGet = null;

        // 0x1e6 is the union of bits 1, 2, 5, 6, 7 and 8. The inner tests then narrow it to each
        // text input.
        if ((dirtyFlags & 0x1e6L) != 0) {


                // 0x1a0 is rebind-all, viewModel and deviceSn. For example, a deviceSn change sets
                // only 0x20, so only valueText is recomputed and set.
                if ((dirtyFlags & 0x1a0L) != 0) {
                    // read viewModel.deviceSn
                    ObservableField<String> viewModelDeviceSn = viewModel != null ? viewModel.getDeviceSn() : null;
                    // Re-points slot 5 at the current field. With no view model the slot gets
                    // null, and getString formats the serial argument as null.
                    updateRegistration(5, viewModelDeviceSn);


                    stringViewValueTextResourcesGetStringRStringCommonBgmSnStringViewModelDeviceSnGet = valueText.getResources().getString(R.string.common_bgm_sn, viewModelDeviceSn != null ? viewModelDeviceSn.get() : null);
                }
                // 0x1c0 is rebind-all, viewModel and countText. A null field leaves the text null.
                if ((dirtyFlags & 0x1c0L) != 0) {
                    // read viewModel.countText
                    ObservableField<String> viewModelCountText = viewModel != null ? viewModel.getCountText() : null;
                    updateRegistration(6, viewModelCountText);

                    if (viewModelCountText != null) {
                        // read viewModel.countText.get()
                        stringViewModelCountTextGet = viewModelCountText.get();
                    }
                }
        }

            // 0x182 is rebind-all, viewModel and worryFeeActive.
            if ((dirtyFlags & 0x182L) != 0) {

                    // read viewModel.worryFeeActive
                    ObservableBoolean2<Boolean> viewModelWorryFeeActive = viewModel != null ? viewModel.getWorryFeeActive() : null;
                    updateRegistration(1, viewModelWorryFeeActive);

                // safeUnbox turns a null Boolean into false, so a missing model or value hides the
                // view (GONE).
                boolean getWorryFeeActivetrue = ViewDataBinding.safeUnbox(viewModelWorryFeeActive != null ? viewModelWorryFeeActive.get() : null);
                if((dirtyFlags & 0x182L) != 0) {
                    if(getWorryFeeActivetrue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                        // read viewModel.worryFeeActive.getValue() ? View.VISIBLE : View.GONE
                        androidVisibleImgLeftAndroidVisibleBooleanViewVISIBLEViewGONE = getWorryFeeActivetrue ? View.VISIBLE : View.GONE;
            }
            // Same pattern as above for alertVisible under mask 0x184, which drives footerText
            // visibility.
            if ((dirtyFlags & 0x184L) != 0) {

                    // read viewModel.alertVisible
                    ObservableBoolean2<Boolean> viewModelAlertVisible = viewModel != null ? viewModel.getAlertVisible() : null;
                    updateRegistration(2, viewModelAlertVisible);

                boolean getAlertVisibletrue = ViewDataBinding.safeUnbox(viewModelAlertVisible != null ? viewModelAlertVisible.get() : null);
                if((dirtyFlags & 0x184L) != 0) {
                    if(getAlertVisibletrue) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                        // read viewModel.alertVisible.getValue() ? View.VISIBLE : View.GONE
                        androidVisibleFooterAndroidVisibleBooleanViewVISIBLEViewGONE = getAlertVisibletrue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x180L) != 0) {

                    // One listener is created lazily and reused across passes. With no view model,
                    // viewModelImpl stays null and the click listeners below are cleared.
                    if (viewModel != null) {
                        // read (FingerBloodViewModel) viewModel
                        viewModelImpl = (mViewModelListener == null) ? (mViewModelListener = new ViewModelClickListener()) : mViewModelListener;
                        viewModelImpl = viewModelImpl.updateViewModel(viewModel);
                    }
            }
        if ((dirtyFlags & 0x180L) != 0) {

            // A view model change is pushed to the children here. Their own passes run at the end
            // of this method.
            this.headerBinding.setViewModel(viewModel);
            this.bodyBinding.setViewModel(viewModel);
            this.footerBinding.setViewModel(viewModel);
            this.imageLeft.setOnClickListener(viewModelImpl);
            this.imageCenter.setOnClickListener(viewModelImpl);
            this.contentLayout.setOnClickListener(viewModelImpl);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            this.imageView.setVisibility(androidVisibleImgLeftAndroidVisibleBooleanViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, stringViewModelCountTextGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            TextViewBindingAdapter.setText(this.valueText, stringViewValueTextResourcesGetStringRStringCommonBgmSnStringViewModelDeviceSnGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            this.footerText.setVisibility(androidVisibleFooterAndroidVisibleBooleanViewVISIBLEViewGONE);
        }
        // The children run their pending bindings after the parent has given them the current
        // model.
        ViewDataBinding.executeBindingsOn(headerBinding);
        ViewDataBinding.executeBindingsOn(bodyBinding);
        ViewDataBinding.executeBindingsOn(footerBinding);
    }
    // Listener Stub Implementations
    public static class ViewModelClickListener implements View.OnClickListener{
        public FingerBloodViewModel viewModel;
        /**
         * Returns null for a null model, so a caller never installs a listener that has no model
         * to call.
         */
        public ViewModelClickListener updateViewModel(FingerBloodViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view unchanged, so the view model can tell imageLeft,
            // imageCenter and contentLayout apart.
            this.viewModel.onViewClick(arg0);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): child4
        flag 1 (0x2L): booleanOne
        flag 2 (0x4L): booleanTwo
        flag 3 (0x8L): child1
        flag 4 (0x10L): child3
        flag 5 (0x20L): firstText
        flag 6 (0x40L): secondText
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
        flag 9 (0x200L): androidVisibleBooleanViewGONE
        flag 10 (0x400L): androidVisibleBooleanViewVISIBLE
        flag 11 (0x800L): androidVisibleBooleanViewGONE
        flag 12 (0x1000L): androidVisibleBooleanViewVISIBLE
    flag mapping end*/
}
