/*
 * Manager that uses the base registration behaviour unchanged. It adds only a one-character label
 * decoded once at class load.
 */
package com.qiyukf.android.extension.servicekeeper.service.remote;

import com.qiyukf.android.extension.servicekeeper.manager.BaseServiceManager;

public class RemoteServiceManager extends BaseServiceManager implements RemoteService {

    private static short[] encodedStrings = {4062};
    /**
     * Static initializers run in textual order, so the table must be declared first or decode
     * would read a null array.
     */
    private static String label = decode(0, 1, 4028);

    /**
     * 解码内置的字符串
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

}
