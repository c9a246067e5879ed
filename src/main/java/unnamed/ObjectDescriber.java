/*
 * Appends a compact identity for an object: its class name, a '{' and its identity hash in hex;
 * null yields a fixed decoded text instead.
 */
package unnamed;

@Keep2(Keep2.KeepTarget.INTERNAL)
public class ObjectDescriber {
  public static void appendIdentity(Object obj, StringBuilder out) {
    if (obj == null) out.append(decode(0, 4, 6665));
    else {
      final String abbrev = obj.getClass().getSimpleName();
      // Anonymous classes have an empty simple name, so the part after the last dot is used:
      // a.b.Outer$1 gives Outer$1.
      if (abbrev.length() <= 0) {
        final String name = obj.getClass().getName();
        final int ix = name.lastIndexOf('.');
        out.append((ix > 0) ? name.substring(ix + 1) : name);
      } else {
        out.append(abbrev);
      }
      out.append('{');
      out.append(Integer.toHexString(System.identityHashCode(obj)));
    }
  }
  private static short[] strings = {6759, 6780, 6757, 6757};


  private static String decode(int start, int end, int bound) {
    char[] result = new char[end - start];
    for (int i = 0; i < (end - start); i++) {
      result[i] = (char) (strings[start + i] ^ bound);
    }

    return new String(result);
  }
}
