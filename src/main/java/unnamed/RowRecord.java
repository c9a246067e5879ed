package unnamed;

public class RowRecord extends RecordBase
{
  public static Logger4 LOG = Logger4.getLogger(RowRecord.class);

  /**
   * The number of columns on this row
   */
  public int columnCount;

  /**
   * Constructor
   */
  public RowRecord()
  {
    super(ResponseSource.DEFAULT);
  }

  /**
   * Constructor
   */
  public RowRecord(RequestSource git)
  {
    super(git);
    // The column count comes from readSize at construction; the default constructor leaves it at
    // 0.
    columnCount = readSize();
  }

  /**
   * Gets the cell at the specified column for this row.
   *
   * @param column the column number
   */
  public CellValue getCell(int column)
  {
    // The column must be inside the element array and the element must be a CellValue, otherwise
    // the array access or the cast throws.
    return (CellValue) getElements()[column];
  }


  /**
   * Convenience method to obtain the number of columns in the sheet
   *
   * @return the number of columns
   */
  public int getColumnCount()
  {
    return columnCount;
  }

  /**
   * Sets the number of columns on this row
   *
   * @param cols the number of columns in the sheet
   */
  public void setColumnCount(int cols)
  {
    columnCount = cols;
    // Keeps the field and the record size equal.
    setSize(cols);
  }
}
