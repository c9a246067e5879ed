/*
 * Holds thirteen public static strings, each set during class initialization by XOR-decoding its
 * own slice of encodedChars with its own key. The slices run one after another without overlap,
 * from index 0 up to 158. The fields are not final, so their values can be reassigned after
 * initialization.
 */
package unnamed;

public final class ConstantStrings{

	// must be declared before the fields below, which are decoded from it during class initialization
	private static short[] encodedChars = { 3953, 3938, 3935, 3909, 3908,
	3925, 3906, 5959, 5972, 5993, 6003, 6002, 5987, 6004, 5948,
	5948, 1983, 1983, 1358, 1395, 1395, 1384, 3472, 3511, 3501,
	3516, 3499, 3514, 3516, 3497, 3501, 3510, 3499, 3498, 8690,
	8656, 8653, 8660, 8651, 8646, 8647, 8656, 8657, 9420, 9420,
	9385, 9402, 9351, 9373, 9372, 9357, 9370, 9420, 9420, 9385,
	9373, 9372, 9351, 9375, 9345, 9370, 9357, 9356, 9486, 4686,
	4674, 4672, 4611, 4684, 4673, 4676, 4687, 4684, 4687, 4684,
	4611, 4684, 4675, 4681, 4703, 4674, 4676, 4681, 4611, 4684,
	4703, 4674, 4696, 4697, 4680, 4703, 4611, 4703, 4674, 4696,
	4697, 4680, 4702, 1013, 1014, 1017, 999, 1012, 1001, 1011,
	1010, 995, 1012, 1017, 997, 999, 997, 1006, 995, 5454, 5459,
	5449, 5448, 5465, 5454, 5443, 5457, 5469, 5452, 754, 767,
	749, 746, 737, 744, 763, 748, 749, 759, 753, 752, 737, 752,
	767, 755, 763, 8470, 8475, 8457, 8462, 8453, 8460, 8479,
	8456, 8457, 8467, 8469, 8468, 8453, 8473, 8469, 8478, 8479 };

    public static String key1=decode(0, 7, 3888);
	public static String key2=decode(7, 16, 5894);
	public static String key3=decode(16, 18, 1947);
	public static String key4=decode(18, 22, 1308);
	public static String key5=decode(22, 34, 3545);
	public static String key6=decode(34, 43, 8610);
	public static String key7=decode(43, 63, 9448);
	/**
	 * This slice is a single element, so key8 is a one-character string.
	 */
	public static String key8=decode(63, 64, 9504);
	public static String key9=decode(64, 98, 4653);
	public static String key10=decode(98, 114, 934);
	public static String key11=decode(114, 124, 5404);
	public static String key12=decode(124, 141, 702);
	public static String key13=decode(141, 158, 8538);

	/**
	 * Char i of the result is encodedChars[start + i] XOR key, cast to char; an end beyond the
	 * array would throw here and fail class initialization.
	 */
	private static String decode(int start, int end, int key) {
	    char buffer[] = new char[end - start];
	    for (int i = 0; i < end - start; i++) {
		buffer[i] = (char) (encodedChars[start + i] ^ key);
	    }
	    return new String(buffer);
	}
}
