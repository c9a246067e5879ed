/*
 * Binds a view model to a layout through a dirty bitmask. Bit 1 means the observed text field
 * changed, bit 2 means a new view model and bit 4 means a full invalidation. setViewModel,
 * onFieldChange and invalidateAll set bits and request a rebind. executeBindings reads and clears
 * the mask, writes the model's unit text into unitTextView, and attaches a click listener that
 * forwards to the model onto titleTextView and timeTextView. Every access to dirtyFlags is
 * synchronized on this.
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
import androidx.recyclerview.widget.RecyclerView;

import ru.lanrivo.dailytrendchart.R;
import ru.lanrivo.dailytrendchart.viewmodel.FingerBloodAnalysisViewModel;

public class FingerBloodAnalysisBinding2
        extends FingerBloodAnalysisFragmentBinding2 {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps three view ids to slots 4, 5 and 6 of the array filled by mapBindings; the second
        // constructor casts those slots to the two RecyclerViews and the tip TextView.
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        viewsWithIds.put(R.id.ry_scene, 4);
        sViewsWithIds.put(R.id.tv_punch_tip, 5);
        sViewsWithIds.put(R.id.ry_punch, 6);
    }

    public OnClickListenerImpl callback;
    public long dirtyFlags = -1L;

    public FingerBloodAnalysisBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 7 views, slots 0 to 6, from root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public FingerBloodAnalysisBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root ConstraintLayout, slots 6 and 4 are the RecyclerViews, and slots 3,
        // 5, 2 and 1 are TextViews. The 1 is the number of observed local fields, and only field 0
        // is used, through updateRegistration.
        super(bindingComponent, root, 1, (ConstraintLayout) bindings[0], (RecyclerView) bindings[6], (RecyclerView) bindings[4], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[2], (TextView) bindings[1]);
        this.rootLayout.setTag((Object) null);
        this.titleTextView.setTag((Object) null);
        this.unitTextView.setTag((Object) null);
        this.timeTextView.setTag((Object) null);
        setRootTag(root);
        // Sets bit 4 so that the first executeBindings binds both the text and the listeners.
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        // Only BR3.viewModel is handled; any other id returns false and is left unset.
        if (BR3.viewModel == variableId) {
            this.setViewModel((FingerBloodAnalysisViewModel) variable);
        } else {
            handled = false;
        }

        return handled;
    }

    @Override
    public void setViewModel(@Nullable FingerBloodAnalysisViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 is set under the lock; property observers are notified before the rebind is
            // requested.
            this.dirtyFlags |= 2L;
        }

        notifyPropertyChanged(BR3.viewModel);
        super.requestRebind();
    }

    public final boolean onChangeViewModelText(ObservableString<String> text, int fieldId) {
        // Only a whole-object change (BR3._all) of the text field sets bit 1 and counts as
        // handled.
        if (fieldId != BR3._all) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        FingerBloodAnalysisViewModel viewModel = this.viewModel;
        String text = null;
        ObservableString<String> textField = null;
        // Mask 7 covers bits 1, 2 and 4, so the text is re-read if the field changed, the model
        // changed or everything was invalidated. updateRegistration(0, textField) points local
        // field 0 at the current field, or at nothing when it is null, so later changes reach
        // onFieldChange.
        long textDirty = dirty & 7L;
        if (textDirty != 0L) {
            if (viewModel != null) {
                textField = viewModel.getUnitText();
            }

            updateRegistration(0, textField);
            if (textField != null) {
                text = textField.get();
            }
        }

        OnClickListenerImpl clickListener = null;
        // Mask 6 (new model or full invalidation) rebinds the listeners. One OnClickListenerImpl
        // is reused and pointed at the current model. With a null model, clickListener stays null
        // and the listeners are removed.
        if ((dirty & 6L) != 0L && viewModel != null) {
            OnClickListenerImpl callback = this.callback;
            if (callback == null) {
                callback = new OnClickListenerImpl();
                this.callback = callback;
            }

            clickListener = callback.setViewModel(viewModel);
        }

        if ((dirty & 6L) != 0L) {
            this.titleTextView.setOnClickListener(clickListener);
            this.timeTextView.setOnClickListener(clickListener);
        }

        if (textDirty != 0L) {
            // text is null when the model or its text field is null.
            TextViewBindingAdapter.setText(this.unitTextView, text);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 4 instead of OR-ing it in. This is enough because masks 7 and 6 both include
            // bit 4, so everything rebinds.
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the text field registered in executeBindings, is tracked; other ids
        // return false.
        if (localFieldId != 0) {
            return false;
        } else {
            return this.onChangeViewModelText((ObservableString) object, fieldId);
        }
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        public FingerBloodAnalysisViewModel viewModel;

        public FingerBloodAnalysisBinding2.OnClickListenerImpl setViewModel(FingerBloodAnalysisViewModel viewModel) {
            this.viewModel = viewModel;
            // Returns null for a null model, so no listener gets attached. A listener is attached
            // only when a non-null model is set here, so onClick always has a model to call.
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.viewModel.onViewClick(view);
        }
    }
}
