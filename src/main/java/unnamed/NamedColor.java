/*
 * Defines a fixed palette of colors, each pairing an int code and a label with an RgbColor built
 * from red, green and blue ints, and keeps every constructed instance in the growable VALUES
 * registry. Labels are rebuilt during class initialization by decrypt from slices of
 * ENCRYPTED_CHARS, so both static arrays must be initialized before the constants. The constructor
 * appends each new instance to VALUES, values() exposes that array, and fromCode searches it in
 * order, falling back to DEFAULT_FOREGROUND.
 */
package unnamed;

/**
 * A color with a numeric code, a label and RGB components. Every instance registers itself in {@link #VALUES}.
 */
public class NamedColor {

    /**
     * Starts empty and is replaced by a copy one slot longer on every construction; it is declared
     * before the constants because static initializers run in textual order, and a still-null
     * VALUES would make the constructor throw NullPointerException at VALUES.length.
     */
    public static NamedColor[] VALUES = new NamedColor[0];

    /**
     * Each constant reads one contiguous slice of this array, and the slices given below follow
     * one another from index 0 up to 476; it must also be initialized before the constants so that
     * decrypt reads filled data.
     */
    private static short[] ENCRYPTED_CHARS = {643, 664, 669, 664, 665, 641, 664, 818, 828, 817, 819, 827, 6793, 6806, 6807, 6794, 6811, 1675, 1674, 1673, 1678, 1690, 1667, 1691, 1743, 1677, 1678, 1676, 1668, 1672, 1693, 1664, 1690, 1665, 1675, 6163, 6162, 6161, 6166, 6146, 6171, 6147, 6231, 6165, 6166, 6164, 6172, 6160, 6149, 6168, 6146, 6169, 6163, 1699, 1709, 1696, 1698, 1706, 1669, 1682, 1683, 4050, 4034, 4057, 4055, 4056, 4036, 3984, 4055, 4034, 4053, 4053, 4062, 10260, 10266, 10243, 10259, 10818, 10846, 10839, 10839, 10836, 10828, 7411, 7402, 7405, 7400, 10942, 10943, 10936, 10939, 10943, 10917, 10915, 10937, 10927, 6631, 6626, 6641, 6632, 6563, 6641, 6630, 6631, 11189, 11168, 11191, 11191, 11196, 4280, 4285, 4270, 4279, 4348, 4286, 4272, 4265, 4281, 5112, 5117, 5102, 5111, 5052, 5093, 5113, 5104, 5104, 5107, 5099, 3455, 3424, 3430, 3429, 3436, 3453, 1654, 1639, 1635, 1646, 11417, 11404, 11419, 11399, 11486, 11468, 11467, 11483, 778, 799, 776, 788, 845, 856, 861, 840, 6206, 6187, 6204, 6183, 6201, 6183, 6176, 6181, 6178, 6187, 6251, 4243, 4239, 4246, 4238, 11642, 11621, 11644, 11617, 11626, 2141, 2136, 2134, 2137, 2117, 2065, 2117, 2116, 2115, 2112, 2116, 2142, 2136, 2114, 2132, 3326, 3323, 3304, 3313, 3258, 3306, 3311, 3304, 3306, 3318, 3327, 5749, 5753, 5732, 5751, 5754, 6534, 6538, 6540, 6536, 6535, 6601, 6539, 6533, 6556, 6540, 7560, 7554, 7556, 7617, 7555, 7565, 7572, 7556, 3673, 3676, 3663, 3670, 3613, 3679, 3665, 3656, 3672, 216, 193, 198, 195, 2754, 2782, 2775, 2775, 2772, 2764, 5574, 5575, 5568, 5571, 5597, 5595, 5569, 5591, 482, 509, 507, 504, 497, 480, 2534, 2531, 2544, 2537, 2466, 2544, 2535, 2534, 11852, 11869, 11865, 11860, 734, 720, 713, 729, 12014, 12022, 12004, 11965, 12031, 12017, 12008, 12024, 5493, 5488, 5502, 5489, 5485, 5433, 5485, 5484, 5483, 5480, 5484, 5494, 5488, 5482, 5500, 2321, 2324, 2330, 2325, 2313, 2397, 2330, 2319, 2328, 2328, 2323, 11296, 11315, 11300, 11311, 11382, 11322, 11327, 11313, 11326, 11298, 11382, 11311, 11315, 11322, 11322, 11321, 11297, 4922, 4907, 4902, 4911, 4970, 4904, 4902, 4927, 4911, 11045, 11064, 11044, 11058, 10693, 10696, 10719, 10700, 10695, 10701, 10700, 10715, 6992, 6981, 6986, 4120, 4125, 4115, 4124, 4096, 4180, 4118, 4120, 4097, 4113, 4061, 4045, 4041, 4061, 5941, 5936, 5940, 5948, 2254, 2246, 2245, 2253, 4497, 4500, 4506, 4501, 4489, 4573, 4498, 4495, 4508, 4499, 4506, 4504, 1711, 1714, 1697, 1710, 1703, 1701, 3667, 3677, 3652, 3668, 3601, 3670, 3651, 3668, 3656, 2426, 2415, 2424, 2404, 2365, 2345, 2349, 2360, 5501, 5496, 5483, 5490, 5433, 5485, 5500, 5496, 5493, 911, 921, 925, 988, 923, 910, 921, 921, 914, 12122, 12127, 12108, 12117, 12062, 12121, 12108, 12123, 12123, 12112, 11224, 11227, 11230, 11201, 11218, 11159, 11216, 11205, 11218, 11218, 11225, 11189, 11173, 11192, 11168, 11193, 3582, 3554, 3579, 3555, 2605, 2602, 2592, 2605, 2595, 2603, 7640, 7629, 7642, 7622, 7583, 7559, 7567, 7578, 4876, 4888, 4889, 4866, 4864, 4876, 4889, 4868, 4878};

