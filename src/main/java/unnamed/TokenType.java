package unnamed;

/**
 * The token codes of a stored formula that the reference pieces write first. Each token has a
 * code and an alternate code (the same token in another operand class).
 */
public enum TokenType {
    /** A reference to one cell, as row and column. */
    CELL(0x44, 0x24),
    /** A cell reference relative to the cell that holds a shared formula. */
    RELATIVE_CELL(0x4c, 0x2c),
    /** A text constant: length, flag byte, characters. */
    STRING(0x17, 0x17);

    public final byte code;
    public final byte alternateCode;

    TokenType(int code, int alternateCode) {
        this.code = (byte) code;
        this.alternateCode = (byte) alternateCode;
    }

    public byte getCode() {
        return code;
    }

    public byte getAlternateCode() {
        return alternateCode;
    }
}
