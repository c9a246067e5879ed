package unnamed;

import java.io.IOException;
import java.io.Reader;

/**
 * Splits the text of a path expression into tokens: a word (letters, digits, '_', '-', '.', ':'
 * after a first letter or '_'), a number (digits), a quoted string (tokenType is the quote
 * character, stringValue the text between the quotes), any other single character, or the end
 * of input. pushBack makes the next nextToken give the current token again.
 */
public class CharReader2 {
    public static final int END = -1;
    public static final int NUMBER = -2;
    public static final int WORD = -3;

    public int tokenType = Integer.MIN_VALUE;
    public int numberValue;
    public String stringValue;

    private final Reader reader;
    private int peeked = -2;
    private boolean pushedBack;

    public CharReader2(Reader reader) {
        this.reader = reader;
    }

    public void pushBack() {
        pushedBack = true;
    }

    public int nextToken() throws IOException {
        if (pushedBack) {
            pushedBack = false;
            return tokenType;
        }
        stringValue = null;
        int c = read();
        while (c != -1 && Character.isWhitespace(c)) {
            c = read();
        }
        if (c == -1) {
            return tokenType = END;
        }
        if (Character.isDigit(c)) {
            int value = 0;
            while (c != -1 && Character.isDigit(c)) {
                value = value * 10 + (c - '0');
                c = read();
            }
            unread(c);
            numberValue = value;
            return tokenType = NUMBER;
        }
        if (Character.isLetter(c) || c == '_') {
            StringBuilder word = new StringBuilder();
            while (c != -1 && (Character.isLetterOrDigit(c) || c == '_' || c == '-' || c == '.' || c == ':')) {
                word.append((char) c);
                c = read();
            }
            unread(c);
            stringValue = word.toString();
            return tokenType = WORD;
        }
        if (c == '\'' || c == '"') {
            StringBuilder text = new StringBuilder();
            int d = read();
            while (d != -1 && d != c) {
                text.append((char) d);
                d = read();
            }
            stringValue = text.toString();
            return tokenType = c;
        }
        return tokenType = c;
    }

    private int read() throws IOException {
        if (peeked != -2) {
            int c = peeked;
            peeked = -2;
            return c;
        }
        return reader.read();
    }

    private void unread(int c) {
        peeked = c;
    }
}