	// Decodes a label by XOR-ing a slice of ENCRYPTED_CHARS with the key.
	private static String decrypt(int start, int end, int key) {
        // The result length is end minus start, so decrypt(0, 7, 758) yields seven chars. An end
        // below start throws NegativeArraySizeException, and an end past the array throws
        // ArrayIndexOutOfBoundsException.
        char[] chars = new char[end - start];
        // Each short is widened to int, XORed with the key and narrowed to char, which keeps only
        // the low 16 bits of the result.
        for (int i = 0; i < end - start; i++) chars[i] = (char) (ENCRYPTED_CHARS[start + i] ^ key);
        return new String(chars);
    }

    /**
     * The constants are constructed in declaration order, so VALUES lists them in this order; each
     * label comes from the slice bounded by the first two numbers, XORed with the third. All codes
     * here are distinct, so fromCode finds exactly one constant for each. Some RGB triples repeat
     * under different codes, for example DARK_BLUE and NAVY are both 0, 0, 128. The three trailing
     * aliases construct nothing and add no VALUES entries.
     */
    public static final NamedColor

    DEFAULT_FOREGROUND = new NamedColor(32750, decrypt(
         0,  7, 758), 0, 0, 0),
    DEFAULT_BACKGROUND = new NamedColor(32767, decrypt(
         7, 12, 848), 0, 0, 0),
    WHITE = new NamedColor(9, decrypt(
         12, 17, 6910) ,255, 255, 255),
    WHITE_SECONDARY = new NamedColor(0, decrypt(
         17, 35, 1775) ,255, 255, 255),
    WHITE_TERTIARY = new NamedColor(192, decrypt(
         35, 53, 6263), 255, 255, 255),
    NEAR_BLACK = new NamedColor(8, decrypt(
         53, 58, 1729), 1, 0, 0),
    RED = new NamedColor(10, decrypt(
         58, 61, 1783), 255, 0, 0),
    GREEN = new NamedColor(11, decrypt(
         61, 73, 4016), 0, 255, 0),
    BLUE = new NamedColor(12, decrypt(
         73, 77, 10358), 0, 0, 255),
    YELLOW = new NamedColor(13, decrypt(
         77, 83, 10811), 255, 255, 0),
    MAGENTA = new NamedColor(14, decrypt(
         83, 87, 7299), 255, 0, 255),
    CYAN = new NamedColor(15, decrypt(
         87, 96, 10954), 0, 255, 255),
    DARK_RED = new NamedColor(16, decrypt(
         96, 104, 6531), 128, 0, 0),
    DARK_GREEN = new NamedColor(17, decrypt(
         104, 109, 11218), 0, 128, 0),
    DARK_BLUE = new NamedColor(18, decrypt(
         109, 118, 4316), 0, 0, 128),
    OLIVE = new NamedColor(19, decrypt(
         118, 129, 5020), 128, 128, 0),
    OLIVE_ALT = new NamedColor(20, decrypt(
         129, 135, 3337), 128, 128, 0),
    TEAL = new NamedColor(21, decrypt(
         135, 139, 1538), 0, 128, 128),
    SILVER = new NamedColor(22, decrypt(
         139, 147, 11518), 192, 192, 192),
    GRAY = new NamedColor(23, decrypt(
         147, 155, 877), 128, 128, 128),
    LAVENDER_BLUE = new NamedColor(24, decrypt(
         155, 166, 6222), 153, 153, 255),
    PLUM = new NamedColor(25, decrypt(
         166, 170, 4323), 153, 51, 102),
    PALE_YELLOW = new NamedColor(26, decrypt(
         170, 175, 11539), 255, 255, 204),
    PALE_CYAN = new NamedColor(27, decrypt(
         175, 190, 2097), 204, 255, 255),
    DARK_PURPLE = new NamedColor(28, decrypt(
         190, 201, 3226), 102, 0, 102),
    SALMON = new NamedColor(29, decrypt(
         201, 206, 5654), 255, 128, 128),
    OCEAN_BLUE = new NamedColor(30, decrypt(
         206, 216, 6633), 0, 102, 204),
    LIGHT_LAVENDER = new NamedColor(31, decrypt(
         216, 224, 7649), 204, 204, 255),
    NAVY = new NamedColor(32, decrypt(
         224, 233, 3645), 0, 0, 128),
    PINK = new NamedColor(33, decrypt(
         233, 237, 168), 255, 0, 255),
    LIGHT_YELLOW = new NamedColor(34, decrypt(
         237, 243, 2747), 255, 255, 0),
    LIGHT_CYAN = new NamedColor(35, decrypt(
         243, 251, 5554), 0, 255, 255),
    PURPLE = new NamedColor(36, decrypt(
         251, 257, 404), 128, 0, 128),
    MAROON = new NamedColor(37, decrypt(
         257, 265, 2434), 128, 0, 0),
    TEAL_DARK = new NamedColor(38, decrypt(
         265, 269, 11832), 0, 128, 128),
    BLUE_BRIGHT = new NamedColor(39, decrypt(
         269, 273, 700), 0, 0, 255),
    SKY_BLUE = new NamedColor(40, decrypt(
         273, 281, 11933), 0, 204, 255),
    PALE_BLUE = new NamedColor(41, decrypt(
         281, 296, 5401), 204, 255, 255),
    MINT = new NamedColor(42, decrypt(
         296, 307, 2429), 204, 255, 204),
    CREAM = new NamedColor(43, decrypt(
         307, 324, 11350), 255, 255, 153),
    LIGHT_BLUE = new NamedColor(44, decrypt(
         324, 333, 4938), 153, 204, 255),
    ROSE = new NamedColor(45, decrypt(
         333, 337, 11095), 255, 153, 204),
    LAVENDER = new NamedColor(46, decrypt(
         337, 345, 10665), 204, 153, 255),
    GOLD_LIGHT = new NamedColor(47, decrypt(
         345, 348, 6948), 255, 204, 153),
    CORNFLOWER = new NamedColor(48, decrypt(
         348, 358, 4212), 51, 102, 255),
    AQUA_LIGHT = new NamedColor(49, decrypt(
         358, 362, 4028), 51, 204, 204),
    LIME = new NamedColor(50, decrypt(
         362, 366, 5977), 153, 204, 0),
    GOLD = new NamedColor(51, decrypt(
         366, 370, 2217), 255, 204, 0),
    ORANGE_LIGHT = new NamedColor(52, decrypt(
         370, 382, 4605), 255, 153, 0),
    ORANGE = new NamedColor(53, decrypt(
         382, 388, 1728), 255, 102, 0),
    PERIWINKLE = new NamedColor(54, decrypt(
         388, 397, 3633), 102, 102, 204),
    GRAY_50 = new NamedColor(55, decrypt(
         397, 405, 2333), 150, 150, 150),
    BLUE_GRAY = new NamedColor(56, decrypt(
         405, 414, 5401), 0, 51, 102),
    SEA_GREEN = new NamedColor(57, decrypt(
         414, 423, 1020), 51, 153, 102),
    GREEN_DARK = new NamedColor(58, decrypt(
         423, 433, 12094), 0, 51, 0),
    OLIVE_DARK = new NamedColor(59, decrypt(
         433, 444, 11191), 51, 51, 0),
    BROWN = new NamedColor(60, decrypt(
         444, 449, 11223), 153, 51, 0),
    PLUM_DARK = new NamedColor(61, decrypt(
         449, 453, 3470), 153, 51, 102),
    INDIGO = new NamedColor(62, decrypt(
         453, 459, 2628), 51, 51, 153),
    GRAY_80 = new NamedColor(63, decrypt(
         459, 467, 7615), 51, 51, 51),
    WHITE_FINAL = new NamedColor(64, decrypt(
         467, 476, 4973), 255, 255, 255),
    // Aliases of colors declared above.
    DEFAULT_GRAY = GRAY_80,
    DEFAULT_GRAY_MID = GRAY,
    DEFAULT_SILVER = SILVER;

