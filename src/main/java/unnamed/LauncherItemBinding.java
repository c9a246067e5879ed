/*
 * Data binding for a launcher list item with four child views and no layout variables or observed
 * fields. The constructors map the inflated root into a five-slot array and hand the typed views
 * to the base class; the binding methods only track a dirty flag, so a binding pass never changes
 * what the views show.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ru.lanrivo.launcher.R;

public class LauncherItemBinding extends LauncherItemBindingBase {

    @Nullable
    public static final ViewDataBinding.i INCLUDED_LAYOUTS = null;
    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // Maps view ids to slots of the bindings array; slot 0 is kept for the root, so slots 1 to
        // 4 go to the three texts and the image.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.tv_emitter_code, 1);
        VIEWS_WITH_IDS.put(R.id.tv_sensor_code, 2);
        VIEWS_WITH_IDS.put(R.id.tv_time, 3);
        VIEWS_WITH_IDS.put(R.id.iv_select, 4);
    }

    /**
     * Starts with every bit set, so the binding counts as pending until executeBindings first
     * runs.
     */
    public long mDirtyFlags = -1L;

    public LauncherItemBinding(@Nullable DataBindingComponent bindingComponent,
                               @NonNull View root) {
        // Five slots: the root at 0 plus the four ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,
                root, 5, INCLUDED_LAYOUTS, VIEWS_WITH_IDS));
    }

    public LauncherItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        this.rootLayout.setTag(null);

        // setRootTag ties this binding to the root view, and invalidateAll then marks it dirty and
        // schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int localFieldId, @Nullable Object data) {
        // Reports every variable id as handled and drops the data, since executeBindings uses
        // none.
        return true;
    }

    @Override
    public boolean onFieldChange(int variableId
            , Object variable
            , int variantRevision
    ) {
        // The base class is told of 0 observed fields, so no field change is ever handled here.
        return false;
    }

}
