package ru.lanrivo.common.entity.Device;

import java.util.List;

/**
 * One page of the user's transmitters.
 */
public class EcoEmitterResponseEntity {
    private List<EcoEmitterEntity> records;

    public List<EcoEmitterEntity> getRecords() {
        return records;
    }
}
