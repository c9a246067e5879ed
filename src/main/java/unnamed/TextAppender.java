/*
 * Writes a fixed multi-line text into a caller-supplied StringBuilder. Thirteen lines are
 * produced, each built at call time from one slice of the shared short table with its own XOR key
 * and followed by the line separator from CoreConstants. Nothing is cached, so every describeTo
 * call rebuilds all thirteen strings.
 */
package unnamed;

public class TextAppender implements Describable3 {
   /**
    * One table holds every line's characters back to back; the slices read below run 0-24, 24-99
    * and so on up to 667-675 with no gaps or overlaps, so changing one line's length means
    * shifting every later bound.
    */
   private static short[] encodedStrings = new short[]{5710, 5633, 5638, 5643, 5662, 5655, 5714, 5714, 5638, 5643, 5634, 5655, 5711, 5712, 5638, 5655, 5642, 5638, 5725, 5649, 5633, 5633, 5712, 5708, 6783, 6762, 6761, 6759, 6766, 6699, 6768, 6699, 6758, 6762, 6777, 6764, 6754, 6757, 6694, 6759, 6766, 6765, 6783, 6705, 6699, 6713, 6766, 6758, 6704, 6699, 6758, 6762, 6777, 6764, 6754, 6757, 6694, 6777, 6754, 6764, 6755, 6783, 6705, 6699, 6713, 6766, 6758, 6704, 6699, 6761, 6756, 6777, 6767, 6766, 6777, 6694, 6759, 6766, 6765, 6783, 6705, 6699, 6713, 6779, 6771, 6699, 6776, 6756, 6759, 6754, 6767, 6699, 6696, 6730, 6730, 6730, 6704, 6699, 6774, 9625, 9631, 9699, 9640, 9659, 9640, 9635, 9709, 9654, 9709, 9647, 9644, 9646, 9638, 9642, 9663, 9634, 9656, 9635, 9641, 9719, 9709, 9710, 9611, 9611, 9611, 9611, 9611, 9611, 9718, 9709, 9648, 1606, 1600, 1596, 1661, 1654, 1654, 1586, 1641, 1586, 1648, 1651, 1649, 1657, 1653, 1632, 1661, 1639, 1660, 1654, 1576, 1586, 1585, 1623, 1619, 1623, 1619, 1623, 1619, 1577, 1586, 1647, 763, 765, 641, 728, 718, 733, 705, 655, 763, 747, 641, 739, 714, 729, 714, 707, 643, 655, 763, 765, 641, 714, 733, 733, 704, 733, 655, 763, 747, 641, 739, 714, 729, 714, 707, 643, 655, 763, 765, 641, 713, 718, 731, 718, 707, 655, 763, 747, 641, 739, 714, 729, 714, 707, 655, 724, 713, 704, 705, 731, 642, 728, 714, 710, 712, 711, 731, 661, 655, 717, 704, 707, 715, 660, 655, 716, 704, 707, 704, 733, 661, 655, 652, 745, 745, 667, 671, 667, 671, 655, 722, 9238, 9222, 9314, 9273, 9314, 9266, 9251, 9254, 9254, 9259, 9260, 9253, 9327, 9264, 9259, 9253, 9258, 9270, 9336, 9314, 9331, 9255, 9274, 9337, 9314, 9266, 9251, 9254, 9254, 9259, 9260, 9253, 9327, 9262, 9255, 9252, 9270, 9336, 9314, 9331, 9255, 9274, 9337, 9314, 9248, 9261, 9264, 9254, 9255, 9264, 9327, 9264, 9259, 9253, 9258, 9270, 9336, 9314, 9328, 9266, 9274, 9314, 9265, 9261, 9262, 9259, 9254, 9314, 9313, 9219, 9219, 9219, 9337, 9314, 9279, 6306, 6322, 6360, 6306, 6303, 6299, 6291, 6362, 6358, 6306, 6322, 6360, 6322, 6295, 6274, 6291, 6358, 6285, 6358, 6274, 6291, 6286, 6274, 6363, 6295, 6298, 6303, 6289, 6296, 6348, 6358, 6276, 6303, 6289, 6302, 6274, 6349, 6358, 6288, 6297, 6296, 6274, 6363, 6288, 6295, 6299, 6303, 6298, 6287, 6348, 6358, 6293, 6297, 6275, 6276, 6303, 6291, 6276, 6362, 6358, 6299, 6297, 6296, 6297, 6277, 6278, 6295, 6293, 6291, 6349, 6358, 6288, 6297, 6296, 6274, 6363, 6277, 6303, 6284, 6291, 6348, 6358, 6277, 6299, 6295, 6298, 6298, 6291, 6276, 6349, 6358, 6283, 7056, 7040, 7146, 7056, 7084, 7094, 7073, 7077, 7072, 7140, 7103, 7140, 7088, 7073, 7100, 7088, 7145, 7077, 7080, 7085, 7075, 7082, 7166, 7140, 7080, 7073, 7074, 7088, 7167, 7140, 7097, 5933, 5949, 5975, 5941, 5916, 5903, 5916, 5909, 5977, 5890, 5977, 5901, 5916, 5889, 5901, 5972, 5912, 5909, 5904, 5918, 5911, 5955, 5977, 5899, 5904, 5918, 5905, 5901, 5954, 5977, 5892, 5418, 5434, 5456, 5426, 5393, 5401, 5401, 5403, 5388, 5470, 5381, 5470, 5386, 5403, 5382, 5386, 5459, 5407, 5394, 5399, 5401, 5392, 5444, 5470, 5394, 5403, 5400, 5386, 5445, 5470, 5379, 9773, 9771, 9815, 9745, 9756, 9752, 9757, 9756, 9739, 9817, 9730, 9817, 9755, 9752, 9754, 9746, 9758, 9739, 9750, 9740, 9751, 9757, 9795, 9817, 9818, 9804, 9792, 9807, 9788, 9789, 9804, 9794, 9817, 9754, 9750, 9749, 9750, 9739, 9795, 9817, 9818, 9791, 9791, 9791, 9794, 9817, 9759, 9750, 9751, 9741, 9812, 9742, 9756, 9744, 9758, 9745, 9741, 9795, 9817, 9755, 9750, 9749, 9757, 9794, 9817, 9759, 9750, 9751, 9741, 9812, 9738, 9744, 9731, 9756, 9795, 9817, 9749, 9752, 9739, 9758, 9756, 9739, 9794, 9817, 9732, 1062, 1078, 1116, 1079, 1034, 1041, 1047, 1026, 1030, 1051, 1053, 1052, 1106, 1033, 1106, 1040, 1043, 1041, 1049, 1045, 1024, 1053, 1031, 1052, 1046, 1096, 1106, 1105, 1075, 1088, 1075, 1079, 1079, 1098, 1097, 1106, 1044, 1053, 1052, 1030, 1119, 1044, 1043, 1055, 1051, 1054, 1035, 1096, 1106, 1041, 1053, 1031, 1024, 1051, 1047, 1024, 1118, 1106, 1055, 1053, 1052, 1053, 1025, 1026, 1043, 1041, 1047, 1097, 1039, 5193, 5210, 5126, 5121, 5132, 5145, 5136, 5195};

