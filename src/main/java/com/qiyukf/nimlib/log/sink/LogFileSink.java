/*
 * Buffers log text in a fixed-size memory-mapped file and moves it into a separate archive file in
 * batches. open() maps the current file and first moves any content a previous session left there
 * into the archive. write() appends encoded messages to the map, and rotate() copies the mapped
 * content to the archive and resets the map to empty. The first four bytes of the map hold an int
 * header with the offset just past the last written byte, so buffered content survives a process
 * exit until the next open() or flush(). Calls before a successful open(), or after close(), do
 * nothing.
 */
package com.qiyukf.nimlib.log.sink;

import android.text.TextUtils;

import com.qiyukf.nimlib.log.logger.file.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public final class LogFileSink {
    private static short[] encoded = {1721, 1720, 1783, 1721, 1714, 1714, 1715, 1783, 1699, 1720, 1783, 1713, 1723, 1698,
            1700, 1727, 1787, 1783, 1720, 1713, 1713, 1700, 1714, 1699, 1770, 7810, 7816, 7825, 7831, 7820, 7876, 7810,
            7821, 7816, 7809, 7876, 7831, 7825, 7815, 7815, 7809, 7831, 7831, 7880, 7876, 7818, 7809, 7827, 7876, 7819,
            7810, 7810, 7831, 7809, 7824, 7897, 7560, 7561, 7579, 7653, 5063, 5058, 5081, 5060, 5077, 5008, 5075, 5087,
            5086, 5060, 5077, 5086, 5060, 5008, 5081, 5059, 5008, 5085, 5087, 5058, 5077, 5008, 5084, 5073, 5058, 5079,
            5077, 5058, 5008, 5060, 5080, 5073, 5086, 5008, 5085, 5073, 5056, 5056, 5077, 5076, 5008, 5074, 5061, 5078,
            5078, 5077, 5058, 5015, 5059, 5008, 5058, 5077, 5085, 5073, 5081, 5086, 5081, 5086, 5079, 5008, 5059, 5081,
            5066, 5077, 5020, 5008, 5073, 5056, 5056, 5077, 5086, 5076, 5008, 5060, 5087, 5008, 5076, 5077, 5059, 5060,
            5008, 5078, 5081, 5084, 5077, 5008, 5076, 5081, 5058, 5077, 5075, 5060, 5084, 5065, 5020, 5008, 5075, 5087,
            5086, 5060, 5077, 5086, 5060, 5008, 5059, 5081, 5066, 5077, 5005, 9544, 9540, 9478, 9489, 9474, 9474, 9473,
            9494, 9540, 9494, 9473, 9481, 9477, 9485, 9482, 9485, 9482, 9475, 9561, 3660, 3648, 3586, 3605, 3590, 3590,
            3589, 3602, 3648, 3596, 3593, 3597, 3593, 3604, 3677, 8662, 8666, 8601, 8597, 8596, 8590, 8607, 8596, 8590,
            8647, 1445, 1460, 1460, 1441, 1450, 1440, 1508, 1456, 1451, 1508, 1440, 1441, 1463, 1456, 1508, 1442, 1453,
            1448, 1441, 1508, 1440, 1453, 1462, 1441, 1447, 1456, 1448, 1469, 1508, 7848, 7854, 7864, 7864, 7870, 7848,
            7848, 1264, 1271, 1279, 1274, 1267, 1266, 945, 948, 943, 946, 931, 998, 950, 937, 949, 943, 946, 943, 937,
            936, 998, 928, 948, 937, 939, 998, 8680, 8636, 8615, 8680, 1545, 8770, 8782, 8719, 8714, 8714, 8782, 7398,
            7402, 7419, 7419, 7406, 7407, 7339, 7401, 7422, 7405, 7405, 7406, 7417, 7339, 7416, 7395, 7396, 7422, 7399,
            7407, 7339, 7405, 7399, 7422, 7416, 7395, 7339, 7423, 7396, 7339, 7407, 7406, 7416, 7423, 7339, 7405, 7394,
            7399, 7406, 7335, 7339, 7419, 7396, 7416, 7394, 7423, 7394, 7396, 7397, 7350, 2519, 2514, 2505, 2516, 2501,
            2432, 2541, 2497, 2512, 2512, 2501, 2500, 2530, 2521, 2516, 2501, 2530, 2517, 2502, 2502, 2501, 2514, 2432,
            2501, 2514, 2514, 2511, 2514, 2444, 2432, 2501, 2461, 7877, 7881, 7880, 7890, 7875, 7880, 7890, 7814, 7873,
            7875, 7890, 7814, 7876, 7903, 7890, 7875, 7893, 7814, 7875, 7892, 7892, 7881, 7892, 7815, 7814, 7873, 7887,
            7888, 7875, 7814, 7891, 7894, 7814, 7890, 7881, 7814, 7889, 7892, 7887, 7890, 7875, 7818, 7814, 7875, 7835,
            1314, 1315, 1333, 1330, 1382, 1312, 1327, 1322, 1315, 1382, 1334, 1319, 1330, 1326, 1382, 1327, 1320, 1328,
            1319, 1322, 1327, 1314, 1386, 1382, 1334, 1319, 1330, 1326, 1403, 5398, 5402, 5387, 5387, 5406, 5407, 5467,
            5405, 5394, 5399, 5406, 5467, 5387, 5402, 5391, 5395, 5467, 5394, 5397, 5389, 5402, 5399, 5394, 5407, 5463,
            5467, 5387, 5402, 5391, 5395, 5446, 9256, 9262, 9253, 9340, 9256, 9267, 9340, 9267, 9260, 9273, 9266, 9340,
            9265, 9277, 9260, 9260, 9273, 9272, 9340, 9274, 9269, 9264, 9273, 9328, 9340, 9260, 9277, 9256, 9268, 9313,
            7246, 7243, 7963, 7940, 7953, 7962, 8020, 7954, 7965, 7960, 7953, 8020, 7943, 7937, 7959, 7959, 7953, 7943,
            7943, 8024, 8020, 7940, 7957, 7936, 7964, 8009, 6100, 6104, 6039, 6046, 6046, 6027, 6045, 6028, 6085, 243,
            255, 185, 182, 179, 186, 255, 179, 186, 177, 184, 171, 183, 226, 6853, 6874, 6863, 6852, 6794, 6860, 6851,
            6854, 6863, 6794, 6863, 6872, 6872, 6853, 6872, 6790, 6794, 6863, 6807};
    /**
     * Mapped view of the current file; bytes 0 to 3 hold the header offset, and log content runs
     * from offset 4 up to that offset.
     */
    private MappedByteBuffer buffer;
    /**
     * Counts writes since the last force(), so the map is forced to disk every 100 writes rather
     * than on each one.
     */
    private int writeCount = 0;
    private RandomAccessFile raf;
    /**
     * Once the write position reaches this offset, write() rotates the content to the archive.
     */
    private final int rotateThreshold;

    // Decodes a string from the XOR-encoded table.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Receives content moved out of the map; write() also appends a message here directly when it
     * does not fit in the map.
     */
    private File archiveFile;
    private File currentFile;
    /**
     * Size in bytes of the mapped region, and the length given to a newly created, empty current
     * file.
     */
    private final int mapSize;

    public LogFileSink() {
        this((byte) 0);
    }

    /**
     * Sets a 131072-byte map and a 65536-byte rotation threshold; the byte parameter is not read.
     */
    private LogFileSink(byte b) {
        this.mapSize = 128 * 1024;
        this.rotateThreshold = 64 * 1024;
    }

    /**
     * Appends the buffered content after the 4-byte header to the archive file
     * and resets the write position to the start of the content area.
     */
    private void rotate() {
        if (!isReady()) {
            return;
        }
        if (this.archiveFile != null) {
            ((Buffer) this.buffer).position(0);
            int end = this.buffer.getInt();
            // A header outside 4 up to the limit holds no valid content; getInt() has left the
            // position at 4, so updateHeader() rewrites the header as 4 and nothing is copied.
            if (end < 4 || end >= this.buffer.limit()) {
                end = updateHeader();
            }
            // A header of exactly 4 means the content area is empty, so nothing is archived.
            if (end <= 4) {
                new StringBuilder(decode(0, 25, 1751)).append(end);
            } else {
                // Example: a header of 1004 copies the 1000 bytes at offsets 4 to 1003 to the
                // archive.
                byte[] bytes = new byte[(end - 4)];
                ((Buffer) this.buffer).position(4);
                this.buffer.get(bytes);
                FileUtils.appendBytes(bytes, this.archiveFile.getAbsolutePath());
                ((Buffer) this.buffer).position(0);
                // The position was set to 0 just above, so this clamp always yields 4: the header
                // becomes 4 and new writes start right after it, over the bytes that were just
                // archived.
                int position = this.buffer.position();
                if (position < 4) {
                    position = 4;
                }
                ((Buffer) this.buffer).position(0);
                this.buffer.putInt(position);
                ((Buffer) this.buffer).position(position);
                // Persists the reset header, so a reopen after this point does not archive the
                // same bytes a second time.
                this.buffer.force();
                ((Buffer) this.buffer).position(position);
                new StringBuilder(decode(25, 56, 7908)).append(this.buffer.position());
            }
        }
    }

    /**
     * Stores the current write position (at least 4) in the first 4 bytes of the buffer.
     */
    private int updateHeader() {
        // A position below 4 would let content overwrite the header. Example: position 0 gives
        // header 4 and position 4; position 900 gives header 900 and leaves the position at 900.
        int position = this.buffer.position();
        if (position < 4) {
            position = 4;
        }
        ((Buffer) this.buffer).position(0);
        this.buffer.putInt(position);
        ((Buffer) this.buffer).position(position);
        return position;
    }

    /**
     * Both the file handle and the map must exist; close() and a failed open() leave at least one
     * of them null.
     */
    private boolean isReady() {
        return (this.raf == null || this.buffer == null) ? false : true;
    }

    /**
     * After flush() the archive holds all buffered content and the header is back to 4.
     */
    public final void flush() {
        if (isReady()) {
            rotate();
        }
    }

    /**
     * Ignores null or empty messages and any call made before open() has mapped the file and set
     * both files.
     */
    public final void write(String message) {
        if (!TextUtils.isEmpty(message)) {
            if (isReady()) {
                if (this.currentFile != null) {
                    if (this.archiveFile != null) {
                        byte[] bytes;
                        try {
                            // Encodes with a fixed charset name; if the platform does not support
                            // it, the message is dropped.
                            bytes = message.getBytes(decode(56, 60, 7645));
                            // NUL bytes would be mistaken for unused space, so replace them with spaces
                            for (int i = 0; i < bytes.length; i++) {
                                if (bytes[i] == 0) {
                                    bytes[i] = 32;
                                }
                            }
                        } catch (UnsupportedEncodingException e) {
                            new StringBuilder(decode(368, 413, 7846)).append(e.getMessage());
                            e.printStackTrace();
                            return;
                        }
                        // A message at least as long as the free space cannot go into the map.
                        // rotate() first moves the buffered content to the archive, so the archive
                        // keeps message order, and then the bytes are appended straight to the
                        // archive. Example: position 65000 with limit 131072 leaves 66072 bytes,
                        // so a 70000-byte message takes this path.
                        if (bytes.length >= this.buffer.remaining()) {
                            new StringBuilder(decode(60, 169, 5040)).append(bytes.length).append(decode(169, 188, 9572)).append(this.buffer.remaining()).append(decode(188, 203, 3680)).append(this.buffer.limit()).append(decode(203, 213, 8698)).append(message);
                            rotate();
                            File file = this.archiveFile;
                            if (file != null) {
                                new StringBuilder(decode(213, 242, 1476)).append(FileUtils.appendBytes(bytes, file.getAbsolutePath()) ? decode(242, 249, 7899) : decode(249, 255, 1174));
                                return;
                            }
                            return;
                        }
                        int position = this.buffer.position();
                        try {
                            this.buffer.put(bytes);
                        } catch (Exception e) {
                            new StringBuilder(decode(336, 368, 2464)).append(e.getMessage());
                            return;
                        }
                        // Records the new end offset after every write, so open() can recover the
                        // content if the process stops before the next rotation.
                        updateHeader();
                        // Between forces, the writes sit in the mapping without an explicit
                        // force(); the counter restarts at 0 after each force.
                        if (++this.writeCount >= 100 && isReady()) {
                            this.buffer.force();
                            this.writeCount = 0;
                        }
                        new StringBuilder(decode(255, 275, 966)).append(position).append(decode(275, 279, 8648)).append(this.buffer.position() - 1).append(decode(279, 280, 1574)).append(this.buffer.limit()).append(decode(280, 286, 8814)).append(bytes.length);
                        // Example: a write that ends at position 65540 reaches the 65536
                        // threshold, so rotate() archives the 65536 content bytes at offsets 4 to
                        // 65539 and resets the position to 4.
                        if (this.buffer.position() >= this.rotateThreshold) {
                            new StringBuilder(decode(286, 336, 7307)).append(this.buffer.position()).append(decode(279, 280, 1574)).append(this.buffer.limit());
                            rotate();
                        }
                    }
                }
            }
        }
    }

    // Releases the map and the file the same way open() does before reopening.
    public final void close() {
        // archiveFile and currentFile stay set, but with the handle and the map gone, writes do
        // nothing until open() succeeds again.
        if (isReady()) {
            flush();
            ((Buffer) this.buffer).clear();
            this.buffer = null;
            FileUtils.closeQuietly(this.raf);
            this.raf = null;
        }
    }

    /**
     * Returns false for an empty path or when either file cannot be ensured. Otherwise it returns
     * true, including after an IOException caught while opening or mapping. Calling it on an
     * already open sink first flushes and releases the previous map.
     */
    public final boolean open(String currentPath, String archivePath) {
        if (TextUtils.isEmpty(currentPath) || TextUtils.isEmpty(archivePath)) {
            return false;
        }
        if (isReady()) {
            if (this.buffer != null) {
                flush();
                ((Buffer) this.buffer).clear();
                this.buffer = null;
            }
            FileUtils.closeQuietly(this.raf);
        }
        try {
            // The archive is ensured first; if either step fails, the other file field may keep
            // its value from an earlier open().
            this.archiveFile = FileUtils.ensureFile(archivePath);
            if (this.archiveFile == null) {
                new StringBuilder(decode(413, 442, 1350)).append(archivePath);
                return false;
            }
            this.currentFile = FileUtils.ensureFile(currentPath);
            if (this.currentFile == null) {
                new StringBuilder(decode(442, 473, 5499)).append(currentPath);
                return false;
            }
            new StringBuilder(decode(473, 503, 9308)).append(this.currentFile.getCanonicalPath());
            this.raf = new RandomAccessFile(this.currentFile, decode(503, 505, 7228));
            // A zero-length file is sized to mapSize up front; an existing file keeps its length.
            if (this.raf.length() <= 0) {
                this.raf.setLength((long) this.mapSize);
            }
            this.buffer = this.raf.getChannel().map(FileChannel.MapMode.READ_WRITE, 0, (long) this.mapSize);
            ((Buffer) this.buffer).position(0);
            // A header from a previous session in the range 4 up to the limit resumes writing at
            // that offset, for example 2004. Any other value, such as 0, resets the header to 4.
            int headerPosition = this.buffer.getInt();
            if (headerPosition >= 4 && headerPosition < this.buffer.limit()) {
                ((Buffer) this.buffer).position(headerPosition);
            } else {
                ((Buffer) this.buffer).position(0);
                headerPosition = updateHeader();
            }
            ((Buffer) this.buffer).position(headerPosition);
            // Archives whatever an earlier session left in the map, so every session starts with
            // an empty content area.
            rotate();
            new StringBuilder(decode(505, 529, 8052)).append(this.currentFile.getCanonicalPath()).append(decode(529, 538, 6136)).append(this.buffer.position()).append(decode(538, 552, 223)).append(this.currentFile.length());
        } catch (IOException e) {
            new StringBuilder(decode(552, 571, 6826)).append(e.getMessage());
            // If the failure came after the map was created, the handle stays open alongside it;
            // otherwise the handle is closed and nulled, so isReady() reports false.
            if (this.buffer == null && this.raf != null) {
                FileUtils.closeQuietly(this.raf);
                this.raf = null;
            }
        }
        return true;
    }
}
