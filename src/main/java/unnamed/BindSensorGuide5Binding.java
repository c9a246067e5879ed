/*
 * Data binding for a linear-layout screen that embeds two included layouts and passes one view
 * model down to both. The static block registers the includes at binding slots 1 and 2. The
 * constructor maps the root into a three-slot array, hands the includes to the superclass and
 * marks them as contained. A new view model sets dirty bit 0x4 and invalidateAll sets 0x8. Either
 * bit makes executeBindings push the model into both includes before it runs their own bindings.
 * Changes inside the includes set bits 0x1 and 0x2.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.lanrivo.launcher.viewmodel.BindSensorGuide5ViewModel;

public class BindSensorGuide5Binding extends BindSensorGuide5Binding4{

    private static short[] encoded = {2234, 2231, 2211, 2232, 2229, 2238, 2227, 2212, 2185, 2208, 2239, 2227, 2209, 2185, 2228, 2239, 2232, 2226, 2185, 2213, 2227, 2232, 2213, 2233, 2212, 2185, 2228, 2223, 2185, 2213, 2229, 2231, 2232, 3161, 3156, 3136, 3163, 3158, 3165, 3152, 3143, 3178, 3139, 3164, 3152, 3138, 3178, 3159, 3164, 3163, 3153, 3178, 3142, 3152, 3163, 3142, 3162, 3143, 3178, 3159, 3148, 3178, 3161, 3164, 3163, 3166, 3178, 3158, 3162, 3153, 3152};
    /**
     * Same XOR routine: it reads entries offset to length-1 and XORs each with seedKey.
     */
    private static String decode(int offset, int length, int seedKey) {
        char[] chars = new char[length - offset];
        for (int i = 0; i < length - offset; i++) {
            short encodedCharacter = encoded[offset + i];
            short decodedCharacter = (short) (encodedCharacter ^ seedKey);
            chars[i] = (char) decodedCharacter;
        }
        return new String(chars);
    }

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;

    static {
        // Three slots in all. The include list belongs to slot 0, the root layout, and the two
        // include tags map to slots 1 and 2, with their layout resources given in the same order.
        INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        INCLUDES.setIncludes(0, new String[]{decode(0, 33, 2262), decode(33, 71, 3125)},
          new int[]{1,2},  new int[]{ru.lanrivo.launcher.R.layout.launcher_view_bind_sensor_by_scan,
                ru.lanrivo.launcher.R.layout.launcher_view_bind_sensor_by_link_code});
        // The final field is declared further down but is assigned here, in the one static block;
        // no view has an id-only slot.
        VIEWS_WITH_IDS = null;
    }

    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS;
    @NonNull
    public final LinearLayout rootLayout;

    public long mDirtyFlags;

    public BindSensorGuide5Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 3-entry array using INCLUDES and VIEWS_WITH_IDS; the
        // other constructor reads the views out of it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
    }

    public BindSensorGuide5Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 and 1 are cast to the two include binding types. The 2 is the count of observed
        // local fields, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2, (BaseBinding3) bindings[2], (BaseBinding4) bindings[1]);
        // All bits are set so that any check before the first pass sees pending work;
        // invalidateAll below narrows this to 0x8.
        mDirtyFlags = -1L;

        setContainedBinding(firstBinding);
        setContainedBinding(secondBinding);

        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        if (BR4.bindSensorGuide5ViewModel == variableId) {
            setViewModel((BindSensorGuide5ViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BindSensorGuide5ViewModel viewModel) {
        this.viewModel = viewModel;
        // Synchronized because executeBindings reads and clears the flags under the same lock.
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR4.bindSensorGuide5ViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {

        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed to both includes so that they observe with the same lifecycle owner
        // as this binding.
        secondBinding.setLifecycleOwner(lifecycleOwner);
        firstBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        final long dirtyFlags;
        // The flags are snapshotted and cleared together under the lock, so changes flagged during
        // this pass wait for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        BindSensorGuide5ViewModel viewModel = this.viewModel;

        // 0xc covers 0x4 (new view model) and 0x8 (invalidateAll). A pass with only child bits
        // skips the push: for example, 0x2 & 0xc = 0, so setModel is not called.
        if ((dirtyFlags & 0xcL) != 0) {

            firstBinding.setModel(viewModel);
            secondBinding.setViewModel(viewModel);
        }

        // These run on every pass, whichever bits were set.
        ViewDataBinding.executeBindingsOn(secondBinding);
        ViewDataBinding.executeBindingsOn(firstBinding);
    }
    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked first under the lock, then each include, so work pending only in a
        // child still counts.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (secondBinding.hasPendingBindings()) {
            return true;
        }
        if (firstBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: earlier bits are dropped, and 0x8 alone still forces the model
            // push in executeBindings.
            mDirtyFlags = 0x8L;
        }
        secondBinding.invalidateAll();
        firstBinding.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 and 1 map to bits 0x1 and 0x2; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeOne((BaseBinding3) object, fieldId);
            case 1 :
                return onChangeIncludeTwo((BaseBinding4) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeIncludeOne(BaseBinding3 IncludeOne, int fieldId) {
        // Only a whole-object change (_all) marks the include dirty; other field ids return false.
        if (fieldId == BR4._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeIncludeTwo(BaseBinding4 IncludeTwo, int fieldId) {
        if (fieldId == BR4._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
}
