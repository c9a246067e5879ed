package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.scan.R;

/**
 * Binding of scan_activity_code: its views only, no variables.
 */
public class ScanActivityCodeBindingImpl extends ScanActivityCodeBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.guideline, 1);
        VIEWS_WITH_IDS.put(R.id.container, 2);
        VIEWS_WITH_IDS.put(R.id.icon, 3);
        VIEWS_WITH_IDS.put(R.id.title_bar, 4);
        VIEWS_WITH_IDS.put(R.id.title_text, 5);
        VIEWS_WITH_IDS.put(R.id.subtitle_text, 6);
        VIEWS_WITH_IDS.put(R.id.code_text, 7);
        VIEWS_WITH_IDS.put(R.id.hint_text, 8);
    }

    public ScanActivityCodeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, VIEWS_WITH_IDS));
    }

    private ScanActivityCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Guideline) bindings[1], (FrameLayout) bindings[2], (ImageView) bindings[3],
                (TitleBar) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8]);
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
