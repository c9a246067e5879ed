/*
 * Data-binding class for a layout with no bindable variables: a root LinearLayout holding a
 * SmartRefreshLayout and a RecyclerView. The static sViewsWithIds map puts the two child views in
 * slots 1 and 2 of the bindings array, slot 0 holds the root, and the second constructor casts
 * those slots into fields. Dirty tracking uses one flag: invalidateAll sets it and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ru.lanrivo.device.R;

public class RecyclerLayoutBinding extends RecyclerListBinding {

	@Nullable
	public static final ViewDataBinding.i	sIncludes;

	@Nullable
	public static final SparseIntArray		sViewsWithIds;
	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.smart, 1);
		sViewsWithIds.put(R.id.rcy_list, 2);
	}

	/**
	 * Starts at -1, so a binding counts as pending from creation; the constructor then sets it to
	 * 1 through invalidateAll.
	 */
	public long mDirtyFlags = -1L;

	@NonNull
	public final LinearLayout																smart;

	public RecyclerLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// The count of 3 covers slots 0 to 2, which the second constructor then reads.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, RecyclerLayoutBinding.sIncludes, RecyclerLayoutBinding.sViewsWithIds));
	}

	public RecyclerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (RecyclerView) bindings[2], (SmartRefreshLayout) bindings[1]);
		this.smart = (LinearLayout) bindings[0];
		this.smart.setTag((Object) null);
		this.setRootTag(root);
		this.invalidateAll();
	}

	@Override
	public boolean setVariable(int localFieldId, @Nullable Object variable) {
		// Returns true without storing anything, because the layout has no variables.
		return true;
	}

	@Override
	public void executeBindings() {
		// Every read and write of mDirtyFlags locks on this object.
		synchronized (this) {
			this.mDirtyFlags = 0L;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return this.mDirtyFlags != 0L;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.mDirtyFlags = 1L;
		}
		this.requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
		return false;
	}
}
