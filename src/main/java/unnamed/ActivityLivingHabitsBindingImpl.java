package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.LivingHabitsViewModel;

/**
 * Binding of personalcenter_activity_living_habits: the rows (breakfast, lunch, dinner, bed time,
 * get-up time, alarm reminder) go to the view model's onItemClick; the five times follow the view
 * model's texts.
 */
public class ActivityLivingHabitsBindingImpl extends ActivityLivingHabitsBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.rl_breakfast_time, 1);
        VIEWS_WITH_IDS.put(R.id.rl_lunch_time, 2);
        VIEWS_WITH_IDS.put(R.id.rl_dinner_time, 3);
        VIEWS_WITH_IDS.put(R.id.rl_bed_time, 4);
        VIEWS_WITH_IDS.put(R.id.rl_get_up_time, 5);
        VIEWS_WITH_IDS.put(R.id.rl_alarm_reminder, 6);
        VIEWS_WITH_IDS.put(R.id.titleBar, 7);
        VIEWS_WITH_IDS.put(R.id.tv_breakfast_time, 8);
        VIEWS_WITH_IDS.put(R.id.tv_lunch_time, 9);
        VIEWS_WITH_IDS.put(R.id.tv_dinner_time, 10);
        VIEWS_WITH_IDS.put(R.id.tv_bed_time, 11);
        VIEWS_WITH_IDS.put(R.id.tv_get_up_time, 12);
        VIEWS_WITH_IDS.put(R.id.tv_alarm_reminder, 13);
    }

    public ActivityLivingHabitsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, VIEWS_WITH_IDS));
    }

    private ActivityLivingHabitsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] b) {
        super(bindingComponent, root, 5, (RelativeLayout) b[1], (RelativeLayout) b[2], (RelativeLayout) b[3],
                (RelativeLayout) b[4], (RelativeLayout) b[5], (RelativeLayout) b[6], (TitleBar) b[7],
                (TextView) b[8], (TextView) b[9], (TextView) b[10], (TextView) b[11], (TextView) b[12], (TextView) b[13]);
        ((View) b[0]).setTag(null);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == BR.livingHabitsViewModel) {
            setViewModel((LivingHabitsViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(LivingHabitsViewModel viewModel) {
        this.viewModel = viewModel;
        executeBindings();
    }

    @Override
    protected void executeBindings() {
        LivingHabitsViewModel vm = viewModel;
        updateRegistration(0, vm == null ? null : vm.breakfastTimeText);
        updateRegistration(1, vm == null ? null : vm.lunchTimeText);
        updateRegistration(2, vm == null ? null : vm.dinnerTimeText);
        updateRegistration(3, vm == null ? null : vm.sleepTimeText);
        updateRegistration(4, vm == null ? null : vm.wakeUpTimeText);
        TextViewBindingAdapter.setText(textView1, vm == null ? null : vm.breakfastTimeText.get());
        TextViewBindingAdapter.setText(textView2, vm == null ? null : vm.lunchTimeText.get());
        TextViewBindingAdapter.setText(textView3, vm == null ? null : vm.dinnerTimeText.get());
        TextViewBindingAdapter.setText(textView4, vm == null ? null : vm.sleepTimeText.get());
        TextViewBindingAdapter.setText(textView5, vm == null ? null : vm.wakeUpTimeText.get());
        View.OnClickListener click = vm == null ? null : vm::onItemClick;
        rowLayout1.setOnClickListener(click);
        rowLayout2.setOnClickListener(click);
        rowLayout3.setOnClickListener(click);
        rowLayout4.setOnClickListener(click);
        rowLayout5.setOnClickListener(click);
        rowLayout6.setOnClickListener(click);
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        executeBindings();
        return false;
    }
}
