package unnamed;

/**
 * One camera as the camera library drives it.
 */
public interface CameraInternalImpl extends ResultChannel {
    @Override
    CameraInfo getCameraInfo();

    /** Closes the camera; the future completes once it is closed. */
    ListenableFuture<Void> release();

    /** The states a camera goes through; those between opening and releasing hold an open slot. */
    enum CameraState {
        PENDING_OPEN(false),
        OPENING(true),
        OPEN(true),
        CLOSING(true),
        CLOSED(false),
        RELEASING(true),
        RELEASED(false);

        private final boolean holdsSlot;

        CameraState(boolean holdsSlot) {
            this.holdsSlot = holdsSlot;
        }

        /** Whether a camera in this state counts against the limit of open cameras. */
        public boolean occupiesSlot() {
            return holdsSlot;
        }
    }
}
