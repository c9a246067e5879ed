/*
 * Binding for a layout with a root LinearLayout, a TitleBar, a TabLayout and a ViewPager2.
 * VIEW_ID_MAP tells mapBindings which slot of a four-element array each view id fills, and the
 * second constructor takes the views out of those slots. pendingFlags, guarded by this object's
 * lock, tracks whether a rebind is due. The binding observes no fields, and setVariable stores
 * nothing.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.com.titlebar.widget.TitleBar;

import com.google.android.material.tabs.TabLayout;

import ru.lanrivo.device.R;

public class TabbedTitleBarBinding extends DeviceEcoHistoryDeviceListBinding
{
    @Nullable
    public static final ViewDataBinding.IncludedLayouts EMPTY_BINDING_INFO = null;

    /**
     * Maps view ids to slots: titleBar 1, tab 2, vp 3. Slot 0 holds the root LinearLayout, which
     * is why mapBindings is asked for 4 slots.
     */
    @Nullable
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    @NonNull
    public final LinearLayout rootLayout;

    public long pendingFlags;

    static {
        VIEW_ID_MAP.put(
                R.id.titleBar,
                1
        );
        VIEW_ID_MAP.put(
                R.id.tab,
                2
        );
        VIEW_ID_MAP.put(
                R.id.vp,
                3
        );
    }

    public TabbedTitleBarBinding(@Nullable DataBindingComponent bindingComponent,
                                 @NonNull View root
    )
    {
        this(
                bindingComponent,
                root,
                mapBindings(
                        bindingComponent,
                        root,
                        4,
                        EMPTY_BINDING_INFO,
                        VIEW_ID_MAP
                )
        );
    }

    public TabbedTitleBarBinding(DataBindingComponent bindingComponent, View root, Object[] objects
    )
    {
        // Slots are unpacked in the order the superclass constructor takes them: tab from 2,
        // titleBar from 1, vp from 3.
        super(
                bindingComponent,
                root,
                0
        ,
                ( TabLayout ) objects[2],
                ( TitleBar ) objects[1],
                ( ViewPager2 ) objects[3]
        );
        // Overwritten by invalidateAll at the end of the constructor, which sets the flag to 1 and
        // requests a rebind.
        this.pendingFlags = - 1L;
        this.rootLayout = (( LinearLayout ) objects[0]
        );
        this.rootLayout.setTag( null );
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings()
    {
        // Clearing the flag under the lock makes hasPendingBindings false until invalidateAll runs
        // again; no views are updated here.
        synchronized( this ) {
            this.pendingFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized( this ) {
            return pendingFlags != 0;
        }
    }

    @Override
    public void invalidateAll()
    {
        synchronized( this ) {
            this.pendingFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId,
                                 Object object,
                                 int fieldId
    )
    {
        // Always false: no field changes are tracked.
        return false;
    }

    @Override
    public boolean setVariable(int variableId,
                               @Nullable Object variable
    )
    {
        // Returns true for every variableId and keeps nothing.
        return true;
    }
}
