/*
 * Replays current state to an observer as soon as it registers, so a late subscriber still sees a
 * state that was already reached. register compares the given class name with three names, each
 * built from an observer class's simple name plus a table suffix. On the first match it sends the
 * matching snapshot: the SDK status, the SDK callbacks, or TRUE once the client is ready. Any
 * other name falls through to the signalling plugin's sticky event, if there is a plugin and it
 * has an event. Every delivery goes through notifyObserver, which posts onEvent to the
 * constructor's handler, so observers run on that handler's thread and never inside register.
 */
package com.qiyukf.nimlib.dispatch2;

import android.os.Handler;

import com.qiyukf.nimlib.NimClient;
import com.qiyukf.nimlib.SdkState;
import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.plugin.interact.ISignallingInteract;
import com.qiyukf.nimlib.plugin.interact.PluginRegistry;
import com.qiyukf.nimlib.sdk.Observer;
import com.qiyukf.nimlib.sdk.auth.AuthServiceObserver;
import com.qiyukf.nimlib.sdk.lifecycle.SdkLifecycleObserver;

final class ObserverRegistrar {
    // XOR-encoded string table, read through decode()
    private static short[] encoded = {694, 758, 763, 746, 764, 747, 751, 764, 726, 759, 757, 752, 759, 764, 714, 749, 760,
            749, 748, 746, 4227, 4244, 4251, 4227, 4260, 4273, 4260, 4277, 4350, 4279, 4277, 4260, 4227, 4260, 4273,
            4260, 4261, 4259, 4344, 4345, 4330, 3415, 3393, 3408, 3332, 3415, 3408, 3397, 3408, 3409, 3415, 9692, 9628,
            9617, 9600, 9622, 9601, 9605, 9622, 9660, 9607, 9627, 9622, 9601, 9648, 9631, 9626, 9622, 9629, 9607, 9600,
            50, 114, 127, 110, 120, 111, 107, 120, 80, 124, 116, 115, 77, 111, 114, 126, 120, 110, 110, 84, 115, 116,
            105, 94, 114, 112, 109, 113, 120, 105, 120, 79, 120, 110, 104, 113, 105};
    private Handler handler;
    private ISignallingInteract interact;

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    public ObserverRegistrar(Handler handler) {
        this.handler = handler;
        // The plugin is looked up once, at construction. If getPlugin returns null, interact stays
        // null and register skips sticky events for every later call.
        this.interact = (ISignallingInteract) PluginRegistry.getInstance().getPlugin(ISignallingInteract.class);
    }

    /**
     * Posts the callback instead of calling it, so onEvent runs on the handler's thread and not on
     * the caller's stack. Both arguments are captured by the anonymous Runnable.
     */
    private void notifyObserver(Observer clientChanged, Object observable) {
        handler.post(new Runnable() {
            @Override
            public final void run() {
                clientChanged.onEvent(observable);
            }
        });
    }

    // delivers the current state to an observer right after it registers
    public final void register(String className, Observer clientChanged) {
        // Auth status observers get the current status right away. The same status is also logged
        // through LogFacade.error before delivery.
        if (className.equals(AuthServiceObserver.class.getSimpleName() + decode(0, 20, 665))) {
            String fmt = decode(20, 41, 4304) + SdkState.getStatus();
            LogFacade.error(decode(41, 51, 3364), fmt);
            notifyObserver(clientChanged, SdkState.getStatus());
            return;
        }
        // The second auth name gets the callbacks snapshot. The early return keeps it from also
        // receiving a sticky event.
        if (className.equals(AuthServiceObserver.class.getSimpleName() + decode(51, 71, 9715))) {
            notifyObserver(clientChanged, SdkState.getCallbacks());
            return;
        }
        // Lifecycle observers get nothing until the client is ready. The return still stops them
        // from falling through to the sticky-event branch.
        if (className.equals(SdkLifecycleObserver.class.getSimpleName() + decode(71, 108, 29))) {
            if (NimClient.isReady()) {
                notifyObserver(clientChanged, Boolean.TRUE);
            }
            return;
        }
        // Copying the field to a local reads it once, for both the null check and the call.
        ISignallingInteract interact = this.interact;
        Object event = (interact == null ? null : interact.getStickyEvent());
        if (event != null) {
            notifyObserver(clientChanged, event);
        }
    }
}
