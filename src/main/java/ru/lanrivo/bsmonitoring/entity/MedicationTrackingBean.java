package ru.lanrivo.bsmonitoring.entity;

import java.io.Serializable;

import ru.lanrivo.common.entity.personalcenter.LifeEventEntity;

/**
 * One row of the medication tracking list: a medication or insulin record of the day and whether
 * the user has picked it. Sent back whole (Serializable) when the screen returns its picks.
 */
public class MedicationTrackingBean implements Serializable {
    private LifeEventEntity.RecordsDTO record;
    private boolean select;

    public LifeEventEntity.RecordsDTO getRecord() {
        return record;
    }

    public void setRecord(LifeEventEntity.RecordsDTO record) {
        this.record = record;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
