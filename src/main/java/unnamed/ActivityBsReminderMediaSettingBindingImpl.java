package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.personalcenter.R;

/** Binding of personalcenter_activity_bs_reminder_media_setting: the vibration mark and row, the voice list and the title bar, found by id. */
public class ActivityBsReminderMediaSettingBindingImpl extends ActivityBsReminderMediaSettingBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.iv_vibrator_select, 1);
        VIEWS_WITH_IDS.put(R.id.rl_vibrator, 2);
        VIEWS_WITH_IDS.put(R.id.recycler_view, 3);
        VIEWS_WITH_IDS.put(R.id.titleBar, 4);
    }

    public ActivityBsReminderMediaSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEWS_WITH_IDS));
    }

    private ActivityBsReminderMediaSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (RelativeLayout) bindings[2], (RecyclerView) bindings[3], (TitleBar) bindings[4]);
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
