package ru.lanrivo.common.entity.Device;

/**
 * The pin code of an insulin pen and the address it is bound and connected under, as the server
 * gives them for the label scanned from the pen.
 */
public class InjectPenPasswordEntity {
    private String pinCode;
    private String macAddress;

    public String getPinCode() {
        return pinCode;
    }

    public String getMacAddress() {
        return macAddress;
    }
}
