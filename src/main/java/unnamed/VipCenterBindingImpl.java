package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.VipCenterViewModel;

/** Binding of personalcenter_activity_vip_center: the title bar, the web page and the mini-program button, whose click goes to the view model. */
public class VipCenterBindingImpl extends VipCenterBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.titleBar, 1);
        VIEWS_WITH_IDS.put(R.id.tv_go_applets, 2);
        VIEWS_WITH_IDS.put(R.id.webView, 3);
    }

    public VipCenterBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEWS_WITH_IDS));
    }

    private VipCenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TitleBar) bindings[1], (TextView) bindings[2], (WebView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    @Override
    public void setViewModel(VipCenterViewModel viewModel) {
        mViewModel = viewModel;
        descriptionText.setOnClickListener(viewModel == null ? null : viewModel::onViewClicked);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == BR.vipCenterViewModel || variableId == BR.viewModel) {
            setViewModel((VipCenterViewModel) value);
            return true;
        }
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
