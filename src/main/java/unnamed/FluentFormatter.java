/*
 * Formats an event by walking a linked chain of PatternConverter objects from chainHead through
 * each next link, each one appending to a single StringBuilder. The joined text is then handed,
 * with the event, to the subclass's two-argument format; with a null chainHead the subclass
 * receives an empty string.
 */
package unnamed;

public abstract class FluentFormatter<E>
    extends BaseLayout<E> {

  /**
   * Null means an empty chain.
   */
  public PatternConverter<E> chainHead;

  @Override
  public String format(E event) {
    StringBuilder buf = new StringBuilder();
    PatternConverter pc = chainHead;
    while (pc != null) {
      pc.write(buf, event);
      pc = pc.next;
    }
    return format(event, buf.toString());
  }

  public PatternConverter<E> getChainHead() {
    return chainHead;
  }

  public void setChainHead(PatternConverter<E> chainHead) {
    this.chainHead = chainHead;
  }

  public abstract String format(E event, String convOutput);

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // Appends context and the chain head only when each is non-null.
    sb.append(decode(0, 19, 20152));
    if (context != null)
      sb.append(context);
    if (chainHead != null) {
      sb.append(decode(19, 31, 23869));
      sb.append(chainHead);
    }
    sb.append(decode(31, 32, 22999));
    return sb.toString();
  }

  private static short[] ENCODED_CHARS = { 20219, 20183, 20181, 20168, 20183, 20171, 20177, 20172, 20189, 20219, 20183, 20182, 20174, 20189, 20170, 20172, 20189, 20170, 20100, 23825, 23837, 23902, 23893, 23892, 23889, 23897, 23887, 23896, 23891, 23815, 23837, 23017 };

  // XOR-decodes the slice [start, end) of ENCODED_CHARS
  private static String decode(int start, int end, int xorKey) {
    char[] value = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      value[i] = (char) (ENCODED_CHARS[start + i] ^ xorKey);
    }
    return new String(value);
  }
}
