/*
 * Shared dispatcher singleton, INSTANCE, built on CoroutineDispatcher2 with thread count, byte
 * limit, expiry and key prefix taken from CacheSettings. The public close always throws, so
 * closeInternal is the only way to reach the superclass shutdown.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class BlockingDispatcher extends CoroutineDispatcher2 {
	
	private static short[] encryptedStrings = {-15663, -15620, -15642, -15643, -15628, -15647, -15626, -15619, -15632, -15641, -15642, -15685, -15663, -15632, -15629, -15628, -15648, -15623, -15647, -15691, -15626, -15628, -15621, -15621, -15622, -15647, -15691, -15625, -15632, -15691, -15626, -15623, -15622, -15642, -15632, -15631, 19357, 19376, 19370, 19369, 19384, 19373, 19386, 19377, 19388, 19371, 19370, 19447, 19357, 19388, 19391, 19384, 19372, 19381, 19373};
	/**
	 * Builds a string from entries start (inclusive) to end (exclusive) of encryptedStrings, each
	 * XORed with xor and narrowed to char.
	 */
	private static String decrypt(int start, int end, int xor) {
		 char[] decryptedChars = new char[end - start];
		 for (int i = 0; i < end - start; i++) {
			 decryptedChars[i] = (char) (encryptedStrings[start + i] ^ xor);
		 }
		 return new String(decryptedChars);
	}
	
	public BlockingDispatcher() {
		super(CacheSettings.threadCount, CacheSettings.maxBytes, CacheSettings.expiryNanos, CacheSettings.keyPrefix);
	}
	
	@NotNull
	@ExperimentalCoroutinesApi
	@Override
	public CoroutineDispatcher limitedParallelism(int parallelism) {
		LimitedDispatcherKt.checkParallelism(parallelism);
		// A limit at or above the full thread count would not narrow anything, so the dispatcher
		// itself is returned; with threadCount 64, requests for 64 or 100 return this, while 8
		// goes to the superclass.
		if (parallelism >= CacheSettings.threadCount) {
			return this;
		}
		return super.limitedParallelism(parallelism);
	}
	
	/**
	 * Calls the superclass close directly, bypassing the throwing override below.
	 */
	public final void closeInternal() {
		super.close();
	}
	
	@Override
	public void close() {
		throw new UnsupportedOperationException(decrypt(0, 36, -15723));
	}
	
	@NotNull
	@Override
	public String toString() {
		return decrypt(36, 55, 19417);
	}
	
	@NotNull
	public static final BlockingDispatcher INSTANCE = new BlockingDispatcher();
}
