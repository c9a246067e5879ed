package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;

import ru.lanrivo.common.view.EventRecordProgressView;
import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.FriendsRealTimeBsViewModel;

/**
 * Binding of personalcenter_fragment_friends_real_time_bs: the friend's glucose chart, the
 * clock-in bar under it, and the range buttons that hand their taps to the view model.
 */
public class FriendsRealTimeBsBinding extends ViewDataBinding {
    private static final int[] RANGES = {R.id.rb_six, R.id.rb_twelve, R.id.rb_twenty_four, R.id.rb_forty_eight};

    public final LineChart chart;
    public final EventRecordProgressView eventRecordView;
    public FriendsRealTimeBsViewModel viewModel;
    private long dirtyFlags = -1L;

    public FriendsRealTimeBsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        chart = root.findViewById(R.id.chart);
        eventRecordView = root.findViewById(R.id.event_record_view);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != BR.viewModel) {
            return false;
        }
        viewModel = (FriendsRealTimeBsViewModel) variable;
        invalidateAll();
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        FriendsRealTimeBsViewModel vm = viewModel;
        if (vm == null) {
            return;
        }
        for (int id : RANGES) {
            getRoot().findViewById(id).setOnClickListener(vm::onRangeClick);
        }
    }
}
