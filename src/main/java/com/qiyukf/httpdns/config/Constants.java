/*
 * Holds the fixed server host names and request paths as two string arrays, each rebuilt at class
 * initialisation from slices of one shared character table. Each entry comes from decode with its
 * own slice and key, and both arrays hold four entries.
 */
package com.qiyukf.httpdns.config;

public interface Constants {

  /**
   * Read only through decode. The host slices run 0–14, 14–28, 28–41 and 41–54, and the path
   * slices continue from 54 up to 184, so the slices sit back to back with no gaps.
   */
  static final short[] encodedChars = {6337, 6349, 6362, 6341, 6341, 6341, 6362, 6341, 6339, 6349, 6362, 6342, 6341, 6343, 707, 719, 728, 711, 711, 711, 728, 711, 705, 719, 728, 708, 711, 706, 1985, 1997, 2010, 1989, 1989, 1989, 2010, 1990, 1991, 1997, 2010, 1986, 1989, 49, 61, 42, 53, 53, 53, 42, 54, 55, 61, 42, 50, 54, 5799, 5793, 5797, 5794, 5807, 5876, 5872, 5805, 5797, 5807, 5792, 5797, 5797, 5807, 5796, 5797, 5797, 5798, 5807, 5792, 5804, 5807, 5796, 5796, 5796, 5807, 5799, 5798, 5804, 5807, 5795, 5796, 1584, 1590, 1586, 1589, 1592, 1635, 1639, 1594, 1586, 1592, 1591, 1586, 1586, 1592, 1587, 1586, 1586, 1585, 1592, 1591, 1595, 1592, 1587, 1587, 1587, 1592, 1584, 1585, 1595, 1592, 1588, 1584, 11125, 11123, 11127, 11120, 11133, 11046, 11042, 11135, 11127, 11133, 11125, 11127, 11127, 11133, 11126, 11127, 11127, 11044, 11133, 11122, 11134, 11133, 11126, 11126, 11126, 11133, 11126, 11120, 11134, 11133, 11125, 11126, 11124, 5300, 5298, 5302, 5297, 5308, 5351, 5347, 5310, 5302, 5308, 5300, 5302, 5302, 5308, 5303, 5302, 5302, 5349, 5308, 5299, 5311, 5308, 5303, 5303, 5303, 5308, 5303, 5297, 5311, 5308, 5300, 5303, 5298};

  /**
   * Field initialisers run in textual order, so this line must stay below encodedChars, or decode
   * would read a null table and throw.
   */
  static final String[] serverHosts = {decode(0, 14, 6388), decode(14, 28, 758), decode(28, 41, 2036), decode(41, 54, 4)};

  static final String[] serverPaths = {decode(54, 86, 5781), decode(86, 118, 1538), decode(118, 151, 11079), decode(151, 184, 5254)};

  // 用异或密钥还原 [start, end) 区间内的字符
  private static String decode(int start, int end, int key) {
    // When start equals end the array is empty and decode returns an empty string. When end is
    // less than start, building the array throws.
    final char[] result = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      result[i] = (char) (encodedChars[start + i] ^ key);
    }
    return new String(result);
  }
}
