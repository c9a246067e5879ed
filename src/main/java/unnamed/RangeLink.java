/*
 * Holds a link anchored to a rectangular cell range and serialises it to bytes in one of four
 * forms: URL, file, path or in-sheet reference. An instance is built either from a parsed
 * snapshot, which keeps its raw bytes and clears dirty, or as a copy or from explicit arguments,
 * which set dirty. getData rebuilds rawBytes only while dirty, writing a common 32-byte header and
 * then calling the builder that matches mode. Insert and remove calls shift the bounds and rebuild
 * layout, which needs container and layout to be set first, either by a copy or snapshot
 * constructor or by setContainer. The setters switch mode, clear the fields of the other modes and
 * may rename the text at the top-left cell.
 */
package unnamed;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class RangeLink extends Packet {
  private static short[] encoded =
      {3675, 3675, 2079, 2079, 6234, 2979, 3637, 3637};

  public static Logger4 LOG = Logger4.getLogger(RangeLink.class);
  public int minX;
  public int minY;
  public int maxX;
  public int maxY;
  /**
   * Range view over container and the current bounds; it is rebuilt whenever the bounds move.
   */
  public Range layout;
  /**
   * Cached serialised form, returned as is by getData while dirty is false.
   */
  public byte[] rawBytes;
  public TargetSupplier container;
  public Mode mode;
  public File file;
  public String spec;
  public URL url;
  public String label;
  /**
   * True when rawBytes no longer matches the fields; it is set by every mutator and cleared only
   * by initFromSource.
   */
  public boolean dirty;

  public RangeLink(RangeSource ps, TargetSupplier sheet) {
    super(PacketType.RANGE_LINK);

    // A snapshot is a parsed source and keeps its bytes; any other source is cast to RangeLink and
    // copied field by field.
    if (ps instanceof RangeSnapshot) {
      initFromSource(ps, sheet);
    } else {
      initFromCopy(ps, sheet);
    }
  }

  public RangeLink(int minX, int minY, int maxX, int maxY, URL url,
                   String label) {
    super(PacketType.RANGE_LINK);

    this.minX = minX;
    this.minY = minY;
    // Max bounds are raised to at least the min bounds, so minX 5 with maxX 2 stores maxX 5.
    this.maxX = Math.max(minX, maxX);
    this.maxY = Math.max(this.minY, maxY);
    this.url = url;
    this.label = label;
    mode = URL_MODE;
    dirty = true;
  }

  public RangeLink(int minX, int minY, int maxX, int maxY, String label,
                   TargetSupplier sheet, int startColumn, int startRow,
                   int endColumn, int endRow) {

    super(PacketType.RANGE_LINK);

    this.minX = minX;
    this.minY = minY;
    this.maxX = Math.max(minX, maxX);
    this.maxY = Math.max(this.minY, maxY);

    buildSpec(sheet, startColumn, startRow, endColumn, endRow);

    this.label = label;
    mode = STRING_MODE;
    dirty = true;
  }

  public RangeLink(int minX, int minY, int maxX, int maxY, File file,
                   String label) {
    super(PacketType.RANGE_LINK);

    this.minX = minX;
    this.minY = minY;
    this.maxX = Math.max(minX, maxX);
    this.maxY = Math.max(this.minY, maxY);
    this.label = label;
    this.file = file;
    // Paths that start with a decoded two-character prefix are stored in PATH_MODE instead of
    // FILE_MODE.
    if (file.getPath().startsWith(decode(0, 2, 3591))) {
      mode = PATH_MODE;
    } else {
      mode = FILE_MODE;
    }
    dirty = true;
  }

  public int getMaxX() {

    return maxX;
  }

  public File getFile() {

    return file;
  }

  public int getMaxY() {

    return maxY;
  }

  public URL getUrl() {

    return url;
  }

  public int getMinY() {

    return minY;
  }

  public int getMinX() {

    return minX;
  }

  @Override
  public byte[] getData() {

    if (!dirty) {
      return rawBytes;
    }

    // There are four kinds of link data: URL, file, path or string-ref.
    byte[] buf1 = new byte[32];

    // The header holds minY, maxY, minX and maxX as shorts at offsets 0, 2, 4 and 6; bytes 8 to 27
    // are fixed.
    ByteUtils.writeShort(minY, buf1, 0);
    ByteUtils.writeShort(maxY, buf1, 2);
    ByteUtils.writeShort(minX, buf1, 4);
    ByteUtils.writeShort(maxX, buf1, 6);

    buf1[8] = -48;
    buf1[9] = -55;
    buf1[10] = -22;
    buf1[11] = 121;
    buf1[12] = -7;
    buf1[13] = -70;
    buf1[14] = -50;
    buf1[15] = 17;
    buf1[16] = -116;
    buf1[17] = -126;
    buf1[18] = 0;
    buf1[19] = -86;
    buf1[20] = 0;
    buf1[21] = 75;
    buf1[22] = -87;
    buf1[23] = 11;
    buf1[24] = 2;
    buf1[25] = 0;
    buf1[26] = 0;
    buf1[27] = 0;

    int linkType = 0;

    // The type word is 3 for a URL (23 with a label), 1 for a file (21 with a label), 8 for a
    // reference and 259 for a path. Any other mode leaves it at 0.
    if (isUrl()) {
      linkType = 3;

      if (label != null) {
        linkType = 23;
      }
    } else if (isFile()) {
      linkType = 1;

      if (label != null) {
        linkType = 21;
      }
    } else if (isString()) {
      linkType = 8;
    } else if (isPath()) {
      linkType = 259;
    }

    ByteUtils.writeInt(linkType, buf1, 28);

    // PENDING_MODE matches no branch, so rawBytes keeps its earlier value.
    if (isUrl()) {
      rawBytes = buildUrlRecord(buf1);
    } else if (isFile()) {
      rawBytes = buildFileRecord(buf1);
    } else if (isString()) {
      rawBytes = buildStringRecord(buf1);
    } else if (isPath()) {
      rawBytes = buildPathRecord(buf1);
    }

    return rawBytes;
  }

  public Range getLayout() {
    return layout;
  }

  private static String decode(int a03, int b03, int c03) {
    char[] result03 = new char[b03 - a03];
    for (int i03 = 0; i03 < b03 - a03; i03++) {
      result03[i03] = (char)(encoded[a03 + i03] ^ c03);
    }
    return new String(result03);
  }

  public final void initFromSource(RangeSource ps, TargetSupplier sheet) {

    // The range comes from the snapshot's bounds, and mode stays PENDING_MODE unless the snapshot
    // reports a file, URL or reference. dirty ends up false, so getData returns the snapshot's own
    // record bytes.
    RangeSnapshot snapshot = (RangeSnapshot) ps;

    rawBytes = snapshot.getRecord().toBytes();
    container = sheet;
    minY = snapshot.getMinY();
    minX = snapshot.getMinX();
    maxY = snapshot.getMaxY();
    maxX = snapshot.getMaxX();
    layout = new SheetRangeImpl(sheet, minX, minY, maxX, maxY);
    mode = PENDING_MODE;
    if (snapshot.isFile()) {
      mode = FILE_MODE;
      file = snapshot.getFile();
    } else if (snapshot.isUrl()) {
      mode = URL_MODE;
      url = snapshot.getUrl();
    } else if (snapshot.isString()) {
      mode = STRING_MODE;
      spec = snapshot.getSpec();
    }

    dirty = false;
  }

  public final void initFromCopy(RangeSource ps, TargetSupplier sheet) {

    RangeLink other = (RangeLink) ps;

    minY = other.minY;
    maxY = other.maxY;
    minX = other.minX;
    maxX = other.maxX;

    // URL and File are rebuilt from their text so that the copy holds its own instances; a URL
    // that fails to parse fails the state check.
    if (other.url != null) {
      try {
        url = new URL(other.url.toString());
      } catch (MalformedURLException e) {
        Preconditions3.checkState(false);
      }
    }

    if (other.file != null) {
      file = new File(other.file.getPath());
    }

    spec = other.spec;
    label = other.label;
    mode = other.mode;
    dirty = true;

    container = sheet;
    layout = new SheetRangeImpl(sheet, minX, minY, maxX, maxY);
  }

  public final byte[] buildFileRecord(byte[] buf1) {
    byte[] rv;
    List<String> segments = new ArrayList<String>();
    List<String> shortSegments = new ArrayList<String>();

    // segments and shortSegments run from the file name outward to the topmost ancestor, so index
    // 0 is the file itself.
    segments.add(file.getName());
    shortSegments.add(shortenName(file.getName()));

    File parent = file.getParentFile();

    while (parent != null) {
      segments.add(parent.getName());
      shortSegments.add(shortenName(parent.getName()));
      parent = parent.getParentFile();
    }

    // Drop the leading path segments that equal a fixed marker, counting
    // how many were removed.

    boolean disqualify = true;

    // Starting from the topmost segment, each leading segment equal to a decoded marker is dropped
    // and counted in tailCap, which is written into the record later.
    int i = segments.size() - 1;

    int tailCap = 0;

    while (disqualify) {
      String segment = segments.get(i);

      if (segment.equals(decode(2, 4, 2097))) {
        tailCap++;
        segments.remove(i);
        shortSegments.remove(i);
      } else {
        disqualify = false;
      }

      i--;
    }

    StringBuffer str = new StringBuffer();
    StringBuffer shortStr = new StringBuffer();

    // A second character of ':' marks a drive letter, which is written to both strings only when
    // it is not C or c.
    if (file.getPath().charAt(1) == ':') {
      char drive = file.getPath().charAt(0);

      if (drive != 'C' && drive != 'c') {
        str.append(drive);
        str.append(':');
        shortStr.append(drive);
        shortStr.append(':');
      }
    }

    // Segments are joined from the outermost inward, with a decoded one-character separator
    // between them and none after the file name.
    for (i = segments.size() - 1; i >= 0; i--) {
      str.append(segments.get(i));
      shortStr.append(shortSegments.get(i));

      if (i != 0) {
        String sep = decode(4, 5, 6150);
        str.append(sep);
        shortStr.append(sep);
      }
    }

    String longSeg = str.toString();
    String shortSeg = shortStr.toString();

    // The size is the header, then the length-prefixed NUL-ended short string, 16 fixed bytes, the
    // 2-byte tailCap, 8 bytes for two length ints, the UTF-16 long string plus 2 bytes, and 24
    // fixed bytes. For example, a 10-character long string and a 10-character short string with no
    // label give 32+15+16+2+8+22+24 = 119.
    int len =
        buf1.length + (4 + shortSeg.length() + 1) + 16 + 2 + 8 +
            (longSeg.length() +
            1) *
            2 + 24;

    if (label != null) {
      len += 4 + (label.length() + 1) * 2;
    }

    rv = new byte[len];

    System.arraycopy(buf1, 0, rv, 0, buf1.length);

    int i1 = buf1.length;

    if (label != null) {
      int len2 = (label.length() + 1) * 2;

      // The label is a count of characters including the terminator, then UTF-16 text; its 2
      // terminator bytes are left as zero by the allocation.
      ByteUtils.writeInt(label.length() + 1, rv, i1);
      ByteWriter.writeUtf16String(label, rv, i1 + 4);
      i1 += len2 + 4;
    }

    rv[i1] = 3;
    rv[i1 + 1] = 3;
    rv[i1 + 2] = 0;
    rv[i1 + 3] = 0;
    rv[i1 + 4] = 0;
    rv[i1 + 5] = 0;
    rv[i1 + 6] = 0;
    rv[i1 + 7] = 0;
    rv[i1 + 8] = -64;
    rv[i1 + 9] = 0;
    rv[i1 + 10] = 0;
    rv[i1 + 11] = 0;
    rv[i1 + 12] = 0;
    rv[i1 + 13] = 0;
    rv[i1 + 14] = 0;
    rv[i1 + 15] = 70;

    i1 += 16;

    ByteUtils.writeShort(tailCap, rv, i1);
    i1 += 2;

    ByteUtils.writeInt(shortSeg.length() + 1, rv, i1);
    ByteWriter.writeAsciiString(shortSeg, rv, i1 + 4);
    i1 += 4 + shortSeg.length() + 1;

    rv[i1] = -1;
    rv[i1 + 1] = -1;
    rv[i1 + 2] = -83;
    rv[i1 + 3] = -34;
    rv[i1 + 4] = 0;
    rv[i1 + 5] = 0;
    rv[i1 + 6] = 0;
    rv[i1 + 7] = 0;
    rv[i1 + 8] = 0;
    rv[i1 + 9] = 0;
    rv[i1 + 10] = 0;
    rv[i1 + 11] = 0;
    rv[i1 + 12] = 0;
    rv[i1 + 13] = 0;
    rv[i1 + 14] = 0;
    rv[i1 + 15] = 0;
    rv[i1 + 16] = 0;
    rv[i1 + 17] = 0;
    rv[i1 + 18] = 0;
    rv[i1 + 19] = 0;
    rv[i1 + 20] = 0;
    rv[i1 + 21] = 0;
    rv[i1 + 22] = 0;
    rv[i1 + 23] = 0;

    i1 += 24;

    // The first int is the byte count of the long string plus 6; the second is the string's own
    // byte count, without a terminator.
    ByteUtils.writeInt(6 + longSeg.length() * 2, rv, i1);

    i1 += 4;

    ByteUtils.writeInt(longSeg.length() * 2, rv, i1);

    i1 += 4;
    rv[i1] = 3;
    rv[i1 + 1] = 0;

    ByteWriter.writeUtf16String(longSeg, rv, i1 + 2);

    return rv;
  }

  public final byte[] buildStringRecord(byte[] buf1) {

    // For example, a 9-character spec gives 32 + 4 + 10*2 = 56 bytes: the header, the character
    // count with terminator, then UTF-16 text.
    byte[] rv =
        new byte[buf1.length + 4 + (spec.length() + 1) * 2];
    System.arraycopy(buf1, 0, rv, 0, buf1.length);

    int i1 = buf1.length;

    ByteUtils.writeInt(spec.length() + 1, rv, i1);
    ByteWriter.writeUtf16String(spec, rv, i1 + 4);

    return rv;
  }

  public final String shortenName(String name) {

    String base = name;
    String ext;
    // This finds the first dot, so for "a.b.c" the base is "a" and the extension is "b.c", which
    // is cut to "b.c".
    int lastDot = name.indexOf('.');

    if (lastDot == -1) {
      ext = "";
    } else {
      base = name.substring(0, lastDot);

      ext = name.substring(lastDot + 1);
    }

    // A base longer than 8 characters keeps its first six, then a decoded marker and the overflow
    // count, cut to eight characters. For "longfilename", 12 - 8 = 4, which gives the first six
    // letters, the marker and "4". With an overflow of 10 or more, the final cut drops the last
    // digit.
    if (base.length() > 8) {
      String suffix = decode(5, 6, 3037) + (base.length() - 8);

      base = base.substring(0, 6) + suffix;
      base = base.substring(0, 8);
    }

    ext = ext.substring(0, Math.min(3, ext.length()));

    if (ext.length() > 0) {
      return base + '.' + ext;
    } else {
      return base;
    }
  }

  public final byte[] buildPathRecord(byte[] buf1) {

    byte[] rv;
    String fPath = file.getPath();
    // The size is the header, a 4-byte count and UTF-16 text with a 2-byte terminator; the count
    // written includes the terminator.
    int len = buf1.length + fPath.length() * 2 + 2 + 4;

    rv = new byte[len];

    System.arraycopy(buf1, 0, rv, 0, buf1.length);
    len = buf1.length;

    ByteUtils.writeInt(fPath.length() + 1, rv, len);
    ByteWriter.writeUtf16String(fPath, rv, len + 4);

    return rv;
  }

  public final byte[] buildUrlRecord(byte[] buf1) {

    byte[] rv;
    String s = url.toString();

    // For example, a 20-character URL with no label gives 32 + 4 + 16 + 21*2 = 94. The 16 fixed
    // bytes are followed by the URL's byte count including the terminator, then its UTF-16 text.
    int len = buf1.length + 4 + 16 + (s.length() + 1) * 2;

    if (label != null) {
      len += 4 + (label.length() + 1) * 2;
    }

    rv = new byte[len];

    System.arraycopy(buf1, 0, rv, 0, buf1.length);

    int i1 = buf1.length;

    if (label != null) {
      int len2 = (label.length() + 1) * 2;

      ByteUtils.writeInt(label.length() + 1, rv, i1);
      ByteWriter.writeUtf16String(label, rv, i1 + 4);
      i1 += len2 + 4;
    }

    rv[i1] = -32;
    rv[i1 + 1] = -55;
    rv[i1 + 2] = -22;
    rv[i1 + 3] = 121;
    rv[i1 + 4] = -7;
    rv[i1 + 5] = -70;
    rv[i1 + 6] = -50;
    rv[i1 + 7] = 17;
    rv[i1 + 8] = -116;
    rv[i1 + 9] = -126;
    rv[i1 + 10] = 0;
    rv[i1 + 11] = -86;
    rv[i1 + 12] = 0;
    rv[i1 + 13] = 75;
    rv[i1 + 14] = -87;
    rv[i1 + 15] = 11;

    ByteUtils.writeInt((s.length() + 1) * 2, rv, i1 + 16);
    ByteWriter.writeUtf16String(s, rv, i1 + 20);

    return rv;
  }

  /**
   * This is the only public way to attach a sheet after building from bounds. The insert and
   * remove calls fail their state check without it.
   */
  public void setContainer(TargetSupplier s) {
    container = s;
    layout = new SheetRangeImpl(s, minX, minY, maxX, maxY);
  }

  public void insertColumn(int col) {
    Preconditions3.checkState(container != null && layout != null);

    // For a range 3..7, inserting at column 5 moves only maxX, giving 3..8. Inserting at 2 moves
    // both ends, giving 4..8. Inserting at 9 changes nothing.
    if (col > maxX) {
      return;
    }

    if (col <= minX) {
      ++minX;
      dirty = true;
    }

    if (col <= maxX) {
      ++maxX;
      dirty = true;
    }

    // dirty may already be true from an earlier change, so layout can be rebuilt even when the
    // bounds did not move.
    if (dirty) {
      layout = new SheetRangeImpl(container, minX, minY, maxX, maxY);
    }
  }

  public void insertRow(int row) {
    Preconditions3.checkState(container != null && layout != null);

    if (row > maxY) {
      return;
    }

    if (row <= minY) {
      ++minY;
      dirty = true;
    }

    if (row <= maxY) {
      ++maxY;
      dirty = true;
    }

    if (dirty) {
      layout = new SheetRangeImpl(container, minX, minY, maxX, maxY);
    }
  }

  public boolean isPath() {

    return mode == PATH_MODE;
  }

  public void removeColumn(int col) {
    Preconditions3.checkState(container != null && layout != null);

    if (col > maxX) {
      return;
    }

    // For a range 3..7, removing column 2 gives 2..6, and removing column 5 gives 3..6.
    if (col < minX) {
      --minX;
      dirty = true;
    }

    if (col < maxX) {
      --maxX;
      dirty = true;
    }

    if (dirty) {
      Preconditions3.checkState(layout != null);
      layout = new SheetRangeImpl(container, minX, minY, maxX, maxY);
    }
  }

  public void removeRow(int row) {
    Preconditions3.checkState(container != null && layout != null);

    if (row > maxY) {
      return;
    }

    if (row < minY) {
      --minY;
      dirty = true;
    }

    if (row < maxY) {
      --maxY;
      dirty = true;
    }

    if (dirty) {
      Preconditions3.checkState(layout != null);
      layout = new SheetRangeImpl(container, minX, minY, maxX, maxY);
    }
  }

  public void setLabel(String label) {

    this.label = label;
    dirty = true;
  }

  public String getLabel() {

    return label;
  }

  /**
   * Switching to a file clears the URL, spec and label. When attached to a sheet, the top-left
   * cell must be a TOKEN_C text run, and it is renamed to the file's path.
   */
  public void setFile(File file) {

    mode = FILE_MODE;
    url = null;
    spec = null;
    label = null;
    this.file = file;
    dirty = true;

    if (container == null) {
      return;
    }

    Element el = container.getElementAt(minX, minY);

    // The state check fails if the top-left cell is not a TOKEN_C element, so the cast below would
    // not be reached.
    Preconditions3.checkState(el.getType() == Token.TOKEN_C);

    TextRun t = (TextRun) el;

    t.setName(file.toString());
  }

  @Override
  public String toString() {
    if (isFile()) {
      return file.toString();
    } else if (isUrl()) {
      return url.toString();
    } else if (isPath()) {
      return file.toString();
    }

    // A reference or pending link prints as an empty string.
    return "";
  }

  public boolean isString() {

    return mode == STRING_MODE;
  }

  public final void buildSpec(TargetSupplier sheet, int startColumn,
                              int startRow, int endColumn, int endRow) {

    StringBuffer spec1 = new StringBuffer();

    spec1.append('\'');

    // The sheet name is wrapped in single quotes. Any quote inside the name is replaced by a
    // decoded two-character string before the rest of the name is appended.
    if (sheet.getName().indexOf('\'') == -1) {
      spec1.append(sheet.getName());
    } else {
      String sheetName = sheet.getName();
      int offset = 0;
      int nextSingleQuoteOffset = sheetName.indexOf('\'', offset);

      while (nextSingleQuoteOffset != -1 && offset < sheetName.length()) {
        spec1.append(sheetName.substring(offset, nextSingleQuoteOffset));
        spec1.append(decode(6, 8, 3602));
        offset = nextSingleQuoteOffset + 1;
        nextSingleQuoteOffset = sheetName.indexOf('\'', offset);
      }

      spec1.append(sheetName.substring(offset));
    }

    spec1.append('\'');
    spec1.append('!');
    // The second reference uses the larger column and the larger row; the first is written as
    // given. For a start of (2,1) and an end of (0,5), the second reference is column 2, row 5.
    int lastColumn = Math.max(startColumn, endColumn);
    int lastRow = Math.max(startRow, endRow);

    CellReferences.append(startColumn, startRow, spec1);

    spec1.append(':');
    CellReferences.append(lastColumn, lastRow, spec1);

    spec = spec1.toString();
  }

  public void setSpec(String label, TargetSupplier sheet, int startColumn,
                      int startRow, int endColumn, int endRow) {

    mode = STRING_MODE;
    url = null;
    file = null;
    dirty = true;
    this.label = label;

    buildSpec(sheet, startColumn, startRow, endColumn, endRow);

    // buildSpec has already called sheet.getName(), so this null check does not guard that call.
    if (sheet == null) {
      return;
    }

    // The text is looked up at this link's own minX and minY, not at the target coordinates passed
    // in.
    Element el = sheet.getElementAt(minX, minY);

    Preconditions3.checkState(el.getType() == Token.TOKEN_C);

    TextRun t = (TextRun) el;

    t.setName(label);
  }

  public boolean isFile() {

    return mode == FILE_MODE;
  }

  public void setUrl(URL url) {

    URL oldUrl = this.url;

    mode = URL_MODE;
    file = null;
    spec = null;
    label = null;
    this.url = url;
    dirty = true;

    // The cell text is renamed only when an old URL existed and the link is attached to a sheet.
    if (container == null || oldUrl == null) {
      return;
    }

    Element elem = container.getElementAt(minX, minY);

    if (elem.getType() != Token.TOKEN_C) {
      return;
    }

    TextRun t = (TextRun) elem;
    String urlStr = oldUrl.toString();
    String altUrlStr = "";

    // A trailing slash or backslash on the old URL is also matched without it. For example, an old
    // URL "x/" renames a cell labelled either "x/" or "x".
    if (urlStr.charAt(urlStr.length() - 1) == '/' ||
        urlStr.charAt(urlStr.length() - 1) == '\\') {
      altUrlStr = urlStr.substring(0, urlStr.length() - 1);
    }

    if (t.getLabel().equals(urlStr) || t.getLabel().equals(altUrlStr)) {
      t.setName(url.toString());
    }
  }

  public boolean isUrl() {

    return mode == URL_MODE;
  }

  /**
   * Modes are distinct identity tokens compared with ==; the class has no state of its own.
   */
  public static class Mode {
  }

  public static final Mode URL_MODE = new Mode();

  public static final Mode FILE_MODE = new Mode();

  public static final Mode PATH_MODE = new Mode();

  public static final Mode STRING_MODE = new Mode();

  public static final Mode PENDING_MODE = new Mode();
}
