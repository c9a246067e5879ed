/*
 * Runnable that writes an error message into the status TextView returned by access$000. It
 * touches views, which Android permits only on the UI thread.
 */
package ru.lanrivo.ecoapp;

import android.content.res.ColorStateList;

class ErrorMessageRunnable implements Runnable {

	final SimpleActivity activity;
	final String error;

	ErrorMessageRunnable(final SimpleActivity activity, final String error) { this.activity = activity; this.error = error; }

	@Override
	public void run() {

		// 0xFF800000 is ARGB: fully opaque, red 0x80, green and blue 0, giving a dark red.
		SimpleActivity.access$000(activity).setTextColor(ColorStateList.valueOf(0xFF800000));
		SimpleActivity.access$000(activity).setText(error);
	}

}
