package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ru.lanrivo.guardianship.R;
import ru.lanrivo.guardianship.viewmodel.GuardianshipHomeViewModel;

/**
 * Binding of guardianship_fragment_child3, the guardianship home's event card (its implementation
 * is in no source): it keeps the model; the screen fills the card's list of today's life events.
 */
public class GuardianshipChild3BindingImpl extends GuardianshipChild3Binding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.constraint_layout, 1);
        VIEWS_WITH_IDS.put(R.id.recycler_view, 2);
        VIEWS_WITH_IDS.put(R.id.left_text, 3);
        VIEWS_WITH_IDS.put(R.id.right_text, 4);
    }

    public GuardianshipChild3BindingImpl(Object bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEWS_WITH_IDS));
    }

    private GuardianshipChild3BindingImpl(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (RecyclerView) bindings[2],
                (TextView) bindings[3], (TextView) bindings[4]);
        setRootTag(root);
    }

    @Override
    public void setViewModel(GuardianshipHomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) return false;
        setViewModel((GuardianshipHomeViewModel) value);
        return true;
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
