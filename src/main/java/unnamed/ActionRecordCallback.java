package unnamed;

import java.util.List;

import ru.lanrivo.common.entity.actionRecord.ActionRecordEntity;

/**
 * Answer of the check made before a record is saved (ActionRecordHelper.queryRecords): whether it
 * repeats a record of the same kind within an hour, and the records found.
 */
public interface ActionRecordCallback {
    void onResult(boolean repeatClockIn, List<ActionRecordEntity> records);
}
