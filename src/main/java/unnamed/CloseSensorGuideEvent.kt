package unnamed

/** Tells the screens that the sensor guide screens are to close. */
class CloseSensorGuideEvent
