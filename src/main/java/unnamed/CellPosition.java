/*
 * Holds a grid cell position as a column index, a row index and two tracking flags. It shifts when
 * columns or rows are inserted or removed, and offsets move it only along tracked axes. toBytes
 * writes a five-byte record: a token code, the row, then the column with the flags packed in. read
 * takes four bytes from the given offset.
 */
package unnamed;

public class CellPosition extends AbstractValue implements Describable {
	public static Logger4 LOG = Logger4.getLogger(CellPosition.class);
	public Element owner;
	public int xIndex;
	public int yIndex;
	public boolean trackX;
	public boolean trackY;

	public CellPosition(Element owner) {
		this.owner = owner;
	}

	public CellPosition() {
	}

	public CellPosition(String reference) {
		this.xIndex = CellReferences.parseX(reference);
		this.yIndex = CellReferences.parseY(reference);
		this.trackX = CellReferences.parseTrackX(reference);
		this.trackY = CellReferences.parseTrackY(reference);
	}

	@Override
	public void onInsertX(int origin, int index, boolean apply) {
		if (apply) {
			if (this.xIndex >= index) {
				++this.xIndex;
			}

		}
	}

	@Override
	public void onRemoveX(int origin, int index, boolean apply) {
		if (apply) {
			if (this.xIndex >= index) {
				--this.xIndex;
			}

		}
	}

	public int getXIndex() {
		return this.xIndex;
	}

	@Override
	public void onInsertY(int origin, int index, boolean apply) {
		if (apply) {
			if (this.yIndex >= index) {
				++this.yIndex;
			}

		}
	}

	@Override
	public void onRemoveY(int origin, int index, boolean apply) {
		if (apply) {
			if (this.yIndex >= index) {
				--this.yIndex;
			}

		}
	}

	public int getYIndex() {
		return this.yIndex;
	}

	@Override
	public void applyOffset(int dx, int dy) {
		// Only tracked axes move: with trackX set and trackY clear, (2, 3) offset by (1, 1)
		// becomes (3, 3).
		if (this.trackX) {
			this.xIndex += dx;
		}

		if (this.trackY) {
			this.yIndex += dy;
		}

	}

	@Override
	public byte[] toBytes() {
		// byte 0: token code, bytes 1-2: y index, bytes 3-4: x index with the tracking flags
		byte[] bytes = new byte[5];
		// The alternate token code is written when isValid reports true, and the plain code
		// otherwise.
		bytes[0] = !this.isValid() ? TokenType.CELL.getCode() : TokenType.CELL.getAlternateCode();
		ByteUtils.writeShort(this.yIndex, bytes, 1);
		int value = this.xIndex;
		// Bit 15 (0x8000) carries trackY and bit 14 carries trackX on top of the column, so column
		// 3 with only trackX set is stored as 0x4003.
		if (this.trackY) {
			value |= '耀';
		}

		if (this.trackX) {
			value |= 0x4000;
		}

		ByteUtils.writeShort(value, bytes, 3);
		return bytes;
	}

	@Override
	public int read(byte[] data, int pos) {
		this.yIndex = ByteUtils.getInt(data[pos + 0], data[pos + 1]);
		int flags = ByteUtils.getInt(data[pos + 2], data[pos + 3]);
		// Only the low eight bits of the second word are kept as the column, and the two flag bits
		// are tested separately.
		this.xIndex = flags & 255;
		this.trackX = (flags & 0x4000) != 0;
		this.trackY = (flags & '耀') != 0;
		// Reports four bytes consumed: the row word and the flagged column word.
		return 4;
	}

	@Override
	public void clear() {
	}

	@Override
	public void appendTo(StringBuffer buffer) {
		CellReferences.appendReference(this.xIndex, !this.trackX, this.yIndex, !this.trackY, buffer);
	}
}
