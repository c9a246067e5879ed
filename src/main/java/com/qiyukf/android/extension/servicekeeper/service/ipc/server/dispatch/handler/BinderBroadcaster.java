/*
 * Delivers one event to every holder in a set over Binder IPC and prunes holders whose process has
 * died. broadcast walks the set with an iterator and wraps each holder's IBinder in the
 * EventService2 stub proxy before calling send. A DeadObjectException logs and removes that holder
 * from the caller's set. Any other RemoteException only logs, and that holder stays in the set.
 */
package com.qiyukf.android.extension.servicekeeper.service.ipc.server.dispatch.handler;

import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.RemoteException;

import com.qiyukf.android.extension.log.ErrorLog;
import com.qiyukf.android.extension.servicekeeper.service.ipc.binder.BinderHolder;
import com.qiyukf.android.extension.servicekeeper.service.ipc.binder.ContentEnvelope;
import com.qiyukf.android.extension.servicekeeper.service.ipc.binder.EventService2;

import java.util.Iterator;
import java.util.Set;

public class BinderBroadcaster implements NotifyHandler {
    // Must be initialized before any static field that calls decode().
    private static short encoded[] = {5274, 4908, 4884, 4867, 4867, 4894, 4867, 4939, 4945, 2490, 2467, 2434, 2438, 2435, 2503, 2436, 2443, 2446, 2434, 2441, 2451, 2503, 2437, 2446, 2441, 2435, 2503, 2455, 2453, 2440, 2463, 2462, 2503, 2440, 2437, 2445, 2434, 2436, 2451, 2503, 2434, 2453, 2453, 2440, 2453, 2507, 2503, 2453, 2434, 2442, 2440, 2449, 2434, 2503, 2446, 2451, 2503, 2502, 557};

    private static String TAG = decode(58, 59, 591);

    @Override
    public final void broadcast(Set<BinderHolder> holders, String eventType, ContentEnvelope payload) {
        final String prefix = decode(0, 1, 5313);
        // An explicit iterator is kept so entries can be dropped through Iterator.remove while the
        // loop is still running.
        final Iterator<BinderHolder> stack = holders.iterator();
        BinderHolder holder;
        while (stack.hasNext()) {
            holder = stack.next();
            final IBinder binder = holder.getBinder();
            // Send.
            try {
                EventService2.EventServiceStub.asInterface(binder).send(eventType, payload);
            } catch (final DeadObjectException e) {
                ErrorLog.log(prefix + TAG + decode(9, 58, 2535), e);
                // Removal goes through the iterator, so it edits the set the caller passed in;
                // EventDispatcher passes its live group set.
                stack.remove();
            } catch (final RemoteException e) {
                // Other remote failures keep the holder registered, so the next event tries it
                // again.
                ErrorLog.log(prefix + TAG + decode(1, 9, 4977), e);
            }
        }
    }

    /**
     * Same scheme as the other decoders: each short in encoded[start, end) is XORed with key and
     * narrowed to a char.
     */
    private static String decode(int start, int end, int key) {
        char[] temp = new char[end - start];
        for(int i = 0; i < end - start; i++) {
            temp[i] = (char)(encoded[start + i] ^ key);
        }
        return new String(temp);
    }

}
