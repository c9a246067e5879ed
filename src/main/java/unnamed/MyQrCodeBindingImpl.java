package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.MyQrCodeViewModel;

/** MyQrCodeBinding: binds the view model's userDisplayName into the name text. */
public class MyQrCodeBindingImpl extends MyQrCodeBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.titleBar, 2);
        sViewsWithIds.put(R.id.ll_share_content, 3);
        sViewsWithIds.put(R.id.iv_avatar, 4);
        sViewsWithIds.put(R.id.iv_qr_code, 5);
    }

    /** 0x1 userDisplayName changed, 0x2 view model replaced. */
    private long dirtyFlags = -1L;

    public MyQrCodeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private MyQrCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (TitleBar) bindings[2], (LinearLayout) bindings[3],
                (ImageView) bindings[4], (TextView) bindings[1], (ImageView) bindings[5]);
        ((View) bindings[0]).setTag(null);
        nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.myQrCodeViewModel == variableId) {
            setViewModel((MyQrCodeViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(MyQrCodeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        ObservableString<String> name = viewModel != null ? viewModel.userDisplayName : null;
        updateRegistration(0, name);
        TextViewBindingAdapter.setText(nameText, name != null ? name.get() : null);
    }
}
