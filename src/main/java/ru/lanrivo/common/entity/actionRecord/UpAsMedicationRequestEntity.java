package ru.lanrivo.common.entity.actionRecord;

import java.util.List;

/** Links records (ids) to a medication or insulin type, as the medication tracking screen submits them. */
public class UpAsMedicationRequestEntity {
    private String type;
    private List<String> ids;

    public UpAsMedicationRequestEntity(String type, List<String> ids) {
        this.type = type;
        this.ids = ids;
    }

    public String getType() { return type; }
    public List<String> getIds() { return ids; }
}
