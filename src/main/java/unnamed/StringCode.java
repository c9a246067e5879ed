/*
 * Builds a fixed table of numeric codes, each paired with a text and a flags value, and lets
 * callers look entries up by number or by name. Every text except two empty ones is rebuilt during
 * class initialization by decode, which XORs a contiguous slice of ENCODED with a per-entry key.
 * Each constructor call appends the new instance to REGISTRY, so the constants end up there in
 * declaration order; fromCode and values read that array. Name lookup and describe go through the
 * translator supplied by a LoggerConfig rather than through the text field. Unknown codes and
 * names both fall back to CODE_65535.
 */
package unnamed;

/**
 * The class is final, so it cannot be subclassed. The constructor is still public, so code outside
 * the class can create and register further entries next to the constants.
 */
public final class StringCode {
	/**
	 * Holds the encoded characters for all constant texts back to back. Consecutive constants read
	 * adjacent half-open slices (0 to 5, 5 to 9, 9 to 16 and so on), so no element belongs to two
	 * texts. It must stay declared above the constants. Static initializers run in text order, so
	 * if it came later, decode would read a null array and throw NullPointerException.
	 */
	private static short[] ENCODED = { 1339, 1335, 1325, 1334, 1324, 2884, 2910, 2883, 2892, 2779, 2753, 2775, 2752,
			2752, 2781, 2752, 5841, 5847, 5839, 1321, 1342, 1325, 1338, 1321, 1327, 1325, 7169, 7173, 7170, 6705, 6717,
			6692, 6865, 6860, 6868, 2899, 2911, 2908, 2885, 2909, 2910, 11970, 11981, 10876, 10850, 10852, 2681, 2686,
			2670, 2671, 2684, 6570, 6561, 6562, 6562, 6575, 6588, 11437, 11426, 11443, 11438, 11439, 7065, 7043, 7044,
			7776, 7788, 7792, 7650, 7671, 7672, 6831, 6842, 6831, 6816, 7799, 7790, 12209, 12211, 12208, 12214, 87, 74,
			66, 1171, 1169, 11356, 11359, 11351, 11265, 11264, 246, 245, 228, 6058, 6061, 6071, 4024, 4002, 4012, 4005,
			382, 355, 377, 354, 360, 972, 975, 975, 971, 981, 976, 2205, 2202, 2192, 2193, 2188, 5704, 5727, 5706, 5710,
			6949, 6945, 6956, 1181, 1172, 1183, 6176, 6199, 6202, 6179, 6195, 4082, 4084, 4083, 4067, 2817, 2822, 2827,
			2836, 2818, 10425, 10422, 10428, 833, 860, 7659, 7658, 7665, 5349, 5351, 5356, 7645, 7642, 7638, 7628, 7639,
			7629, 3167, 3144, 3150, 3158, 4719, 4714, 4733, 4718, 4729, 4714, 4716, 4718, 2342, 2351, 2347, 2348, 2790,
			2799, 2787, 2810, 778, 797, 794, 778, 779, 792, 7992, 7983, 7996, 1954, 1968, 1959, 1972, 4517, 4532, 4521,
			4517, 6201, 6204, 6203, 6192, 6182, 6177, 6389, 6387, 6372, 6383, 6373, 3129, 3130, 3122, 3120, 3110, 3105,
			850, 839, 858, 834, 833, 861, 7831, 7825, 1337, 1321, 6147, 6173, 6152, 6175, 10412, 10417, 10408, 10776,
			10763, 10782, 10767, 152, 139, 132, 142, 8065, 8077, 8088, 8079, 8068, 181, 176, 165, 180, 6286, 6291, 6295,
			6303, 2880, 2885, 2909, 1624, 1626, 1627, 1601, 1629, 1472, 1500, 1496, 1483, 5665, 5683, 5683, 5693, 5682,
			5687, 5679, 30, 25, 3, 4, 1583, 1579, 1580, 1591, 1590, 1575, 1545, 1567, 1561, 1557, 1556, 1566, 2553,
			2552, 2528, 4991, 4972, 4987, 4991, 4973, 204, 209, 201, 205, 1074, 1086, 1085, 1060, 1084, 1087, 1058,
			851, 858, 858, 847, 857, 840, 4574, 4552, 4556, 4575, 4558, 4549, 751, 745, 762, 757, 744, 747, 756, 744, 766,
			7425, 7446, 7446, 7435, 7446, 7959, 7962, 7955, 7942, 5693, 5672, 5693, 5682, 5742, 4883, 4865, 4891, 4892,
			12266, 12264, 12260, 12280, 10854, 10861, 10858, 10858, 10870, 10848, 12187, 12191, 12188, 12188, 12184,
			12166, 12163, 1341, 1319, 1316, 1316, 1312, 1342, 1339, 423, 445, 444, 427, 424, 11170, 11169, 11177, 6464,
			6475, 6466, 6481, 839, 836, 860, 846, 857, 4864, 4869, 4869, 4880, 4871, 11592, 11594, 11607, 11592, 11613,
			11594, 1853, 1844, 1847, 1829, 7647, 7620, 7626, 7621, 7641, 10933, 10920, 10929, 10931, 10916, 11685, 11683,
			11704, 11708, 3949, 3962, 3951, 3955, 3966, 3964, 3962, 2450, 2452, 2435, 2450, 2453, 2440, 2453, 2452, 2453,
			2436, 11498, 11494, 11501, 11500, 6758, 6761, 6766, 6756, 6389, 6387, 6394, 6394, 2807, 2797, 2811, 2796,
			2796, 5205, 5199, 5192, 5209, 5188, 5192, 3486, 3460, 3481, 3458, 3482, 3477, 3474, 3461, 1489, 1483, 1498,
			1492, 1497, 1494, 1491, 2980, 6956, 1206, 1203, 1190, 1207, 1188, 1203, 1214, 1191, 1207, 7007, 6978, 6982,
			6990, 7005, 6986, 6983, 7006, 6990, 869, 890, 888, 4988, 4982, 4971, 11258, 11258, 11260, 2823, 2816, 2826,
			2823, 2844, 2827, 2829, 2842, 632, 631, 638, 634, 629, 11184, 11193, 11192, 11177, 11192, 11183, 11184, 5068,
			5064, 5071, 5079, 5060, 5075, 5074, 5060, 7222, 7222, 7214, 7223, 7215, 7564, 7573, 7560, 7569, 6629, 6629,
			6648, 6625, 10373, 10377, 10387, 10376, 10386, 10375, 11801, 11803, 11782, 11789, 11804, 11786, 11805, 3901,
			3898, 3896, 3887, 1970, 1958, 1956, 1977, 1970, 1955, 1973, 1954, 5460, 5454, 5459, 5458, 5459, 5449, 5464,
			5445, 5449, 4353, 4358, 4374, 4375, 4356, 4354, 1670, 1681, 1666, 1664, 2297, 2286, 2281, 2297, 2296, 2283,
			2285, 6233, 6219, 6236, 6223, 6221, 5637, 5635, 5636, 5663, 5650, 10385, 10379, 10388, 10391, 10399, 10385,
			10395, 10393, 10388, 1576, 1583, 1571, 1593, 1570, 1592, 1581, 5589, 5594, 5597, 5591, 5585, 1162, 1180,
			1176, 1163, 1178, 1169, 1179, 5796, 5811, 5798, 5818, 5815, 5813, 5811, 5812, 2882, 2891, 2888, 2906, 2892,
			1302, 1293, 1283, 1292, 1296, 1286, 797, 793, 788, 786, 766, 759, 764, 752, 6868, 6857, 6867, 6856, 6850,
			6867, 6870, 6625, 6652, 6630, 6653, 6647, 6647, 6652, 6628, 6653, 5556, 5543, 5544, 5549, 1097, 1100, 1100,
			1114, 1101, 1115, 1115, 3125, 3120, 3112, 3106, 3170, 3175, 3169, 2577, 2570, 2561, 2564, 2588, 12127, 12109,
			12107, 5198, 5190, 5191, 5194, 5186, 5197, 2920, 2926, 2934, 2923, 2921, 2932, 2943, 2926, 2936, 2927, 6815,
			6789, 6786, 6788, 2178, 2190, 2194, 2185, 999, 1010, 1021, 1019, 7298, 7312, 7306, 7309, 7307, 3225, 3227,
			3223, 3211, 3216, 5013, 4992, 5013, 5018, 5020, 5769, 5774, 5766, 5775, 3191, 3168, 3187, 3186, 3187, 3168,
			7340, 7339, 7354, 7343, 7338, 7335, 7357, 7354, 1092, 1090, 1102, 1102, 1090, 1103, 1101, 6561, 6566, 6583,
			6562, 6570, 6573, 6581, 10957, 10950, 10945, 10944, 10946, 10955, 10950, 10972, 10971, 5181, 5174, 5175,
			5178, 5175, 5165, 5162, 7079, 7084, 7085, 7085, 7082, 7090, 1224, 1220, 1222, 1225, 1218, 1221, 11394, 11406,
			11407, 11399, 11400, 11397, 11396, 11407, 11394, 11396, 1253, 1268, 1263, 1266, 1252, 1263, 1256, 1257, 1259,
			8112, 8099, 8112, 8123, 10354, 10351, 10343, 10360, 10361, 10355, 10366, 10340, 10339, 7227, 7225, 7220,
			7214, 7209, 3598, 3585, 3590, 3614, 6620, 6611, 6601, 6610, 6623, 6600, 2495, 2480, 2474, 2481, 2492, 2475,
			2480, 2487, 2479, 4885, 4895, 4892, 4892, 4865, 7350, 7344, 7356, 7356, 7344, 7349, 7352, 7330, 7333, 7830,
			7824, 7836, 7836, 7824, 7832, 7839, 7815, 5729, 5735, 5739, 5742, 5739, 5740, 5733, 4629, 4612, 4621, 4634,
			4632, 4626, 4624, 4633, 4628, 4622, 4617, 10401, 10402, 10410, 10403, 10402, 10431, 10400, 10409, 10404,
			10430, 10425, 8046, 8045, 8037, 8043, 8044, 8052, 5101, 5094, 5092, 5089, 5098, 5101, 5100, 5102, 5095, 5098,
			5104, 5111, 4749, 4748, 4753, 4750, 4743, 4746, 4752, 4759, 6238, 6239, 6210, 6237, 6211, 6228, 6233, 6211,
			6212, 7717, 7716, 7737, 7718, 7714, 7717, 7741, 921, 920, 901, 922, 900, 926, 921, 897, 10710, 10705, 10692,
			10699, 10689, 10692, 10711, 10689, 10700, 10719, 10688, 755, 760, 760, 5261, 5272, 5263, 5264, 5256, 5257,
			8138, 8149, 8147, 8137, 8137, 8149, 8148, 735, 719, 706, 728, 735, 12001, 12019, 12031, 12020, 12003, 12026,
			12026, 5384, 5390, 5398, 5379, 5398, 5378, 5449, 6368, 6374, 6398, 6379, 6305, 6398, 6378, 6305, 6871, 6865,
			6857, 6876, 6806, 6868, 6877, 6806, 3892, 3903, 3902, 3875, 3890, 3876, 3875, 1369, 1365, 1352, 1352, 1375,
			1366, 7441, 7453, 7428, 7443, 7424, 428, 421, 440, 431, 425, 427, 441, 446, 1989, 2007, 1990, 2000, 2007,
			5449, 5454, 5460, 5445, 5458, 5443, 5445, 5456, 5460, 11983, 11994, 11998, 11981, 11980, 11984, 11985, 1608,
			1609, 1611, 6207, 6200, 6185, 6197, 6196, 3199, 3168, 3171, 3196, 3177, 4187, 4187, 4170, 4188, 4187, 2325,
			2327, 2314, 2311, 11011, 11010, 11025, 11028, 11030, 1461, 1463, 1469, 1471, 1463, 1459, 1468, 5449, 5440,
			5459, 5452, 5444, 5440, 5455, 103, 97, 121, 103, 101, 1703, 1721, 1726, 1720, 6855, 6879, 6865, 6851, 6945,
			6959, 6974, 6952, 6959, 764, 753, 738, 759, 757, 6053, 6075, 6071, 6074, 6074, 774, 770, 790, 773, 771, 798,
			795, 786, 11124, 11105, 11126, 11111, 11105, 11114, 11120, 11117, 11112, 11105, 3969, 3988, 3971, 3986,
			3988, 3999, 3973, 3971, 3984, 3999, 3994, 6282, 6280, 6275, 6274, 4937, 4943, 4948, 4944, 4944, 4952, 4956,
			4947, 11725, 11728, 11735, 11727, 5603, 5615, 5614, 5603, 5601, 5620, 5605, 5614, 5601, 5620, 5605, 1156,
			1179, 1155, 1169, 1158, 2412, 2431, 2426, 2423, 2431, 2416, 2413, 366, 367, 365, 376, 367, 367, 377, 10834,
			10836, 10819, 10837, 10830, 10837, 10816, 10829, 137, 143, 151, 147, 156, 12018, 12030, 12004, 12031, 12005,
			12024, 12023, 10963, 10975, 10949, 10974, 10948, 10962, 10972, 10961, 10974, 10971, 7878, 7895, 7902, 7883,
			7900, 7874, 7879, 7872, 7877, 3706, 3693, 3710, 3689, 3706, 3708, 3710, 3706, 5061, 5065, 5072, 5065, 7415,
			7411, 7412, 7419, 3931, 3932, 3916, 3917, 3934, 3928, 3913, 2090, 2109, 2094, 2092, 2109, 1798, 1793, 1809,
			1808, 1795, 1812, 5080, 5071, 5084, 5071, 11798, 11801 };