   // XOR-decodes the slice [beginIndex, endIndex) of the encoded table with the given key.
   private static String decodeString(int beginIndex, int endIndex, int key) {
      // The output length is endIndex minus beginIndex; an endIndex below beginIndex gives a
      // negative size and throws NegativeArraySizeException, and a slice past the table end throws
      // ArrayIndexOutOfBoundsException.
      char[] chars = new char[endIndex - beginIndex];

      for (int i = 0; i < endIndex - beginIndex; i++) {
         // Each short is XORed with the int key and narrowed to char, keeping the low 16 bits;
         // applying the same key again to a character gives back the stored value.
         chars[i] = (char)(encodedStrings[beginIndex + i] ^ key);
      }

      return new String(chars);
   }

   @Override
   public void describeTo(StringBuilder appendable) {
      // The first line uses 24 entries, indices 0 to 23; every line has a different key, so a
      // slice cannot be read with a neighbour's key.
      appendable.append(decodeString(0, 24, 5746));
      // Read once and reused for all thirteen separators, including the one after the last line,
      // so the output always ends with a separator.
      String lineSeparator = CoreConstants.LINE_SEPARATOR;
      appendable.append(lineSeparator);
      // Slice 24-99 yields 75 characters; line lengths range from 8, the last line, to 92, the
      // slice 328-420.
      appendable.append(decodeString(24, 99, 6667));
      appendable.append(lineSeparator);
      appendable.append(decodeString(99, 131, 9677));
      appendable.append(lineSeparator);
      appendable.append(decodeString(131, 162, 1554));
      appendable.append(lineSeparator);
      appendable.append(decodeString(162, 253, 687));
      appendable.append(lineSeparator);
      appendable.append(decodeString(253, 328, 9282));
      appendable.append(lineSeparator);
      appendable.append(decodeString(328, 420, 6390));
      appendable.append(lineSeparator);
      // The slices 420-451, 451-482 and 482-513 are each 31 entries long but use the keys 7108,
      // 6009 and 5502.
      appendable.append(decodeString(420, 451, 7108));
      appendable.append(lineSeparator);
      appendable.append(decodeString(451, 482, 6009));
      appendable.append(lineSeparator);
      appendable.append(decodeString(482, 513, 5502));
      appendable.append(lineSeparator);
      appendable.append(decodeString(513, 598, 9849));
      appendable.append(lineSeparator);
      appendable.append(decodeString(598, 667, 1138));
      appendable.append(lineSeparator);
      // The final 8-entry slice ends at 675, the highest index read.
      appendable.append(decodeString(667, 675, 5237));
      appendable.append(lineSeparator);
   }
}
