/*
 * Encodes request bodies on top of ByteWriter. Each static method makes a new writer, writes its
 * fields in a fixed order and returns the trimmed bytes. toUtf8Bytes is the shared string-to-bytes
 * step. If encoding with the charset named by its first scrambled string throws, it logs the error
 * and falls back to the platform default charset.
 */
package cn.jpush.android.protocol;

import android.text.TextUtils;

import cn.jpush.android.helper.Logger;

public class MessageEncoder {
	private static short[] scrambled = new short[]{8977, 8976, 8962, 9065, 9084, 4718, 4713, 4719, 4724, 4723, 4730, 4681, 4722, 4680, 4713, 4731, 4645, 4703, 4708, 4713, 4728, 4718, 4669, 4728, 4719, 4719, 4722, 4719, 4647, 3014, 3043, 3045, 3070, 3014, 3063, 3061, 3069, 3063, 3057, 3059};
    private static final String unscramble(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = start; i < end; i++) {
            chars[i - start] = (char)(scrambled[i] ^ key);
        }
        return new String(chars);
    }
	
	/**
	 * The result is one byte, the low 8 bits of i.
	 */
	public static byte[] encodeInt(int i){
		ByteWriter bw = new ByteWriter(128);
		bw.writeByte(i);
		return bw.toByteArray();
	}

	/**
	 * The layout is a 2-byte cmd, a 1-byte flag and an 8-byte rid, followed by a length-prefixed
	 * message only when the message is non-empty. A null or empty message therefore gives an
	 * 11-byte packet.
	 */
	public static byte[] encodePacket(int cmd, byte flag, long rid, String message){
		ByteWriter bw = new ByteWriter(128);
		bw.writeShort(cmd);
		bw.writeByte(flag);
		bw.writeLong(rid);
		if(!TextUtils.isEmpty(message)){
			bw.writeBytes(toUtf8Bytes(message));
		}
		return bw.toByteArray();
	}
	
	public static byte[] encodeIntString(int i, String str) {
		ByteWriter bw = new ByteWriter(8192);
		bw.writeByte(i);
		bw.writeString(str);
		return bw.toByteArray();
	}
	
	/**
	 * Writes the fixed bytes 7 and 1, then the length-prefixed text. A null text becomes a zero
	 * length, giving 4 bytes in total.
	 */
	public static byte[] encodeText(String text){
		ByteWriter bw = new ByteWriter(128);
		bw.writeByte(7);
		bw.writeByte(1);
		bw.writeBytes(text!=null ? toUtf8Bytes(text) : new byte[0]);
		return bw.toByteArray();
	}

	public static byte[] encodeTextFlagged(String text, byte flag, boolean isZipped) {
		ByteWriter bw = new ByteWriter(8192);
		bw.writeBytes(TextUtils.isEmpty(text) ? new byte[0] : toUtf8Bytes(text));
		bw.writeByte(flag);
		// The mapping is inverted: isZipped true gives 0 and false gives 1.
		byte zip = (byte) (isZipped ? 0 : 1);
		bw.writeByte(zip);
		return bw.toByteArray();
	}

	public static byte[] encodeTextPair(String s, int flag, String text) {
		ByteWriter bw = new ByteWriter(8192);
		// s is written only when flag is 10. Otherwise the body holds just the length-prefixed
		// text.
		if (flag == 10)
			bw.writeBytes(toUtf8Bytes(s));
		bw.writeBytes(toUtf8Bytes(text));
		return bw.toByteArray();
	}
	
	public static byte[] toUtf8Bytes(String str){
		byte[] buf = null;
		try {
			buf = str.getBytes(unscramble(0, 5, 9028));
		} catch (Throwable e) {
			String msg = unscramble(5, 29, 4637) + e.getMessage();
			Logger.ee(unscramble(29, 40, 2966), msg);
			buf = str.getBytes();
		}
		return buf;
	}
	
	public static byte[] encodeUtf8(String str){
		ByteWriter bw = new ByteWriter(8192);
		bw.writeBytes(toUtf8Bytes(str));
		return bw.toByteArray();
	}
}
