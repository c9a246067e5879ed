/*
 * Exception whose no-argument constructor always uses one fixed message. The message is built by
 * XOR-ing all 54 stored values with the same key.
 */
package unnamed;

public class AppException extends Exception {
	
	private static short[] encodedChars = {4724, 4691, 4681, 4696, 4687, 4691, 4700, 4689, 4637, 4696, 4687, 4687, 4690, 4687, 4615, 4637, 4637, 4688, 4700, 4677, 4637, 4691, 4680, 4688, 4703, 4696, 4687, 4637, 4690, 4699, 4637, 4731, 4722, 4719, 4720, 4732, 4713, 4637, 4687, 4696, 4702, 4690, 4687, 4697, 4686, 4637, 4696, 4677, 4702, 4696, 4696, 4697, 4696, 4697};
	
	private static String decode(int start, int end, int key) {
		char[] chars = new char[end - start];
		for (int i = 0; i < end - start; i++) {
			chars[i] = (char) (encodedChars[start + i] ^ key);
		}
		return new String(chars);
	}
	
	public AppException() {
		super(decode(0, 54, 4669));
	}

}
