/*
 * A packet holding an attribute, named or tied to an owner, over one or more spans. Each span has
 * a type and start/end positions on two axes, A and B. It serializes to a 15-byte header, then the
 * name or a one-byte owner reference, then either a single span entry or a list of entries. Those
 * bytes are cached until a span changes. The grow and shrink methods shift span boundaries when a
 * position is inserted or removed on either axis, mark the cache dirty, and drop spans that
 * collapse to zero width.
 */
package unnamed;

public class IntervalAttribute extends Packet {

    public static final int SPAN_PREFIX = 58;

    /**
     * Marker byte written before each encoded span.
     */
    public static final int ENTRY_SEPARATOR = 59;

    /**
     * Opens a span list; its two-byte length follows.
     */
    public static final int LIST_START = 41;

    /**
     * Written after the last entry of a span list.
     */
    public static final int LIST_END = 16;

    public static Logger4 LOGGER = Logger4.g(IntervalAttribute.class);
    //  raw span type
    public static class Span {

        public int startA;
        public int startB;
        public int endA;
        public int endB;
        public int type;

        /**
         * Parameter order is type, B start, B end, A start, A end, unlike the field order; the
         * outer constructors pass their secondary values as B and their primary values as A.
         */
        public Span(int type, int startB, int endB, int startA, int endA) {
            this.startA = startA;
            this.startB = startB;
            this.endA = endA;
            this.endB = endB;
            this.type = type;
        }

        // copy the values of a source span
        public Span(Source2.SourceSpan source) {
            this.startA = source.b();
            this.startB = source.c();
            this.endA = source.d();
            this.endB = source.e();
            this.type = source.a();
        }

        public void decrementStartA() {
            this.startA--;
        }
        public void decrementStartB() {
            this.startB--;
        }
        public void decrementEndA() {
            this.endA--;
        }
        public void decrementEndB() {
            this.endB--;
        }

        /**
         * Lays out ten bytes as five two-byte values at offsets 0, 2, 4, 6 and 8: type, startB and
         * endB, then startA and endA masked to their low 8 bits. E.g. a startA of 300 is written
         * as 44.
         */
        public byte[] toBytes() {
            byte[] bytes = new byte[2 + 4 + 4];

            ByteUtils.f(this.type, bytes, 0);
            ByteUtils.f(this.startB, bytes, 2);
            ByteUtils.f(this.endB, bytes, 4);
            ByteUtils.f(this.startA & 0xff, bytes, 6);
            ByteUtils.f(this.endA & 0xff,bytes, 8);

            return bytes;
        }

        public int getType() {
            return this.type;
        }

        public int getStartA() {
            return startA;
        }

        public int getStartB() {
            return this.startB;
        }

        public int getEndA() {
            return this.endA;
        }

        public int getEndB() {
            return this.endB;
        }

        public void incrementStartA() {
            this.startA++;
        }
        public void incrementStartB() {
            this.startB++;
        }
        public void incrementEndA() {
            this.endA++;
        }
        public void incrementEndB() {
            this.endB++;
        }

    }

    public String name;
    public Owner owner;
    /**
     * Holds level + 1, or 0 for a zero-width attribute; encode writes it into header bytes 6 and
     * 8.
     */
    public int offset = 0;
    /**
     * The value the constructors receive as offset; the stored offset is derived from it.
     */
    public int level;
    public Span[] spans;
    /**
     * Set when spans change so encode rebuilds cachedBytes instead of returning them.
     */
    public boolean dirty;
    public byte[] cachedBytes;
    /**
     * Shared marker put in the spans array for a collapsed span; the shrink methods find it by
     * identity to count and remove it.
     */
    public static final Span EMPTY_SPAN = new Span(0, 0, 0, 0, 0);

    /**
     * Named attribute with one span, marked dirty so the first encode builds the bytes. E.g. an
     * offset of 4 gives a level of 4 and a stored offset of 5, or 0 when isZeroWidth is set.
     */
    public IntervalAttribute(String name, int offset, int secondaryType, int secondaryStart, int secondaryEnd, int primaryStart, int primaryEnd, boolean isZeroWidth) {
        super(PacketType.B);
        this.name = name;
        this.level = offset;
        this.offset = isZeroWidth ? 0 : offset + 1;
        this.spans = new Span[1];
        this.spans[0] = new Span(secondaryType, secondaryStart, secondaryEnd, primaryStart, primaryEnd);
        this.dirty = true;
    }

    /**
     * Owner variant with one span; dirty stays false, but cachedBytes is null, so encode still
     * builds the bytes.
     */
    public IntervalAttribute(Owner owner, int offset, int secondaryType, int secondaryStart, int secondaryEnd, int primaryStart, int primaryEnd, boolean isZeroWidth) {
        super(PacketType.B);
        this.owner = owner;
        this.level = offset;
        this.offset = isZeroWidth ? 0 : offset + 1;
        this.spans = new Span[1];
        this.spans[0] = new Span(secondaryType, secondaryStart, secondaryEnd, primaryStart, primaryEnd);

    }

