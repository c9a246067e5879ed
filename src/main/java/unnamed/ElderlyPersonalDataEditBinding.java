package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ru.lanrivo.elderly.R;
import ru.lanrivo.elderly.personalcenter.viewmodel.ElderlyDataEditViewModel;

/**
 * Binding of elderly_activity_personal_data_edit: the care edition's profile rows show the view
 * model's fields, and each row's click goes to the view model's handleClick.
 */
public class ElderlyPersonalDataEditBinding extends ViewDataBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    private static final int[] CLICKABLE = {R.id.rl_head, R.id.rl_sex, R.id.rl_birth, R.id.rl_tnb_type, R.id.iv_back,
            R.id.tv_finish, R.id.edt_userName, R.id.edt_nickName, R.id.edt_height, R.id.tv_weight};

    static {
        VIEWS_WITH_IDS.put(R.id.top_view, 1);
        VIEWS_WITH_IDS.put(R.id.iv_avatar, 2);
        VIEWS_WITH_IDS.put(R.id.edt_userName, 3);
        VIEWS_WITH_IDS.put(R.id.edt_nickName, 4);
        VIEWS_WITH_IDS.put(R.id.tv_sex, 5);
        VIEWS_WITH_IDS.put(R.id.tv_birth, 6);
        VIEWS_WITH_IDS.put(R.id.edt_height, 7);
        VIEWS_WITH_IDS.put(R.id.tv_weight, 8);
        VIEWS_WITH_IDS.put(R.id.tv_tnb_type, 9);
    }

    public final View topView;
    public final ImageView ivAvatar;
    private final TextView[] fieldViews = new TextView[7];
    public ElderlyDataEditViewModel mDataEditViewModel;

    public ElderlyPersonalDataEditBinding(Object bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, VIEWS_WITH_IDS));
    }

    private ElderlyPersonalDataEditBinding(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7);
        this.topView = (View) bindings[1];
        this.ivAvatar = (ImageView) bindings[2];
        for (int i = 0; i < fieldViews.length; i++) {
            fieldViews[i] = (TextView) bindings[3 + i];
        }
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        for (int id : CLICKABLE) {
            root.findViewById(id).setOnClickListener(v -> {
                if (mDataEditViewModel != null) mDataEditViewModel.handleClick(v);
            });
        }
    }

    /** Whether the views wait for the view model's values. */
    private boolean dirty = true;

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.dataEditViewModel) return false;
        mDataEditViewModel = (ElderlyDataEditViewModel) value;
        dirty = true;
        requestRebind();
        return true;
    }

    private ObservableString<?>[] fields() {
        ElderlyDataEditViewModel vm = mDataEditViewModel;
        return new ObservableString<?>[]{vm.userName, vm.nickName, vm.sex, vm.birthday, vm.height, vm.weight, vm.tnbType};
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        if (mDataEditViewModel == null) return;
        ObservableString<?>[] fields = fields();
        for (int i = 0; i < fields.length; i++) {
            updateRegistration(i, fields[i]);
            Object value = fields[i].get();
            fieldViews[i].setText(value == null ? null : value.toString());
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
