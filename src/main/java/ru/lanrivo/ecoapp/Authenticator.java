/*
 * Declares a native license check that takes a license string and a device id and returns a long.
 * init loads a native library whose name is decoded from data. Native methods bind only once their
 * library has been loaded.
 */
package ru.lanrivo.ecoapp;

public class Authenticator {

	private static short[] data = {31343, 31328, 31349, 31336, 31351, 31332, 31276, 31346, 31332, 31330, 31348, 31347,
			31336, 31349, 31352};

	// Декодирует строку из массива data
	private static String decode(int start, int end, int key) {
		char[] chars = new char[end - start];
		for (int i = 0; i < end - start; i++) {
			chars[i] = (char) (data[start + i] ^ key);
		}
		return new String(chars);
	}

    public static native long validateLicense(String license, String deviceId);

    /**
     * Loads the native library.
     */
    public static void init() {
        // The library name uses all 15 entries of data with key 31233.
        System.loadLibrary(decode(0, 15, 31233));
    }

}
