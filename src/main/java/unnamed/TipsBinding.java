/*
 * Binding for a tips layout with four text views, a root ConstraintLayout, and no variables. The
 * constructor maps the views, tags the root and marks everything dirty. executeBindings then only
 * clears the dirty flag, since nothing is bound.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public class TipsBinding extends BaseBinding {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	public static final SparseIntArray sViewsWithIds;

	@NonNull
	public final ConstraintLayout mboundView0;

	static {
		// Maps each view id to its slot in the bindings array. Slot 0 is the root, so mapBindings
		// is asked for 5 slots.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put (ru.lanrivo.launcher.R.id.tv_top_tip, 1);
		sViewsWithIds.put (ru.lanrivo.launcher.R.id.tv_tip2, 2);
		sViewsWithIds.put (ru.lanrivo.launcher.R.id.tv_tip3, 3);
		sViewsWithIds.put (ru.lanrivo.launcher.R.id.tv_confirm, 4);
	}

	/**
	 * Starts with all bits set, so hasPendingBindings reports true until the first
	 * executeBindings.
	 */
	public long dirtyFlags = -1L;
	public TipsBinding(@Nullable DataBindingComponent component, @NonNull View root) {
		this (component, root, ViewDataBinding.mapBindings (component, root, 5, sIncludes, sViewsWithIds));
	}
	public TipsBinding(DataBindingComponent component, View root, Object[] bindings) {
		// The slots are passed as 4, 2, 3, 1. Reordering them would hand a different view to each
		// base-class parameter.
		super (component, root, 0
			, (TextView) bindings[4]
			, (TextView) bindings[2]
			, (TextView) bindings[3]
			, (TextView) bindings[1]
		);
		this.mboundView0 = (ConstraintLayout) bindings[0];
		this.mboundView0.setTag (null);
		setRootTag (root);
		invalidateAll();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		// Reports every variable as handled while ignoring its value.
		return true;
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0L;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags != 0L) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 1L;
		}
		requestRebind ();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
