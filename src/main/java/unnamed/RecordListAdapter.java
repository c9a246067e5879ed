package unnamed;

import java.util.ArrayList;
import java.util.List;

import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;

/** The care home's list of the last hour's alarm readings, newest first, one row each. */
public class RecordListAdapter extends AlarmRecordAdapter {
    private final List<Row> rows;

    public RecordListAdapter() {
        this(new ArrayList<>());
    }

    private RecordListAdapter(List<Row> rows) {
        super(rows);
        this.rows = rows;
    }

    public void setItems(List<BloodGlucoseEntity> items) {
        rows.clear();
        if (items != null) {
            for (BloodGlucoseEntity reading : items) rows.add(new Row(null, reading));
        }
        notifyDataSetChanged();
    }
}
