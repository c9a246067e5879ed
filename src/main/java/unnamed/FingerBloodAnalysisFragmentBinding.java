/*
 * Binds the finger-blood-analysis fragment layout: it maps 13 views, including three included
 * child layouts, and pushes the view model to each child. It also installs one shared click
 * handler on four radio buttons and a text view. dirtyFlags records what changed: bit 1 for child
 * 4, bit 2 for child 1, bit 4 for child 2, bit 8 for the view model, and 16 for invalidate-all.
 * executeBindings consumes those bits, and only bits 8 and 16 rewire the view model and listeners.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ru.lanrivo.dailytrendchart.viewmodel.FingerBloodAnalysisViewModel;

public class FingerBloodAnalysisFragmentBinding extends FragmentFingerBloodAnalysisBinding {
    private static short[] encoded = {12191, 12186, 12178, 12183, 12162, 12175, 12169, 12190, 12181, 12191, 12184,
            12179, 12186, 12169, 12175, 12196, 12189, 12169, 12186, 12188, 12182, 12190, 12181, 12175, 12196, 12189,
            12178, 12181, 12188, 12190, 12169, 12196, 12185, 12183, 12180, 12180, 12191, 12196, 12186, 12181, 12186,
            12183, 12162, 12168, 12178, 12168, 12196, 12184, 12179, 12178, 12183, 12191, 12234, 6575, 6570, 6562, 6567,
            6578, 6591, 6585, 6574, 6565, 6575, 6568, 6563, 6570, 6585, 6591, 6548, 6573, 6585, 6570, 6572, 6566, 6574,
            6565, 6591, 6548, 6573, 6562, 6565, 6572, 6574, 6585, 6548, 6569, 6567, 6564, 6564, 6575, 6548, 6570, 6565,
            6570, 6567, 6578, 6584, 6562, 6584, 6548, 6568, 6563, 6562, 6567, 6575, 6649, 6567, 6562, 6570, 6575, 6586,
            6583, 6577, 6566, 6573, 6567, 6560, 6571, 6562, 6577, 6583, 6556, 6565, 6577, 6562, 6564, 6574, 6566, 6573,
            6583, 6556, 6565, 6570, 6573, 6564, 6566, 6577, 6556, 6561, 6575, 6572, 6572, 6567, 6556, 6562, 6573, 6562,
            6575, 6586, 6576, 6570, 6576, 6556, 6560, 6571, 6570, 6575, 6567, 6647};
    @Nullable
    public static final ViewDataBinding.i sIncludes = new ViewDataBinding.i(13);
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout bottomLayout;
    public long dirtyFlags = -1L;
    @NonNull
    public final LinearLayout rootLayout;
    public ClickHandler viewModelListener;

    static {
        // For the view at slot 6, registers three decoded names paired with binding slots 7, 8 and
        // 9 and the three child layout resources. The constructor casts those same slots to the
        // child bindings.
        sIncludes.a(6, new String[]{decode(0, 53, 12283), decode(53, 106, 6603), decode(106, 159, 6595)}, new int[]{7, 8, 9}, new int[]{ru.lanrivo.dailytrendchart.R.layout.dailytrendchart_fragment_finger_blood_analysis_child1, ru.lanrivo.dailytrendchart.R.layout.dailytrendchart_fragment_finger_blood_analysis_child2, ru.lanrivo.dailytrendchart.R.layout.dailytrendchart_fragment_finger_blood_analysis_child4
        });
        sViewsWithIds = new SparseIntArray();
        // Ids rg_time, smart and nested get slots 10, 11 and 12, which the constructor casts to
        // RadioGroup, SmartRefreshLayout and NestedScrollView.
        sViewsWithIds.put(ru.lanrivo.dailytrendchart.R.id.rg_time, 10);
        sViewsWithIds.put(ru.lanrivo.dailytrendchart.R.id.smart, 11);
        sViewsWithIds.put(ru.lanrivo.dailytrendchart.R.id.nested, 12);
    }

    // Rebuilds a string by XOR-ing a slice of the encoded table with the given key
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public FingerBloodAnalysisFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the root into 13 slots, indices 0 to 12, which the other constructor then reads by
        // index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    public FingerBloodAnalysisFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 matches the three local field ids, 0 to 2, that onFieldChange dispatches. Each
        // cast index must agree with the slot numbers in the static tables.
        super(bindingComponent, root, 3, (FingerBloodAnalysisChild1Binding) bindings[7], (FingerBloodAnalysisFragmentBinding2) bindings[8], (FingerBloodAnalysisChild4Binding) bindings[9], (NestedScrollView) bindings[12], (RadioButton) bindings[2], (RadioButton) bindings[4], (RadioButton) bindings[1], (RadioButton) bindings[3], (RadioGroup) bindings[10], (SmartRefreshLayout) bindings[11], (TextView) bindings[5]);
        // Registers each included binding as a child, so the data binding library can report
        // changes in it through onFieldChange.
        setContainedBinding(includeChild1);
        setContainedBinding(includeChild2);
        setContainedBinding(includeChild4);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag each view carried from inflation once it has been mapped.
        this.rootLayout.setTag(null);
        this.bottomLayout = (LinearLayout) bindings[6];
        this.bottomLayout.setTag(null);
        this.radioTime2.setTag(null);
        this.radioTime4.setTag(null);
        this.radioTime1.setTag(null);
        this.radioTime3.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        // Sets bit 16 and schedules the first full bind.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR3.viewModel is accepted; any other id returns false so the caller knows it was
        // not handled.
        if (BR3.viewModel == variableId) {
            setViewModel((FingerBloodAnalysisViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable FingerBloodAnalysisViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 8 falls within the mask of 24 that executeBindings checks, so the next pass
            // rebinds the children and listeners.
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(BR3.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Each child binding gets the same owner, so LiveData inside them observes the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.includeChild1.setLifecycleOwner(lifecycleOwner);
        this.includeChild2.setLifecycleOwner(lifecycleOwner);
        this.includeChild4.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps local field 0 to child 4, 1 to child 1 and 2 to child 2. Each handler sets its own
        // bit: 1, 2 or 4.
        switch (localFieldId) {
            case 0:
                return onChangeChildThree((FingerBloodAnalysisChild4Binding) object, fieldId);
            case 1:
                return onChangeChildOne((FingerBloodAnalysisChild1Binding) object, fieldId);
            case 2:
                return onChangeChildTwo((FingerBloodAnalysisFragmentBinding2) object, fieldId);
            default:
                return false;
        }
    }

    public final boolean onChangeChildOne(FingerBloodAnalysisChild1Binding childOne, int fieldId) {
        // Only a whole-binding change (BR3._all) marks the binding dirty; a change to a specific
        // field returns false.
        if (fieldId == BR3._all) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeChildTwo(FingerBloodAnalysisFragmentBinding2 childTwo, int fieldId) {
        if (fieldId == BR3._all) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeChildThree(FingerBloodAnalysisChild4Binding childThree, int fieldId) {
        if (fieldId == BR3._all) {
            synchronized (this) {
                // Bits 1, 2 and 4 fall outside the mask of 24, so they never rewire listeners;
                // they only keep hasPendingBindings true until the next pass.
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and resetting under the lock means flags set while bindings run are kept for
            // the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ClickHandler clickHandler = null;
        FingerBloodAnalysisViewModel viewModel = this.viewModel;
        // 24 is 8 | 16, meaning the view model was set or everything was invalidated. Example:
        // after only setViewModel, flags are 8 and 8 & 24 = 8, so rebinding runs. After only a
        // child change, flags are 2 and 2 & 24 = 0, so it is skipped.
        long dirtyFlags2 = dirtyFlags & 24;
        if (dirtyFlags2 != 0) {
            if (viewModel != null) {
                ClickHandler oldViewModelListener = this.viewModelListener;
                // One handler is created lazily and reused across rebinds; only its view model is
                // swapped.
                if (oldViewModelListener == null) {
                    ClickHandler oldViewModelListener2 = new ClickHandler();
                    this.viewModelListener = oldViewModelListener2;
                    oldViewModelListener = oldViewModelListener2;
                }
                // If the view model is null this block is skipped, clickHandler stays null, and
                // the listeners below are removed.
                clickHandler = oldViewModelListener.withViewModel(viewModel);
            }
        }
        if (dirtyFlags2 != 0) {
            // The children receive the view model even when it is null, which clears their
            // bindings too.
            this.includeChild1.setViewModel(viewModel);
            this.includeChild2.setViewModel(viewModel);
            this.includeChild4.setViewModel(viewModel);
            this.radioTime2.setOnClickListener(clickHandler);
            this.radioTime4.setOnClickListener(clickHandler);
            this.radioTime1.setOnClickListener(clickHandler);
            this.radioTime3.setOnClickListener(clickHandler);
            this.actionText.setOnClickListener(clickHandler);
        }
        ViewDataBinding.q(this.includeChild1);
        ViewDataBinding.q(this.includeChild2);
        ViewDataBinding.q(this.includeChild4);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if any local bit is set, or if any child binding still has work queued.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.includeChild1.hasPendingBindings()) {
            return true;
        } else if (this.includeChild2.hasPendingBindings()) {
            return true;
        } else if (this.includeChild4.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 16 alone already forces the full rebind, and the
            // children are invalidated separately below.
            this.dirtyFlags = 16;
        }
        this.includeChild1.invalidateAll();
        this.includeChild2.invalidateAll();
        this.includeChild4.invalidateAll();
        requestRebind();
    }

    public static class ClickHandler implements View.OnClickListener {
        public FingerBloodAnalysisViewModel viewModel;

        public ClickHandler withViewModel(FingerBloodAnalysisViewModel value) {
            this.viewModel = value;
            // Returning null for a null model lets the caller pass the result straight to
            // setOnClickListener to remove listeners.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.viewModel.onViewClick(view);
        }
    }
}
