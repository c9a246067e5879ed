package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import ru.lanrivo.login.R;
import ru.lanrivo.login.viewmodel.WatchLoginAgreeOrCancelViewModel;

/**
 * The binding that the login mapper makes for login_activity_watch_login_agree_or_cancel: both
 * buttons send their clicks to the view model's onClick.
 */
public class WatchLoginAgreeOrCancelBinding extends WatchLoginAgreeOrCancelActivityBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.tv_agree, 1);
        VIEWS_WITH_IDS.put(R.id.tv_cancel, 2);
    }

    public WatchLoginAgreeOrCancelBinding(Object bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEWS_WITH_IDS));
    }

    private WatchLoginAgreeOrCancelBinding(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        View.OnClickListener click = v -> {
            WatchLoginAgreeOrCancelViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.onClick(v);
            }
        };
        agreeButton.setOnClickListener(click);
        cancelButton.setOnClickListener(click);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == BR.viewModel) {
            setViewModel((WatchLoginAgreeOrCancelViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(WatchLoginAgreeOrCancelViewModel viewModel) {
        mViewModel = viewModel;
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
