package ru.lanrivo.common.entity.Device;

import java.util.List;

/**
 * One page of glucose meter readings.
 */
public class BgmDataEntity {
    private List<RecordsDTO> records;

    public List<RecordsDTO> getRecords() {
        return records;
    }

    /**
     * One meter reading as kept on the server: time and value as text.
     */
    public static class RecordsDTO {
        private String id;
        private String time;
        private String value;

        public String getId() {
            return id;
        }

        public String getTime() {
            return time;
        }

        public String getValue() {
            return value;
        }
    }
}
