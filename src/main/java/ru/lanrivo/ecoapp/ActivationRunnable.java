/*
 * Runnable that pairs a SimpleActivity with an activation code; its run body and static setup are
 * native methods, bound through Loader in the static initializer.
 */
package ru.lanrivo.ecoapp;

import arm.Loader;

class ActivationRunnable implements Runnable {

	private static short[] $;

	final SimpleActivity activity;
	final String activationCode;

	ActivationRunnable(final SimpleActivity activity, final String activationCode) {
		this.activity = activity; this.activationCode = activationCode;
	}

	static {
		Loader.registerNativesForClass(11);
		native_special_clinit1();
	}

	// Methods

	private static native String $(int start, int end, int key);

	private static native void native_special_clinit1();

	@Override
	public native void run();
}
