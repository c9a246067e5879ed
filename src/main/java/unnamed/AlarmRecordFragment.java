package unnamed;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.lanrivo.base.BaseFragment;
import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;
import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.BloodGlucoseAlarmRecordViewModel;

/**
 * One tab of the glucose alarm records (/personal/center/alarm/events): the low (type 1) or high
 * (type 2) alarms of the current device, newest day first, each day's readings under its date.
 * The type is the one int the screen hands in with the arguments.
 */
public class AlarmRecordFragment extends BaseFragment<AlarmRecordBinding, BloodGlucoseAlarmRecordViewModel> {
    public final List<AlarmRecordAdapter.Row> rows = new ArrayList<>();
    public AlarmRecordAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.personalcenter_fragment_alarm_record;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public void init() {
        super.init();
        adapter = new AlarmRecordAdapter(rows);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setAdapter(adapter);
        int type = 0;
        Bundle arguments = getArguments();
        if (arguments != null) {
            for (String key : arguments.keySet()) {
                type = arguments.getInt(key);
            }
        }
        viewModel.loadAlarmRecords(type);
    }

    @Override
    public void observeLiveData() {
        super.observeLiveData();
        viewModel.alarmRecords.observe(this, this::show);
    }

    /** The records by day (null: none), as rows: each date, then its readings. */
    public void show(Map<String, List<BloodGlucoseEntity>> byDay) {
        rows.clear();
        if (byDay != null) {
            for (Map.Entry<String, List<BloodGlucoseEntity>> day : byDay.entrySet()) {
                rows.add(new AlarmRecordAdapter.Row(day.getKey(), null));
                for (BloodGlucoseEntity reading : day.getValue()) {
                    rows.add(new AlarmRecordAdapter.Row(null, reading));
                }
            }
        }
        adapter.notifyDataSetChanged();
    }
}
