/*
 * Checked exception for errors while reading character input; its message starts with the
 * ErrorSource's string form. One constructor wraps a cause and reports it through getCause.
 * Another adds a description of the reader's current token and the one after it. That next token
 * is read ahead and pushed back, so the reader's position stays where it was.
 */
package unnamed;

import java.io.IOException;

public class ReaderException extends Exception {
    private static short[] encodedStrings = {8054, 5769, 6233, 6174, 6166, 6157, 6233, 6235, 455, 453, 396, 395, 406, 401, 384, 388, 385, 453, 394, 387, 453, 384, 413, 405, 384, 390, 401, 384, 385, 453, 9740, 9799, 9797, 9802, 9802, 9803, 9808, 9732, 9795, 9793, 9808, 9732, 9732, 9805, 9802, 9794, 9803, 9758, 9732, 2948, 9281, 9240, 9235, 9241, 9309, 9234, 9243, 9309, 9240, 9221, 9229, 9231, 9240, 9230, 9230, 9236, 9234, 9235, 9283};
    /**
     * Set only by the wrapping constructor and returned by getCause; null otherwise.
     */
    public Throwable cause;

    @Override
    public Throwable getCause() {
        return this.cause;
    }

    public ReaderException(ErrorSource source, String msg, CharReader2 reader, String name) {
        this(source, msg + decodeString(2, 8, 6265) + describeReader(reader) + decodeString(8, 30, 485) + name);
    }

    public ReaderException(ErrorSource source, Exception cause) {
        super(source + decodeString(0, 1, 8022) + cause);
        this.cause = cause;
    }

    public static String describeReader(CharReader2 reader) {
        try {
            StringBuffer desc = new StringBuffer();
            desc.append(describeChar(reader));
            // At end of input there is no next token to peek, so only the current one is
            // described.
            if (reader.tokenType != -1) {
                reader.nextToken();
                desc.append(describeChar(reader));
                // Restores the token just read, so building the message consumes no input.
                reader.pushBack();
            }
            return desc.toString();
        } catch (IOException e) {
            // If peeking fails with an I/O error, the message embeds that error in place of the
            // token text.
            return decodeString(30, 49, 9764) + e + decodeString(49, 50, 2989);
        }
    }

    // Token types: -3 word, -2 number, -1 end of input, otherwise a single character.
    public static String describeChar(CharReader2 reader) {
        int i = reader.tokenType;
        // For example, tokenType 61 prints as the character '=', and -2 prints numberValue.
        return i != -3 ? i != -2 ? i != -1 ? "" + ((char) reader.tokenType) : decodeString(50, 69, 9341) : "" + reader.numberValue : reader.stringValue;
    }

    public ReaderException(ErrorSource source, String msg) {
        super(source + decodeString(1, 2, 5801) + msg);
        this.cause = null;
    }

    // Decodes an entry of the XOR-obfuscated string table.
    private static String decodeString(int offset, int endIndex, int key) {
        char[] chars = new char[endIndex - offset];
        for (int i = 0; i < endIndex - offset; i++) {
            chars[i] = (char) (encodedStrings[offset + i] ^ key);
        }
        return new String(chars);
    }
}
