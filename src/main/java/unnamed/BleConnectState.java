package unnamed;

/**
 * State of the BLE connect screens shared across them: a sensor or transmitter bind in progress
 * (the connect screen then stays open for the bind results), a connection that succeeded, and a
 * device event already handled.
 */
public class BleConnectState {
    public static boolean bindingSensor;
    public static boolean bindingTransmitter;
    public static boolean connectSucceeded;
    public static boolean deviceEventHandled;
}
