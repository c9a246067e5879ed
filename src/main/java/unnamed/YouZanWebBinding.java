/*
 * Data binding for a layout with a TitleBar and a YouzanBrowser that pushes the titleText variable
 * into the title bar's center text. setTitleText sets a dirty bit and requests a rebind.
 * executeBindings swaps the flags out under the lock before applying the text. The viewModel
 * variable is stored but never marks anything dirty.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.titlebar.widget.TitleBar;

import com.youzan.androidsdkx5.YouzanBrowser;

import ru.lanrivo.web.R;
import ru.lanrivo.web.viewmodel.YouZanWebViewModel;

public class YouZanWebBinding extends WebActivityYouzanBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Bit 1 marks a titleText change and bit 4 a full invalidation; -1 sets all bits, so the first
     * pass applies everything.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout mContainer;

    static {
        // Only the browser is located by id; the container and title bar fill slots 0 and 1, three
        // slots in all.
        sViewsWithIds.put(R.id.youzan_web, 2);
    }

    public YouZanWebBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public YouZanWebBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TitleBar) bindings[1], (YouzanBrowser) bindings[2]);
        this.mContainer = (LinearLayout) bindings[0];
        this.mContainer.setTag((Object) null);
        this.titleBar.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int id, @Nullable Object object) {
        boolean result = true;
        if (BR.titleText == id) {
            this.setTitleText((String) object);
        } else if (BR.viewModel == id) {
            this.setViewModel((YouZanWebViewModel) object);
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public void setTitleText(@Nullable String TitleText) {
        this.titleText = TitleText;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        notifyPropertyChanged(BR.titleText);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable YouZanWebViewModel ViewModel) {
        // Unlike setTitleText this sets no dirty bit and requests no rebind; executeBindings never
        // reads the view model.
        this.viewModel = ViewModel;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String textTitleText = this.titleText;
        // Mask 5 is bits 1 and 4, so either a title change or invalidateAll applies the text;
        // after invalidateAll the flags are 4, and 4 & 5 = 4.
        if ((dirtyFlags & 5L) != 0L) {
            this.titleBar.setCenterText(textTitleText);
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
            // Setting 4 makes the next executeBindings reapply the title.
            this.mDirtyFlags = 4L;
        }

        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so this always reports no change.
        return false;
    }

}
