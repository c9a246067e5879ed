package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

import ru.lanrivo.elderly.R;

/**
 * Binding of elderly_main_activity: the care edition's tab container, the tab group with its
 * first tab, and the red dot on the personal-centre tab; no variables.
 */
public class ElderlyMainActivityBinding extends ViewDataBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.fr_container, 1);
        VIEWS_WITH_IDS.put(R.id.rg_tabs, 2);
        VIEWS_WITH_IDS.put(R.id.rb_bs_monitoring, 3);
        VIEWS_WITH_IDS.put(R.id.red_dot, 4);
    }

    public final FrameLayout frContainer;
    public final RadioGroup rgTabs;
    public final RadioButton rbBsMonitoring;
    public final RedDotView redDot;

    public ElderlyMainActivityBinding(Object bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEWS_WITH_IDS));
    }

    private ElderlyMainActivityBinding(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.frContainer = (FrameLayout) bindings[1];
        this.rgTabs = (RadioGroup) bindings[2];
        this.rbBsMonitoring = (RadioButton) bindings[3];
        this.redDot = (RedDotView) bindings[4];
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
