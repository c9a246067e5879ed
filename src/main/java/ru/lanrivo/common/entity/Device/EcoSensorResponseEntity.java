package ru.lanrivo.common.entity.Device;

import java.util.List;

/**
 * One page of the user's sensors.
 */
public class EcoSensorResponseEntity {
    private List<EcoSensorEntity> records;

    public List<EcoSensorEntity> getRecords() {
        return records;
    }
}
