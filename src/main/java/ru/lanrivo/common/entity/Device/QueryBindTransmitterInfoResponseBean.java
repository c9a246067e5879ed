package ru.lanrivo.common.entity.Device;

/**
 * The bind state of a transmitter found by its connection code, with the sensor bound to it.
 */
public class QueryBindTransmitterInfoResponseBean {
    private String connectionCode;
    private String transmitterId;
    private Long bindTime;
    private SensorDevice sensorDevice;

    public String getConnectionCode() {
        return connectionCode;
    }

    public String getTransmitterId() {
        return transmitterId;
    }

    public Long getBindTime() {
        return bindTime;
    }

    public SensorDevice getSensorDevice() {
        return sensorDevice;
    }

    /**
     * The sensor bound with the transmitter.
     */
    public static class SensorDevice {
        private String identifyCode;
        private Long activeTime;
        private String deviceId;
        private String algorithmVersion;

        public String getIdentifyCode() {
            return identifyCode;
        }

        public Long getActiveTime() {
            return activeTime;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getAlgorithmVersion() {
            return algorithmVersion;
        }
    }
}
