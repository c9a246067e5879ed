package unnamed;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateCell implements DateContent, ListenerHolder
{
  public static Logger4 LOGGER = Logger4.getLogger(DateCell.class);

  /**
   * Same threshold as the literal 61 used in the constructor's shift check.
   */
  public static final int SHIFT_THRESHOLD_DAYS = 61;
  /**
   * Day serial of 1970-01-01 in the 1900 system; the 1904 offset is 1462 days smaller.
   */
  public static final int UNIX_EPOCH_1900   = 25569;
  public static final int EPOCH_1904_OFFSET = 24107;
  public static final long SECONDS_PER_DAY = 60 * 60 * 24;
  public static final long MILLIS_PER_SECOND = 1000;
  public static final long MILLIS_PER_DAY = SECONDS_PER_DAY * MILLIS_PER_SECOND;
  
  /**
   * The date
   */
  public Date date;

  /**
   * Indicates whether the date only contains a time component
   */
  public boolean timeOnly;
  /**
   * The format
   */
  public DateFormat dateFormat;
 

  /**
   * The number format and style
   */
  public int formatIndex;
  
  /**
   * The format flags
   */
  public MatrixParameters cellFormat;
  public boolean formatResolved;

  /**
   * The hyperlink (if any)
   */
  public Listener hyperlink;

  /**
   * The row
   */
  public int row;

  /**
   * The column
   */
  public int column;

  /**
   * The formats
   */
  public CellFilter formats;

  /**
   * The sheet
   */
  public ReadContext sheet;
  
  private static short[] scrambledChars = new short[]{3210, 3210, 3278, 3235, 3235, 3235, 3278, 3223, 3223, 3223, 3223, 937, 937, 987, 908, 908, 987, 914, 914, 4970, 4960, 4985};
  public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(decodeString(0, 11, 3310));
  public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat(decodeString(11, 19, 993));
  public static final TimeZone UTC = TimeZone.getTimeZone(decodeString(19, 22, 4909));

  private static String decodeString(int startInclusive, int endExclusive, int key) {
    char[] ca = new char[endExclusive - startInclusive];
    for (int i = 0; i < endExclusive - startInclusive; i++) {
      ca[i] = (char) (scrambledChars[startInclusive + i] ^ key);
    }
    return new String(ca);
  }

  /**
   * Constructor.
   *
   * @param d the number
   * @param fi the number format index
   * @param f the formats
   */
  public DateCell(FormattedNumber d, int fi, CellFilter f, boolean nineteenFour, ReadContext s)
  {
    row = d.getRow();
    column = d.getColumn();
    formatIndex = fi;
    formats = f;
    sheet = s;
    formatResolved = false;

    dateFormat = f.getDateFormat(fi);

    double value = d.getValue();
    // A value with magnitude below 1 has no day part and is treated as a time only; 0.5 is 12:00.
    if (Math.abs(value) < 1)
    {
      // This date only contains a time component
      if (dateFormat == null)
      {
        // The default format is used only when the format index gives none.
        dateFormat = TIME_FORMAT;
      }
      timeOnly = true;
    }
    else
    {
      if (dateFormat == null)
      {
        dateFormat = DATE_FORMAT;
      }
      timeOnly = false;
    }

    // in the 1900 date system, days before day 61 are shifted by one day
    if (!nineteenFour && !timeOnly && value < 61) 
    {
      value = value + 1;
    }
    // The format is set to UTC because the timestamp is built in UTC, so the formatted clock time
    // matches the serial value. The change affects every cell that shares this format object.
    dateFormat.setTimeZone(UTC);
    // Rounded to whole seconds before scaling to milliseconds. Example: 25569.5 in the 1900 system
    // gives 0.5 days, 43200 s and 43,200,000 ms, that is 12:00 UTC on 1970-01-01.
    long timestamp = Math.round((value - (nineteenFour ? EPOCH_1904_OFFSET : UNIX_EPOCH_1900)) * SECONDS_PER_DAY) * MILLIS_PER_SECOND;
    date = new Date(timestamp);
  }

  /**
   * Gets the format used to display this cell
   *
   * @return the DateFormat used to format this cell
   */
  @Override
  public DateFormat getDateFormat()
  {
    // The constructor always assigns a format, using a default when none is found.
    Preconditions3.checkState(dateFormat != null);

    return dateFormat;
  }
  
  
  /**
   * Accessor for the time only boolean
   *
   * @return TRUE if this date only contains a time, FALSE otherwise
   */
  @Override
  public boolean isTimeOnly()
  {
    return timeOnly;
  }

  /**
   * Accessor for the hyperlink property.
   *
   * @param h the hyperlink
   */
  @Override
  public void setHyperlink(Listener h)
  {
    hyperlink = h;
  }

  /**
   * Interface method - returns the row of this cell
   *
   * @return the row
   */
  @Override
  public final int getRow() {
    return row;
  }

  /**
   * Interface method - returns the column of this cell
   *
   * @return the column
   */
  @Override
  public final int getColumn() {
    return column;
  }

  /**
   * Accessor for whether the cell is blank or not
   *
   * @return TRUE if the cell is blank, FALSE otherwise
   */
  @Override
  public boolean isBlank()
  {
    PacketHeader ci = sheet.getColumnInfo(column);

    // A column whose info reports offset 0 makes the cell count as blank.
    if (ci != null && ci.getOffset() == 0)
    {
      return true;
    }

    RowInfo ri = sheet.getRowInfo(row);
  
    // A row with height 0 or a hidden row makes the cell blank. A missing row or column info does
    // not.
    if (ri != null && (ri.getHeight() == 0 || ri.isHidden()))
    {
      return true;
    }

    return false;
  }

  /**
   * Gets the Date object contained within this cell.
   *
   * @return the date object
   */
  @Override
  public Date getDate()
  {
    return date;
  }

  /**
   * Accessor for the sheet.
   *
   * @return the sheet
   */
  public final ReadContext getSheet()
  {
    return sheet;
  }

  /**
   * Interface method - returns the type of this cell
   *
   * @return the cell type
   */
  @Override
  public Token getType()
  {
    return Token.DATE;
  }

  /**
   * Gets the hyperlink of this cell
   *
   * @return the hyperlink, or null
   */
  @Override
  public Listener getListener()
  {    
    return hyperlink;
  }

  /**
   * Accessor for the cell format
   *
   * @return the cell format
   */
  @Override
  public MatrixParameters getFormat()
  {
    // Resolved on the first call only; a null result is cached as well, because the flag is set
    // anyway.
    if (!formatResolved)
    {
      cellFormat = formats.getCellFormat(formatIndex);
      formatResolved = true;
    }
      
    return cellFormat;
  }

  /**
   * Gets the date of this cell formatted with its date format
   *
   * @return the string contents of the cell
   */
  @Override
  public String getFormattedValue()
  {
    // Formats with the UTC zone that the constructor set.
    return dateFormat.format(date);
  }
}
