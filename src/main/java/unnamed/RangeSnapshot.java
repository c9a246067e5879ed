package unnamed;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * A link record read from a sheet, in the layout {@link RangeLink} writes: rows and columns of
 * the range, the kind flags at 28, an optional label, then a URL, a file or a place in the
 * workbook (a cell reference text).
 */
public class RangeSnapshot extends AbstractAttribute implements RangeSource {
    public static Logger4 LOG = Logger4.getLogger(RangeSnapshot.class);

    public final int minY;
    public final int maxY;
    public final int minX;
    public final int maxX;
    public URL url;
    public File file;
    public String spec;
    public final boolean urlLink;
    public final boolean fileLink;
    public final boolean stringLink;

    public RangeSnapshot(Instruction instruction) {
        super(instruction);
        byte[] data = instruction.getData();
        minY = ByteUtils.toInt(data[0], data[1]);
        maxY = ByteUtils.toInt(data[2], data[3]);
        minX = ByteUtils.toInt(data[4], data[5]);
        maxX = ByteUtils.toInt(data[6], data[7]);
        int options = ByteUtils.readInt(data[28], data[29], data[30], data[31]);
        int pos = 32;
        if ((options & 0x14) != 0) {
            pos += 4 + ByteUtils.readInt(data[pos], data[pos + 1], data[pos + 2], data[pos + 3]) * 2;
        }
        boolean url = false;
        boolean isFile = false;
        if ((options & 0x100) != 0) {
            // a path record (a UNC path) is none of the three kinds
        } else if ((options & 0x03) == 0x03) {
            url = data[pos] != 0x03;
            isFile = !url;
        } else if ((options & 0x01) != 0) {
            url = data[pos] == (byte) 0xe0;
            isFile = !url;
        }
        urlLink = url;
        fileLink = isFile;
        stringLink = !url && !isFile && (options & 0x08) != 0;
        if (urlLink) {
            readUrl(data, pos + 16);
        } else if (fileLink) {
            readFile(data, pos + 16);
        } else if (stringLink) {
            int chars = ByteUtils.readInt(data[pos], data[pos + 1], data[pos + 2], data[pos + 3]);
            spec = ByteWriter.getUnicodeString(data, chars - 1, pos + 4);
        }
    }

    /** The byte count (with the terminator), then the UTF-16 text. */
    public final void readUrl(byte[] data, int pos) {
        int bytes = ByteUtils.readInt(data[pos], data[pos + 1], data[pos + 2], data[pos + 3]);
        String text = ByteWriter.getUnicodeString(data, bytes / 2 - 1, pos + 4);
        try {
            url = new URL(text);
        } catch (MalformedURLException e) {
            LOG.warn("URL " + text + " is malformed");
        }
    }

    /**
     * The count of parent directories, the short name, 24 bytes, then the size of the long name
     * block: the long name when there is one, else the short one.
     */
    public final void readFile(byte[] data, int pos) {
        int upLevels = ByteUtils.toInt(data[pos], data[pos + 1]);
        pos += 2;
        int shortLength = ByteUtils.readInt(data[pos], data[pos + 1], data[pos + 2], data[pos + 3]);
        String name = ByteWriter.getString(data, shortLength - 1, pos + 4, null);
        pos += 4 + shortLength + 24;
        int size = ByteUtils.readInt(data[pos], data[pos + 1], data[pos + 2], data[pos + 3]);
        if (size > 0) {
            int bytes = ByteUtils.readInt(data[pos + 4], data[pos + 5], data[pos + 6], data[pos + 7]);
            name = ByteWriter.getUnicodeString(data, bytes / 2, pos + 10);
        }
        File parent = null;
        for (int i = 0; i < upLevels; i++) {
            parent = new File(parent, "..");
        }
        file = new File(parent, name);
    }

    public int getMinX() {
        return minX;
    }

    public int getMinY() {
        return minY;
    }

    public int getMaxX() {
        return maxX;
    }

    public int getMaxY() {
        return maxY;
    }

    public boolean isFile() {
        return fileLink;
    }

    public boolean isUrl() {
        return urlLink;
    }

    public boolean isString() {
        return stringLink;
    }

    public File getFile() {
        return file;
    }

    public URL getUrl() {
        return url;
    }

    public String getSpec() {
        return spec;
    }
}
