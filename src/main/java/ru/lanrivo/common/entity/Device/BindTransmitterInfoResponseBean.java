package ru.lanrivo.common.entity.Device;

/**
 * The answer of binding a transmitter; its callers pass it on without reading fields.
 */
public class BindTransmitterInfoResponseBean {

}
