package unnamed;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

/**
 * The file output of the file appender: a buffered stream on the file, appending or truncating,
 * whose channel the locking mode locks for each write.
 */
public class FileAppenderHelper extends Output {

    public final File file;
    public final FileOutputStream fos;

    public FileAppenderHelper(File file, boolean append, long bufferSize) throws FileNotFoundException {
        this.file = file;
        this.fos = new FileOutputStream(file, append);
        this.os = new BufferedOutputStream(fos, (int) bufferSize);
    }

    public FileChannel getChannel() {
        return os == null ? null : fos.getChannel();
    }

    public File getFile() {
        return file;
    }

    @Override
    public String getDescription() {
        return "file [" + file + "]";
    }
}
