package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import ru.lanrivo.personalcenter.R;

/**
 * Binding of personalcenter_activity_change_avatar: the back button, the current avatar and the
 * album and camera choices, found by id; no variables.
 */
public class ActivityChangeAvatarBinding extends ViewDataBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.iv_back, 1);
        VIEWS_WITH_IDS.put(R.id.iv_head, 2);
        VIEWS_WITH_IDS.put(R.id.ll_photo_album, 3);
        VIEWS_WITH_IDS.put(R.id.ll_camera, 4);
    }

    public final ImageView backButton;
    public final ImageView avatarView;
    public final LinearLayout photoAlbumLayout;
    public final LinearLayout cameraLayout;

    public ActivityChangeAvatarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEWS_WITH_IDS));
    }

    private ActivityChangeAvatarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.backButton = (ImageView) bindings[1];
        this.avatarView = (ImageView) bindings[2];
        this.photoAlbumLayout = (LinearLayout) bindings[3];
        this.cameraLayout = (LinearLayout) bindings[4];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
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
