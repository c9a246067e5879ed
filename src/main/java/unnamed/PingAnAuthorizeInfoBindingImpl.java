package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.PingAnAuthorizeInfoViewModel;

/**
 * The data-binding implementation of personalcenter_activity_ping_an_authorize_info: the view
 * model's user name, phone and birthday, device name, Bluetooth number and valid period show in
 * textView2, 4, 6, 9, 11 and 13 (each after its label); agreementText is the agreement line.
 */
public class PingAnAuthorizeInfoBindingImpl extends PingAnAuthorizeInfoBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.titleBar, 1);
        int[] ids = {R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4, R.id.textView5, R.id.textView6,
                R.id.textView7, R.id.textView8, R.id.textView9, R.id.textView10, R.id.textView11, R.id.textView12,
                R.id.textView13, R.id.textView14, R.id.tv_agreement};
        for (int i = 0; i < ids.length; i++) {
            VIEWS_WITH_IDS.put(ids[i], i + 2);
        }
    }

    private boolean dirty = true;

    public PingAnAuthorizeInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, VIEWS_WITH_IDS));
    }

    private PingAnAuthorizeInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] b) {
        super(bindingComponent, root, 6, (TitleBar) b[1], (TextView) b[2], (TextView) b[3], (TextView) b[4],
                (TextView) b[5], (TextView) b[6], (TextView) b[7], (TextView) b[8], (TextView) b[9], (TextView) b[10],
                (TextView) b[11], (TextView) b[12], (TextView) b[13], (TextView) b[14], (TextView) b[15]);
        agreementText = (TextView) b[16];
        ((View) b[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(PingAnAuthorizeInfoViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (BR.pingAnAuthorizeInfoViewModel == variableId) {
            setViewModel((PingAnAuthorizeInfoViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        PingAnAuthorizeInfoViewModel m = viewModel;
        ObservableString<?>[] fields = m == null ? new ObservableString<?>[6]
                : new ObservableString<?>[]{m.userName, m.phone, m.birthday, m.deviceName, m.bluetoothNum, m.validPeriod};
        TextView[] views = {textView2, textView4, textView6, textView9, textView11, textView13};
        for (int i = 0; i < fields.length; i++) {
            updateRegistration(i, fields[i]);
            if (m != null) {
                views[i].setText((String) fields[i].get());
            }
        }
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        dirty = true;
        return true;
    }
}
