package unnamed

/** Thrown by a view model for a call it does not handle. */
class ModelException(message: String) : RuntimeException(message)