    /**
     * Owner variant with two spans sharing one type, which makes encode use the list layout.
     */
    public IntervalAttribute(Owner owner, int offset, int secondaryType, int firstSecondaryStart, int firstSecondaryEnd, int firstPrimaryStart, int firstPrimaryEnd, int secondSecondaryStart, int secondSecondaryEnd, int secondPrimaryStart, int secondPrimaryEnd, boolean isZeroWidth) {
        super(PacketType.B);
        this.owner = owner;
        this.level = offset;
        this.offset = isZeroWidth ? 0 : offset + 1;

        this.spans = new Span[2];
        this.spans[0] = new Span(secondaryType, firstSecondaryStart, firstSecondaryEnd, firstPrimaryStart, firstPrimaryEnd);
        this.spans[1] = new Span(secondaryType, secondSecondaryStart, secondSecondaryEnd, secondPrimaryStart, secondPrimaryEnd);
    }

    /**
     * Takes the bytes, name, offset and spans from source and starts clean, so encode returns the
     * source's bytes until a span changes; the offset argument here becomes level only.
     */
    public IntervalAttribute(Source2 source, int offset) {
        super(PacketType.B);

        this.cachedBytes = source.e0();
        this.name = source.getName();
        this.offset = source.h0();
        this.level = offset;
        this.dirty = false;

        Source2.SourceSpan[]  sourceSpans= source.g0();
        this.spans = new Span[sourceSpans.length];

        for (int i = 0; i < this.spans.length; i++) {
            this.spans[i] = new Span(sourceSpans[i]);
        }
    }

    @Override
    public byte[] encode() {

        if (this.cachedBytes != null && !dirty) {
            return this.cachedBytes;
        }
        // 11 bytes for a single span, 11 per span plus 4 for a list of spans
        int data_size = this.spans.length > 1 ? 4 + this.spans.length * 11 : 11;
        // The total is the span data plus the 15-byte header plus the name length, or 1 for the
        // owner reference. E.g. the name "ab" with two spans: data is 4 + 22 = 26, and the total
        // is 26 + 15 + 2 = 43.
        this.cachedBytes = new byte[data_size + 15 + (this.owner != null ? 1 : this.name.length())];

        // Two-byte flag at offset 0: 32 when an owner reference follows, otherwise 0.
        ByteUtils.f( (this.owner != null) ? 32 : 0, this.cachedBytes, 0);
        this.cachedBytes[2] = 0;

        // length of the name, 1 for a reference to the owner
        this.cachedBytes[3] = (byte) ((this.owner != null) ? 1 : this.name.length()) ;

        // Bytes 4-5 hold the span data size and bytes 6-7 and 8-9 both hold the offset; bytes
        // 10-14 stay zero from the new array.
        ByteUtils.f(data_size, this.cachedBytes, 4);

        ByteUtils.f(offset, this.cachedBytes, 6);
        ByteUtils.f(offset, this.cachedBytes, 8);

        // the reference to the owner or the name
        if (this.owner != null)
            this.cachedBytes[15] = (byte) this.owner.c();
        else
            ByteWriter.a( this.name, this.cachedBytes, 15);

        // Span data begins at 16 after an owner byte, or at 15 plus the name length.
        int span_start = (this.owner != null) ? 16 : 15 + this.name.length();

        if (this.spans.length > 1) {
            // more than one span
            int counter = span_start;
            this.cachedBytes[counter++] = LIST_START;
            // The list length is data_size minus 3: the list-start byte and these two length
            // bytes. With two spans, 26 - 3 = 23, which is two 11-byte entries plus the end byte.
            ByteUtils.f(data_size - 3, this.cachedBytes, counter); counter += 2;

            // single spans
            for (int i = 0; i < this.spans.length; i++) {
                // Each entry is the separator byte plus the 10 span bytes, giving the 11 per span
                // counted above.
                this.cachedBytes[counter++] = ENTRY_SEPARATOR;
                byte[] span_bytes = this.spans[i].toBytes();
                System.arraycopy(span_bytes, 0, this.cachedBytes, counter, span_bytes.length);
                counter += span_bytes.length;
            }
            this.cachedBytes[counter] = LIST_END;
        } else {
            // A single span is written bare: the separator and then its 10 bytes, 11 in all, with
            // no list markers.
            this.cachedBytes[span_start] = ENTRY_SEPARATOR;
            byte[] bytes = spans[0].toBytes();
            System.arraycopy(bytes, 0, this.cachedBytes, span_start+1, bytes.length);
        }

        return this.cachedBytes;
    }

