package ru.lanrivo.common.entity;

import java.util.List;

/**
 * One page of finger-blood readings from meters.
 */
public class BgmFingerBloodEntity {
    private List<RecordsDTO> records;

    public List<RecordsDTO> getRecords() {
        return records;
    }

    /**
     * A meter reading: value, time, scene and where it came from.
     */
    public static class RecordsDTO {
        private String id;
        private String userId;
        private String deviceId;
        private String value;
        private long time;
        private Integer sceneType;
        private int dataSource;

        public String getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getValue() {
            return value;
        }

        public long getTime() {
            return time;
        }

        public Integer getSceneType() {
            return sceneType;
        }

        public int getDataSource() {
            return dataSource;
        }
    }
}
