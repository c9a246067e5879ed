package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.github.mikephil.charting.charts.LineChart;

import ru.lanrivo.common.view.EventRecordProgressView;
import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.FriendsDailyBsViewModel;

/**
 * Binding of personalcenter_fragment_friends_daily_bs: the day shown (dateLabel) with its time in
 * range (summaryText), the previous/next day buttons handing their taps to the view model.
 */
public class FriendsDailyBsBindingImpl extends FriendsDailyBsBinding {
    private long dirtyFlags = -1L;

    public FriendsDailyBsBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 2, (EventRecordProgressView) root.findViewById(R.id.event_record_view),
                (LineChart) root.findViewById(R.id.chart), (TextView) root.findViewById(R.id.tv_date),
                (TextView) root.findViewById(R.id.tv_tir), (TextView) root.findViewById(R.id.tv_total),
                (TextView) root.findViewById(R.id.tv_before_day), (TextView) root.findViewById(R.id.tv_next_day),
                (TextView) root.findViewById(R.id.tv_rank));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(FriendsDailyBsViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != BR.viewModel) {
            return false;
        }
        setViewModel((FriendsDailyBsViewModel) variable);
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
        synchronized (this) {
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        FriendsDailyBsViewModel vm = viewModel;
        if (vm == null) {
            return;
        }
        updateRegistration(0, vm.dateLabel);
        updateRegistration(1, vm.summaryText);
        TextViewBindingAdapter.setText(titleText, vm.dateLabel.get());
        TextViewBindingAdapter.setText(dailyText, vm.summaryText.get());
        winText.setOnClickListener(vm::onDayNavClick);
        lossText.setOnClickListener(vm::onDayNavClick);
    }
}
