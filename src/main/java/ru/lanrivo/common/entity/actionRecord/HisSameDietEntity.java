package ru.lanrivo.common.entity.actionRecord;

import java.util.List;

/**
 * One page of earlier meals with the same diet.
 */
public class HisSameDietEntity {
    private List<DietAnalysisEntity> records;

    public List<DietAnalysisEntity> getRecords() {
        return records;
    }
}
