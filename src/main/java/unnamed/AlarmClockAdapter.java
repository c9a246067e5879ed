package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.lanrivo.common.entity.clcok.ClockEntity;
import ru.lanrivo.personalcenter.R;

/**
 * The alarm clock list: one row per clock with its time and its name. The rows are the caller's
 * list itself, so the caller changes the list and then notifies the adapter.
 */
public class AlarmClockAdapter extends RecyclerView.Adapter<AlarmClockAdapter.ClockHolder> {
    public Context context;
    public List<ClockEntity> clocks;

    public AlarmClockAdapter(Context context, List<ClockEntity> clocks) {
        this.context = context;
        this.clocks = clocks;
    }

    @Override
    public ClockHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClockHolder(LayoutInflater.from(context).inflate(R.layout.personalcenter_item_alarm_clock, parent, false));
    }

    @Override
    public void onBindViewHolder(ClockHolder holder, int position) {
        ClockEntity clock = clocks.get(position);
        holder.timeView.setText(clock.getTime());
        holder.nameView.setText(clock.getName());
    }

    @Override
    public int getItemCount() {
        return clocks.size();
    }

    public static class ClockHolder extends RecyclerView.ViewHolder {
        public TextView timeView;
        public TextView nameView;

        public ClockHolder(View view) {
            super(view);
            timeView = view.findViewById(R.id.tv_clock_time);
            nameView = view.findViewById(R.id.tv_clock_name);
        }
    }
}
