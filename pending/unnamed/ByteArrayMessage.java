/*
 * Holds a packet payload either as raw bytes or as a parsed ByteBlock, and parses lazily the first
 * time geometry, the description or a value setter needs it. Once the parsed field is set, it
 * takes precedence: getData returns the block's bytes, so edits made through the setters show up
 * there, and the raw data field is no longer read. Parsing uses the options, source info and
 * logger config passed to the two richer constructors; the other constructors leave these null.
 */
package unnamed;

public class ByteArrayMessage extends Packet {

    public static Logger4 LOG = Logger4.getLogger(ByteArrayMessage.class);

    public byte[] data;
    public ByteBlock parsed;

    public ErrorReporter sourceInfo;
    public PageSource options;
    public LoggerConfig context;

    public AutoFilterSettings callback;

    /**
     * Keeps whatever array wrapped.getData() returns, without copying it here, and no parse
     * settings, so a later ensureParsed passes null options, source info and context.
     */
    public ByteArrayMessage(ByteArrayMessage wrapped) {
        super(PacketType.BYTE_ARRAY_MESSAGE);

        data = wrapped.getData();
    }

    public ByteArrayMessage(ByteBlock b) {
        super(PacketType.BYTE_ARRAY_MESSAGE);

        this.parsed = b;
    }

    public ByteArrayMessage(Instruction wrapped, PageSource options, ErrorReporter sourceInfo, LoggerConfig context) {
        super(wrapped);

        this.data = wrapped.getData();

        this.options = options;
        this.sourceInfo = sourceInfo;
        this.context = context;
    }

    public ByteArrayMessage(ByteArrayMessage other, PageSource options,
                            ErrorReporter sourceInfo, LoggerConfig context) {
        super(PacketType.BYTE_ARRAY_MESSAGE);

        this.sourceInfo = sourceInfo;
        this.options = options;
        this.context = context;

        // Only source info and options are checked; context may be null.
        Verifier.verify(sourceInfo != null);
        Verifier.verify(options != null);

        // Reads other.getData(), so a parsed block supplies the current bytes. The copy keeps
        // later edits of either array apart.
        byte[] s = other.getData();
        this.data = new byte[s.length];
        System.arraycopy(s, 0, data, 0, data.length);
    }

    /**
     * Each geometry getter builds the ByteBlock from data on first use and then reads from it.
     */
    public int getWidth() {
        if (parsed == null)
            ensureParsed();
        return parsed.getWidth();
    }

    public int getHeight() {
        if (parsed == null)
            ensureParsed();
        return parsed.getHeight();
    }

    @Override
    public byte[] getData() {
        if (parsed == null)
            return data;
        else
            return parsed.getData();
    }

    public ByteBlock getInner() {
        return parsed;
    }

    private static short[] encodedChars = new short[]{4884, 4918, 4921, 4921, 4920, 4899, 4983
            , 4901, 4914, 4918, 4915, 4983, 4915, 4901
            , 4920, 4903, 4983, 4915, 4920, 4896, 4921
            , 4983, 4901, 4918, 4921, 4912, 4914, 4983};

    /**
     * Builds a string of end minus start chars, each the table entry at that offset XORed with
     * shift, so both bounds must lie within the table.
     */
    private static String decodeString(int start, int end, int shift) {
        char[] decodedChars = new char[end - start];
        for (int i = 0; i< end-start; i++) {
            decodedChars[i] = (char) (encodedChars[start + i] ^ shift);
        }
        return new String(decodedChars);
    }

    public int getX() {
        if (parsed == null)
            ensureParsed();
        return parsed.getX();
    }

    public int getY() {
        if (parsed == null)
            ensureParsed();
        return parsed.getY();
    }

    public String getDescription() {
        // A LexException from parsing or from the block's description is logged with its message
        // and becomes an empty string instead of propagating.
        try {
            if (parsed == null)
                ensureParsed();

            return parsed.getDescription();
        } catch (LexException e) {
            LOG.warn(decodeString(0, 28, 4951) + e.getMessage());
            return "";
        }
    }

    /**
     * Only the first call constructs the block, so later changes to data are not reparsed.
     */
    public final void ensureParsed() {
        if (parsed == null)
            parsed = new ByteBlock(data, options, sourceInfo, context);
    }

    /**
     * Value setters write into the parsed block, parsing first if needed, so the change shows
     * through getData but not in the raw data array.
     */
    public void setFirstValue(int i) {
        if (parsed == null)
            ensureParsed();

        parsed.setFirstValue(i);
    }

    public void setSecondValue(int i) {
        if (parsed == null)
            ensureParsed();

        parsed.setSecondValue(i);
    }

    public void setThirdValue(int i) {
        if (parsed == null)
            ensureParsed();

        parsed.setThirdValue(i);
    }

    public void setFourthValue(int i) {
        if (parsed == null)
            ensureParsed();

        parsed.setFourthValue(i);
    }

    public void setCallback(AutoFilterSettings callback) {
        this.callback = callback;
    }

}
