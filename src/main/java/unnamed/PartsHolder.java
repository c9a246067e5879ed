/*
 * Holds three text parts, each a Part2 wrapping a StringBuffer, while subclasses supply the
 * create, copy and parse factories. One constructor splits an input string at three two-character
 * markers and hands each piece to parsePart. toString writes the non-empty parts back in the order
 * first, third, second, each behind its own two-character prefix. The markers, prefixes and labels
 * are all decoded by XOR from one shared static table. Every constructor calls the abstract
 * factories, so subclass field initializers have not yet run when they execute.
 */
package unnamed;

public abstract class PartsHolder {
    /**
     * Slices 0 to 6 are the parse markers, 6 to 12 the toString prefixes and 12 to 48 the labels,
     * each two characters long.
     */
    private static short[] encodedChars = {2876, 2902, 9352, 9468, 8373, 8400, 22519, 22429, 20588, 20489, 20173, 20153, 8480, 8516, 410, 489, 4210, 4125, 337, 292, 1204, 1239, 1644, 1554, 7448, 7527, 374, 287, 8803, 8717, 4534, 4572, 8171, 8078, 7159, 7043, 9026, 9012, 4912, 4952, 9572, 9478, 6268, 6158, 124, 28, 4283, 4316};
    /**
     * Decoded once at class load, in declaration order.
     */
    public static String labelE = decode(12, 14, 8454);
    public static String labelF = decode(14, 16, 444);
    public static String labelG = decode(16, 18, 4180);
    public static String labelH = decode(18, 20, 375);
    public static String labelI = decode(20, 22, 1170);
    public static String labelJ = decode(22, 24, 1610);
    public static String labelK = decode(24, 26, 7486);
    public static String labelL = decode(26, 28, 336);
    public static String labelM = decode(28, 30, 8773);
    public static String labelN = decode(30, 32, 4496);
    public static String labelO = decode(32, 34, 8141);
    public static String labelP = decode(34, 36, 7121);
    public static String labelQ = decode(36, 38, 9060);
    public static String labelR = decode(38, 40, 4886);
    public static String labelS = decode(40, 42, 9538);
    public static String labelT = decode(42, 44, 6234);
    public static String labelU = decode(44, 46, 90);
    public static String labelV = decode(46, 48, 4253);
    public static Logger4 log = Logger4.getLogger(PartsHolder.class);
    /**
     * The no-argument and text constructors always leave all three parts non-null, while the copy
     * constructor stores whatever copyPart returns.
     */
    public Part2 firstPart;
    public Part2 secondPart;
    public Part2 thirdPart;

    // XORs a slice of the encoded table with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * buffer may be null after reset. Appending recreates it on demand, while getText and isEmpty
     * treat null as empty.
     */
    public static class Part2 {
        /**
         * Two-character slices, except for 14 to 15, which is a single character.
         */
        private static short[] encodedChars = {10055, 10021, 8574, 8456, 2035, 1921, 5264, 5368, 8152, 8127, 4066, 3970, 2779, 2783, 7716, 293, 321, 8118, 8149, 6027, 6116, 6181, 6220, 6431, 6513, 4726, 4611, 4164, 4155, 7380, 7338, 8118, 8133};
        public StringBuffer buffer;

        private static String decode(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int index = 0; index < end - start; index++) {
                chars[index] = (char) (encodedChars[start + index] ^ key);
            }
            return new String(chars);
        }

        public Part2() {
            this.buffer = new StringBuffer();
        }

        public Part2(Part2 part) {
            // Copies the text, so later appends to either part do not affect the other.
            this.buffer = new StringBuffer(part.getText());
        }

        public Part2(String text) {
            this.buffer = new StringBuffer(text);
        }

        public void append(String str) {
            appendString(str);
        }

        public void appendNull() {
            // Appends a fixed two-character decoded string.
            appendString(decode(0, 2, 10081));
        }

        public final void appendChar(char ch) {
            // Recreates the buffer that reset discarded.
            if (this.buffer == null) {
                this.buffer = new StringBuffer();
            }
            this.buffer.append(ch);
        }

        public final void appendString(String str) {
            if (this.buffer == null) {
                this.buffer = new StringBuffer();
            }
            this.buffer.append(str);
        }

        public void appendFixedE() {
            appendString(decode(2, 4, 8536));
        }

        public void appendFixedF() {
            appendString(decode(4, 6, 2005));
        }

        public void appendFixedG() {
            appendString(decode(6, 8, 5302));
        }

        public void appendFixedH() {
            appendString(decode(8, 10, 8190));
        }

        public void appendFixedI() {
            appendString(decode(10, 12, 4036));
        }

        public void reset() {
            // Drops the buffer instead of clearing it, so the next append allocates a new one.
            this.buffer = null;
        }

        public boolean isEmpty() {
            StringBuffer stringBuffer = this.buffer;
            return stringBuffer == null || stringBuffer.length() == 0;
        }

        public String getText() {
            StringBuffer stringBuffer = this.buffer;
            return stringBuffer != null ? stringBuffer.toString() : "";
        }

        public void appendQuoted(String str) {
            // Appends a two-character prefix, then str, then a closing double quote.
            appendString(decode(12, 14, 2813));
            appendString(str);
            appendChar('\"');
        }

        // Appends '&' and the number, zero-padded to two digits; only 1..99 is accepted.
        public boolean appendNumberEntity(int i) {
            // If the value is out of range, nothing is appended and false is returned, so 0 or 100
            // leaves the buffer unchanged.
            if (i < 1 || i > 99) {
                return false;
            }
            // Below 10 a one-character decoded prefix goes before the digit. For example, 42
            // appends '&' then "42", while 7 appends '&', the prefix, then "7".
            String num = i < 10 ? decode(14, 15, 7700) + i : Integer.toString(i);
            appendChar('&');
            appendString(num);
            return true;
        }

