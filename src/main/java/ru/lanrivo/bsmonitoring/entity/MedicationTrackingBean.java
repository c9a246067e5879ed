package ru.lanrivo.bsmonitoring.entity;

import java.io.Serializable;

import ru.lanrivo.common.entity.personalcenter.LifeEventEntity;

/** A drug or insulin record of the day offered for a meal, and whether the user picked it. */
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
