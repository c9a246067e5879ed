/*
 * Turns a path string into a compact tagged byte sequence. encodePath sends paths that start with
 * one fixed prefix to encodeSimplePath, which writes a single name record. Every other path goes
 * to encodeRelativePath, which writes an optional drive or root tag and then the segments, with
 * separator tags between them.
 */
package unnamed;

public class PathEncoder
{
    private static short[] encodedStrings = {9723, 9703, 9703, 9699, 9641, 1240, 3211, 3211};
    private static String decode(int a, int b, int k) {char[] array = new char[(b - a)];for (int i = 0; i < b - a; i++) {array[i] = (char)(k ^ encodedStrings[(a + i)]);}return new String(array);};

    public static Logger4 LOGGER = Logger4.g(PathEncoder.class);

    public static byte TAG_DRIVE = 0x01;
    public static byte TAG_ROOT = 0x02;
    public static byte TAG_SEPARATOR = 0x03;
    public static byte TAG_PARENT = 0x04;
    public static byte TAG_NAME = 0x05;

    public static byte[] encodePath(String path, LoggerConfig config)
    {
        if (path.startsWith(decode(0, 5, 9619)))
        {
            return encodeSimplePath(path, config);
        }
        else
        {
            return encodeRelativePath(path, config);
        }
    }

    public static byte[] encodeRelativePath(String path, LoggerConfig config)
    {
        int start = 0;
        int length = path.length();
        int index = 0;
        ByteBuilder builder = new ByteBuilder();

        // A colon at index 1 is read as a drive letter. TAG_DRIVE is written, then the letter cast
        // to one byte, and parsing resumes at index 2.
        if (length > 1 && path.charAt(1) == ':')
        {
            builder.a(TAG_DRIVE);
            builder.a((byte) path.charAt(0));
            start = 2;
        }
        else if (length > 0 && (path.charAt(0) == '\\' || path.charAt(0) == '/'))
        {
            builder.a(TAG_ROOT);
        }

        // Leading separators are skipped so they yield no empty segment; a rooted path is already
        // marked by TAG_ROOT.
        while (start < length && (path.charAt(start) == '\\' || path.charAt(start) == '/'))
            start++;

        // Example C:\a\b, with names matching neither special string: TAG_DRIVE and C are written,
        // and start is 3 after the skip. Segment a ends at 4 and is written; index becomes 5 and
        // TAG_SEPARATOR follows. Segment b runs to the end, so no separator is added after it.
        while (start < length)
        {
            int slash = path.indexOf('/', start);
            int baks = path.indexOf('\\', start);
            boolean mixed = slash != -1 && baks != -1;
            if (mixed)
            {
                index = Math.min(slash, baks);
            }
            else if (slash != -1 && baks != -1)
            {
                index = 0;
            }
            else
            {
                // With only one separator kind present, the other index is -1. max then picks the
                // one found, or gives -1 when neither remains.
                index = Math.max(slash, baks);
            }

            String folder;
            if (index == -1)
            {
                folder = path.substring(start);
                index = path.length();
            }
            else
            {
                folder = path.substring(start, index++);
            }

            if (!folder.equals(decode(5, 6, 1270)))
            {
                if (folder.equals(decode(6, 8, 3237)))
                {
                    builder.a(TAG_PARENT);
                }
                else
                {
                    String piece = folder;
                    builder.b(ByteWriter.c(piece, config));
                }
            }

            // a separator marks that more of the path follows
            if (index < path.length())
                builder.a(TAG_SEPARATOR);

            start = index;
        }

        return builder.d();
    }

    public static byte[] encodeSimplePath(String basename, LoggerConfig config)
    {
        ByteBuilder builder = new ByteBuilder();
        builder.a(TAG_NAME);
        // The length byte holds the character count cast to byte, so only its low 8 bits are kept.
        builder.a((byte) basename.length());
        builder.b(ByteWriter.c(basename, config));
        return builder.d();
    }
}
