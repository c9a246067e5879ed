/*
 * Data-binding class for a screen whose root LinearLayout holds three included child layouts and a
 * title bar, and whose only job is to forward one view model to the three child bindings. Setting
 * the view model through setViewModel or setVariable sets bit 0x1 in dirtyFlags, and invalidateAll
 * sets bit 0x2. The next executeBindings hands the current view model to all three children
 * whenever either bit is set, then flushes each child's own pending bindings. Lifecycle owner,
 * invalidation and pending checks are forwarded to the children the same way.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.device.viewmodel.BloodGlucoseDeviceViewModel;

public class BloodGlucoseDeviceBinding extends DataBindingBase2 {
    /**
     * Character table read only by decodeChars; three 25-entry slices, each with its own key, give
     * the three include names passed to setIncludes.
     */
    private static short[] encodedChars = {2811, 2810, 2793, 2806, 2812, 2810, 2752, 2813, 2803, 2800, 2800, 2811, 2752, 2808, 2803, 2794, 2796, 2810, 2752, 2812, 2807, 2806, 2803, 2811, 2734, 11462, 11463, 11476, 11467, 11457, 11463, 11517, 11456, 11470, 11469, 11469, 11462, 11517, 11461, 11470, 11479, 11473, 11463, 11517, 11457, 11466, 11467, 11470, 11462, 11408, 8057, 8056, 8043, 8052, 8062, 8056, 8002, 8063, 8049, 8050, 8050, 8057, 8002, 8058, 8049, 8040, 8046, 8056, 8002, 8062, 8053, 8052, 8049, 8057, 7982};

    /**
     * Builds a string of end - start characters by XOR-ing each table entry from start up to, but
     * not including, end with key; start above end makes the array allocation throw, and end past
     * the table makes the read throw.
     */
    private static String decodeChars(int start, int end, int key) {
        final char[] ret = new char[end - start];
        for (int i = 0; i < end - start; i ++) {
            ret[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(ret);}

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Five slots match the five entries mapBindings fills: 0 the root layout, 1 to 3 the
        // included child bindings, 4 the title bar.
        INCLUDES = new ViewDataBinding.IncludedLayouts(
                5);
        // The includes sit under the view in slot 0 (the root) and land in slots 1, 2 and 3 with
        // the matching child layouts, in that order; the three arrays must stay the same length
        // and aligned.
        INCLUDES.setIncludes(
                0, new String[] {decodeChars(0, 25, 2719), decodeChars(25, 50, 11426), decodeChars(50, 75, 7965)},
                new int[]{1, 2, 3},
                new int[]{ru.lanrivo.device.R.layout.device_blood_gluse_child1,
                        ru.lanrivo.device.R.layout.device_blood_gluse_child2,
                        ru.lanrivo.device.R.layout.device_blood_gluse_child3});
        // Views that have ids but no binding expressions also get fixed slots; the title bar goes
        // to slot 4, which the constructor casts to TitleBar.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(ru.lanrivo.device.R.id.titleBar, 4);
    }
    /**
     * Bit 0x1 means the view model changed and bit 0x2 means everything was invalidated; it starts
     * with all bits set until the constructor's invalidateAll overwrites it with 0x2, and is read
     * and written under this object's lock.
     */
    public long dirtyFlags = -1L;
    @Nullable
    public final BloodGlucoseChildBinding childBinding1;
    @NonNull
    public final LinearLayout rootLayout;
    @Nullable
    public final DeviceChild2Binding childBinding2;
    @Nullable
    public final DeviceChild3Binding childBinding3;

    /**
     * mapBindings walks the inflated root and fills a five-slot array from INCLUDES and
     * VIEWS_WITH_IDS before the main constructor casts the slots.
     */
    public BloodGlucoseDeviceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS));
    }

    /**
     * Each slot is cast to its expected type, so the array must follow the layout described by
     * INCLUDES and VIEWS_WITH_IDS or a ClassCastException follows.
     */
    public BloodGlucoseDeviceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (TitleBar) bindings[4]
        );
        this.childBinding1 = (BloodGlucoseChildBinding) bindings[1];
        setContainedBinding(childBinding1);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it.
        this.rootLayout.setTag(null);
        this.childBinding2 = (DeviceChild2Binding) bindings[2];
        setContainedBinding(childBinding2);
        this.childBinding3 = (DeviceChild3Binding) bindings[3];
        setContainedBinding(childBinding3);
        setRootTag(root);
        // Queues a first pass with bit 0x2, so the children receive the view model, which is null
        // until one is set, on the first executeBindings.
        invalidateAll();
    }


    @SuppressWarnings("RedundantIfStatement")

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true only for BR.viewModel; any other id leaves state untouched and reports
        // false, and a value of the wrong type for that id throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((BloodGlucoseDeviceViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BloodGlucoseDeviceViewModel ViewModel) {
        // The field is written before the dirty bit is set, so the pass requested below reads the
        // new value.
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // The children see the new model only once executeBindings runs for this request.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.childBinding1.setLifecycleOwner(lifecycleOwner);
        this.childBinding2.setLifecycleOwner(lifecycleOwner);
        this.childBinding3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        // Taking and clearing the flags in one locked step means a change made while this pass
        // runs sets fresh bits and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final BloodGlucoseDeviceViewModel ViewModel = this.viewModel;
        // The mask 0x3 covers both a new view model and a full invalidation; for example, flags of
        // 0x2 right after construction still pass the possibly null model down.
        if ((dirtyFlags & 0x3L) != 0) {
            this.childBinding1.setViewModel(ViewModel);
            this.childBinding2.setViewModel(ViewModel);
            this.childBinding3.setViewModel(ViewModel);
        }
        // Each child's pending bindings run on every pass, even when nothing was passed down, so
        // changes the children tracked themselves are flushed too.
        ViewDataBinding.executeBindingsOn(childBinding1);
        ViewDataBinding.executeBindingsOn(childBinding2);
        ViewDataBinding.executeBindingsOn(childBinding3);
    }
    @Override
    public boolean hasPendingBindings() {
        // This binding's own flags are checked first under the lock; the children are asked only
        // when it has nothing pending.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (childBinding1.hasPendingBindings()) {
            return true;
        }
        if (childBinding2.hasPendingBindings()) {
            return true;
        }
        if (childBinding3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than ORed, so a pending 0x1 is dropped; 0x2 alone
                // still makes executeBindings pass the model down because it tests 0x3.
                dirtyFlags = 0x2L;
        }
        // The children are invalidated before requestRebind, so the scheduled pass also redoes
        // their expressions.
        childBinding1.invalidateAll();
        childBinding2.invalidateAll();
        childBinding3.invalidateAll();
        requestRebind();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here, so field changes never cause a rebind.
        return false;
    }

}
