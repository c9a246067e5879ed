package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.ChangeAvatarFinishViewModel;

/**
 * Binding of personalcenter_activity_change_avatar_finish: the chosen avatar, the title texts, and
 * the cancel and finish buttons, whose clicks go to the view model's onViewClick.
 */
public class ActivityChangeAvatarFinishBindingImpl extends ActivityChangeAvatarFinishBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.iv_avatar, 1);
        VIEWS_WITH_IDS.put(R.id.tv_title, 2);
        VIEWS_WITH_IDS.put(R.id.tv_subtitle, 3);
        VIEWS_WITH_IDS.put(R.id.tv_cancel, 4);
        VIEWS_WITH_IDS.put(R.id.tv_finish, 5);
    }

    private final TextView cancelView;
    private final TextView finishView;

    public ActivityChangeAvatarFinishBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, VIEWS_WITH_IDS));
    }

    private ActivityChangeAvatarFinishBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        this.cancelView = (TextView) bindings[4];
        this.finishView = (TextView) bindings[5];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    @Override
    public void setViewModel(ChangeAvatarFinishViewModel changeAvatarFinishViewModel) {
        this.viewModel = changeAvatarFinishViewModel;
        executeBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == BR.changeAvatarFinishViewModel) {
            setViewModel((ChangeAvatarFinishViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        ChangeAvatarFinishViewModel vm = viewModel;
        View.OnClickListener click = vm == null ? null : vm::onViewClick;
        cancelView.setOnClickListener(click);
        finishView.setOnClickListener(click);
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
