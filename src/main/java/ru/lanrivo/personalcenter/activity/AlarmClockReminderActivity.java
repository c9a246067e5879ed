/*
 * Shows the user's alarm reminders in a vertical list, with an empty-state panel when there are
 * none. init builds the list over the shared clocks list and asks the view model to load. The
 * observer in observeLiveData appends each loaded batch. A title-bar button opens another screen
 * for a result, and onActivityResult appends the returned entity to the same list. Because the
 * adapter and both update paths share that one list, every change to it is followed by an adapter
 * notification.
 */
package ru.lanrivo.personalcenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.titlebar.widget.TitleBar;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

import ru.lanrivo.common.base.BaseActivity;
import ru.lanrivo.common.entity.clcok.ClockEntity;
import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.AlarmClockReminderViewModel;

import unnamed.AlarmClockAdapter;
import unnamed.AlarmClockReminderBinding;
import unnamed.Observer3;
import unnamed.Router;

@Route(path = "/personal/center/alarm/clock/reminder")
public class AlarmClockReminderActivity extends BaseActivity<AlarmClockReminderBinding, AlarmClockReminderViewModel> {

    /**
     * Assigned in init, so the observer callback and onActivityResult depend on init having run
     * first.
     */
    public ConstraintLayout emptyView;
    public static final int REQUEST_CODE_ADD_ALARM = 101;
    private static short[] encoded = {-23486, -23481, -23470, -23481};
    /**
     * Backs the adapter directly and is never replaced, only appended to, so the adapter sees each
     * change once it is notified.
     */
    public List<ClockEntity> clocks = new ArrayList<>();
    public AlarmClockAdapter adapter;

    // Decodes a string from the XOR-encoded table
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override
    public int getLayoutId() {
        return R.layout.personalcenter_activity_alarm_clock_reminder;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public void observeLiveData() {
        viewModel.alarmClocks.j(this, new Observer3<List<ClockEntity>>() {
            @Override
            public void onChanged(List<ClockEntity> clockEntities) {
                // Visibility is computed before the append, so the panel shows only when the
                // existing list and the new batch are both empty; for example, 0 existing and 2
                // arriving hides it.
                emptyView.setVisibility(clocks.isEmpty() && clockEntities.isEmpty() ? View.VISIBLE : View.GONE);
                // Each emission is appended to what is already listed rather than replacing it.
                clocks.addAll(clockEntities);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void init() {
        super.init();
        initTitleBar();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new AlarmClockAdapter(this,this.clocks);
        binding.recyclerView.setAdapter(adapter);

        // The empty panel is looked up by id rather than through binding, and it stays visible
        // until the first load result decides otherwise.
        emptyView = findViewById(R.id.cst_empty_view2);
        TextView tvTip = findViewById(R.id.tv_tip);
        tvTip.setText(getString(R.string.personalcenter_not_set_alarm_reminder));
        emptyView.setVisibility(View.VISIBLE);
        // Loading starts after the adapter and empty panel exist, since the observer touches both.
        viewModel.loadAlarmClocks();
    }

    public final void initTitleBar() {
        View rightCustomView = binding.titleBar.getRightCustomView();
        TextView tvText = rightCustomView.findViewById(R.id.tv_text);
        tvText.setText(getString(R.string.personalcenter_add_new_alarm));
        rightCustomView.setOnClickListener(new View.OnClickListener() {
            private static short[] encoded = {-29059, -29150, -29129, -29152, -29151, -29123, -29124, -29133, -29122,
                    -29059, -29135, -29129, -29124, -29146, -29129, -29152, -29059, -29133, -29130, -29130, -29059,
                    -29133, -29122, -29133, -29152, -29121, -29059, -29135, -29122, -29123, -29135, -29127};

            // Decodes a string from the XOR-encoded table
            private static String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (encoded[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onClick(View v) {
                // Opens the target screen for a result with REQUEST_CODE_ADD_ALARM so
                // onActivityResult can recognise the reply.
                Router.getInstance().build(decode(0, 32, -29102)).navigation(AlarmClockReminderActivity.this, REQUEST_CODE_ADD_ALARM);
            }
        });
        binding.titleBar.setOnTitleBarClickListener(new TitleBar.a() {
            @Override
            public void a(View v, int action, String extra) {
                // Title-bar action 2 closes the screen; other actions are ignored.
                if(action == 2){
                    finish();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to the add request is handled; other request codes and
        // cancellations fall through.
        if (requestCode == REQUEST_CODE_ADD_ALARM && resultCode == Activity.RESULT_OK) {
            emptyView.setVisibility(View.GONE);
            // The new entity is read from the reply intent as a Parcelable extra under the decoded
            // key.
            ClockEntity alarmClock = data.getParcelableExtra(decode(0, 4, -23514));
            clocks.add(alarmClock);
            // Notifies only the appended last row; with 3 clocks before the add, it reports an
            // insert at position 3.
            adapter.notifyItemInserted(clocks.size()-1);
        }
    }
}