	public static Logger4 LOG = Logger4.getLogger(StringCode.class);

	/**
	 * Starts empty and grows by one element for each constructed instance. This initializer must
	 * stay above the constants. If it ran after them, it would overwrite the filled array with an
	 * empty one. If it were missing, the first constructor call would read the length of a null
	 * array.
	 */
	public static StringCode[] REGISTRY = new StringCode[0];

	/**
	 * The arguments are, in order, the code, a half-open slice of ENCODED with its XOR key, and
	 * the flags value. For example, decode(0, 5, 1368) reads indices 0 through 4 and yields a
	 * five-character text.
	 */
	public static final StringCode CODE_0 = new StringCode(0, decode(0, 5, 1368), 0xff);
	/**
	 * Uses a literal empty text instead of a slice, so no ENCODED elements are consumed and the
	 * slice sequence resumes at index 5 with CODE_2.
	 */
	public static final StringCode CODE_1 = new StringCode(1, "", 0xff);
	public static final StringCode CODE_2 = new StringCode(2, decode(5, 9, 2861), 1);
	public static final StringCode CODE_3 = new StringCode(3, decode(9, 16, 2738), 1);
	public static final StringCode CODE_4 = new StringCode(4, decode(16, 19, 5794), 0xff);
	public static final StringCode CODE_5 = new StringCode(5, decode(19, 26, 1352), 0xff);
	public static final StringCode CODE_6 = new StringCode(6, decode(26, 29, 7276), 0xff);
	public static final StringCode CODE_7 = new StringCode(7, decode(29, 32, 6748), 0xff);
	public static final StringCode CODE_8 = new StringCode(8, decode(32, 35, 6819), 0xff);
	public static final StringCode CODE_9 = new StringCode(9, decode(35, 41, 2864), 0xff);
	/**
	 * A two-element slice (41 to 43) with flags 0. The slice width alone fixes the text length,
	 * whatever the key.
	 */
	public static final StringCode CODE_10 = new StringCode(10, decode(41, 43, 11948), 0);
	public static final StringCode CODE_11 = new StringCode(11, decode(43, 46, 10770), 0xff);
	public static final StringCode CODE_12 = new StringCode(12, decode(46, 51, 2570), 0xff);
	public static final StringCode CODE_13 = new StringCode(13, decode(51, 57, 6606), 2);
	public static final StringCode CODE_14 = new StringCode(14, decode(57, 62, 11467), 0xff);
	public static final StringCode CODE_15 = new StringCode(15, decode(62, 65, 7146), 1);
	public static final StringCode CODE_16 = new StringCode(16, decode(65, 68, 7683), 1);
	public static final StringCode CODE_17 = new StringCode(17, decode(68, 71, 7574), 1);
	public static final StringCode CODE_18 = new StringCode(18, decode(71, 75, 6862), 1);
	public static final StringCode CODE_19 = new StringCode(19, decode(75, 77, 7687), 0);
	public static final StringCode CODE_20 = new StringCode(20, decode(77, 81, 12226), 1);
	public static final StringCode CODE_21 = new StringCode(21, decode(81, 84, 50), 1);
	public static final StringCode CODE_22 = new StringCode(22, decode(84, 86, 1279), 1);
	public static final StringCode CODE_23 = new StringCode(23, decode(86, 91, 11312), 1);
	public static final StringCode CODE_24 = new StringCode(24, decode(91, 94, 151), 1);
	public static final StringCode CODE_25 = new StringCode(25, decode(94, 97, 6083), 1);
	public static final StringCode CODE_26 = new StringCode(26, decode(97, 101, 4043), 1);
	public static final StringCode CODE_27 = new StringCode(27, decode(101, 106, 268), 2);
	public static final StringCode CODE_28 = new StringCode(28, decode(106, 112, 928), 2);
	public static final StringCode CODE_29 = new StringCode(29, decode(112, 117, 2292), 3);
	public static final StringCode CODE_30 = new StringCode(30, decode(117, 121, 5690), 2);
	public static final StringCode CODE_31 = new StringCode(31, decode(121, 124, 6984), 3);
	public static final StringCode CODE_32 = new StringCode(32, decode(124, 127, 1265), 1);
	public static final StringCode CODE_33 = new StringCode(33, decode(127, 132, 6230), 1);
	public static final StringCode CODE_34 = new StringCode(34, decode(132, 136, 3974), 0);
	public static final StringCode CODE_35 = new StringCode(35, decode(136, 141, 2919), 0);
	public static final StringCode CODE_36 = new StringCode(36, decode(141, 144, 10456), 0xff);
	public static final StringCode CODE_37 = new StringCode(37, decode(144, 146, 814), 0xff);
	public static final StringCode CODE_38 = new StringCode(38, decode(146, 149, 7557), 1);
	public static final StringCode CODE_39 = new StringCode(39, decode(149, 152, 5256), 2);
	public static final StringCode CODE_40 = new StringCode(40, decode(152, 158, 7609), 3);
	public static final StringCode CODE_41 = new StringCode(41, decode(158, 162, 3131), 3);
	public static final StringCode CODE_42 = new StringCode(42, decode(162, 170, 4619), 3);
	public static final StringCode CODE_43 = new StringCode(43, decode(170, 174, 2370), 3);
	public static final StringCode CODE_44 = new StringCode(44, decode(174, 178, 2690), 3);
	public static final StringCode CODE_45 = new StringCode(45, decode(178, 184, 878), 3);
	public static final StringCode CODE_46 = new StringCode(46, decode(184, 187, 8014), 0xff);
	public static final StringCode CODE_47 = new StringCode(47, decode(187, 191, 1990), 3);
	public static final StringCode CODE_48 = new StringCode(48, decode(191, 195, 4561), 2);
	public static final StringCode CODE_49 = new StringCode(49, decode(195, 201, 6229), 0xff);
	public static final StringCode CODE_50 = new StringCode(50, decode(201, 206, 6273), 0xff);
	public static final StringCode CODE_51 = new StringCode(51, decode(206, 212, 3157), 0xff);
	public static final StringCode CODE_52 = new StringCode(52, decode(212, 218, 821), 0xff);
	/**
	 * Codes 53 to 55 have no constant, so fromCode(53) scans the whole registry and returns
	 * CODE_65535. CODE_56 lands at registry index 53, right after the 53 entries CODE_0 to
	 * CODE_52. From here on, a constant's array index and its code differ.
	 */
	public static final StringCode CODE_56 = new StringCode(56, decode(218, 220, 7911), 0xff);
	public static final StringCode CODE_57 = new StringCode(57, decode(220, 222, 1375), 0xff);
	public static final StringCode CODE_58 = new StringCode(58, decode(222, 226, 6253), 0xff);
	public static final StringCode CODE_59 = new StringCode(59, decode(226, 229, 10460), 0xff);
	public static final StringCode CODE_60 = new StringCode(60, decode(229, 233, 10858), 0xff);
	/**
	 * Codes 61 and 62 are skipped, so the registry index and the code drift further apart here.
	 */
	public static final StringCode CODE_63 = new StringCode(63, decode(233, 237, 234), 0);
	public static final StringCode CODE_64 = new StringCode(64, decode(237, 242, 8172), 3);
	public static final StringCode CODE_65 = new StringCode(65, decode(242, 246, 209), 3);
	public static final StringCode CODE_66 = new StringCode(66, decode(246, 250, 6394), 3);
	public static final StringCode CODE_67 = new StringCode(67, decode(250, 253, 2852), 1);
	public static final StringCode CODE_68 = new StringCode(68, decode(253, 258, 1589), 1);
	public static final StringCode CODE_69 = new StringCode(69, decode(258, 262, 1465), 1);
	public static final StringCode CODE_70 = new StringCode(70, decode(262, 269, 5718), 2);
	public static final StringCode CODE_71 = new StringCode(71, decode(269, 273, 118), 1);
	public static final StringCode CODE_72 = new StringCode(72, decode(273, 279, 1602), 1);
	public static final StringCode CODE_73 = new StringCode(73, decode(279, 285, 1658), 1);
	public static final StringCode CODE_74 = new StringCode(74, decode(285, 288, 2455), 0);
	public static final StringCode CODE_75 = new StringCode(75, decode(288, 293, 4894), 0xff);
	public static final StringCode CODE_76 = new StringCode(76, decode(293, 297, 190), 1);
	public static final StringCode CODE_77 = new StringCode(77, decode(297, 304, 1105), 0xff);
	public static final StringCode CODE_78 = new StringCode(78, decode(304, 310, 828), 0xff);
	public static final StringCode CODE_82 = new StringCode(82, decode(310, 316, 4525), 0xff);
	public static final StringCode CODE_83 = new StringCode(83, decode(316, 325, 667), 0xff);
	public static final StringCode CODE_84 = new StringCode(84, decode(325, 330, 7524), 1);
	public static final StringCode CODE_86 = new StringCode(86, decode(330, 334, 8035), 1);
	public static final StringCode CODE_97 = new StringCode(97, decode(334, 339, 5724), 1);
	public static final StringCode CODE_98 = new StringCode(98, decode(339, 343, 4978), 1);
	public static final StringCode CODE_99 = new StringCode(99, decode(343, 347, 12171), 1);
	public static final StringCode CODE_100 = new StringCode(100, decode(347, 353, 10757), 0xff);
	public static final StringCode CODE_101 = new StringCode(101, decode(353, 360, 12275), 0xff);
	public static final StringCode CODE_102 = new StringCode(102, decode(360, 367, 1355), 0xff);
	public static final StringCode CODE_105 = new StringCode(105, decode(367, 372, 462), 1);
	public static final StringCode CODE_109 = new StringCode(109, decode(372, 375, 11214), 0xff);
	public static final StringCode CODE_111 = new StringCode(111, decode(375, 379, 6435), 1);
	public static final StringCode CODE_112 = new StringCode(112, decode(379, 384, 811), 1);
	public static final StringCode CODE_113 = new StringCode(113, decode(384, 389, 4981), 1);
	public static final StringCode CODE_114 = new StringCode(114, decode(389, 395, 11576), 1);
	public static final StringCode CODE_115 = new StringCode(115, decode(395, 399, 1873), 0xff);
	public static final StringCode CODE_116 = new StringCode(116, decode(399, 404, 7597), 0xff);
	public static final StringCode CODE_117 = new StringCode(117, decode(404, 409, 10960), 2);
	public static final StringCode CODE_118 = new StringCode(118, decode(409, 413, 11729), 1);
	public static final StringCode CODE_119 = new StringCode(119, decode(413, 420, 3871), 4);
	public static final StringCode CODE_120 = new StringCode(120, decode(420, 430, 2529), 0xff);
	public static final StringCode CODE_121 = new StringCode(121, decode(430, 434, 11401), 1);
	public static final StringCode CODE_124 = new StringCode(124, decode(434, 438, 6656), 0xff);
	public static final StringCode CODE_125 = new StringCode(125, decode(438, 442, 6294), 2);
	public static final StringCode CODE_126 = new StringCode(126, decode(442, 447, 2718), 1);
	public static final StringCode CODE_127 = new StringCode(127, decode(447, 453, 5180), 1);
	public static final StringCode CODE_128 = new StringCode(128, decode(453, 461, 3575), 1);
	public static final StringCode CODE_129 = new StringCode(129, decode(461, 468, 1464), 1);
	/**
	 * A one-element slice: 469 minus 468 gives a text of length one. CODE_131 below does the same.
	 */
	public static final StringCode CODE_130 = new StringCode(130, decode(468, 469, 3024), 1);
	public static final StringCode CODE_131 = new StringCode(131, decode(469, 470, 6978), 1);
	public static final StringCode CODE_140 = new StringCode(140, decode(470, 479, 1234), 1);
	public static final StringCode CODE_141 = new StringCode(141, decode(479, 488, 6955), 1);
	public static final StringCode CODE_142 = new StringCode(142, decode(488, 491, 790), 3);
	public static final StringCode CODE_143 = new StringCode(143, decode(491, 494, 4879), 3);
	public static final StringCode CODE_144 = new StringCode(144, decode(494, 497, 11166), 0xff);
	public static final StringCode CODE_148 = new StringCode(148, decode(497, 505, 2926), 0xff);
	public static final StringCode CODE_162 = new StringCode(162, decode(505, 510, 539), 1);
	public static final StringCode CODE_163 = new StringCode(163, decode(510, 517, 11229), 0xff);
	public static final StringCode CODE_164 = new StringCode(164, decode(517, 525, 5025), 0xff);
	public static final StringCode CODE_165 = new StringCode(165, decode(525, 530, 7259), 0xff);
	public static final StringCode CODE_167 = new StringCode(167, decode(530, 534, 7653), 0xff);
	public static final StringCode CODE_168 = new StringCode(168, decode(534, 538, 6549), 0xff);
	public static final StringCode CODE_169 = new StringCode(169, decode(538, 544, 10470), 0xff);
	public static final StringCode CODE_183 = new StringCode(183, decode(544, 551, 11881), 0xff);
	public static final StringCode CODE_184 = new StringCode(184, decode(551, 555, 3931), 1);
	public static final StringCode CODE_189 = new StringCode(189, decode(555, 563, 2006), 3);
	public static final StringCode CODE_190 = new StringCode(190, decode(563, 572, 5437), 1);
	public static final StringCode CODE_193 = new StringCode(193, decode(572, 578, 4466), 0xff);
	public static final StringCode CODE_194 = new StringCode(194, decode(578, 582, 1776), 0xff);
	public static final StringCode CODE_195 = new StringCode(195, decode(582, 589, 2205), 0xff);
	public static final StringCode CODE_196 = new StringCode(196, decode(589, 594, 6205), 0xff);
	public static final StringCode CODE_197 = new StringCode(197, decode(594, 599, 5745), 0xff);
	public static final StringCode CODE_198 = new StringCode(198, decode(599, 608, 10488), 1);
	public static final StringCode CODE_199 = new StringCode(199, decode(608, 615, 1612), 0xff);
	public static final StringCode CODE_205 = new StringCode(205, decode(615, 620, 5555), 0xff);
	public static final StringCode CODE_206 = new StringCode(206, decode(620, 627, 1273), 3);
	public static final StringCode CODE_207 = new StringCode(207, decode(627, 635, 5846), 4);
	public static final StringCode CODE_208 = new StringCode(208, decode(635, 640, 2862), 0xff);
	public static final StringCode CODE_209 = new StringCode(209, decode(640, 646, 1380), 0xff);
	public static final StringCode CODE_210 = new StringCode(210, decode(646, 650, 880), 3);
	public static final StringCode CODE_211 = new StringCode(211, decode(650, 654, 658), 1);
	public static final StringCode CODE_212 = new StringCode(212, decode(654, 661, 6822), 2);
	public static final StringCode CODE_213 = new StringCode(213, decode(661, 670, 6547), 2);
	public static final StringCode CODE_216 = new StringCode(216, decode(670, 674, 5574), 0xff);
	public static final StringCode CODE_219 = new StringCode(219, decode(674, 681, 1064), 0xff);
	public static final StringCode CODE_220 = new StringCode(220, decode(681, 688, 3153), 0xff);
	public static final StringCode CODE_221 = new StringCode(221, decode(688, 693, 2661), 0);
	public static final StringCode CODE_222 = new StringCode(222, decode(693, 696, 12073), 0xff);
	public static final StringCode CODE_227 = new StringCode(227, decode(696, 702, 5155), 0xff);
	public static final StringCode CODE_228 = new StringCode(228, decode(702, 712, 2843), 0xff);
	public static final StringCode CODE_229 = new StringCode(229, decode(712, 716, 6892), 1);
	public static final StringCode CODE_230 = new StringCode(230, decode(716, 720, 2273), 1);
	public static final StringCode CODE_231 = new StringCode(231, decode(720, 724, 915), 1);
	public static final StringCode CODE_232 = new StringCode(232, decode(724, 729, 7395), 1);
	public static final StringCode CODE_233 = new StringCode(233, decode(729, 734, 3320), 1);
	public static final StringCode CODE_234 = new StringCode(234, decode(734, 739, 5108), 1);
	public static final StringCode CODE_244 = new StringCode(244, decode(739, 743, 5856), 1);
	public static final StringCode CODE_269 = new StringCode(269, decode(743, 749, 3094), 0xff);
	public static final StringCode CODE_270 = new StringCode(270, decode(749, 757, 7374), 0xff);
	public static final StringCode CODE_271 = new StringCode(271, decode(757, 764, 1059), 1);
	public static final StringCode CODE_272 = new StringCode(272, decode(764, 771, 6595), 0xff);
	public static final StringCode CODE_273 = new StringCode(273, decode(771, 780, 10927), 4);
	public static final StringCode CODE_274 = new StringCode(274, decode(780, 787, 5214), 2);
	public static final StringCode CODE_275 = new StringCode(275, decode(787, 793, 7108), 2);
	public static final StringCode CODE_276 = new StringCode(276, decode(793, 799, 1195), 2);
	public static final StringCode CODE_277 = new StringCode(277, decode(799, 809, 11489), 3);
	public static final StringCode CODE_278 = new StringCode(278, decode(809, 818, 1158), 3);
	public static final StringCode CODE_279 = new StringCode(279, decode(818, 822, 8149), 1);
	public static final StringCode CODE_280 = new StringCode(280, decode(822, 831, 10263), 3);
	public static final StringCode CODE_281 = new StringCode(281, decode(831, 836, 7261), 3);
	public static final StringCode CODE_282 = new StringCode(282, decode(836, 840, 3688), 3);
	public static final StringCode CODE_283 = new StringCode(283, decode(840, 846, 6586), 1);
	public static final StringCode CODE_284 = new StringCode(284, decode(846, 855, 2521), 1);
	public static final StringCode CODE_285 = new StringCode(285, decode(855, 860, 4979), 2);
	public static final StringCode CODE_286 = new StringCode(286, decode(860, 869, 7377), 4);
	public static final StringCode CODE_287 = new StringCode(287, decode(869, 877, 7921), 3);
	public static final StringCode CODE_288 = new StringCode(288, decode(877, 884, 5634), 2);
	public static final StringCode CODE_289 = new StringCode(289, decode(884, 895, 4733), 4);
	public static final StringCode CODE_290 = new StringCode(290, decode(895, 906, 10445), 3);
	public static final StringCode CODE_291 = new StringCode(291, decode(906, 912, 7938), 3);
	/**
	 * A twelve-element slice, covering indices 912 through 923.
	 */
	public static final StringCode CODE_292 = new StringCode(292, decode(912, 924, 4995), 3);
	public static final StringCode CODE_293 = new StringCode(293, decode(924, 932, 4835), 4);
	public static final StringCode CODE_294 = new StringCode(294, decode(932, 941, 6192), 1);
	public static final StringCode CODE_295 = new StringCode(295, decode(941, 948, 7755), 3);
	public static final StringCode CODE_296 = new StringCode(296, decode(948, 956, 1015), 1);
	public static final StringCode CODE_297 = new StringCode(297, decode(956, 967, 10661), 3);
	public static final StringCode CODE_298 = new StringCode(298, decode(967, 970, 668), 1);
	public static final StringCode CODE_299 = new StringCode(299, decode(970, 976, 5373), 2);
	public static final StringCode CODE_300 = new StringCode(300, decode(976, 983, 8122), 3);
	public static final StringCode CODE_301 = new StringCode(301, decode(983, 988, 683), 3);
	public static final StringCode CODE_302 = new StringCode(302, decode(988, 995, 11926), 4);
	public static final StringCode CODE_303 = new StringCode(303, decode(995, 1002, 5499), 0xff);
	public static final StringCode CODE_304 = new StringCode(304, decode(1002, 1010, 6291), 0xff);
	public static final StringCode CODE_305 = new StringCode(305, decode(1010, 1018, 6820), 0xff);
	public static final StringCode CODE_306 = new StringCode(306, decode(1018, 1025, 3927), 0xff);
	public static final StringCode CODE_307 = new StringCode(307, decode(1025, 1031, 1338), 0xff);
	public static final StringCode CODE_308 = new StringCode(308, decode(1031, 1036, 7538), 0xff);
	public static final StringCode CODE_309 = new StringCode(309, decode(1036, 1044, 458), 0xff);
	public static final StringCode CODE_310 = new StringCode(310, decode(1044, 1049, 1955), 0xff);
	public static final StringCode CODE_311 = new StringCode(311, decode(1049, 1058, 5408), 0xff);
	public static final StringCode CODE_312 = new StringCode(312, decode(1058, 1065, 11967), 0xff);
	public static final StringCode CODE_313 = new StringCode(313, decode(1065, 1068, 1594), 0xff);
	public static final StringCode CODE_314 = new StringCode(314, decode(1068, 1073, 6220), 0xff);
	public static final StringCode CODE_315 = new StringCode(315, decode(1073, 1078, 3084), 2);
	public static final StringCode CODE_316 = new StringCode(316, decode(1078, 1083, 4143), 0xff);
	public static final StringCode CODE_317 = new StringCode(317, decode(1083, 1087, 2405), 0xff);
	public static final StringCode CODE_318 = new StringCode(318, decode(1087, 1092, 11111), 0xff);
	public static final StringCode CODE_319 = new StringCode(319, decode(1092, 1099, 1490), 0xff);
	public static final StringCode CODE_320 = new StringCode(320, decode(1099, 1106, 5409), 0xff);
	public static final StringCode CODE_321 = new StringCode(321, decode(1106, 1111, 20), 0xff);
	public static final StringCode CODE_322 = new StringCode(322, decode(1111, 1115, 1740), 0xff);
	public static final StringCode CODE_323 = new StringCode(323, decode(1115, 1119, 6836), 0xff);
	public static final StringCode CODE_324 = new StringCode(324, decode(1119, 1124, 7003), 0xff);
	public static final StringCode CODE_325 = new StringCode(325, decode(1124, 1129, 656), 0xff);
	public static final StringCode CODE_326 = new StringCode(326, decode(1129, 1134, 6102), 0xff);
	public static final StringCode CODE_327 = new StringCode(327, decode(1134, 1142, 887), 0xff);
	public static final StringCode CODE_328 = new StringCode(328, decode(1142, 1152, 11012), 0xff);
	public static final StringCode CODE_329 = new StringCode(329, decode(1152, 1163, 4081), 0xff);
	public static final StringCode CODE_330 = new StringCode(330, decode(1163, 1167, 6375), 0xff);
	public static final StringCode CODE_331 = new StringCode(331, decode(1167, 1175, 4925), 0xff);
	public static final StringCode CODE_332 = new StringCode(332, decode(1175, 1179, 11705), 2);
	public static final StringCode CODE_336 = new StringCode(336, decode(1179, 1190, 5504), 0xff);
	public static final StringCode CODE_337 = new StringCode(337, decode(1190, 1195, 1268), 2);
	public static final StringCode CODE_342 = new StringCode(342, decode(1195, 1202, 2334), 1);
	public static final StringCode CODE_343 = new StringCode(343, decode(1202, 1209, 266), 1);
	public static final StringCode CODE_344 = new StringCode(344, decode(1209, 1217, 10785), 0xff);
	public static final StringCode CODE_345 = new StringCode(345, decode(1217, 1222, 250), 0xff);
	public static final StringCode CODE_346 = new StringCode(346, decode(1222, 1229, 11921), 2);
	public static final StringCode CODE_347 = new StringCode(347, decode(1229, 1239, 10928), 1);
	public static final StringCode CODE_359 = new StringCode(359, decode(1239, 1248, 7854), 2);
	public static final StringCode CODE_361 = new StringCode(361, decode(1248, 1256, 3611), 0xff);
	public static final StringCode CODE_362 = new StringCode(362, decode(1256, 1260, 5032), 0xff);
	public static final StringCode CODE_363 = new StringCode(363, decode(1260, 1264, 7322), 0xff);
	public static final StringCode CODE_364 = new StringCode(364, decode(1264, 1271, 3880), 0xff);
	public static final StringCode CODE_365 = new StringCode(365, decode(1271, 1276, 2140), 0xff);
	public static final StringCode CODE_366 = new StringCode(366, decode(1276, 1282, 1909), 0xff);
	public static final StringCode CODE_367 = new StringCode(367, decode(1282, 1286, 5038), 0xff);
	/**
	 * Its code is next to the fallback's, but it is an ordinary entry with decoded text and flags
	 * 0xff, found by fromCode like any other. Its slice ends at 1288. A new constant with decoded
	 * text would start at 1288 and needs ENCODED to extend that far; otherwise decode throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final StringCode CODE_65534 = new StringCode(65534, decode(1286, 1288, 11903), 0xff);
	/**
	 * The fallback returned by fromCode and fromName, with empty text and flags 0. It is declared
	 * last, so it is the final registry entry. Because fromCode takes the first match, a constant
	 * with code 65535 placed earlier would be returned in its place.
	 */
	public static final StringCode CODE_65535 = new StringCode(65535, "", 0);

