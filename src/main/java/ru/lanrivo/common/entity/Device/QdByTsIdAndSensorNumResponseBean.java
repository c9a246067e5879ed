package ru.lanrivo.common.entity.Device;

/**
 * The state of a transmitter and its sensor, queried by their ids.
 */
public class QdByTsIdAndSensorNumResponseBean {
    private Sensor sensor;
    private Transmitter transmitter;

    public Sensor getSensor() {
        return sensor;
    }

    public Transmitter getTransmitter() {
        return transmitter;
    }

    /**
     * The sensor's state.
     */
    public static class Sensor {
        private Integer availableStatus;

        public Integer getAvailableStatus() {
            return availableStatus;
        }
    }

    /**
     * The transmitter's state.
     */
    public static class Transmitter {
        private Boolean binded;

        public Boolean getBinded() {
            return binded;
        }
    }
}
