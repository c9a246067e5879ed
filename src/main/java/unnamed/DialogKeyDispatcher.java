package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

/**
 * Sends a key event to a window's own dispatch (the component's superDispatchKeyEvent), as from
 * Android 9 on the platform handles unhandled-key listeners itself.
 */
public final class DialogKeyDispatcher {
    private DialogKeyDispatcher() {
    }

    public static boolean dispatch(KeyCallback callback, View root, Window.Callback windowCallback, KeyEvent event) {
        return callback != null && callback.superDispatchKeyEvent(event);
    }

    /** The component's own (super) key dispatch. */
    public interface KeyCallback {
        boolean superDispatchKeyEvent(KeyEvent event);
    }
}
