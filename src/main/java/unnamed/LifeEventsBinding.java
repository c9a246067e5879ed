/*
 * Binds a life-events layout that has no variables and no observed sources. mapBindings collects
 * five views: four found by id are passed to the superclass, and the root LinearLayout is kept
 * here. The usual cycle still runs through dirtyFlags, but executeBindings only clears them
 * because nothing is bound.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ru.lanrivo.personalcenter.R;

public class LifeEventsBinding extends ViewDataBindingBase2  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to their index in the bindings array; index 0 holds the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
            sViewsWithIds.put(R.id.include_no_data, 1);
        
            sViewsWithIds.put(R.id.titleBar, 2);
        
            sViewsWithIds.put(R.id.smart_refresh, 3);
        
            sViewsWithIds.put(R.id.ry_life_events, 4);
        
    }

    @NonNull
    public final LinearLayout noDataLayout;
    public long dirtyFlags = -1;
    public LifeEventsBinding(@Nullable DataBindingComponent bindingComponent,
                             @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public LifeEventsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 matches the absence of observed sources, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (RecyclerView) bindings[4]
                , (SmartRefreshLayout) bindings[3]
                , (TitleBar) bindings[2]
                );
        this.noDataLayout = (LinearLayout) bindings[0];
        this.noDataLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    
    /**
     * Reports every variable id as set, even though none is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        
        return true;
    }

    
    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single bit suffices because no binding work is split by source.
            dirtyFlags = 0x1;
        }
        requestRebind();
    }

    /**
     * True only between invalidateAll() and the next executeBindings().
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
