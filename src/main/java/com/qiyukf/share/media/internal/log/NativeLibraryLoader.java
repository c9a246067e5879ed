/*
 * Loads a native library by name, first under the plain name, then with each supported ABI
 * appended, then with one fixed suffix. If every attempt fails it throws an UnsatisfiedLinkError
 * naming the library.
 */
package com.qiyukf.share.media.internal.log;

import android.os.Build;

public final class NativeLibraryLoader {

    public static void loadLibrary(String libName) throws UnsatisfiedLinkError {
        try {
            System.loadLibrary(libName);
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            // 需要判断支持的abi
            boolean success = false;
            // SUPPORTED_ABIS lists ABIs in device preference order; if it is null, CPU_ABI alone
            // is tried.
            String[] abis = Build.SUPPORTED_ABIS;
            if (abis == null) {
                abis = new String[]{Build.CPU_ABI};
            }
            for (String abi : abis) {
                try {
                    // The name is libName, a one-character separator and the ABI; the first
                    // successful load ends the loop.
                    System.loadLibrary(libName + decodeString(0, 1, 9750) + abi);
                    success = true;
                } catch (UnsatisfiedLinkError e1) {
                    e1.printStackTrace();
                }
                if (success) {
                    break;
                }
            }
            if (!success) {
                try {
                    System.loadLibrary(libName + decodeString(1, 13, 2550));
                } catch (UnsatisfiedLinkError e1) {
                    // The last error is replaced by a new one whose message includes libName, and
                    // the caught cause is not attached.
                    throw new UnsatisfiedLinkError(decodeString(13, 26, 5590) + libName + decodeString(26, 37, 5521));
                }
            }
        }
    }

    // Decodes a slice of the XOR-encoded string table.
    private static String decodeString(int start, int end, int key) {
        char[] cs = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            cs[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(cs);
    }
    private static short[] encodedStrings = new short[]{9801, 2473, 2455, 2436, 2459, 2451, 2455, 2452, 2463, 2523, 2432, 2497, 2455, 5525, 5559, 5560, 5622, 5560, 5561, 5538, 5622, 5562, 5561, 5559, 5554, 5622, 5553, 5629, 5624, 5619, 5603, 5616, 5603, 5608, 5567, 5553, 5531};

}
