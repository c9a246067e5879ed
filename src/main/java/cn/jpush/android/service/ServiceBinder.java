/*
 * Binds to a push service in another package and sends it messages over the resulting binder.
 * connect uses the shared connecting flag to allow one attempt at a time. It unbinds any earlier
 * BinderConnection, binds a new one, and blocks until that connection's first binder arrives.
 * sendMessage wraps the payload in a DataBuffer and calls the remote register with a new
 * PushMessageDispatcher to receive replies. BinderConnection later replaces or clears the held
 * binder through clearBinder.
 */
package cn.jpush.android.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import cn.asus.push.DataBuffer;
import cn.jpush.android.logging.LogWrapper;
import cn.jpush.android.report3.ReportManager;

import unnamed.PushService;
import unnamed.PushServiceStub;

/**
 * Holds the binder to the remote push service. BinderConnection clears it through clearBinder when
 * the service disconnects, and sets the new one there when the system reconnects.
 */
public final class ServiceBinder extends BindingState {

    /**
     * Null until connect receives a binder, and null again after a disconnect.
     */
    private PushService binder = null;

    /**
     * Kept so that the next connect can unbind the previous connection before binding again.
     */
    private BinderConnection boundConnection = null;

	@Override
	public final boolean isConnected() {
		if (binder == null) {
			return false;
		}
		// A binder whose hosting process has died reports not alive, so the result can be false
		// even before onServiceDisconnected clears the field.
		return binder.asBinder().isBinderAlive();
	}

	@Override
	public final boolean connect() {
		String msgTag = decode(79, 96, 4501);
		// compareAndSet lets only one caller proceed while an attempt is in flight. A concurrent
		// caller logs and returns false at once.
		if (!connecting.compareAndSet(false, true)) {
			LogWrapper.debugDetail(msgTag,decode(96, 115, 5062));
			return false;
		}

		connecting.set(true);
		boolean isBind = false;
		try {
			Intent intent = new Intent();
			// The target package comes from ReportManager.channelId, paired with a fixed service
			// class name.
			intent.setComponent(new ComponentName(ReportManager.channelId,decode(115, 158, 7433)));
			if (boundConnection != null) {
				// Unbind failures are ignored, for example when the old connection is no longer
				// registered.
				try {
					ReportManager.appContext.unbindService(boundConnection);
				} catch (Throwable ignored) {
				}
				boundConnection = null;
			}
			BinderConnection connection = new BinderConnection(this);
			boundConnection = connection;
			isBind = ReportManager.appContext.bindService(intent, connection,Context.BIND_AUTO_CREATE);
			LogWrapper.debugDetail(msgTag,new StringBuilder(decode(158, 167, 6792)).append(isBind).toString());
			// When bindService returns false no callback will arrive, so the flag is reset here
			// and false is returned without waiting.
			if (!isBind) {
				connecting.set(false);
			} else {
				// take blocks until BinderConnection.onServiceConnected puts the binder.
				// ServiceConnection callbacks run on the main thread, so connect must not be
				// called there, or take would never return.
				IBinder service = connection.binderQueue.take();
				binder = PushServiceStub.asInterface(service);
			}
		} catch (Throwable throwable) {
			// On any failure the flag is reset so a later connect can try again.
			LogWrapper.errorDetail(msgTag,new StringBuilder(decode(167, 177, 5868)).append(throwable).toString());
			connecting.set(false);
			return false;
		}
		return isBind;
	}
	
	@Override
	public final void sendMessage(String scene, String payload) {
		String msgTag = decode(0, 17, 3219);
		String msgDetail;
		// Without a binder the message is logged and dropped, not queued for later.
		if (binder != null) {
			try {
				Bundle params = new Bundle();
				params.putString(decode(17, 30, 2550), payload);
				DataBuffer dataBuffer = new DataBuffer(scene, params);
				// Each call passes a new PushMessageDispatcher, which handles whatever the service
				// sends back for this message.
				binder.register(dataBuffer, new PushMessageDispatcher());
			} catch (Throwable throwable) {
				msgDetail = new StringBuilder(decode(30, 45, 9449))
						.append(throwable).toString();
				LogWrapper.errorDetail(msgTag, msgDetail);
			}
		} else {
			msgDetail = decode(45, 79, 9213);
			LogWrapper.errorDetail(msgTag, msgDetail);
		}
	}

	/**
	 * Rebuilds a string from cArr entries start through length - 1, each XORed with key.
	 */
	private static String decode(int start, int length, int key) {
		char[] arr = new char[length - start];
		for (int i = 0; i < length - start; i++) {
			arr[i] = (char) (cArr[(start + i)] ^ key);
		}
		return new String(arr);
	}

	/**
	 * Holds the given binder and returns it. With null (a disconnect) isConnected reports false and
	 * sendMessage drops messages until the next connect or reconnect.
	 */
	public static PushService clearBinder(ServiceBinder bindingChannel, PushService serviceInterface) {
        bindingChannel.binder = serviceInterface;
        return serviceInterface;
    }

	private static short[] cArr = {3264, 3318, 3297, 3301, 3322, 3312, 3318, 3280, 3324, 3325, 3325, 3318, 3312, 3303, 3322, 3324, 3325, 2492, 2470, 2467, 2469, 2494, 2473, 2485, 2489, 2488, 2466, 2483, 2488, 2466, 9370, 9356, 9351, 9357, 9417, 9357, 9352, 9373, 9352, 9417, 9359, 9352, 9344, 9349, 9427, 9102, 9112, 9107, 9113, 9181, 9113, 9116, 9097, 9116, 9181, 9115, 9116, 9108, 9105, 9169, 9181, 9101, 9105, 9112, 9116, 9102, 9112, 9181, 9108, 9107, 9108, 9097, 9181, 9115, 9108, 9103, 9102, 9097, 9171, 4550, 4592, 4583, 4579, 4604, 4598, 4592, 4566, 4602, 4603, 4603, 4592, 4598, 4577, 4604, 4602, 4603, 5031, 5034, 5044, 5027, 5031, 5026, 5055, 5094, 5029, 5033, 5032, 5032, 5027, 5029, 5042, 5039, 5032, 5025, 5096, 7530, 7527, 7463, 7523, 7545, 7548, 7546, 7521, 7463, 7528, 7527, 7533, 7547, 7526, 7520, 7533, 7463, 7546, 7532, 7547, 7551, 7520, 7530, 7532, 7463, 7513, 7548, 7546, 7521, 7492, 7528, 7527, 7528, 7534, 7532, 7547, 7514, 7532, 7547, 7551, 7520, 7530, 7532, 6891, 6887, 6886, 6886, 6893, 6891, 6908, 6821, 6821, 5765, 5762, 5765, 5784, 5836, 5770, 5773, 5765, 5760, 5846};

}
