package ru.lanrivo.common.entity.Device;

/**
 * The pin code of an insulin pen, as the server gives it for the pen's address.
 */
public class InjectPenPasswordEntity {
    private String pinCode;

    public String getPinCode() {
        return pinCode;
    }
}
