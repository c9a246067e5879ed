package unnamed;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.github.mikephil.charting.charts.LineChart;

import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.FriendsFingerBloodViewModel;

/**
 * Binding of personalcenter_fragment_friends_finger_blood: the range shown (title) and the range
 * buttons handing their taps to the view model.
 */
public class FriendsFingerBloodBindingImpl extends FriendsFingerBloodBinding {
    private long dirtyFlags = -1L;

    public FriendsFingerBloodBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1, (LineChart) root.findViewById(R.id.chart),
                (RadioButton) root.findViewById(R.id.rb_today), (RadioButton) root.findViewById(R.id.rb_last_seven_days),
                (RadioButton) root.findViewById(R.id.rb_last_fourteen_days), (RadioButton) root.findViewById(R.id.rb_last_thirty_days),
                (RadioGroup) root.findViewById(R.id.rg_range), (TextView) root.findViewById(R.id.tv_title),
                (TextView) root.findViewById(R.id.tv_count), (TextView) root.findViewById(R.id.tv_latest));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(FriendsFingerBloodViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != BR.viewModel) {
            return false;
        }
        setViewModel((FriendsFingerBloodViewModel) variable);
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
        FriendsFingerBloodViewModel vm = viewModel;
        if (vm == null) {
            return;
        }
        updateRegistration(0, vm.getTitle());
        TextViewBindingAdapter.setText(textFirst, vm.getTitle().get());
        for (RadioButton button : new RadioButton[]{radioFirst, radioSecond, radioThird, radioFourth}) {
            button.setOnClickListener(vm::onRangeChecked);
        }
    }
}
