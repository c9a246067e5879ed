package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Compresses a rolled-over log file into a gzip or zip archive (its suffix added when missing) and
 * deletes the original.
 */
public class Compressor extends ContextAwareBase2 {

    public final CompressionMode compressionMode;

    public Compressor(CompressionMode compressionMode) {
        this.compressionMode = compressionMode;
    }

    /** innerEntryName names the entry inside a zip archive; gzip ignores it. */
    public void compress(String nameOfFile2Compress, String nameOfCompressedFile, String innerEntryName) {
        switch (compressionMode) {
            case GZ:
                write(nameOfFile2Compress, withSuffix(nameOfCompressedFile, ".gz"), null);
                break;
            case ZIP:
                write(nameOfFile2Compress, withSuffix(nameOfCompressedFile, ".zip"), innerEntryName);
                break;
            case NONE:
                throw new UnsupportedOperationException("compress method called in NONE compression mode");
        }
    }

    /** The file-name pattern without the .gz or .zip suffix of its compression mode. */
    public static String computeFileNameStrWithoutCompSuffix(String fileNamePatternStr, CompressionMode mode) {
        String suffix = mode == CompressionMode.GZ ? ".gz" : mode == CompressionMode.ZIP ? ".zip" : null;
        if (suffix != null && fileNamePatternStr.endsWith(suffix)) {
            return fileNamePatternStr.substring(0, fileNamePatternStr.length() - suffix.length());
        }
        return fileNamePatternStr;
    }

    private static String withSuffix(String name, String suffix) {
        return name.endsWith(suffix) ? name : name + suffix;
    }

    private void write(String source, String target, String entryName) {
        File file2Compress = new File(source);
        if (!file2Compress.exists()) {
            addStatus(new WarnStatus("The file to compress named [" + source + "] does not exist.", this));
            return;
        }
        File compressedFile = new File(target);
        if (compressedFile.exists()) {
            addStatus(new WarnStatus("The target compressed file named [" + target + "] exist already.", this));
            return;
        }
        FileUtil2.createParentDirs(compressedFile);
        addInfo("Compressing [" + file2Compress + "] as [" + compressedFile + "]");
        try (InputStream in = new FileInputStream(file2Compress);
             OutputStream out = open(compressedFile, entryName)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            addStatus(new ErrorStatus("Error occurred while compressing [" + source + "] into [" + target + "].", this, e));
            return;
        }
        if (!file2Compress.delete()) {
            addStatus(new WarnStatus("Could not delete [" + source + "].", this));
        }
    }

    private OutputStream open(File compressedFile, String entryName) throws IOException {
        FileOutputStream out = new FileOutputStream(compressedFile);
        if (entryName == null) {
            return new GZIPOutputStream(out);
        }
        ZipOutputStream zip = new ZipOutputStream(out);
        zip.putNextEntry(new ZipEntry(entryName));
        return zip;
    }
}
