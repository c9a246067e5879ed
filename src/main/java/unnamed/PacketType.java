package unnamed;

import java.util.HashMap;

/**
 * The kind of a binary record, told by its two-byte code. Every constant registers itself under
 * its code, and getType gives back the constant of a code read from a stream (DEFAULT for a code
 * no constant has). The record codes are not in the sources: the constants are numbered in the
 * order they stand here.
 */
public final class PacketType {
    public static final HashMap<Integer, PacketType> TYPES = new HashMap<>();
    public static int next = 1;

    public final int code;

    public PacketType() {
        this.code = next++;
        TYPES.put(this.code, this);
    }

    public static PacketType getType(int code) {
        PacketType type = TYPES.get(code);
        return type != null ? type : DEFAULT;
    }

    @Override
    public int hashCode() {
        return code;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PacketType && ((PacketType) o).code == code;
    }

    public static final PacketType DEFAULT = new PacketType();
    public static final PacketType ALIGNMENT = new PacketType();
    public static final PacketType BLOCK_START = new PacketType();
    public static final PacketType BLOCK_END = new PacketType();
    public static final PacketType BYTES = new PacketType();
    public static final PacketType BYTE_ARRAY = new PacketType();
    public static final PacketType BYTE_ARRAY_MESSAGE = new PacketType();
    public static final PacketType BYTE_PAYLOAD = new PacketType();
    public static final PacketType CHECKSUM = new PacketType();
    public static final PacketType CLASS_FILE = new PacketType();
    public static final PacketType COMMAND = new PacketType();
    public static final PacketType DATA = new PacketType();
    public static final PacketType DOUBLE = new PacketType();
    public static final PacketType EMPTY_PAYLOAD = new PacketType();
    public static final PacketType ENTRY_TABLE = new PacketType();
    public static final PacketType EXTENDED_FLAGS_RECORD = new PacketType();
    public static final PacketType FIXED_PAYLOAD = new PacketType();
    public static final PacketType FLAGGED_BUFFER = new PacketType();
    public static final PacketType FLAG_RECORD = new PacketType();
    public static final PacketType LABEL = new PacketType();
    public static final PacketType NUMBER = new PacketType();
    public static final PacketType PALETTE = new PacketType();
    public static final PacketType RANGE_LINK = new PacketType();
    public static final PacketType SAMPLE_TABLE_BOX = new PacketType();
    public static final PacketType SEGMENT_TABLE = new PacketType();
    public static final PacketType STACK = new PacketType();
    public static final PacketType TEXT = new PacketType();
    public static final PacketType TEXT_RECORD = new PacketType();
    public static final PacketType THREE_INT_RECORD = new PacketType();
    public static final PacketType USAGE = new PacketType();
    public static final PacketType VERSION = new PacketType();
    // the opcodes that the record dump names by letter
    public static final PacketType A = new PacketType();
    public static final PacketType B = new PacketType();
    public static final PacketType C = new PacketType();
    public static final PacketType D = new PacketType();
    public static final PacketType E = new PacketType();
    public static final PacketType F = new PacketType();
    public static final PacketType G = new PacketType();
    public static final PacketType H = new PacketType();
    public static final PacketType I = new PacketType();
    public static final PacketType K = new PacketType();
    public static final PacketType L = new PacketType();
    public static final PacketType M = new PacketType();
    public static final PacketType N = new PacketType();
    public static final PacketType O = new PacketType();
    public static final PacketType P = new PacketType();
    public static final PacketType Q = new PacketType();
    public static final PacketType R = new PacketType();
    public static final PacketType S = new PacketType();
    public static final PacketType T = new PacketType();
    public static final PacketType U = new PacketType();
    public static final PacketType V = new PacketType();
    public static final PacketType W = new PacketType();
    public static final PacketType X = new PacketType();
    public static final PacketType Y = new PacketType();
    public static final PacketType Z = new PacketType();
    public static final PacketType A0 = new PacketType();
    public static final PacketType B0 = new PacketType();
    public static final PacketType C0 = new PacketType();
    public static final PacketType D0 = new PacketType();
    public static final PacketType E0 = new PacketType();
    public static final PacketType F0 = new PacketType();
    public static final PacketType G0 = new PacketType();
    public static final PacketType H0 = new PacketType();
    public static final PacketType I0 = new PacketType();
    public static final PacketType J0 = new PacketType();
    public static final PacketType K0 = new PacketType();
    public static final PacketType L0 = new PacketType();
    public static final PacketType M0 = new PacketType();
    public static final PacketType N0 = new PacketType();
    public static final PacketType O0 = new PacketType();
    public static final PacketType P0 = new PacketType();
    public static final PacketType Q0 = new PacketType();
    public static final PacketType R0 = new PacketType();
    public static final PacketType S0 = new PacketType();
    public static final PacketType T0 = new PacketType();
    public static final PacketType U0 = new PacketType();
    public static final PacketType V0 = new PacketType();
    public static final PacketType W0 = new PacketType();
    public static final PacketType X0 = new PacketType();
    public static final PacketType Y0 = new PacketType();
    public static final PacketType Z0 = new PacketType();
    public static final PacketType a0 = new PacketType();
    public static final PacketType a1 = new PacketType();
    public static final PacketType b0 = new PacketType();
    public static final PacketType b1 = new PacketType();
    public static final PacketType c0 = new PacketType();
    public static final PacketType c1 = new PacketType();
    public static final PacketType d0 = new PacketType();
    public static final PacketType d1 = new PacketType();
    public static final PacketType e0 = new PacketType();
    public static final PacketType e1 = new PacketType();
    public static final PacketType f = new PacketType();
    public static final PacketType f0 = new PacketType();
    public static final PacketType f1 = new PacketType();
    public static final PacketType g = new PacketType();
    public static final PacketType g0 = new PacketType();
    public static final PacketType g1 = new PacketType();
    public static final PacketType h = new PacketType();
    public static final PacketType h0 = new PacketType();
    public static final PacketType h1 = new PacketType();
    public static final PacketType i = new PacketType();
    public static final PacketType i0 = new PacketType();
    public static final PacketType i1 = new PacketType();
    public static final PacketType j = new PacketType();
    public static final PacketType k = new PacketType();
    public static final PacketType k0 = new PacketType();
    public static final PacketType k1 = new PacketType();
    public static final PacketType l = new PacketType();
    public static final PacketType l0 = new PacketType();
    public static final PacketType l1 = new PacketType();
    public static final PacketType m = new PacketType();
    public static final PacketType m0 = new PacketType();
    public static final PacketType m1 = new PacketType();
    public static final PacketType n = new PacketType();
    public static final PacketType n0 = new PacketType();
    public static final PacketType o = new PacketType();
    public static final PacketType o0 = new PacketType();
    public static final PacketType o1 = new PacketType();
    public static final PacketType p = new PacketType();
    public static final PacketType p0 = new PacketType();
    public static final PacketType p1 = new PacketType();
    public static final PacketType q = new PacketType();
    public static final PacketType q0 = new PacketType();
    public static final PacketType q1 = new PacketType();
    public static final PacketType r = new PacketType();
    public static final PacketType r0 = new PacketType();
    public static final PacketType r1 = new PacketType();
    public static final PacketType s = new PacketType();
    public static final PacketType s0 = new PacketType();
    public static final PacketType t = new PacketType();
    public static final PacketType t0 = new PacketType();
    public static final PacketType u = new PacketType();
    public static final PacketType u0 = new PacketType();
    public static final PacketType v = new PacketType();
    public static final PacketType v0 = new PacketType();
    public static final PacketType w = new PacketType();
    public static final PacketType w0 = new PacketType();
    public static final PacketType x = new PacketType();
    public static final PacketType x0 = new PacketType();
    public static final PacketType y0 = new PacketType();
    public static final PacketType z = new PacketType();
    public static final PacketType z0 = new PacketType();
}