	/**
	 * Serves as the key for fromCode and as the hash value. The constants use values from 0 to
	 * 65535 with gaps, and the constructor does not reject a code that already exists.
	 */
	public final int code;
	/**
	 * Decoded once at construction and returned unchanged by getText. It is separate from the name
	 * that describe gets from the translator.
	 */
	public final String text;
	/**
	 * Stored as given. The constants here pass 0 to 4 or 0xff, and within this class the value is
	 * only read by getFlags.
	 */
	public final int flags;

	// XOR-decodes the slice [start, end) of ENCODED with the given key
	private static String decode(int start, int end, int key) {
		// The output length is end minus start. Equal bounds give an empty string, and end below
		// start makes this allocation throw NegativeArraySizeException.
		char[] chars = new char[end - start];
		// Each short is widened to int before the XOR, and the cast back to char keeps only the
		// low 16 bits. Any key bits above 0xFFFF therefore have no effect on the result.
		for(int i = 0; i < (end - start); i++)
			chars[i] = (char)(ENCODED[start + i] ^ key);
		// The String constructor copies the char array, so the local buffer is not shared with the
		// result.
		return new String(chars);
	}

	// every instance appends itself to REGISTRY
	public StringCode(int code, String text, int flags) {
		// All three fields are assigned before the instance is placed in REGISTRY, so an entry
		// found by fromCode already has its code, text and flags.
		this.code = code;
		this.text = text;
		this.flags = flags;
		// The array is replaced rather than grown in place: a new array one element longer
		// receives the old entries, and this instance fills the last slot. Creating n instances
		// copies 0 + 1 + ... + (n-1) references in total. An array returned earlier by values()
		// keeps its old length and never sees later entries.
		StringCode[] replacement = new StringCode[REGISTRY.length + 1];
		System.arraycopy(REGISTRY, 0, replacement, 0, REGISTRY.length);
		replacement[REGISTRY.length] = this;
		// Reassigning the static field is the step that registers the instance. Any instance built
		// after class initialization, not only the constants, lands here too and becomes visible
		// to fromCode and values.
		REGISTRY = replacement;
	}

