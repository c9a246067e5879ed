package unnamed

/** Tells the screens that the transmitter and sensor guide screens are to close. */
class CloseTmAndSrGuideEvent
