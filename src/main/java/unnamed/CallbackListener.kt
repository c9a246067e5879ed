package unnamed

/**
 * A listener of BleConnectionManager that takes the meter frames the protocol parsers decode
 * (the events of Callback).
 */
interface CallbackListener : Callback