        public void appendFixedO() {
            appendString(decode(15, 17, 259));
        }

        public void appendFixedP() {
            appendString(decode(17, 19, 8080));
        }

        public void appendFixedQ() {
            appendString(decode(19, 21, 6061));
        }

        public void appendFixedR() {
            appendString(decode(21, 23, 6147));
        }

        public void appendFixedS() {
            appendString(decode(23, 25, 6457));
        }

        public void appendFixedT() {
            appendString(decode(25, 27, 4688));
        }

        public void appendFixedU() {
            appendString(decode(27, 29, 4194));
        }

        public void appendFixedV() {
            appendString(decode(29, 31, 7410));
        }

        public void appendFixedW() {
            appendString(decode(31, 33, 8080));
        }
    }

    public abstract Part2 copyPart(Part2 part);

    public abstract Part2 createPart();

    public abstract Part2 parsePart(String str);

    public PartsHolder() {
        // Every part starts fresh from createPart.
        this.firstPart = createPart();
        this.secondPart = createPart();
        this.thirdPart = createPart();
    }

    // Splits the text at three two-character markers; each part runs up to the nearest following marker.
    public PartsHolder(String text) {
        // Null or empty text gives three fresh parts and skips all parsing.
        if (text == null || text.length() == 0) {
            this.firstPart = createPart();
            this.secondPart = createPart();
            this.thirdPart = createPart();
            return;
        }
        // indexOf finds only the first occurrence of each marker, and -1 means that marker is
        // absent.
        int firstIndex = text.indexOf(decode(0, 2, 2842));
        int secondIndex = text.indexOf(decode(2, 4, 9390));
        int thirdIndex = text.indexOf(decode(4, 6, 8339));
        if (firstIndex == -1 && secondIndex == -1 && thirdIndex == -1) {
            // Text with no marker goes entirely to thirdPart, and the other two are filled in
            // below.
            this.thirdPart = parsePart(text);
        } else {
            if (firstIndex != -1) {
                int end = text.length();
                // The end is the nearest marker that starts after this one, or the end of the
                // text. For example, with markers at 0, 5 and 9 in a 12-character text, the first
                // part is 2 to 5, the second 7 to 9 and the third 11 to 12.
                if (thirdIndex > firstIndex) {
                    if (secondIndex > firstIndex && thirdIndex > secondIndex) {
                        end = secondIndex;
                    } else {
                        end = thirdIndex;
                    }
                } else if (secondIndex > firstIndex) {
                    end = secondIndex;
                }
                // The +2 skips the marker itself. If another marker starts less than two
                // characters later, the end falls before the start and substring throws
                // StringIndexOutOfBoundsException.
                this.firstPart = parsePart(text.substring(firstIndex + 2, end));
            }
            if (secondIndex != -1) {
                int end2 = text.length();
                if (thirdIndex > secondIndex) {
                    if (firstIndex > secondIndex && thirdIndex > firstIndex) {
                        end2 = firstIndex;
                    } else {
                        end2 = thirdIndex;
                    }
                } else if (firstIndex > secondIndex) {
                    end2 = firstIndex;
                }
                this.secondPart = parsePart(text.substring(secondIndex + 2, end2));
            }
            if (thirdIndex != -1) {
                int end3 = text.length();
                if (secondIndex > thirdIndex) {
                    if (firstIndex > thirdIndex && secondIndex > firstIndex) {
                        end3 = firstIndex;
                    } else {
                        end3 = secondIndex;
                    }
                } else if (firstIndex > thirdIndex) {
                    end3 = firstIndex;
                }
                this.thirdPart = parsePart(text.substring(thirdIndex + 2, end3));
            }
        }
        // Any part whose marker was absent, or for which parsePart returned null, gets a fresh
        // part.
        if (this.firstPart == null) {
            this.firstPart = createPart();
        }
        if (this.thirdPart == null) {
            this.thirdPart = createPart();
        }
        if (this.secondPart == null) {
            this.secondPart = createPart();
        }
    }

    public PartsHolder(PartsHolder partsHolder) {
        // partsHolder must be non-null, and each part is duplicated through copyPart.
        this.firstPart = copyPart(partsHolder.firstPart);
        this.secondPart = copyPart(partsHolder.secondPart);
        this.thirdPart = copyPart(partsHolder.thirdPart);
    }

    public void clearAll() {
        // The part objects stay in place and only their buffers are dropped, so the getters keep
        // returning the same now-empty parts.
        this.firstPart.reset();
        this.secondPart.reset();
        this.thirdPart.reset();
    }

    public Part2 getThirdPart() {
        return this.thirdPart;
    }

    public Part2 getFirstPart() {
        return this.firstPart;
    }

    public Part2 getSecondPart() {
        return this.secondPart;
    }

    @Override
    public String toString() {
        // The order is first, third, second, unlike the field order. Empty parts are left out
        // together with their prefixes, so an empty holder yields an empty string.
        StringBuffer stringBuffer = new StringBuffer();
        if (!this.firstPart.isEmpty()) {
            stringBuffer.append(decode(6, 8, 22481));
            stringBuffer.append(this.firstPart.getText());
        }
        if (!this.thirdPart.isEmpty()) {
            stringBuffer.append(decode(8, 10, 20554));
            stringBuffer.append(this.thirdPart.getText());
        }
        if (!this.secondPart.isEmpty()) {
            stringBuffer.append(decode(10, 12, 20203));
            stringBuffer.append(this.secondPart.getText());
        }
        return stringBuffer.toString();
    }
}
