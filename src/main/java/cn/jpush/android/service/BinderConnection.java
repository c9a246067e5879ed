/*
 * Receives the system's bind callbacks for one ServiceBinder and passes the remote binder back to
 * it. The first non-null binder goes into a one-slot queue, which ServiceBinder.connect blocks on
 * with take. Any later binder on the same connection is wrapped and stored directly through
 * ServiceBinder.clearBinder. Both callbacks clear the shared BindingState.connecting flag, so a
 * new connect attempt can proceed, and a disconnect stores null.
 */
package cn.jpush.android.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import cn.jpush.android.logging.LogWrapper;

import java.util.concurrent.LinkedBlockingQueue;

final class BinderConnection implements ServiceConnection {
	public final ServiceBinder owner;
	/**
	 * Capacity 1 is enough because binderDelivered lets at most one binder be put, so put never
	 * waits for space.
	 */
	public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<IBinder>(
			1);
	// Set once the first binder has been handed to connect; later binders go straight to owner.
	private boolean binderDelivered;

	BinderConnection(ServiceBinder serviceBinder) {
		owner = serviceBinder;
	}

	@Override
	public final void onServiceConnected(ComponentName componentName, IBinder binder) {
		String msgTag = decode(0, 17, -24982);
		try {
			// The flag is cleared first, so it is reset even if logging or the put below throws.
			BindingState.connecting.set(false);
			LogWrapper.debugDetail(msgTag, new StringBuilder(
					decode(17, 36, -26550)).append(componentName)
					.toString());
			if (binder != null) {
				// connect takes from the queue only once per connection. A binder delivered again
				// after a reconnect is therefore stored directly on the owner instead of being
				// queued.
				if (!binderDelivered) {
					binderDelivered = true;
					binderQueue.put(binder);
				} else {
					ServiceBinder.clearBinder(owner, unnamed.PushServiceStub.asInterface(binder));
				}
			} else {
				// A null binder is only logged. Nothing is queued and the held binder is not
				// changed.
				LogWrapper.errorDetail(msgTag,
						decode(36, 76, -25009));
			}
		} catch (Throwable throwable) {
		}
	}

	@Override
	public final void onServiceDisconnected(ComponentName componentName) {
		BindingState.connecting.set(false);
		// Storing null makes isConnected false and makes sendMessage drop messages until the
		// system reconnects or connect runs again.
		ServiceBinder.clearBinder(owner, null);
		String msgDetail = new StringBuilder(decode(76, 98, -17226)).append(
				componentName).toString();
		LogWrapper.errorDetail(decode(98, 115, -25677),msgDetail);
	}

	/**
	 * XORs each entry of cArr from start up to the exclusive index length with key, and returns
	 * the result as a string.
	 */
	private static String decode(int start, int length, int key) {
		char[] arr = new char[length - start];
		for (int i = 0; i < length - start; i++) {
			arr[i] = (char) (cArr[(start + i)] ^ key);
		}
		return new String(arr);
	}

	private static short[] cArr = {-25031, -25073, -25064, -25060, -25085, -25079, -25073, -25047, -25083, -25084, -25084, -25073, -25079, -25058, -25085, -25083, -25084, -26587, -26588, -26599, -26577, -26568, -26564, -26589, -26583, -26577, -26615, -26587, -26588, -26588, -26577, -26583, -26562, -26577, -26578, -26512, -25056, -25055, -25060, -25046, -25027, -25031, -25050, -25044, -25046, -25076, -25056, -25055, -25055, -25046, -25044, -25029, -25046, -25045, -24989, -24977, -25043, -25030, -25029, -24977, -25082, -25075, -25050, -25055, -25045, -25046, -25027, -24977, -25050, -25028, -24977, -25055, -25030, -25053, -25053, -24991, -17191, -17192, -17179, -17197, -17212, -17216, -17185, -17195, -17197, -17166, -17185, -17211, -17195, -17191, -17192, -17192, -17197, -17195, -17214, -17197, -17198, -17268, -25632, -25642, -25663, -25659, -25638, -25648, -25642, -25616, -25636, -25635, -25635, -25642, -25648, -25657, -25638, -25636, -25635};
}
