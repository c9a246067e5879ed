package unnamed;

import java.util.LinkedList;
import java.util.StringTokenizer;

/**
 * An ordered list of segments. The constructor and addSegment always append at the end.
 */
public class PackagePath {
    /**
     * A raw list. getSegment casts to PathSegment, so anything else added directly makes it throw
     * ClassCastException.
     */
    public LinkedList segments;


    public PackagePath() {
        segments = new LinkedList<PathSegment>();
    }

    /**
     * Constructs a path from the specified path string.  A path
     * string is a series of names separated by a delimiter character.
     *
     * @param pathString The path.
     */
    public PackagePath(String pathString) {
        String normalized = pathString;

        segments = new LinkedList<PathSegment>();

        if (normalized == null) {
            // A null path is replaced by a fixed default string from the table.
            normalized = decodeString(0, 5, 1424);
        }

        // Normalize the string
        normalized = normalized.replace('/', '.');
        // Both slash styles are mapped to the same character before tokenizing, so either can
        // separate names.
        normalized = normalized.replace('\\', '.');

        StringTokenizer tokens = new StringTokenizer(normalized,
                decodeString(5, 6, 6571));

        // StringTokenizer skips empty tokens. Leading, trailing or repeated delimiters add no
        // empty segments, and a string of only delimiters gives an empty path.
        while (tokens.hasMoreTokens()) {
            String name = tokens.nextToken();

            addSegment(new PathSegment(name));
        }
    }

    /**
     * Appends a segment to the path.
     *
     * @param segment The segment to append to the end of the path.
     */
    public void addSegment(PathSegment segment) {
        segments.addLast(segment);
    }

    /**
     * Returns the segment at the given position in the path.
     *
     * @param index The position in the path of the segment to retrieve.
     * @return The segment at this position in the path.
     */
    public PathSegment getSegment(int index) {
        // Throws IndexOutOfBoundsException outside 0 to size() - 1.
        return (PathSegment) segments.get(index);
    }

    /**
     * Determines if the path is empty.
     *
     * @return TRUE, for an empty path.
     */
    public boolean isEmpty() {
        return (segments.size() == 0);
    }

    /**
     * Empties a path.
     */
    public void clear() {
        segments.clear();
    }

    /**
     * Gets the number of segments in this path.
     *
     * @return Number of segments in this path.
     */
    public int size() {
        return segments.size();
    }


    /**
     * Displays the path in a string.
     */
    @Override
    public String toString() {
        StringBuffer buffer;

        // 100 is only the initial capacity. The buffer grows as needed.
        buffer = new StringBuffer(100);

        String startText = decodeString(6, 7, 28881);
        buffer.append(startText);
        String headerText = decodeString(7, 35, 20412);
        buffer.append(headerText);
        buffer.append(decodeString(35, 68, 21465));
        buffer.append(decodeString(68, 96, 19586));
        buffer.append(decodeString(96, 112, 23568));

        if (size() > 0) {
            for (int index = 0; index < size(); index++) {
                buffer.append(getSegment(index).toString());
                // Every segment is followed by the separator, including the last.
                buffer.append(decodeString(112, 114, 29377));
            }
        } else {
            // Placeholder text written instead of segments for an empty path.
            buffer.append(decodeString(114, 122, 18867));
        }

        // The opening pieces are appended again to close the block.
        return buffer.append(startText).append(headerText).toString();
    }

    private static String decodeString(int from, int to, int decryptionKey) {
        char[] buffer = new char[to - from];
        for (int i = 0; i < to - from; i++) {
            buffer[i] = (char) (encodedChars[from + i] ^ decryptionKey);
        }
        return new String(buffer);
    }

    private static short[] encodedChars = {1492, 1525, 1522, 1509, 1527, 6533, 28891, 20353, 20353, 20353, 20353, 20353, 20353, 20353, 20353, 20353, 20353, 20353, 20353, 20353, 20353, 20353, 20353, 20353, 20353, 20353, 20353, 20353, 20353, 20353, 20353, 20353, 20353, 20353, 20406, 21402, 21432, 21421, 21436, 21438, 21430, 21419, 21408, 21385, 21432, 21421, 21425, 21475, 21497, 21497, 21497, 21497, 21497, 21497, 21497, 21497, 21497, 21497, 21497, 21497, 21497, 21497, 21497, 21497, 21497, 21497, 21497, 21459, 19631, 19631, 19631, 19631, 19631, 19631, 19631, 19631, 19631, 19631, 19631, 19631, 19631, 19631, 19631, 19631, 19631, 19631, 19631, 19631, 19631, 19631, 19631, 19631, 19631, 19631, 19631, 19592, 23578, 23635, 23665, 23652, 23669, 23671, 23679, 23650, 23657, 23616, 23665, 23652, 23672, 23594, 23578, 23577, 29387, 29384, 18831, 18831, 18941, 18940, 18941, 18934, 18829, 18829};
}
