package unnamed

/** App-wide flags of the device flow: a device is being activated, a sensor is being bound. */
object GlobalState {
    @JvmStatic
    var isActivating: Boolean = false

    @JvmStatic
    var isBinding: Boolean = false
}
