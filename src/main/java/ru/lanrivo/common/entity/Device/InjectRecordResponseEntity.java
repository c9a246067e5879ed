package ru.lanrivo.common.entity.Device;

import java.util.List;

/**
 * One page of injection records.
 */
public class InjectRecordResponseEntity {
    private List<InjectRecord> records;

    public List<InjectRecord> getRecords() {
        return records;
    }
}
