/*
 * Writes each log entry to Android's system log and then forwards the same call to an optional
 * next sink. Sinks form a singly linked chain, so init and print run from head to tail.
 */
package com.huawei.hms.base.log;

import android.content.Context;
import android.util.Log;

public class ChainLogger implements LogSink {

    private static short[] encodedStrings = new short[] {3812, 3809, 3839, 3839, 3816, 3815, 3827};

    private LogSink next;

    // Decodes a slice of the XOR-encoded string table
    private static String decrypt(int start, int end, int key) {
        short[] table = encodedStrings;
        char[] chars = new char[end - start];

        // Each output character is table[start + i] XORed with key, so the result has end - start
        // characters.
        for (int index = 0; index < end - start; chars[index] = (char) (table[index + start] ^ key), ++index) {
        }

        return new String(chars);
    }

    @Override
    public void init(Context context, String tag) {
        if (this.next != null) {
            this.next.init(context, tag);
        }
    }

    @Override
    public void setNext(LogSink next) {
        this.next = next;
    }

    @Override
    public void print(String logInfo, int level, String domain, String msg) {
        String tagPrefix = decrypt(0, 7, 3756);
        // The tag is the decoded prefix joined directly to domain. logInfo is not printed here and
        // is only passed down the chain.
        Log.println(level, tagPrefix + domain, msg);
        if (this.next != null) {
            this.next.print(logInfo, level, domain, msg);
        }
    }

}
