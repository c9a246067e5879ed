package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Locale;

import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;
import ru.lanrivo.personalcenter.R;

/** Rows of the alarm records: a date heading, or one reading (its time and value). */
public class AlarmRecordAdapter extends RecyclerView.Adapter<AlarmRecordAdapter.Holder> {
    /** A date heading (reading null) or a reading. */
    public static final class Row {
        public final String date;
        public final BloodGlucoseEntity reading;

        public Row(String date, BloodGlucoseEntity reading) {
            this.date = date;
            this.reading = reading;
        }
    }

    static final class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }

    private final List<Row> rows;

    public AlarmRecordAdapter(List<Row> rows) {
        this.rows = rows;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.personalcenter_item_alarm_record, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Row row = rows.get(position);
        TextView time = holder.itemView.findViewById(R.id.tv_time);
        TextView value = holder.itemView.findViewById(R.id.tv_value);
        if (row.reading == null) {
            time.setText(row.date);
            value.setText("");
        } else {
            time.setText(TimeFormatter.formatMillis(row.reading.getProcessedTimeMill(), "HH:mm"));
            value.setText(String.format(Locale.getDefault(), "%.1f", row.reading.getGlucoseValue()));
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
