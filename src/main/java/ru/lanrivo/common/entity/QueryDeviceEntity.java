package ru.lanrivo.common.entity;

import java.util.List;

/**
 * One page of the user's devices.
 */
public class QueryDeviceEntity {
    private List<RecordsDTO> records;

    public List<RecordsDTO> getRecords() {
        return records;
    }

    /**
     * A device: its name, Bluetooth number, and when it was enabled and last used (millis as text).
     */
    public static class RecordsDTO {
        private String deviceId;
        private String name;
        private String blueToothNum;
        private String enableTimestamp;
        private String lastTimestamp;

        public String getDeviceId() {
            return deviceId;
        }

        public String getName() {
            return name;
        }

        public String getBlueToothNum() {
            return blueToothNum;
        }

        public String getEnableTimestamp() {
            return enableTimestamp;
        }

        public String getLastTimestamp() {
            return lastTimestamp;
        }
    }
}
