/*
 * Concrete binding for a guide item layout: it maps the layout's views into a four-slot array,
 * hands the image and text views to GuideItemFourBinding, and wires clicks on the action text to
 * the current GuideModel. setModel and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings later reads and clears those bits under the object's lock and applies the click
 * listener.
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
import ru.lanrivo.launcher.guide.GuideModel;

public class GuideItemBinding extends GuideItemFourBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the two image ids to slots 2 and 3 of the bindings array; slot 0 is the root and slot 1
     * the action text, which mapBindings fills without an id entry here.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Bit 1 means the model changed and bit 2 means everything must be rebound; the constructor's
     * invalidateAll replaces the initial -1 with 2.
     */
    public long mDirtyFlags = -1;
    public OnClickListenerImpl listener;

    static  {
        SparseIntArray sViewsWithIds2 = new SparseIntArray();
        sViewsWithIds = sViewsWithIds2;
        sViewsWithIds2.put(R.id.iv_guide4_1, 2);
        sViewsWithIds2.put(R.id.iv_guide4_2, 3);
    }

    public GuideItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public GuideItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[2], (ImageView) bindings[3], (TextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setModel(@Nullable GuideModel model) {
        this.model = model;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR4.model);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR4.model != variableId) {
            return false;
        }
        setModel((GuideModel) variable);
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        GuideModel model = this.model;
        View.OnClickListener androidStudioViewClickListener = null;
        // Either bit makes dirtyFlags2 non-zero: invalidateAll gives 2 & 3 = 2, and a model change
        // gives at least 1.
        long dirtyFlags2 = dirtyFlags & 3;
        if (dirtyFlags2 != 0 && model != null) {
            // One listener object is created lazily and reused, with its model swapped on each
            // rebind.
            OnClickListenerImpl listenerImpl = this.listener;
            if (listenerImpl == null) {
                OnClickListenerImpl listenerImpl2 = new OnClickListenerImpl();
                this.listener = listenerImpl2;
                listenerImpl = listenerImpl2;
            }
            androidStudioViewClickListener = listenerImpl.setModel(model);
        }
        if (dirtyFlags2 != 0) {
            // With a null model the listener stays null, so the click handler is removed.
            this.actionText.setOnClickListener(androidStudioViewClickListener);
        }
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        public GuideModel model;

        public OnClickListenerImpl setModel(GuideModel value) {
            this.model = value;
            // A null model yields no listener, so the caller installs none.
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View arg0) {
            this.model.onViewClicked(arg0);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no field change ever
        // triggers a rebind.
        return false;
    }
}
