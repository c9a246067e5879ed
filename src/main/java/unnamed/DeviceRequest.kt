package unnamed

/** A request to the connected device: its command type and the bytes that go with it. */
class DeviceRequest(val type: Int, val data: ByteArray = ByteArray(0))
