/*
 * Builds one text line per logged event in a single reused buffer. The line holds the date, an
 * optional bracketed thread name, the level, an optional logger name and an optional context,
 * followed by the message and a line separator. Three flags switch the optional parts on or off:
 * showPrefix gates the thread name, showLevel gates the logger name and showName gates the
 * context.
 */
package unnamed;

/** Formats a logged event as a single line of text. */
public class LogFormatter extends DateFormatter2 {

  private static short[] encodedChars = new short[]{10081, 10102, 10111, 10098, 10087, 10106, 10085, 10102, 3188, 3081, 5357, 5344};

  public boolean showPrefix = true;
  public boolean showLevel = true;
  public boolean showName = true;

  /**
   * One buffer is shared by every format call on this instance and is reset at the start of each
   * call. The 256 is only its initial capacity.
   */
  public final StringBuffer buffer = new StringBuffer(256);

  public LogFormatter(){
    // Passes the first eight table entries, with null, to createFormatter.
    createFormatter(decodeString(0, 8, 10035), null);
  }

  public LogFormatter(String pattern) {
    // This constructor only sets the format kind; it does not call createFormatter.
    setFormatKind(pattern);
  }

  /** Formats an event as a line of text. */
  @Override
  public String format(SinkEvent e) {

    buffer.setLength(0);

    appendDate(buffer, e);

    if(showPrefix) {
      buffer.append('[');
      buffer.append(e.getThreadName());
      buffer.append(decodeString(8, 10, 3113));
    }
    // The level is written whatever the flags say.
    buffer.append(e.getLevel().toString());
    buffer.append(' ');

    // Despite its name, showLevel controls the logger name, not the level.
    if(showLevel) {
      buffer.append(e.getLoggerName());
      buffer.append(' ');
    }

    // showName controls the context, and a null context adds nothing, not even the trailing space.
    if(showName) {
      String name = e.getContext();
      if(name!=null) {
        buffer.append(name);
        buffer.append(' ');
      }
    }

    buffer.append(decodeString(10, 12, 5312));

    buffer.append(e.getMessage());
    buffer.append(CoreConstants.LINE_SEPARATOR);

    return buffer.toString();

  }

  @Override
  public boolean ignoresThrowable() {
    // The result is always true, and format never writes any throwable.
    return true;
  }

  public boolean getShowLevel() {
    return showLevel;
  }

  public boolean getShowName() {
    return showName;
  }

  public boolean getShowPrefix() {
    return showPrefix;
  }

  public void setShowLevel(boolean s) {
    showLevel = s;
  }

  public void setShowName(boolean s) {
    showName = s;
  }

  public void setShowPrefix(boolean p) {
    showPrefix = p;
  }

  private static String decodeString(int firstIndex,int lastIndex,int keyChar)
  {
    char[] decodeChars = new char[lastIndex-firstIndex];
    for(int i = 0; i < (lastIndex-firstIndex); i++) {decodeChars[i] = (char)(encodedChars[firstIndex+i] ^ keyChar);}
    return new String(decodeChars);
  }
  
  
}
