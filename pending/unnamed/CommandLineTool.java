/*
 * Parses command-line arguments and hands an archive path to one of several dumpers or writers,
 * which print to standard output or to a file. All message, option and element-name text is stored
 * XOR-encoded in one short table, and decodeString rebuilds it from an index range and a
 * per-string key. runCommand first handles the empty argument list and the first-argument commands
 * that print usage, print a description, or log one message per level and then exit. Otherwise the
 * first argument turns on at most one mode flag; with no match, each argument but the last is
 * parsed as an option and the last is the archive. Writers that need a loaded ContextSource get it
 * from ContextSource.load and close it in a finally block, and any Throwable from the dispatch is
 * printed rather than rethrown.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class CommandLineTool {
    /**
     * Only compared for equality in runCommand to choose between ContextWriter and
     * ContextWriterAlt, so the two values just have to differ.
     */
    public static final int MODE_DEFAULT = 13;
    public static final int MODE_ALTERNATE = 14;
    /**
     * Each decoded string is a slice of this table given by a start index, an exclusive stop index
     * and its own key, and the slices lie end to end. Inserting or removing entries shifts every
     * later range used by the calls below.
     */
    private static short[] encodedChars = {3746, 3726, 3724, 3724, 3712, 3727, 3717, 3777, 3719, 3726, 3731, 3724, 3712, 3733,
            3803, 3777, 3777, 3749, 3716, 3724, 3726, 3777, 3770, 3788, 3732, 3727, 3720, 3714, 3726, 3717, 3716, 3772,
            3777, 3770, 3788, 3714, 3730, 3735, 3772, 3777, 3770, 3788, 3721, 3720, 3717, 3716, 3772, 3777, 3716, 3737,
            3714, 3716, 3725, 3719, 3720, 3725, 3716, 4702, 4702, 4702, 4702, 4702, 4702, 4702, 4702, 4702, 4702, 4702,
            4702, 4702, 4702, 4702, 4702, 4702, 4666, 4635, 4627, 4625, 4702, 4691, 4614, 4627, 4626, 4702, 4645, 4691,
            4632, 4625, 4620, 4627, 4639, 4618, 4643, 4702, 4702, 4635, 4614, 4637, 4635, 4626, 4632, 4631, 4626, 4635,
            4445, 4445, 4445, 4445, 4445, 4445, 4445, 4445, 4445, 4445, 4445, 4445, 4445, 4445, 4445, 4445, 4445, 4409,
            4376, 4368, 4370, 4445, 4432, 4367, 4376, 4380, 4377, 4362, 4367, 4372, 4361, 4376, 4353, 4432, 4367, 4362,
            4445, 4376, 4357, 4382, 4376, 4369, 4379, 4372, 4369, 4376, 4445, 4370, 4360, 4361, 4365, 4360, 4361, 9636,
            9636, 9636, 9636, 9636, 9636, 9636, 9636, 9636, 9636, 9636, 9636, 9636, 9636, 9636, 9636, 9636, 9664, 9697,
            9705, 9707, 9636, 9641, 9702, 9709, 9698, 9698, 9696, 9713, 9705, 9716, 9636, 9720, 9636, 9641, 9702, 9696,
            9636, 9720, 9636, 9641, 9715, 9701, 9636, 9720, 9636, 9641, 9715, 9718, 9709, 9712, 9697, 9636, 9720, 9636,
            9641, 9698, 9707, 9718, 9705, 9713, 9704, 9701, 9719, 9636, 9720, 9636, 9641, 9698, 9697, 9701, 9712, 9713,
            9718, 9697, 9719, 9636, 9720, 9636, 9641, 9697, 9719, 9703, 9708, 9697, 9718, 9636, 9720, 9636, 9641, 9697,
            9719, 9703, 9708, 9697, 9718, 9696, 9699, 9636, 9697, 9724, 9703, 9697, 9704, 9698, 9709, 9704, 9697, 9414,
            9414, 9414, 9414, 9414, 9414, 9414, 9414, 9414, 9414, 9414, 9414, 9414, 9414, 9414, 9414, 9414, 9378, 9347,
            9355, 9353, 9414, 9419, 9366, 9365, 9414, 9347, 9374, 9349, 9347, 9354, 9344, 9359, 9354, 9347, 9414, 9405,
            9366, 9364, 9353, 9366, 9347, 9364, 9362, 9375, 9403, 9414, 9405, 9353, 9363, 9362, 9366, 9363, 9362, 9403,
            2950, 2950, 2950, 2950, 2950, 2950, 2950, 2950, 2950, 2950, 2950, 2950, 2950, 2950, 2950, 2950, 2950, 3042,
            3011, 3019, 3017, 2950, 2955, 3024, 3011, 3028, 3029, 3023, 3017, 3016, 2950, 3034, 2950, 2955, 3018, 3017,
            3009, 3026, 3011, 3029, 3026, 2950, 3034, 2950, 2955, 3022, 2950, 3034, 2950, 2955, 3022, 3011, 3018, 3030,
            2164, 2139, 2140, 2134, 2066, 2118, 2135, 2113, 2118, 7712, 7727, 7715, 7723, 7722, 7807, 1719, 1720, 1716,
            1724, 1725, 1768, 1785, 1722, 1718, 1719, 1709, 1724, 1719, 1709, 1706, 1763, 1785, 1785, 8940, 8931, 8943,
            8935, 8934, 8880, 4407, 4408, 4404, 4412, 4413, 4459, 4473, 4410, 4406, 4407, 4397, 4412, 4407, 4397, 4394,
            4451, 4473, 4473, 762, 757, 761, 753, 752, 742, 757, 762, 755, 753, 1689, 1686, 1690, 1682, 1683, 1669,
            1686, 1689, 1680, 1682, 1751, 1667, 1688, 1671, 1751, 1691, 1682, 1681, 1667, 1751, 1684, 1688, 1689, 1667,
            1682, 1689, 1667, 1668, 1741, 1751, 1751, 262, 265, 261, 269, 268, 282, 265, 262, 271, 269, 328, 266, 263,
            284, 284, 263, 261, 328, 282, 257, 271, 256, 284, 328, 267, 263, 262, 284, 269, 262, 284, 283, 338, 328,
            328, 8235, 8234, 8235, 8228, 8225, 8239, 8228, 8230, 8224, 8235, 8241, 8247, 8228, 8235, 8226, 8224, 6517,
            6516, 6517, 6522, 6527, 6513, 6522, 6520, 6526, 6517, 6511, 6459, 6511, 6516, 6507, 6459, 6519, 6526, 6525,
            6511, 6459, 6520, 6516, 6517, 6511, 6526, 6517, 6511, 6504, 6433, 6459, 6459, 5616, 5617, 5616, 5631, 5626,
            5620, 5631, 5629, 5627, 5616, 5610, 5566, 5628, 5617, 5610, 5610, 5617, 5619, 5566, 5612, 5623, 5625, 5622,
            5610, 5566, 5629, 5617, 5616, 5610, 5627, 5616, 5610, 5613, 5540, 5566, 5566, 6312, 6319, 6322, 6313, 6330,
            6319, 6318, 6324, 6305, 6316, 6318, 6319, 6318, 6305, 6308, 6314, 6305, 6307, 6309, 6318, 6324, 6322, 6305,
            6318, 6311, 6309, 3455, 3448, 3429, 3454, 3437, 3448, 3449, 3427, 3446, 3451, 3449, 3448, 3449, 3446, 3443,
            3453, 3446, 3444, 3442, 3449, 3427, 3383, 3427, 3448, 3431, 3383, 3451, 3442, 3441, 3427, 3383, 3444, 3448,
            3449, 3427, 3442, 3449, 3427, 3428, 3373, 3383, 3383, 3461, 3458, 3487, 3460, 3479, 3458, 3459, 3481, 3468,
            3457, 3459, 3458, 3459, 3468, 3465, 3463, 3468, 3470, 3464, 3459, 3481, 3533, 3471, 3458, 3481, 3481, 3458,
            3456, 3533, 3487, 3460, 3466, 3461, 3481, 3533, 3470, 3458, 3459, 3481, 3464, 3459, 3481, 3486, 3543, 3533,
            3533, 8696, 8637, 8624, 8633, 8613, 122, 63, 8029, 7942, 7957, 7938, 7939, 7961, 7967, 7966, 3638, 3952,
            3889, 3890, 3898, 3881, 3896, 3886, 3881, 2690, 2787, 2736, 2722, 2734, 2739, 2735, 2726, 2787, 2785, 2727,
            2726, 2721, 2742, 2724, 2785, 2787, 2734, 2726, 2736, 2736, 2722, 2724, 2726, 2058, 2155, 2104, 2090, 2086,
            2107, 2087, 2094, 2155, 2153, 2082, 2085, 2093, 2084, 2153, 2155, 2086, 2094, 2104, 2104, 2090, 2092, 2094,
            9118, 9215, 9132, 9150, 9138, 9135, 9139, 9146, 9215, 9213, 9128, 9150, 9133, 9137, 9142, 9137, 9144, 9213,
            9215, 9138, 9146, 9132, 9132, 9150, 9144, 9146, 5000, 5097, 5050, 5032, 5028, 5049, 5029, 5036, 5097, 5099,
            5036, 5051, 5051, 5030, 5051, 5099, 5097, 5028, 5036, 5050, 5050, 5032, 5038, 5036, 5762, 5859, 5808, 5794,
            5806, 5811, 5807, 5798, 5859, 5857, 5797, 5794, 5815, 5794, 5807, 5857, 5859, 5806, 5798, 5808, 5808, 5794,
            5796, 5798, 116, 46, 43, 48, 45, 60, 3376, 3451, 3442, 3439, 3440, 3432, 3441, 3452, 3438, 1851, 1904, 1907,
            1911, 1890, 1891, 1892, 1907, 1893, 8879, 8935, 8945, 8929, 8938, 8935, 8944, 4912, 4984, 4974, 4990, 4981,
            4984, 4975, 4985, 4986, 8983, 9048, 9043, 9052, 9052, 9054, 9039, 9047, 9034, 5456, 5407, 5401, 8714, 8784,
            8774, 1467, 1510, 1509, 3261, 3298, 3317, 3313, 3316, 3303, 3298, 3321, 3300, 3317, 4838, 4793, 4796, 8550,
            8551, 8565, 8459, 6258, 6186, 6193, 6198, 6204, 6192, 6203, 6202, 7753, 7794, 7797, 7807, 7795, 7800, 7801,
            7774, 7797, 7803, 7785, 7740, 7721, 7720, 5066, 4996, 5012, 5009, 8684, 8615, 8622, 8627, 8620, 8608, 8629,
            5165, 5224, 5225, 5220, 5221, 9969, 9949, 9951, 9951, 9939, 9948, 9942, 9874, 9940, 9949, 9920, 9951, 9939,
            9926, 9864, 9874, 9874, 9969, 9953, 9956, 9874, 9961, 9887, 9927, 9948, 9947, 9937, 9949, 9942, 9943, 9967,
            9874, 9961, 9887, 9930, 9951, 9950, 9934, 9887, 9937, 9921, 9924, 9967, 9874, 9943, 9930, 9937, 9943, 9950,
            9940, 9947, 9950, 9943};

    /**
     * Builds a string of stop - start characters from entries start inclusive to stop exclusive,
     * each XORed with key; for example, decodeString(2, 5, k) reads entries 2, 3 and 4 and returns
     * three characters. Some ranges are decoded in more than one place, such as 413 to 431 and 431
     * to 441.
     */
    private static String decodeString(int start, int stop, int key) {
	char[] chars = new char[stop - start];
	for (int i = 0; i < stop - start; i++) {
	    // The short is widened to int for the XOR, and the cast to char keeps the low 16 bits of
	    // the result.
	    chars[i] = (char) (encodedChars[start + i] ^ key);
	}
	return new String(chars);
    }

    /**
     * Shared logger used by printArchiveInfo and by the command that writes one message at each
     * log level.
     */
    public static Logger4 log = Logger4.getLogger(CommandLineTool.class);

    /**
     * Writes six lines to standard error, taken from consecutive table ranges that together cover
     * entries 0 to 374, each with its own key.
     */
    public static void printUsage() {
	System.err.println(decodeString(0, 57, 3809));
	System.err.println(decodeString(57, 104, 4734));
	System.err.println(decodeString(104, 157, 4477));
	System.err.println(decodeString(157, 265, 9604));
	System.err.println(decodeString(265, 320, 9446));
	System.err.println(decodeString(320, 374, 2982));
    }

    /**
     * Logs a header, then each element or pair list that the context returns for a fixed set of
     * names, with a label in front of the text; a lookup that returns null is skipped.
     */
    public static void printArchiveInfo(ContextSource context) {
	log.info(decodeString(374, 383, 2098));
	Element element;

	if ((element = context.getElement(decodeString(383, 389, 7758))) != null) {
	    log.info(decodeString(389, 407, 1753) + element.getText());
	}

	if ((element = context.getElement(decodeString(407, 413, 8834))) != null) {
	    log.info(decodeString(413, 431, 4441) + element.getText());
	}
	// This lookup is logged with the same label as the previous one.
	if ((element = context.getElement(decodeString(431, 441, 660))) != null) {
	    log.info(decodeString(413, 431, 4441) + element.getText());
	}
	ElementPair[] elementpairs;
	// The same name as the element lookup above is also queried as pairs, but only pair 0 is
	// logged, so a non-null result must hold at least one pair.
	if ((elementpairs = context.getPairs(decodeString(431, 441, 660))) != null) {
	    Element element1 = elementpairs[0].first();
	    log.info(decodeString(441, 472, 1783) + element1.getText());
	    Element element2 = elementpairs[0].second();
	    log.info(decodeString(472, 507, 360) + element2.getText());
	}
	// Unlike the lookup above, every pair is logged here, first element then second, each with its
	// own label.
	if ((elementpairs = context.getPairs(decodeString(507, 523, 8261))) != null) {
	    for (int i = 0; i < elementpairs.length; i++) {
		Element element1 = elementpairs[i].first();

		log.info(decodeString(523, 555, 6427) + element1.getText());
		Element element2 = elementpairs[i].second();

		log.info(decodeString(555, 591, 5534) + element2.getText());
	    }

	}
	if ((elementpairs = context.getPairs(decodeString(591, 617, 6336))) != null) {
	    for (int i = 0; i < elementpairs.length; i++) {
		Element element1 = elementpairs[i].first();

		log.info(decodeString(617, 659, 3351) + element1.getText());

		Element element2 = elementpairs[i].second();
		log.info(decodeString(659, 705, 3565) + element2.getText());
	    }
	}
    }

    /**
     * Argument layout depends on args[0]: recognized commands read the archive from args[1] and
     * sometimes extra values from args[2] and args[3], while the fallback treats every argument
     * but the last as an option.
     */
    public static void runCommand(String[] args) {
	ContextSource context;
	String archive;
	String subcommand;
	boolean textdump;
	boolean table_dump;
	boolean chart_dump;
	boolean class_dump;
	boolean dump_listing;
	boolean dump_stats;
	boolean archive_dump;
	boolean class_dump2;
	boolean archive_list;
	boolean verbose;
	boolean compact;
	int output_mode;
	// Starts as null because only the class-dump and chart branches assign it; the class dump
	// writes to standard output when it stays null.
	String destdir = null;
	String parms;
	String cdata;

	// An empty array prints usage and exits with status 1 before args[0] is read.
	if (args.length == 0) {
	    printUsage();
	    System.exit(1);
	}

	// Either of two spellings prints usage and exits with status 1.
	if (args[0].equals(decodeString(705, 710, 8661))
		|| args[0].equals(decodeString(710, 712, 87))) {
	    printUsage();
	    System.exit(1);
	} else if (args[0].equals(decodeString(712, 720, 8048))) {
	    // Prints a one-character prefix followed by ContextSource.describe() and exits with status
	    // 0.
	    System.out.println(decodeString(720, 721, 3648)
		    + ContextSource.describe());
	    System.exit(0);
	} else if (args[0].equals(decodeString(721, 729, 3933))) {
	    // Writes one message at each of five levels, debug, info, warn, critical and error, and
	    // then exits with status 0.
	    log.debug(decodeString(729, 753, 2755));
	    log.info(decodeString(753, 776, 2123));
	    log.warn(decodeString(776, 802, 9183));
	    log.critical(decodeString(802, 826, 5065));
	    log.error(decodeString(826, 850, 5827));

	    System.exit(0);
	}

	subcommand = args[0];
	// Each recognized command below sets exactly one mode flag and reads the archive from args[1],
	// so it needs at least two arguments. Only the class-dump branch reads parms.
	if (args[0].equals(decodeString(850, 856, 89))) {
	    textdump = true;
	    table_dump = false;
	    chart_dump = false;
	    class_dump = false;
	    dump_listing = false;
	    dump_stats = false;
	    archive_dump = false;
	    class_dump2 = false;
	    archive_list = false;
	    archive = args[1];
	    parms = null;
	} else if (args[0].equals(decodeString(856, 865, 3357))) {
	    textdump = false;
	    table_dump = true;
	    chart_dump = false;
	    class_dump = false;
	    dump_listing = false;
	    dump_stats = false;
	    archive_dump = false;
	    class_dump2 = false;
	    archive_list = false;
	    archive = args[1];
	    parms = null;
	} else if (args[0].equals(decodeString(865, 874, 1814))) {
	    textdump = false;
	    table_dump = false;
	    chart_dump = false;
	    class_dump = false;
	    dump_listing = true;
	    dump_stats = false;
	    archive_dump = false;
	    class_dump2 = false;
	    archive_list = false;
	    parms = null;
	    archive = args[1];
	} else if (args[0].equals(decodeString(874, 881, 8834))) {
	    textdump = false;
	    table_dump = false;
	    chart_dump = false;
	    class_dump = false;
	    dump_listing = false;
	    dump_stats = true;
	    archive_dump = false;
	    class_dump2 = false;
	    archive_list = false;
	    parms = null;
	    archive = args[1];
	} else if (args[0].equals(decodeString(881, 890, 4893))) {
	    textdump = false;
	    table_dump = false;
	    chart_dump = false;
	    class_dump = false;
	    dump_listing = false;
	    dump_stats = false;
	    archive_dump = true;
	    class_dump2 = false;
	    archive_list = false;
	    parms = null;
	    archive = args[1];
	} else if (args[0].equals(decodeString(890, 899, 9018))
		|| args[0].equals(decodeString(899, 902, 5501))) {
	    textdump = false;
	    table_dump = false;
	    chart_dump = false;
	    class_dump = false;
	    dump_listing = false;
	    dump_stats = false;
	    archive_dump = false;
	    class_dump2 = true;
	    archive_list = false;
	    parms = null;
	    archive = args[1];
	} else if (args[0].equals(decodeString(902, 905, 8743))) {
	    textdump = false;
	    table_dump = false;
	    chart_dump = false;
	    class_dump = false;
	    dump_listing = false;
	    dump_stats = false;
	    archive_dump = false;
	    class_dump2 = false;
	    archive_list = true;
	    parms = null;
	    archive = args[1];
	} else if (args[0].equals(decodeString(905, 908, 1430))) {
	    textdump = false;
	    table_dump = false;
	    chart_dump = false;
	    class_dump = true;
	    dump_listing = false;
	    dump_stats = false;
	    archive_dump = false;
	    class_dump2 = false;
	    archive_list = false;
	    // parms is args[2] when there are three or more arguments, but destdir is set only when
	    // there are exactly four. For example, {cmd, archive, p, out} gives parms p and destdir
	    // out, while a fifth argument leaves destdir null.
	    parms = args.length > 2 ? args[2] : null;
	    if (args.length == 4) {
		destdir = args[3];
	    }
	    archive = args[1];
	} else if (args[0].equals(decodeString(908, 918, 3216))
		|| args[0].equals(decodeString(918, 921, 4811))) {
	    textdump = false;
	    table_dump = false;
	    chart_dump = true;
	    class_dump = false;
	    dump_listing = false;
	    dump_stats = false;
	    archive_dump = false;
	    class_dump2 = false;
	    archive_list = false;
	    archive = args[1];
	    // The chart mode needs a third argument, which is passed to ChartFileWriter as the
	    // destination.
	    destdir = args[2];
	    parms = null;
	} else {
	    textdump = false;
	    table_dump = false;
	    chart_dump = false;
	    class_dump = false;
	    dump_listing = false;
	    dump_stats = false;
	    archive_dump = false;
	    class_dump2 = false;
	    archive_list = false;
	    // The fallback takes the last argument as the archive. With a single argument, args.length
	    // - 1 is 0, so args[0] is the archive and the option loop below runs zero times.
	    archive = args[args.length - 1];
	    parms = null;
	}

	// Setting the default before option parsing means every writer that takes cdata receives a
	// value, even when no option replaces it.
	cdata = decodeString(921, 925, 8499);
	// Options are parsed only in fallback mode. Recognized commands get the default verbose,
	// compact and output_mode values, and any arguments beyond those their branch reads are not
	// checked.
	if (!textdump && !table_dump && !chart_dump && !class_dump
		&& !dump_listing && !dump_stats && !archive_dump
		&& !class_dump2 && !archive_list) {
	    verbose = false;
	    compact = false;
	    output_mode = CommandLineTool.MODE_DEFAULT;
	    // The loop stops before the last index because that argument is the archive; for {a, b,
	    // path}, only a and b are checked as options.
	    for (int i = 0; i < args.length - 1; ++i) {
		if (args[i].equals(decodeString(925, 933, 6239))) {
		    cdata = decodeString(933, 943, 7708);
		} else if (args[i].equals(decodeString(943, 947, 7748))) {
		    // Each match overwrites output_mode, so the last mode option wins; the alternate
		    // option followed by the default option leaves MODE_DEFAULT.
		    output_mode = CommandLineTool.MODE_ALTERNATE;
		} else if (args[i].equals(decodeString(947, 951, 5095))) {
		    output_mode = CommandLineTool.MODE_DEFAULT;
		} else if (args[i].equals(decodeString(951, 958, 8641))) {
		    compact = true;
		} else if (args[i].equals(decodeString(958, 963, 5120))) {
		    verbose = true;
		} else {
		    // Any unrecognized argument before the last prints an error to standard error and
		    // exits with status 1.
		    System.err.println(decodeString(963, 1016, 9906));
		    System.exit(1);
		}
	    }
	} else {
	    // verbose is read only by ContextWriter and compact only by ContextWriterAlt.
	    verbose = false;
	    compact = false;
	    output_mode = CommandLineTool.MODE_DEFAULT;
	}
	try {
	    if (textdump) {
		// TextDumper and ChartFileWriter take the archive path as a string and do their work in
		// run and write, unlike the writers below that are handed a loaded context.
		TextDumper callback = new TextDumper(archive);

		callback.run();
	    } else if (chart_dump) {
		ChartFileWriter writer = new ChartFileWriter(archive, destdir);

		writer.write();
	    } else if (table_dump) {
		// load is called before the inner try, so if loading throws, there is no context to close
		// and the exception reaches the outer catch.
		context = ContextSource.load(new File(archive));
		// These writers do their work in the constructor. close runs whether or not the
		// constructor throws.
		try {
		    new TableWriter(context, System.out, cdata);
		} finally {
		    context.close();
		}
	    } else if (dump_listing) {
		context = ContextSource.load(new File(archive));
		try {
		    new ListingWriter(context, System.out, cdata);
		} finally {
		    context.close();
		}
	    } else if (dump_stats) {
		context = ContextSource.load(new File(archive));
		try {
		    new StatsWriter(context, System.out, cdata);
		} finally {
		    context.close();
		}

	    } else if (archive_dump) {
		context = ContextSource.load(new File(archive));
		try {
		    new ReportWriter(context, System.out, cdata);
		} finally {
		    context.close();
		}
	    } else if (class_dump2) {
		// ClassDumper2 and ArchiveLister receive the File directly, so no context is loaded or
		// closed for these modes.
		new ClassDumper2(new File(archive), System.out);
	    } else if (archive_list) {
		new ArchiveLister(new File(archive));
	    } else if (class_dump) {
		OutputStream out = System.out;
		if (destdir != null) {
		    // Here destdir is used as an output file path; FileOutputStream creates the file or
		    // truncates an existing one.
		    out = new FileOutputStream(destdir);
		}
		try {
		    new ClassDumper(new File(archive), parms, out);
		} finally {
		    // System.out is left open so that later printing, including the catch block below,
		    // still works.
		    if (out != System.out) {
			out.close();
		    }
		}

	    } else {
		context = ContextSource.load(new File(archive));
		try {
		    // Only the two mode constants are ever assigned to output_mode, so exactly one of
		    // these writers runs before the context is closed.
		    if (output_mode == CommandLineTool.MODE_DEFAULT) {
			new ContextWriter(context, System.out, cdata, verbose);
		    } else if (output_mode == CommandLineTool.MODE_ALTERNATE) {
			new ContextWriterAlt(context, System.out, cdata, compact);
		    }
		} finally {
		    context.close();
		}
	    }
	} catch (Throwable ex) {
	    // Catching Throwable means any failure inside the dispatch, errors included, is reported
	    // as toString on standard output and a stack trace on standard error. runCommand then
	    // returns normally instead of exiting with a nonzero status.
	    System.out.println(ex.toString());
	    ex.printStackTrace();
	}
    }
}