    /**
     * For spans of the given type, moves each A boundary at or after the position forward by one.
     * E.g. a span with A 5..9 becomes 6..10 for position 3 and 5..10 for position 7, and is
     * unchanged for position 10.
     */
    public void growPrimary(int spanType, int belowCharPos) {
        for (int i = 0; i < this.spans.length; i++) {

            // type has to match
            if (spanType == this.spans[i].getType()) {
                // we have to increment
                if (belowCharPos <= this.spans[i].getStartA()) {
                    this.spans[i].incrementStartA();
                    this.dirty = true;
                }
                if (belowCharPos <= this.spans[i].getEndA()) {
                    this.spans[i].incrementEndA();
                    this.dirty = true;
                }

            }

        }
    }

    /**
     * Pulls A boundaries of matching spans back by one for a removal at the position. A span that
     * both starts and ends at the position is replaced by EMPTY_SPAN. Returns true when every span
     * has collapsed, leaving the array as it is; otherwise it compacts out collapsed spans and
     * returns false. E.g. a span with A 5..9 becomes 4..8 for position 3 and 5..8 for position 7.
     */
    public boolean shrinkPrimary(int spanType, int belowCharPos) {
        for (int i = 0; i < this.spans.length; i++) {
            // type has to match
            if (spanType == this.spans[i].getType()) {

                if ((belowCharPos == this.spans[i].getStartA()) && (belowCharPos == this.spans[i].getEndA())) {
                    // this span doesn't have a length any more
                    this.spans[i] = EMPTY_SPAN;
                    this.dirty = true;
                }

                // A position of 0 never moves a start, even when the start is above 0.
                if (belowCharPos < this.spans[i].getStartA() && belowCharPos > 0) {
                    this.spans[i].decrementStartA();
                    this.dirty = true;
                }

                if (belowCharPos <= this.spans[i].getEndA()) {
                    this.spans[i].decrementEndA();
                    this.dirty = true;
                }
            }
        }

        // determine number of empty spans
        int empties = 0;
        for (int i = 0; i < this.spans.length; i++) {
            if (this.spans[i] == EMPTY_SPAN) {
                empties++;
            }
        }

        // all spans have been deleted
        if (empties == this.spans.length) {
            return true;
        }

        // we have to adjust the array, because the span is not existing any more
        Span[] vec_into_iter = new Span[this.spans.length - empties];

        int next = 0;
        for (int i = 0; i < this.spans.length; i++) {
            if (this.spans[i] != EMPTY_SPAN) {
                vec_into_iter[next++] = this.spans[i];
            }

        }

        this.spans = vec_into_iter;

        return false;
    }

    public String getName() {
        return this.name;
    }

    public int getLevel() {
        return this.level;
    }

    public Span[] getSpans() {
        return this.spans;
    }

    public int getOffset() {
        return this.offset;
    }

    /**
     * Same as growPrimary, but on the B boundaries.
     */
    public void growSecondary(int spanType, int belowCharPos) {

        for (int i = 0; i < this.spans.length; i++) {

            // type has to match
            if (spanType == this.spans[i].getType()) {
                // we have to increment
                if (belowCharPos <= this.spans[i].getStartB()) {
                    this.spans[i].incrementStartB();
                    this.dirty = true;
                }
                if (belowCharPos <= this.spans[i].getEndB()) {
                    this.spans[i].incrementEndB();
                    this.dirty = true;
                }

            }

        }
    }

    /**
     * Same as shrinkPrimary, but on the B boundaries, with the same return value and compaction.
     */
    public boolean shrinkSecondary(int spanType, int belowCharPos) {

        for (int i = 0; i < this.spans.length; i++) {
            // type has to match
            if (spanType == this.spans[i].getType()) {

                if (belowCharPos == this.spans[i].getStartB() && belowCharPos == this.spans[i].getEndB()) {
                    // this span doesn't have a length any more
                    this.spans[i] = EMPTY_SPAN;
                    dirty = true;
                }

                if (belowCharPos < this.spans[i].getStartB() && belowCharPos > 0) {

                    this.spans[i].decrementStartB();
                    dirty = true;
                }

                if (belowCharPos <= this.spans[i].getEndB()) {
                    this.spans[i].decrementEndB();
                    dirty = true;
                }
            }
        }

        // determine number of empty spans
        int empties = 0;

        for (int i = 0; i < this.spans.length; i++) {
            if (this.spans[i] == EMPTY_SPAN) {
                empties++;
            }
        }

        // all spans have been deleted
        if (empties == this.spans.length) {
            return true;
        }

        // we have to adjust the array, because the span is not existing any more
        Span[] vec_into_iter = new Span[this.spans.length - empties];

        int next = 0;
        for (int i = 0; i < this.spans.length; i++) {
            if (this.spans[i] != EMPTY_SPAN) {
                vec_into_iter[next++] = this.spans[i];
            }
        }
        this.spans = vec_into_iter;
        return false;
    }

    /**
     * Patches header bytes 8-9 in place without marking dirty; cachedBytes must be non-null, so
     * encode or the Source2 constructor has to have run first.
     */
    public void setOffset(int offset) {
        this.offset = offset;
        ByteUtils.f(this.offset, this.cachedBytes, 8);
    }

}
