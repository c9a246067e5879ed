/*
 * License activation screen whose creation, layout, click handlers and checks are native. It holds
 * the activation code field, device id, license string, status TextView and model field. The
 * static access$ methods expose these to package classes. ErrorMessageRunnable uses access$000 to
 * reach the status view, and ValidateLicenseRunnable triggers access$300. License work can go to a
 * per-activity single-thread executor.
 */
package ru.lanrivo.ecoapp;

import android.app.Activity;
import android.icu.text.SimpleDateFormat;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import arm.Loader;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class SimpleActivity extends FragmentActivity {

	private static short[] $;
	private static final SimpleDateFormat dateFormatter = null;
	private EditText activationCodeField;
	private String deviceId;
	private String license;
	private TextView licenseStatus;
	private EditText modelText;
	/**
	 * A single worker thread runs submitted tasks one at a time, in submission order, off the UI
	 * thread.
	 */
	private final Executor licenseCheckExecutor = Executors.newSingleThreadExecutor();

	static {
		Loader.registerNativesForClass(12);
		native_special_clinit6();
	}

	private static native String $(int start, int end, int key);

	private static native void native_special_clinit6();

	// Методы

	@Override
	protected native void onCreate(Bundle savedInstanceState);

	public static native void startSimpleActivity(Activity a);

	private native LinearLayout createLayout();

    // Обработчики нажатий
    public static native void $r8$lambda$0C0jtlLZAheyaN3dN2GDn_g1wqQ(final SimpleActivity a, final View v);

    public static native void $r8$lambda$7WwvL3xH1GFbLFOve72h1tnsed8(final SimpleActivity a, final View v);

    public static native void $r8$lambda$O8xGlb2VQ_vzPBVMsBXnvmUOzxs(final SimpleActivity a, final View v);

    public static native void $r8$lambda$uejv5fAl8h52pehb1PgXgpXapmg(final SimpleActivity a, final View v);

    public static native void $r8$lambda$wNgIE7CTMYRaYmqT8ii3XjZKDi8(final SimpleActivity a, final View v);

    /**
     * Returns the TextView that ErrorMessageRunnable recolours and fills with error text.
     */
    static native TextView access$000(SimpleActivity activity);

    static native String access$100(SimpleActivity activity);

    static native String access$202(SimpleActivity activity, String value);

    /**
     * The entry point ValidateLicenseRunnable calls with the activity taken from its
     * ActivationRunnable.
     */
    static native void access$300(SimpleActivity activity);

    static native void access$400(SimpleActivity activity, String value);

    private native void help(final View clipboard);

    private native void copyModel(final View clipboard);

    private native void copyId(final View clipboard);

    private native void clearCode(final View clipboard);

	private native void checkLicense(final View checkLicenseButton);

	private native void showError(final String message);

	private native void validateLicense();
}
