package ru.lanrivo.common.entity.Device;

/**
 * A transmitter of the user: its connection code, when it was bound and whether it still is.
 */
public class EcoEmitterEntity {
    private String connectionCode;
    private Long bindTime;
    private Boolean binded;
    private String id;

    public String getConnectionCode() {
        return connectionCode;
    }

    public Long getBindTime() {
        return bindTime;
    }

    public Boolean getBinded() {
        return binded;
    }

    public String getId() {
        return id;
    }
}
