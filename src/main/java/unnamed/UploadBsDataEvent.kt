package unnamed

/** Tells the screens that the glucose data is to be uploaded now. */
class UploadBsDataEvent