	// first registered entry with the code, CODE_65535 if there is none
	public static StringCode fromCode(int code) {
		// A linear scan in registration order. When codes repeat, only the earliest instance is
		// ever returned. For example, fromCode(56) checks CODE_0 through CODE_52 and stops at
		// index 53, while fromCode(53) matches nothing and falls through to the default.
		StringCode value = null;
		for(int i = 0; i < REGISTRY.length; i++)
			if(REGISTRY[i].code == code) {
				value = REGISTRY[i];
				break;
			}
		// A miss maps to CODE_65535 rather than null. From the result alone, a caller cannot tell
		// an unknown code from a lookup of 65535, since both return the same instance.
		return value == null ? CODE_65535 : value;
	}

	public static StringCode fromName(String name, LoggerConfig config) {
		// The lookup is delegated to the config's translator, and this class never compares the
		// name against text. A null config or a null translator throws NullPointerException here.
		// A null result becomes CODE_65535, so a normal return is never null.
		StringCode value = config.getTranslator().findByName(name);
		return value == null ? CODE_65535 : value;
	}

	public static StringCode[] values() {
		// Returns the live registry array itself, not a copy. Storing into it changes what
		// fromCode finds. A later construction replaces the field, so the array handed out here
		// then goes stale.
		return REGISTRY;
	}

	public int getCode() {
		return code;
	}

	public String describe(LoggerConfig config) {
		// Unlike getText, the result comes from the config's translator, so the same instance can
		// be described differently under different configs.
		return config.getTranslator().nameOf(this);
	}

	public int getFlags() {
		return flags;
	}

	/**
	 * Returns the decoded text fixed at construction. It is empty for CODE_1 and CODE_65535.
	 */
	public String getText() {
		return text;
	}

	@Override
	public int hashCode() {
		// Uses the code directly, so instances with equal codes get equal hashes. Because equals
		// is not overridden, two such instances still compare unequal and can both sit in the same
		// HashSet.
		return code;
	}
}
