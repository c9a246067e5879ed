package unnamed;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public abstract class NumericValue extends SampleMeta {

	/**
	 * Must stay declared above decimalFormat. Static initializers run in source order, and
	 * decimalFormat decodes from this table.
	 */
	private static short[] encodedChars = { 2810, 2807, 2810, 2810, 2810 };

	/**
	 * The default number format used to render the value
	 */
	public static DecimalFormat decimalFormat = new DecimalFormat(decodeString(0, 5, 2777));

	private static String decodeString(int min, int max, int key) {
		char[] buffer = new char[max - min];
		for (int i = 0; i < max - min; i++) {
			buffer[i] = (char) (encodedChars[min + i] ^ key);
		}
		return new String(buffer);
	}

	/** The value */
	public double value;
	/**
	 * The (optional) formatter that should be used to render the value
	 */
	public NumberFormat numberFormat;

	/**
	 * Constructs a numeric value with matrix parameters.
	 * 
	 * @param group
	 *            The group.
	 * @param id
	 *            The id.
	 * @param value
	 *            The value.
	 * @param matrixParameters
	 *            the matrix parameters
	 */
	public NumericValue(int group, int id, double value, MatrixParameters matrixParameters) {
		super(PacketType.NUMBER, group, id, matrixParameters);
		this.value = value;
	}

	/**
	 * Constructs a numeric value.
	 * 
	 * @param group
	 *            The group.
	 * @param id
	 *            The id.
	 * @param value
	 *            The value.
	 */
	public NumericValue(int group, int id, double value) {
		super(PacketType.NUMBER, group, id);
		this.value = value;
	}

	/**
	 * Constructs an instance from another instance.
	 * 
	 * @param group
	 *            The group.
	 * @param id
	 *            The id.
	 * @param other
	 *            The other instance of this class.
	 */
	public NumericValue(int group, int id, NumericValue other) {
		super(PacketType.NUMBER, group, id, other);
		// Only the value is copied here; numberFormat is resolved again on first getText.
		value = other.value;
	}

	/**
	 * Constructs an instance from a formatted number, taking over its value.
	 * 
	 * @param fn
	 *            The formatted number.
	 */
	public NumericValue(FormattedNumber fn) {
		super(PacketType.NUMBER, fn);

		value = fn.getValue();
	}

	/**
	 * Returns the number format of this value; none by default.
	 */
	public NumberFormat getNumberFormat() {
		// Always returns null and ignores the numberFormat field.
		return null;
	}

	@Override
	public byte[] getData() {
		byte[] ret = super.getData();
		// Appends the value as 8 bytes after the superclass bytes; a 12-byte header gives 20
		// bytes.
		byte[] result = new byte[ret.length + 8];

		System.arraycopy(ret, 0, result, 0, ret.length);
		ByteUtils.putDouble(value, result,
				ret.length);

		return result;
	}

	@Override
	public Token getType() {
		return Token.NUMBER;
	}

	/**
	 * Returns the value.
	 * 
	 * @return This method returns the value.
	 */
	public double getValue() {
		return value;
	}

	/**
	 * Returns a string representation of the value
	 */
	@Override
	public String getText() {
		// Resolved once and cached, so later changes to the format info are not picked up.
		// getFormatInfo must return a FormatRecord, or the cast throws.
		if (numberFormat == null) {
			numberFormat = ((FormatRecord) getFormatInfo())
					.getFormat();
			if (numberFormat == null)
				numberFormat = decimalFormat;
		}

		return numberFormat.format(value);
	}

	public void setValue(double value) {
		this.value = value;
	}
}
