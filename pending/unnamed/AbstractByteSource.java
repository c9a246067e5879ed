/*
 * Keeps a raw byte payload together with its owning PageSource, error callback and mode, and turns
 * the bytes into text on demand. It runs a TextDecoder with the encoding from the read context's
 * settings and caches the decoded string after the first successful call.
 */
package unnamed;

public abstract class AbstractByteSource extends ByteSourceBase implements TextSource {

    public PageSource owner;

    public ErrorReporter callback;

    public int mode;

    public byte[] data;

    public String decodedText;

    public AbstractByteSource(Instruction instruction, 
        CellFilter cellFilter,
        PageSource owner, 
        ErrorReporter callback, 
        ReadContext readContext, 
        int mode
    ) {
        super(instruction, cellFilter, readContext);
        this.owner = owner;
        this.callback = callback;
        this.mode = mode;
    }

    @Override()
    public Instruction getInstruction() {
        return super.getInstruction();
    }

    public String decodeText() throws LexException {
        // Decoding runs at most once while decodedText is non-null; data replaced later through
        // setData is not decoded again, because the cache is never cleared here.
        if (decodedText == null) {
            TextDecoder decoder = new TextDecoder(data, this, owner, callback, getContext().getSettings().getEncoding());
            decoder.decode();
            decodedText = decoder.getText();
        }

        return decodedText;
    }

    public final PageSource getOwner() {
        return owner;
    }

    public final int getMode() {
        return mode;
    }

    public final ErrorReporter getCallback() {
        return callback;
    }

    public final byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
