/*
 * Data-binding class for a layout whose root ConstraintLayout holds a TextView, a plain View and a
 * RecyclerView found by id. The first constructor collects the views with mapBindings into a
 * four-slot array, and the second constructor casts them by slot. Only the viewModel variable is
 * accepted. Because no binding expressions read it, executeBindings just clears dirtyFlags, which
 * invalidateAll sets when it requests a rebind.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.lanrivo.dailytrendchart.viewmodel.AgpAtlasViewModel;

public class GlucoseLevelBinding extends GlucoseLevelBindingBase {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags;
    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        // Each value is a slot in the bindings array, and slot 0 is the root, so mapBindings is
        // asked for 4 slots.
        SparseIntArray viewIds = new SparseIntArray();
        viewIds.put(ru.lanrivo.dailytrendchart.R.id.tv_glucose_level, 1);
        viewIds.put(ru.lanrivo.dailytrendchart.R.id.view_glucose_level, 2);
        viewIds.put(ru.lanrivo.dailytrendchart.R.id.ry_glucose_level, 3);
        VIEWS_WITH_IDS = viewIds;
    }

    public GlucoseLevelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    public GlucoseLevelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // These casts must match the slots registered above: 3 is the RecyclerView, 1 the TextView
        // and 2 the View.
        super(bindingComponent, root, 0, (RecyclerView) bindings[3], (TextView) bindings[1], (View) bindings[2]);
        // All bits are set, so hasPendingBindings is true until executeBindings clears it;
        // invalidateAll, called just below, then sets the flags to 2 and requests a rebind.
        this.dirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returning false tells the caller that this binding does not use the variable with that
        // id.
        if (BR.viewModel != variableId) {
            return false;
        }
        setViewModel((AgpAtlasViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(@Nullable AgpAtlasViewModel viewModel) {
        // This only stores the model; no dirty flag is set and no rebind is requested.
        this.viewModel = viewModel;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }
}
