package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

import ru.lanrivo.launcher.R;

/**
 * Binding of launcher_layout_tab_wechat, the WeChat users' tab bar: monitoring, daily and personal tabs and the personal red dot; no variables.
 */
public class LauncherLayoutTabWechatBinding extends ViewDataBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.radio_group, 1);
        VIEWS_WITH_IDS.put(R.id.rb_bs_monitoring, 2);
        VIEWS_WITH_IDS.put(R.id.rb_daily_blood_sugar, 3);
        VIEWS_WITH_IDS.put(R.id.rb_personal_center, 4);
        VIEWS_WITH_IDS.put(R.id.personal_red_dot, 5);
    }

    public final RadioGroup radioGroup;
    public final RadioButton rbBsMonitoring;
    public final RadioButton rbDailyBloodSugar;
    public final RadioButton rbPersonalCenter;
    public final RedDotView personalRedDot;

    public LauncherLayoutTabWechatBinding(Object bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, VIEWS_WITH_IDS));
    }

    private LauncherLayoutTabWechatBinding(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.radioGroup = (RadioGroup) bindings[1];
        this.rbBsMonitoring = (RadioButton) bindings[2];
        this.rbDailyBloodSugar = (RadioButton) bindings[3];
        this.rbPersonalCenter = (RadioButton) bindings[4];
        this.personalRedDot = (RedDotView) bindings[5];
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
