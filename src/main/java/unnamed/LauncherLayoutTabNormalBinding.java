package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

import ru.lanrivo.launcher.R;

/**
 * Binding of launcher_layout_tab_normal, the home tab bar: monitoring, daily, trends and personal tabs, their red dots and the Libre button; no variables.
 */
public class LauncherLayoutTabNormalBinding extends ViewDataBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.radio_group, 1);
        VIEWS_WITH_IDS.put(R.id.rb_bs_monitoring, 2);
        VIEWS_WITH_IDS.put(R.id.rb_daily_blood_sugar, 3);
        VIEWS_WITH_IDS.put(R.id.rb_daily_trend_chart, 4);
        VIEWS_WITH_IDS.put(R.id.rb_personal_center, 5);
        VIEWS_WITH_IDS.put(R.id.trend_red_dot, 6);
        VIEWS_WITH_IDS.put(R.id.personal_red_dot, 7);
        VIEWS_WITH_IDS.put(R.id.btn_libre, 8);
    }

    public final RadioGroup radioGroup;
    public final RadioButton rbBsMonitoring;
    public final RadioButton rbDailyBloodSugar;
    public final RadioButton rbDailyTrendChart;
    public final RadioButton rbPersonalCenter;
    public final RedDotView trendRedDot;
    public final RedDotView personalRedDot;
    public final Button btnLibre;

    public LauncherLayoutTabNormalBinding(Object bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, VIEWS_WITH_IDS));
    }

    private LauncherLayoutTabNormalBinding(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.radioGroup = (RadioGroup) bindings[1];
        this.rbBsMonitoring = (RadioButton) bindings[2];
        this.rbDailyBloodSugar = (RadioButton) bindings[3];
        this.rbDailyTrendChart = (RadioButton) bindings[4];
        this.rbPersonalCenter = (RadioButton) bindings[5];
        this.trendRedDot = (RedDotView) bindings[6];
        this.personalRedDot = (RedDotView) bindings[7];
        this.btnLibre = (Button) bindings[8];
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
