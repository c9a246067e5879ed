/*
 * Manages a file through two sibling paths named by suffixes on the base path. Writes go to
 * backupFile and commit renames it onto baseFile, while a tempFile left on disk is moved onto
 * baseFile before reading or writing. Each stream from openWrite must be passed to exactly one of
 * commit or failWrite, which sync and close it.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class SafeFile {

    private static short[] encoded = new short[]{7922, 7858, 7865, 7851, 7064, 7124, 7127, 7133,
            3637, 3602, 3610, 3615, 3606, 3607, 3667, 3591, 3612, 3667, 3607, 3606, 3615, 3606, 3591,
            3606, 3667, 3605, 3610, 3615, 3606, 3667, 3588, 3611, 3610, 3600, 3611, 3667, 3610, 3584,
            3667, 3602, 3667, 3607, 3610, 3585, 3606, 3600, 3591, 3612, 3585, 3594, 3667, 5498, 5469,
            5461, 5456, 5465, 5464, 5404, 5448, 5459, 5404, 5454, 5465, 5458, 5469, 5457, 5465, 5404,
            9211, 9135, 9140, 9211, 2099, 2068, 2076, 2073, 2064, 2065, 2133, 2049, 2074, 2133, 2065,
            2064, 2073, 2064, 2049, 2064, 2133, 2075, 2064, 2050, 2133, 2067, 2076, 2073, 2064, 2133,
            6145, 6182, 6190, 6187, 6178, 6179, 6247, 6195, 6184, 6247, 6179, 6178, 6187, 6178, 6195,
            6178, 6247, 6184, 6194, 6195, 6179, 6182, 6195, 6178, 6179, 6247, 6185, 6178, 6192, 6247,
            6177, 6190, 6187, 6178, 6247, 3476, 3507, 3515, 3518, 3511, 3510, 3570, 3494, 3517, 3570,
            3505, 3488, 3511, 3507, 3494, 3511, 3570, 3516, 3511, 3493, 3570, 3508, 3515, 3518, 3511,
            3570, 7095, 7056, 7064, 7069, 7060, 7061, 7121, 7045, 7070, 7121, 7058, 7043, 7060, 7056,
            7045, 7060, 7121, 7061, 7064, 7043, 7060, 7058, 7045, 7070, 7043, 7048, 7121, 7063, 7070,
            7043, 7121, 5957, 6000, 5995, 5993, 5997, 5991, 5954, 5997, 5992, 5985};

    /**
     * Built at class load from entries 190 to 199 of the encoded table.
     */
    public static String TEXT = decode(190, 200, 5892);

    /**
     * The path readers see; openRead always opens this file.
     */
    public final File baseFile;

    /**
     * Receives the data from openWrite until commit renames it onto baseFile.
     */
    public final File backupFile;

    /**
     * If present, it is moved onto baseFile at the start of openRead and openWrite.
     */
    public final File tempFile;

    private static String decode(int start, int end, int xor){
        char[] buf = new char[end - start];
        for(int i=0; i< (end - start); i++){
            int b1 = encoded[start + i];
            buf[i] = (char) (b1 ^ xor);
        }
        return new String(buf);
    }

    public SafeFile(@NonNull File file) {
        baseFile = file;
        // Appending to the full path keeps both siblings in the base file's directory, so the
        // renames never cross directories.
        backupFile = new File(file.getPath() + decode(0, 4, 7900));
        tempFile = new File(file.getPath() + decode(4, 8, 7094));
    }

    /**
     * Renames oldFile to newFile, deleting newFile first if it is a directory.
     */
    public static void renameOverwrite(@NonNull File oldFile, @NonNull File newFile) {
        // A directory at newFile is deleted first; File.delete removes only an empty directory.
        if (newFile.isDirectory() && ! newFile.delete()) {
            final String MSG = decode(8, 51, 3699);
            new StringBuilder().append(MSG).append(newFile);
        }

        // renameTo reports failure by returning false rather than throwing. This is why commit
        // checks the outcome by testing whether the source still exists.
        if (!oldFile.renameTo(newFile)) {
            final String MSG = decode(51, 68, 5436);
            new StringBuilder().append(MSG).append(oldFile).append(decode(68, 72, 9179)).append(newFile);
        }
    }

    /**
     * Flushes the stream's data to the device.
     *
     * @return Whether the sync succeeded.
     */
    public static boolean sync2(@NonNull FileOutputStream fileOutputStream) {
        try {
            // Forces buffered data to the storage device. An IOException, including
            // SyncFailedException, yields false.
            fileOutputStream.getFD().sync();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Each delete result is ignored, so missing files cause no error.
     */
    public void deleteAll() {
        baseFile.delete();
        backupFile.delete();
        tempFile.delete();
    }

    /**
     * Closes the stream of a failed write and discards the written file.
     *
     * @param memIO The stream returned by openWrite(), or null.
     */
    public void failWrite(@Nullable FileOutputStream memIO) {
        // A null stream returns at once without touching any file.
        if (memIO == null)
            return;
        sync2(memIO);
        try {
            memIO.close();
        } catch (IOException ignored) {
        }
        // Deleting the in-progress file leaves baseFile exactly as it was before openWrite.
        if (! backupFile.delete()) {
            final String MSG = decode(72, 98, 2165);
            new StringBuilder().append(MSG).append(backupFile);
        }
    }

    /**
     * Closes the stream of a finished write and moves the written file onto the base file.
     *
     * @param memIO The stream returned by openWrite(), or null.
     */
    public void commit(@Nullable FileOutputStream memIO) {
        if (memIO == null)
            return;
        // The data is synced and the stream closed before the rename, so baseFile never names data
        // that was not flushed.
        sync2(memIO);
        try {
            memIO.close();
        } catch (IOException ignored) {
        }

        renameOverwrite(backupFile, baseFile);
        // A backupFile that still exists means the rename failed, and that is reported as
        // IllegalStateException.
        if (backupFile.exists()) {
            throw new IllegalStateException("Could not rename " + backupFile + " to " + baseFile);
        }
    }

    @NonNull
    public File getBaseFile() {
        return baseFile;
    }

    @NonNull
    public FileInputStream openRead() throws FileNotFoundException {
        // A tempFile left on disk replaces baseFile before anything is read.
        if (tempFile.exists()) {
            renameOverwrite(tempFile, baseFile);
        }

        // When both files exist, backupFile is deleted and baseFile is read. A failed delete does
        // not stop the read.
        if (backupFile.exists() && baseFile.exists()) {
            if (! backupFile.delete()) {
                final String MSG = decode(98, 133, 6215);
                new StringBuilder().append(MSG).append(backupFile);
            }
        }

        // Throws FileNotFoundException if baseFile is absent, even when backupFile exists.
        return new FileInputStream(baseFile);
    }

    @NonNull
    public byte[] readBytes() throws IOException {
        FileInputStream fileInputStream = openRead();
        try {
            // Need to read the baseFile contents
            byte[] result = new byte[fileInputStream.available()];
            int position = 0;
            for (;;) {
                // A zero-length request returns 0, so the loop also ends once the buffer is full
                // and no more bytes are reported available.
                int readLength = fileInputStream.read(result, position, result.length - position);
                if (readLength <= 0)
                    break;
                position += readLength;

                // Grow the buffer if more bytes are available than fit
                int available = fileInputStream.available();
                // Grows the buffer to fit, e.g. 100 bytes read into a 100-byte buffer with 20 more
                // available gives a new 120-byte buffer.
                if (available > result.length - position) {
                    byte[] newBuffer = new byte[position + available];
                    System.arraycopy(result, 0, newBuffer, 0, position);
                    result = newBuffer;
                }
            }
            return result;
        } finally {
            // The stream is closed on both success and exception.
            fileInputStream.close();
        }
    }

    /**
     * Opens a stream for writing, creating parent directories if needed.
     *
     * @return A stream that must be passed to failWrite or commit.
     */
    @NonNull
    public FileOutputStream openWrite() throws IOException {
        // A leftover temporary file is moved onto the base file first
        if (tempFile.exists()) {
            renameOverwrite(tempFile, baseFile);
        }

        try {
            // Only backupFile is opened, so baseFile stays unchanged until commit.
            return new FileOutputStream(backupFile);
        } catch (FileNotFoundException e) {
            // On FileNotFoundException the parent directories are created and the open is retried
            // once. A failed mkdirs or a second failure becomes an IOException naming backupFile.
            if (!backupFile.getParentFile().mkdirs()) {
                final String MSG = decode(159, 190, 7153);
                throw new IOException(MSG + backupFile);
            }
            try {
                return new FileOutputStream(backupFile);
            } catch (FileNotFoundException e2) {
                final String MSG = decode(133, 159, 3538);
                throw new IOException(MSG + backupFile, e2);
            }
        }
    }
}
