package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import ru.lanrivo.launcher.R;
import ru.lanrivo.launcher.pop.FirstBindDeviceVideoPop;

/**
 * Binding of launcher_pop_first_bind_device_video: the watch-video, back and close buttons, each
 * calling the pop-up's callback (variable callback).
 */
public class LauncherPopFirstBindDeviceVideoBinding extends ViewDataBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.tv_device_full, 1);
        VIEWS_WITH_IDS.put(R.id.tv_back, 2);
        VIEWS_WITH_IDS.put(R.id.iv_close, 3);
    }

    public final View tvDeviceFull;
    public final View tvBack;
    public final View ivClose;
    private FirstBindDeviceVideoPop.VideoCallback callback;

    public LauncherPopFirstBindDeviceVideoBinding(Object bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEWS_WITH_IDS));
    }

    private LauncherPopFirstBindDeviceVideoBinding(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvDeviceFull = (View) bindings[1];
        this.tvBack = (View) bindings[2];
        this.ivClose = (View) bindings[3];
        setRootTag(root);
    }

    public void setCallback(FirstBindDeviceVideoPop.VideoCallback callback) {
        this.callback = callback;
        tvDeviceFull.setOnClickListener(v -> { if (this.callback != null) this.callback.onDeviceFull(); });
        tvBack.setOnClickListener(v -> { if (this.callback != null) this.callback.onBackPressed(); });
        ivClose.setOnClickListener(v -> { if (this.callback != null) this.callback.onCloseClick(); });
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
