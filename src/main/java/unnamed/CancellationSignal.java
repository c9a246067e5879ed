package unnamed;

/**
 * A cancellation flag that can be handed to the platform: cancel() marks it cancelled, and the
 * platform signal made by getCancellationSignalObject() is cancelled with it (at once when made
 * after the cancel).
 */
public final class CancellationSignal {
    private boolean canceled;
    private android.os.CancellationSignal signalObject;

    public boolean isCanceled() {
        synchronized (this) {
            return canceled;
        }
    }

    public void cancel() {
        android.os.CancellationSignal signal;
        synchronized (this) {
            if (canceled) {
                return;
            }
            canceled = true;
            signal = signalObject;
        }
        if (signal != null) {
            signal.cancel();
        }
    }

    public Object getCancellationSignalObject() {
        synchronized (this) {
            if (signalObject == null) {
                signalObject = new android.os.CancellationSignal();
                if (canceled) {
                    signalObject.cancel();
                }
            }
            return signalObject;
        }
    }
}
