/*
 * setConfig stores the size limit, and start turns it into a trigger policy, logs it, installs the
 * policy and compares it with sizeCap from the base class. Whether super.start runs depends on
 * that comparison. Failures are reported through addError, not thrown.
 */
package unnamed;

/**
 * Starts a {@link SizeTriggerPolicy} limited to {@code config}; startup fails if {@code config} is missing
 * or if a bounded size cap is smaller than it.
 *
 * @param <E> event type
 */
public class LogAppender<E> extends BaseLogAppender<E> {

	/**
	 * Null until setConfig runs; start treats null as an error.
	 */
	public ByteSize config;

	@Override
	public void start() {
		// Built up front but only installed when config is present.
		SizeTriggerPolicy<E> policy = new SizeTriggerPolicy<>(SizeTriggerPolicy.Mode.DEFAULT);
		String error;
		if (config == null) {
			error = decode(0, 33, -11608);
		} else {
			// This info message is logged before the cap check, so it appears even when startup
			// then fails.
			addInfo(decode(33, 67, -13988) + config + decode(67, 74, -6898));
			policy.setMaxSize(config);
			// Assigned before the cap check, so a failed start still leaves this policy installed.
			triggerPolicy = policy;
			// For example, a cap of 10,000,000 bytes with config of 5,000,000 passes. With the
			// values swapped, control falls through to the error.
			if (isSizeCapUnbounded() || sizeCap.getBytes() >= config.getBytes()) {
				// This is the only path that calls super.start; every other path ends at addError.
				super.start();
				return;
			}
			// The message includes both sizeCap and config, so both values are visible.
			error = decode(74, 91, -12216) + sizeCap + decode(91, 122, -6526) + config + decode(122, 145, -7700);
		}
		// Reported rather than thrown, so super.start is simply skipped and the caller gets no
		// exception.
		addError(error);
	}

	public void setConfig(ByteSize byteSize) {
		this.config = byteSize;
	}

	@Override
	public String toString() {
		// Fixed label followed by hashCode, so two instances print differently unless their hash
		// codes match.
		return decode(145, 194, 22017) + hashCode();
	}
	private static String decode(int start, int end, final int key) {
		final char[] chars = new char[end - start];

		for (int index = 0;
			 index < end - start;
			 index++) {
			chars[index] = (char) (encoded[start + index] ^ key);
		}
		return new String(chars);
	}
	private static short[] encoded = new short[]{-11579, -11575, -11568, -11538, -11583, -11580, -11571, -11525, -11583, -11566, -11571,
			-11640, -11560, -11558, -11577, -11560, -11571, -11558, -11556, -11567, -11640, -11583, -11557, -11640,
			-11579, -11575, -11578, -11572, -11575, -11556, -11577, -11558, -11567, -14051, -14034, -14017, -14028,
			-14027, -14038, -14023, -13956, -14022, -14027, -14032, -14023, -14033, -13956, -14037, -14027, -14032,
			-14032, -13956, -14018, -14023, -13956, -14032, -14027, -14031, -14027, -14040, -14023, -14024, -13956,
			-14040, -14029, -13956, -14073, -6829, -6866, -6805, -6801, -6803, -6810, -6880, -12228, -12249, -12228,
			-12247, -12252, -12261, -12255, -12238, -12243, -12277, -12247, -12232, -12184, -12249, -12242, -12184,
			-12269, -6433, -6494, -6421, -6415, -6494, -6415, -6417, -6429, -6418, -6418, -6425, -6416, -6494, -6410,
			-6422, -6429, -6420, -6494, -6417, -6429, -6406, -6460, -6421, -6418, -6425, -6447, -6421, -6408, -6425,
			-6494, -6439, -7759, -7732, -7781, -7804, -7803, -7793, -7804, -7732, -7803, -7777, -7732, -7806, -7805,
			-7806, -7743, -7777, -7799, -7806, -7777, -7803, -7793, -7795, -7808, 22114, 22063, 22128, 22063, 22125,
			22063, 22114, 22126, 22131, 22116, 22063, 22131, 22126, 22125, 22125, 22120, 22127, 22118, 22063, 22098,
			22120, 22139, 22116, 22080, 22127, 22117, 22101, 22120, 22124, 22116, 22083, 22112, 22130, 22116, 22117,
			22099, 22126, 22125, 22125, 22120, 22127, 22118, 22097, 22126, 22125, 22120, 22114, 22136, 22081};


}
