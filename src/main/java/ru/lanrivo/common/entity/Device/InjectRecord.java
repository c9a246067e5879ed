package ru.lanrivo.common.entity.Device;

/**
 * One insulin injection kept from a pen: the dose.
 */
public class InjectRecord {
    private String data;

    public String getData() {
        return data;
    }
}