    /**
     * Returns the live registry array, not a copy: writing to its elements changes what fromCode
     * sees, and an array fetched earlier lacks any color constructed later, because VALUES is then
     * replaced.
     */
    public static NamedColor[] values() {
        return VALUES;
    }

    /**
     * These fields are public and non-final, so any code may reassign them; the getters read their
     * current values.
     */
    public RgbColor color;
    public String label;
    public int code;

    /**
     * Stores the code and label as given, with no range or uniqueness check on them or on the
     * three components.
     */
    public NamedColor(int code, String label, int red, int green, int blue) {
        this.code = code;
        this.label = label;
        color = new RgbColor(red, green, blue);
        // Each new color appends itself to VALUES.
        NamedColor[] temp = VALUES;
        // Copy-on-append: the old array stays in temp, a new array one slot longer replaces
        // VALUES, the old entries are copied in and this instance fills the last slot, so the nth
        // color created copies n − 1 references.
        VALUES = new NamedColor[VALUES.length + 1];
        System.arraycopy(temp, 0, VALUES, 0, temp.length);
        VALUES[temp.length] = this;
    }

    // Falls back to DEFAULT_FOREGROUND when no color has the given code.
    public static NamedColor fromCode(int code) {
        // The scan runs in registration order and returns the first match, so if two colors ever
        // shared a code the earlier one would win.
        for (int i = 0; i < VALUES.length; i++) {
            if (VALUES[i].getCode() == code) return VALUES[i];
        }
        // For example, fromCode(0) returns WHITE_SECONDARY, while fromCode(5) matches nothing and
        // returns the constant with code 32750.
        return DEFAULT_FOREGROUND;
    }

    public int getRed() {
        // Each component getter delegates to the wrapped RgbColor, so reassigning color changes
        // what all three return.
        return color.getRed();
    }

    public int getGreen() {
        return color.getGreen();
    }

    public RgbColor getColor() {
        return color;
    }

    public int getBlue() {
        return color.getBlue();
    }

    public String getLabel() {
        return label;
    }

    public int getCode() {
        return code;
    }
}
