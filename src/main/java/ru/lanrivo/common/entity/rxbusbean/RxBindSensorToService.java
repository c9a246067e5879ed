package ru.lanrivo.common.entity.rxbusbean;

/**
 * Tells the device list whether binding a sensor through the service has begun.
 */
public class RxBindSensorToService {
    private final boolean beginBinding;

    public RxBindSensorToService(boolean beginBinding) {
        this.beginBinding = beginBinding;
    }

    public boolean isBeginBinding() {
        return beginBinding;
    }
}
