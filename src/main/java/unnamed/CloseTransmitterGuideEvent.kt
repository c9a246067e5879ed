package unnamed

/** Tells the screens that the transmitter guide screens are to close. */
class CloseTransmitterGuideEvent
