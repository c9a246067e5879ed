/*
 * Data-binding class for a layout whose root is a ConstraintLayout holding a PhotoView. The public
 * constructor lets ViewDataBinding.mapBindings collect two views into an array, the root at index
 * 0 and the view keyed in viewsWithIds at index 1. It then hands that array to the array
 * constructor. No variables are bound, so a rebind only clears the dirty flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lxj.xpopup.photoview.PhotoView;

import ru.lanrivo.personalcenter.R;

public class AvatarPreviewBinding extends PhotoViewBindingBase {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;
    @NonNull
    public final ConstraintLayout rootLayout;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as handled without storing the value.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // Puts the picture view's id at slot 1 of the bindings array, which the array constructor
        // casts to PhotoView.
        sparseIntArray.put(R.id.iv_pic, 1);
    }

    public AvatarPreviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the flag to 1 and schedules a rebind; executeBindings later zeroes it, and
            // hasPendingBindings reads it under the same lock.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    public AvatarPreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (PhotoView) bindings[1]);
        // All bits set marks everything dirty until invalidateAll resets it and executeBindings
        // clears it.
        this.dirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
