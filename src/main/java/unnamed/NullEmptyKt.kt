package unnamed

/** NullEmptyUtils.isEmpty as an extension (BleManager: `service.isEmpty()`). */
fun Any?.isEmpty(): Boolean = NullEmptyUtils.isEmpty(this)
