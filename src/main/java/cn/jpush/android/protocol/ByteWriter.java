/*
 * Builds a growable big-endian byte array for protocol packets. Each write first makes room
 * through ensureCapacity, then stores its bytes at position and moves position forward.
 * toByteArray copies out only the written prefix. Strings and byte arrays are written as a
 * two-byte length followed by the raw bytes. Byte and short writes log a warning for out-of-range
 * values but still store the low bits.
 */
package cn.jpush.android.protocol;

import cn.jpush.android.helper.Logger;

import java.math.BigInteger;

/**
 * 二进制字节输出类，最大支持0xFFFF长度的byte[]。
 * 整数以大端模式保存。
 */
public class ByteWriter {
    private static short[] scrambled = new short[]{6431, 6480, 6474, 6475, 6431, 6480, 6489, 6431, 6477, 6494, 6481, 6488, 6490, 6431, 6489, 6480, 6477, 6431, 3599, 3661, 3654, 3675, 3599, 3673, 3662, 3651, 3674, 3658, 3599, 3650, 3662, 3671, 3605, 9873, 9899, 9898, 9902, 9899, 9898, 9882, 9919, 9898, 9919, 9867, 9898, 9911, 9906};
    /**
     * Builds the text for log messages by XOR-ing each entry of scrambled in [start, end) with
     * key.
     */
    private static final String unscramble(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = start; i < end; i++) {
            chars[i - start] = (char)(scrambled[i] ^ key);
        }
        return new String(chars);
    }

	private static final BigInteger UINT64_LIMIT = BigInteger.ONE.shiftLeft(64);//2^64
	
	private byte[] buf; //缓存区
	private int position; // 当前位置
	@SuppressWarnings("unused")
	private int mark;
	
	public ByteWriter() {
		this(32);
	}
	
	public ByteWriter(int capacity) {
		buf = new byte[capacity];
		position = 0;
		mark = -1;
	}
	
	// only logs a warning when the value is out of range
	private void checkRange(long x, int bits) {
		long max = 1L << bits;
		if (x < 0 || x >= max) {
			String msg = x + unscramble(0, 18, 6463) + bits + unscramble(18, 33, 3631) + max;
			Logger.w(unscramble(33, 47, 9950), msg);
		}
	}
	
	/**
	 * The new size is the larger of double the current length and position + capacity. A 32-byte
	 * buffer at position 30 that needs 8 more bytes grows to 64, but a request for 100 bytes grows
	 * it to 130. Only the first position bytes carry over.
	 */
	private void ensureCapacity(int capacity) {
		if (buf.length - position < capacity) {
			int growDouble = buf.length * 2;
			byte[] newBuf = new byte[growDouble < position+capacity ? position+capacity : growDouble]; //扩容2倍
			System.arraycopy(buf, 0, newBuf, 0, position);
			buf = newBuf;
		}
	}
	
	public void writeBytesRange(byte[] bytes, int offset, int length) {
		ensureCapacity(length);
		System.arraycopy(bytes, offset, buf, position, length);
		position += length;
	}

	public void writeByte(int i) {
		checkRange((long)i, 8);
		ensureCapacity(1);
		buf[position++] = (byte)(i & 0xff);
	}

	/**
	 * Stores the high byte first, so 0x1234 is written as 0x12, 0x34. As a length prefix, any
	 * length above 0xFFFF keeps only its low 16 bits.
	 */
	public void writeShort(int i) {
		checkRange((long)i, 16);
		ensureCapacity(2);
		buf[position++] = (byte)((i >>> 8) & 0xff);
		buf[position++] = (byte)(i & 0xff);
	}

	/**
	 * There is no range check here: all 64 bits are stored, most significant byte first.
	 */
	public void writeLong(long l) {
		ensureCapacity(8);
		buf[position++] = (byte)((l >>> 56) & 0xff);
		buf[position++] = (byte)((l >>> 48) & 0xff);
		buf[position++] = (byte)((l >>> 40) & 0xff);
		buf[position++] = (byte)((l >>> 32) & 0xff);
		buf[position++] = (byte)((l >>> 24) & 0xff);
		buf[position++] = (byte)((l >>> 16) & 0xff);
		buf[position++] = (byte)((l >>> 8) & 0xff);
		buf[position++] = (byte)((l ) & 0xff);
	}

	public void writeString(String str) {
		byte[] bytes = MessageEncoder.toUtf8Bytes(str);

		int len = bytes.length;
		writeShort(len);
		writeBytesRange(bytes, 0, len);
	}

	public void writeBytes(byte[] bytes) {
		int len = bytes.length;
		writeShort(len);
		writeBytesRange(bytes, 0 , len);
	}

	/**
	 * Returns a copy trimmed to position, so later writes do not change an array already returned.
	 */
	public byte[] toByteArray() {
		byte[] newBuf = new byte[position];
		System.arraycopy(buf, 0, newBuf, 0, position);
		return newBuf;
	}
}
