package ru.lanrivo.common.entity.Device;

import java.util.List;

/**
 * The user's sensors in use before.
 */
public class EcoSensorListResponseEntity {
    private List<EcoSensorEntity> list;

    public List<EcoSensorEntity> getList() {
        return list;
    }
}
