/*
 * Data binding for a layout with a title bar and a recycler view that shows the view model's
 * toastMessage as the title bar's center text. setModel, or a change of the registered
 * toastMessage, sets bits in mDirtyFlags under the object lock and requests a rebind.
 * executeBindings then takes and clears those bits and re-reads the text. The constructor calls
 * invalidateAll, so the first pass always runs.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.bsmonitoring.viewmodel.ActionEventViewModel;

public class ActionEventBinding extends MedicineBinding {

	@Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
    public static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Index 2 of the array from mapBindings is the recycler view; index 0 is the root layout
		// and index 1 the title bar, whose tags the constructor clears.
		sViewsWithIds.put(ru.lanrivo.bsmonitoring.R.id.recyclerView,
				2);
	}

	@NonNull
	public final LinearLayout mboundView0;
	
	// bit 0: toast message changed, bit 1: model set, bit 2: full rebind
	public long mDirtyFlags = -1;

    public ActionEventBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3,
				sIncludes, sViewsWithIds));
	}

    public ActionEventBinding(DataBindingComponent bindingComponent, View root,
							   Object[] bindings) {
		super(bindingComponent, root, 1, (RecyclerView) bindings[2],
				(TitleBar) bindings[1]);
		mboundView0 = (LinearLayout) bindings[0];
		mboundView0.setTag(null);
		titleBar.setTag(null);
		setRootTag(root);
		// Replaces the initial -1 with the full-rebind bit, so the first executeBindings reads the
		// text even before any model is set.
		invalidateAll();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		if (BR.actionEventViewModel == variableId) {
			setModel((ActionEventViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setModel(@Nullable ActionEventViewModel model) {
		this.mModel = model;
		synchronized (this) {
			// Value 2 passes the & 7 test in executeBindings, so the old toastMessage registration
			// is replaced with the new model's.
			mDirtyFlags |= 2;
		}
		notifyPropertyChanged(BR.actionEventViewModel);
		super.requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				// Local id 0 is the slot that executeBindings registers toastMessage under, so the
				// cast holds only for that slot.
				return onChangeModelText((ObservableString<String>) object, fieldId);
		}
		return false;
	}

	public final boolean onChangeModelText(ObservableString<String> ModelText, int fieldId) {
		// Only BR._all marks the text dirty. Any other field id returns false and leaves the
		// flags unchanged.
		if (fieldId == BR._all) {
			synchronized (this) {
				mDirtyFlags |= 1;
			}
			return true;
		}
		return false;
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// Taking and clearing the flags in one locked step means a change that arrives during
			// binding sets fresh bits and asks for another pass instead of being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		ActionEventViewModel model = this.mModel;
        String modelText = null;
		if ((dirtyFlags & 7) != 0) {

			ObservableString<String> modelText2 = null;

			// With no model, slot 0 is registered with null and the center text is set to null.
			if (model != null) {
				modelText2 = model.toastMessage;
			}
			updateRegistration(0, modelText2);

			if (modelText2 != null) {
				modelText = modelText2.get();
			}
		}
		if ((dirtyFlags & 7) != 0) {

			this.titleBar.setCenterText(modelText);
		}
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
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 4;
		}
		requestRebind();
	}
}
