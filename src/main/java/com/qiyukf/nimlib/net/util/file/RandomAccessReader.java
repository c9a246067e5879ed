/*
 * Opens a file for random access when constructed, and serves byte ranges from it by offset until
 * close is called. The File is kept next to the open handle so that readBytes can compare offsets
 * against the file's current length on every call. A display name is chosen from the given name,
 * or from the file's own name when none is usable.
 */
package com.qiyukf.nimlib.net.util.file;

import com.qiyukf.nimlib.log.facade.LogFacade;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;

public class RandomAccessReader {
    private static short[] CODES = {5498, 9086, 9073, 9074, 9070, 9080, 9021, 9083, 9076, 9073, 9080, 9021, 9080, 9061, 9086, 9080, 9069, 9065, 9076, 9074, 9075};

    // Decodes the XOR-masked characters CODES[start..end) with the given key.
    private static String decode(int start, int end, int key) {
        int length = end - start;
        int index = 0;
        char[] chars = new char[length];
        while (index < end - start) {
            chars[index] = (char) (CODES[start + index] ^ key);
            ++index;
        }
        return new String(chars);
    }

    /**
     * The handle is opened before the name is chosen, so a missing file throws
     * FileNotFoundException and no object is built. A null or blank name falls back to the file
     * name. For example, "  " trims to length 0 and uses file.getName().
     */
    public RandomAccessReader(File file, String name) throws FileNotFoundException {
        this.file = file;
        this.accessFile = new RandomAccessFile(file, RandomAccessReader.decode(0, 1, 5384));
        if (name == null) {
            this.displayName = file.getName();
        } else if (name.trim().length() > 0) {
            this.displayName = name;
        } else {
            this.displayName = this.file.getName();
        }
    }

    /**
     * Errors from closing are logged at debug level and swallowed, so close never throws.
     */
    public final void close() {
        if (this.accessFile != null) {
            try {
                this.accessFile.close();
            }
            catch (IOException e) {
                LogFacade.debugWithCause($TAG, RandomAccessReader.decode(1, 21, 8989), e);
            }
        }
    }

    /**
     * Offset 0 with length 0 on an empty file gives an empty array. Any offset at or past the
     * file's end gives null. Otherwise the array holds the bytes read, length bytes or fewer at the file's end.
     */
    public final byte[] readBytes(long offset, int length) throws IOException {
        if (offset == 0L && length == 0 && this.file.length() == 0L) {
            return new byte[0];
        }
        if (offset >= this.file.length()) {
            return null;
        }
        // length must not be negative, since the array is allocated at that size.
        byte[] bytes = new byte[length];
        this.accessFile.seek(offset);
        int total = 0;
        // A read may return fewer bytes than asked for, so the loop repeats until length bytes are
        // in or read returns -1 at end of file. For example, with a 10-byte file, offset 8 and
        // length 5, the first read gets 2 bytes and the next returns -1. total is 2, so a 2-byte
        // copy is returned.
        while (total < length) {
            int count = this.accessFile.read(bytes, total, length - total);
            if (count < 0) {
                break;
            }
            total += count;
        }
        return total == length ? bytes : Arrays.copyOf(bytes, total);
    }

    private final File file;
    private final String displayName;
    private final RandomAccessFile accessFile;
    private static final String $TAG = FileCacheHelper.buildTag(RandomAccessReader.class);
}
