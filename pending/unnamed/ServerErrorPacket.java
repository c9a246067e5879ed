/*
 * Wraps a received frame as a server error response. The constructor keeps the frame bytes,
 * requires byte 6 to equal 2 and reads the error code from byte 8. getErrorMessage maps that code
 * to an ErrorKind once, caches it, and falls back to built text plus the numeric code for unknown
 * kinds. getPayload lazily parses everything after byte 22 through PayloadParser, using the key
 * sources passed to the constructor and the session options, and caches the text.
 * getHeaderlessBytes returns everything from byte 6 on, but only when the session's features allow
 * raw data.
 */
package unnamed;

public class ServerErrorPacket extends BasePacket implements ConfigurableSource, ErrorResponse, SettingsSource {
    private static short[] encodedStrings = {3876, 3891, 3891, 3886, 3891, 3905};
    public int errorCode;
    public ErrorKind errorType;
    public String decodedBody;
    public PageSource keyStore;
    public ErrorReporter keyMaterial;
    public byte[] rawData;

    /**
     * Builds a string of end - start characters by XOR-ing each stored value, from index start up
     * to but not including end, with key.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    public ServerErrorPacket(Instruction instruction, CellFilter cellFilter, PageSource keyStore, ErrorReporter keyMaterial, ReadContext readContext) {
        super(instruction, cellFilter, readContext);
        this.keyStore = keyStore;
        this.keyMaterial = keyMaterial;
        byte[] frame = getFrame().getBytes();
        this.rawData = frame;
        // A frame whose byte 6 is not 2 is rejected here, so each later accessor can rely on this
        // layout; frames shorter than nine bytes throw ArrayIndexOutOfBoundsException here or on
        // the next line.
        Preconditions3.checkState(frame[6] == 2);
        // The byte is sign-extended, so a stored 0xFF gives errorCode -1, not 255.
        this.errorCode = this.rawData[8];
    }

    @Override // unnamed.ErrorResponse
    public int getErrorCode() {
        return this.errorCode;
    }

    @Override // unnamed.ErrorResponse
    public String getErrorMessage() {
        // The lookup runs once; later calls reuse the cached errorType.
        if (this.errorType == null) {
            this.errorType = ErrorKind.fromCode(this.errorCode);
        }
        ErrorKind kind = this.errorType;
        // For an unknown kind the message is a fixed prefix followed by the decimal code, so code
        // 7 yields that prefix plus "7".
        return kind != ErrorKind.UNKNOWN ? kind.getDescription() : decode(0, 6, 3937) + this.errorCode;
    }

    @Override // unnamed.ErrorResponse
    public String getPayload() throws LexException {
        // Parsing runs at most once when it succeeds; if parse throws, decodedBody stays null and
        // the next call parses again.
        if (this.decodedBody == null) {
            byte[] data = this.rawData;
            // The payload starts at byte 22; a frame shorter than 22 bytes gives a negative size
            // and a NegativeArraySizeException.
            byte[] body = new byte[data.length - 22];
            System.arraycopy(data, 22, body, 0, body.length);
            // Passes this packet along with the constructor's key sources, so the parser can call
            // back into it.
            PayloadParser parser = new PayloadParser(body, this, this.keyStore, this.keyMaterial, getSession().getSettings().getOptions());
            parser.parse();
            this.decodedBody = parser.getText();
        }
        return this.decodedBody;
    }

    @Override // unnamed.ErrorResponse
    public Token getType() {
        return Token.SERVER_ERROR;
    }

    @Override // unnamed.ConfigurableSource
    public byte[] getHeaderlessBytes() throws LexException {
        // The permission is checked on every call rather than cached, so a change in the session's
        // features takes effect at once.
        if (!getSession().getFeatures().isRawDataAllowed()) {
            throw new LexException(LexException.NOT_ALLOWED);
        }
        byte[] data = this.rawData;
        // Drops the first six bytes: a 30-byte frame gives 24 bytes, starting with the marker byte
        // 6 that the constructor checked.
        byte[] result = new byte[data.length - 6];
        System.arraycopy(data, 6, result, 0, data.length - 6);
        return result;
    }
}
