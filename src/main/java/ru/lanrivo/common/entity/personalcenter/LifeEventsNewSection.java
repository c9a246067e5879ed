package ru.lanrivo.common.entity.personalcenter;

import unnamed.BaseSectionAdapter;

/** A row of the sectioned life-event list: a date header (its object a String) or a record (a LifeEventEntity.RecordsDTO). */
public class LifeEventsNewSection implements BaseSectionAdapter.SectionEntity {
    private final boolean isHeader;
    private final Object object;

    public LifeEventsNewSection(boolean isHeader, Object object) {
        this.isHeader = isHeader;
        this.object = object;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }

    public Object getObject() {
        return object;
    }
}
