/*
 * Application subclass whose creation, configuration handling and checks run in native methods
 * bound by Loader during class initialisation. Callers reach the native check a through the
 * isTampered wrapper. The nested listener runs on lifecycle events and writes one LogUploader
 * entry when the app starts and another when it stops.
 */
package ru.lanrivo.ecoapp;

import android.app.Activity;
import android.content.res.Configuration;

import androidx.lifecycle.e;
import androidx.lifecycle.f;

import arm.Loader;

import java.io.File;

import ru.lanrivo.base.BaseApplication;

import unnamed.LifecycleOwner;
import unnamed.LogUploader;
import unnamed.NonNull3;

/**
 * Приложение
 */

public class AppApplication extends BaseApplication {

	private static short[] $;

	static {
		Loader.registerNativesForClass(8);
		native_special_clinit1();
	}

	private static native String $(int start, int end, int key);

	private static native void native_special_clinit1();
	
	@Override
	public native void onCreate();
	
	@Override
	public native void onConfigurationChanged(Configuration c);
	
	public static native boolean a(final Activity activity);

	/** The tamper check under the name its callers use. */
	public static boolean isTampered(final Activity activity) {
		// Passes the result of the native check straight back; this wrapper adds no logic.
		return a(activity);
	}

	public static native boolean b();
	
	public final native File c();

	/**
	 * Слушатель для отслеживания событий жизненного цикла приложения
	 */
	public static class AppLifecycleListener implements f {

		/**
		 * Two encoded messages: entries 0–14 are read with key 4031 and entries 14–28 with key
		 * 8186.
		 */
		private static short[] data = {4094, 4079, 4079, 3999, 4057, 4048, 4045, 4058, 4056, 4045, 4048, 4042, 4049, 4059,
				8123, 8106, 8106, 8154, 8088, 8091, 8089, 8081, 8093, 8072, 8085, 8079, 8084, 8094};

		// Декодирует строку из массива data
		private static String decode(int start, int end, int key) {
			// Each output char is data[start + i] XOR key, cast to char, so decode(0, 14, k)
			// yields 14 chars; start > end throws NegativeArraySizeException, and end past
			// data.length throws ArrayIndexOutOfBoundsException.
			char[] chars = new char[end - start];
			for (int i = 0; i < end - start; i++) {
				chars[i] = (char) (data[start + i] ^ key);
			}
			return new String(chars);
		}

		@Override
		public void n(@NonNull3 final LifecycleOwner source, @NonNull3 final e.b event) {
			// Events other than ON_START and ON_STOP are ignored; both branches build the entry
			// with null as the first argument and 1 as the third.
			if (event == e.b.ON_START) {
				LogUploader.getInstance().saveLogEntry(LogUploader.getInstance()
						.buildLogJson(null, decode(0, 14, 4031), 1));
			} else if (event == e.b.ON_STOP) {
				LogUploader.getInstance().saveLogEntry(LogUploader.getInstance()
							.buildLogJson(null, decode(14, 28, 8186), 1));
			}
		}
	}
}
