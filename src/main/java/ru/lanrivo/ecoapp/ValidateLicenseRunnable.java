/*
 * Runnable that calls SimpleActivity.access$300 on the activity held by its ActivationRunnable.
 */
package ru.lanrivo.ecoapp;

class ValidateLicenseRunnable implements Runnable {

	final ActivationRunnable outer;

	ValidateLicenseRunnable(final ActivationRunnable outer) { this.outer = outer; }

	@Override
	public void run() { SimpleActivity.access$300(outer.activity); }

}
