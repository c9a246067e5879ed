/*
 * A Gson-serialized body that holds lists of measurement entries and a fixed list of capability
 * strings. Each entry array starts empty, so serializing a fresh instance writes every key as []
 * instead of dropping it, as Gson does for null fields by default. Each instance builds the
 * capability strings in its field initializer by calling decode on consecutive slices of the
 * static table. The static table is set up before any instance exists, so that order always holds.
 */
package dev.bravaria.libreview.dto;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class MeasurementLog {
    /**
     * Characters of all fifteen capability strings stored back to back, one slice each. Every
     * slice has its own XOR mask. The start and end pairs in the capabilities initializer must
     * stay contiguous and inside this table, so editing one string means shifting every later
     * bound.
     */
    private static short[] encodedChars = {
            7105, 7121, 7130, 7127, 7126, 7111, 7134, 7127, 7126, 7153,
            7133, 7132, 7110, 7131, 7132, 7111, 7133, 7111, 7105, 7157,
            7134, 7111, 7121, 7133, 7105, 7127, 8649, 8658, 8655, 8671,
            8660, 8665, 8664, 8649, 8656, 8665, 8664, 8703, 8659, 8658,
            8648, 8661, 8658, 8649, 8659, 8649, 8655, 8699, 8656, 8649,
            8671, 8659, 8655, 8665, 1302, 1304, 1307, 1307, 1296, 1331,
            1304, 1281, 1303, 1307, 1287, 1297, 474, 477, 448, 454,
            479, 474, 477, 1844, 1853, 1853, 1846, 8045, 8047, 8036,
            8047, 8056, 8035, 8041, 7975, 8041, 8037, 8039, 7972, 8043,
            8040, 8040, 8037, 8062, 8062, 8046, 8035, 8043, 8040, 8047,
            8062, 8047, 8057, 8041, 8043, 8056, 8047, 7972, 8035, 8036,
            8044, 8037, 8056, 8039, 8043, 8062, 8035, 8041, 8057, 7972,
            8047, 8050, 8047, 8056, 8041, 8035, 8057, 8047, 8920, 8922,
            8913, 8922, 8909, 8918, 8924, 8850, 8924, 8912, 8914, 8849,
            8926, 8925, 8925, 8912, 8907, 8907, 8923, 8918, 8926, 8925,
            8922, 8907, 8922, 8908, 8924, 8926, 8909, 8922, 8849, 8918,
            8913, 8921, 8912, 8909, 8914, 8926, 8907, 8918, 8924, 8908,
            8849, 8924, 8906, 8908, 8907, 8912, 8914, 8913, 8912, 8907,
            8922, 8119, 8117, 8126, 8117, 8098, 8121, 8115, 8189, 8115,
            8127, 8125, 8190, 8113, 8114, 8114, 8127, 8100, 8100, 8116,
            8121, 8113, 8114, 8117, 8100, 8117, 8099, 8115, 8113, 8098,
            8117, 8190, 8121, 8126, 8118, 8127, 8098, 8125, 8113, 8100,
            8121, 8115, 8099, 8190, 8127, 8126, 8116, 8117, 8125, 8113,
            8126, 8116, 8113, 8124, 8113, 8098, 8125, 8190, 8124, 8127,
            8103, 5639, 5637, 5646, 5637, 5650, 5641, 5635, 5709, 5635,
            5647, 5645, 5710, 5633, 5634, 5634, 5647, 5652, 5652, 5636,
            5641, 5633, 5634, 5637, 5652, 5637, 5651, 5635, 5633, 5650,
            5637, 5710, 5641, 5646, 5638, 5647, 5650, 5645, 5633, 5652,
            5641, 5635, 5651, 5710, 5647, 5646, 5636, 5637, 5645, 5633,
            5646, 5636, 5633, 5644, 5633, 5650, 5645, 5710, 5640, 5641,
            5639, 5640, 6499, 6497, 6506, 6497, 6518, 6509, 6503, 6441,
            6503, 6507, 6505, 6442, 6501, 6502, 6502, 6507, 6512, 6512,
            6496, 6509, 6501, 6502, 6497, 6512, 6497, 6519, 6503, 6501,
            6518, 6497, 6442, 6509, 6506, 6498, 6507, 6518, 6505, 6501,
            6512, 6509, 6503, 6519, 6442, 6507, 6506, 6496, 6497, 6505,
            6501, 6506, 6496, 6501, 6504, 6501, 6518, 6505, 6442, 6516,
            6518, 6507, 6510, 6497, 6503, 6512, 6497, 6496, 6504, 6507,
            6515, 8746, 8744, 8739, 8744, 8767, 8740, 8750, 8800, 8750,
            8738, 8736, 8803, 8748, 8751, 8751, 8738, 8761, 8761, 8745,
            8740, 8748, 8751, 8744, 8761, 8744, 8766, 8750, 8748, 8767,
            8744, 8803, 8740, 8739, 8747, 8738, 8767, 8736, 8748, 8761,
            8740, 8750, 8766, 8803, 8738, 8739, 8745, 8744, 8736, 8748,
            8739, 8745, 8748, 8737, 8748, 8767, 8736, 8803, 8765, 8767,
            8738, 8743, 8744, 8750, 8761, 8744, 8745, 8741, 8740, 8746,
            8741, 9729, 9731, 9736, 9731, 9748, 9743, 9733, 9803, 9733,
            9737, 9739, 9800, 9735, 9732, 9732, 9737, 9746, 9746, 9730,
            9743, 9735, 9732, 9731, 9746, 9731, 9749, 9733, 9735, 9748,
            9731, 9800, 9743, 9736, 9728, 9737, 9748, 9739, 9735, 9746,
            9743, 9733, 9749, 9800, 9749, 9731, 9736, 9749, 9737, 9748,
            9749, 9746, 9735, 9748, 9746, 7709, 7711, 7700, 7711, 7688,
            7699, 7705, 7767, 7705, 7701, 7703, 7764, 7707, 7704, 7704,
            7701, 7694, 7694, 7710, 7699, 7707, 7704, 7711, 7694, 7711,
            7689, 7705, 7707, 7688, 7711, 7764, 7699, 7700, 7708, 7701,
            7688, 7703, 7707, 7694, 7699, 7705, 7689, 7764, 7711, 7688,
            7688, 7701, 7688, 622, 620, 615, 620, 635, 608, 618, 548,
            618, 614, 612, 551, 616, 619, 619, 614, 637, 637, 621, 608,
            616, 619, 620, 637, 620, 634, 618, 616, 635, 620, 551, 608,
            615, 623, 614, 635, 612, 616, 637, 608, 618, 634, 551, 608,
            634, 623, 590, 613, 636, 618, 614, 634, 620, 584, 613, 616,
            635, 612, 5364, 5366, 5373, 5366, 5345, 5370, 5360, 5310,
            5360, 5372, 5374, 5309, 5362, 5361, 5361, 5372, 5351, 5351,
            5367, 5370, 5362, 5361, 5366, 5351, 5366, 5344, 5360, 5362,
            5345, 5366, 5309, 5370, 5373, 5365, 5372, 5345, 5374, 5362,
            5351, 5370, 5360, 5344, 5309, 5362, 5375, 5362, 5345, 5374,
            5312, 5366, 5351, 5351, 5370, 5373, 5364
    };

    /**
     * Builds a string of endIndex - startIndex chars, each one the table entry at that position
     * XORed with mask. For example, slice (0, 26) gives a 26-char string. An endIndex below
     * startIndex throws NegativeArraySizeException, and an endIndex past the table throws
     * ArrayIndexOutOfBoundsException.
     */
    private static String decode(final int startIndex, final int endIndex, final int mask) {
        final char[] outputChars = new char[endIndex - startIndex];
        for (int i = 0; i < endIndex - startIndex; i++) {
            // The cast to char keeps the low 16 bits of the XOR result, so masks and entries stay
            // within the short range.
            outputChars[i] = (char) (encodedChars[startIndex + i] ^ mask);
        }
        return new String(outputChars);
    }

    /**
     * Key names in the annotations fix the JSON shape; renaming a field in Java does not change
     * the wire name.
     */
    @SerializedName("genericEntries")
    public GenericEntry[] genericEntries = new GenericEntry[0];
    @SerializedName("scheduledContinuousGlucoseEntries")
    public GlucoseEntry[] scheduledContinuousGlucoseEntries  = new GlucoseEntry[0];
    @SerializedName("insulinEntries")
    public InsulinEntry[] insulinEntries = new InsulinEntry[0];
    @SerializedName("foodEntries")
    public FoodEntry[] foodEntries = new FoodEntry[0];
    @SerializedName("unscheduledContinuousGlucoseEntries")
    public GlucoseEntry[] unscheduledContinuousGlucoseEntries = new GlucoseEntry[0];
    /**
     * Unlike the other lists, this one is plain int values rather than entry objects.
     */
    @SerializedName("bloodGlucoseEntries")
    public int[] bloodGlucoseEntries = new int[0];
    /**
     * This field is private, final and has no accessor, so it is only reached by Gson through
     * reflection when the object is serialized. Its fifteen slices run back to back, each start
     * equal to the previous end, from 0 to 656.
     */
    @SerializedName("capabilities")
    private final String[] capabilities = new String[]{
            decode(0, 26, 7090),
            decode(26, 54, 8636),
            decode(54, 66, 1396),
            decode(66, 73, 435),
            decode(73, 77, 1874),
            decode(77, 128, 7946),
            decode(128, 181, 8895),
            decode(181, 241, 8144),
            decode(241, 302, 5728),
            decode(302, 371, 6404),
            decode(371, 441, 8781),
            decode(441, 495, 9830),
            decode(495, 543, 7802),
            decode(543, 601, 521),
            decode(601, 656, 5267)
    };
}
