package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.AddFollowViewModel;

/** Binding of personalcenter_activity_add_follow: its views, found by id; the view model is only kept. */
public class ActivityAddFollowBindingImpl extends ActivityAddFollowBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.btn_submit, 1);
        VIEWS_WITH_IDS.put(R.id.et_name, 2);
        VIEWS_WITH_IDS.put(R.id.et_remark, 3);
        VIEWS_WITH_IDS.put(R.id.iv_head, 4);
        VIEWS_WITH_IDS.put(R.id.cl_root, 5);
        VIEWS_WITH_IDS.put(R.id.titleBar, 6);
        VIEWS_WITH_IDS.put(R.id.tv_hint, 7);
        VIEWS_WITH_IDS.put(R.id.tv_status, 8);
    }

    public ActivityAddFollowBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, VIEWS_WITH_IDS));
    }

    private ActivityAddFollowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[1], (EditText) bindings[2], (EditText) bindings[3], (ImageView) bindings[4], (ConstraintLayout) bindings[5], (TitleBar) bindings[6], (TextView) bindings[7], (TextView) bindings[8]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    @Override
    public void setViewModel(AddFollowViewModel viewModel) {
        this.viewModel = viewModel;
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
