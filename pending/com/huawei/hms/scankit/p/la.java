/*
 * Holds a grid of codeword columns, sized from the metadata's column count plus two outer columns,
 * and assigns row values to the inner codewords from those outer columns. Callers fill the slots
 * through a(int, ma) and then call e(). e() checks both outer columns and then repeats f() until
 * the count of inner codewords still unadjusted (g() false) reaches zero or stops falling. Each
 * f() pass first copies a row value across any row where both outer columns agree (h). It then
 * walks inward from the left and right outer columns (i, j), and finally lets the remaining
 * codewords borrow a value from nearby cells.
 */
package com.huawei.hms.scankit.p;

import java.util.Formatter;

final class la {
  private static short[] $ = {17055, 17035, 17148, 17145, 17135, 17080, 17126, 30505, 30505, 30505, 30505, 30581, 30505, 30505, 30505, 24363, 24366, 24376, 24431, 24439, 24366, 24376, 24431, 21807, 21860};

  private final fa a_4;

  /**
   * Count of inner columns, read once from the metadata; the outer columns sit at index 0 and d +
   * 1.
   */
  private final int d;

  private ha c;

  /**
   * Column slots 0 to d + 1; a slot stays null until it is set through a(int, ma).
   */
  private final ma[] b;

  // Decodes an entry of the string table.
  private static String $(int start, int end, int key) {
    char[] chars = new char[end - start];
    for (int index = 0; index < end - start; index++) {
      chars[index] = (char)($[start + index] ^ key);
    }
    return new String(chars);
  }

  public la(fa metadata, ha bounds) {
    this.a_4 = metadata;
    this.d = metadata.a();
    this.c = bounds;
    this.b = new ma[this.d + 2];
  }

  /**
   * Returns the running count of consecutive mismatches. A null or already adjusted (g() true)
   * codeword leaves it unchanged. A codeword that accepts rowValue through a(rowValue) takes that
   * value and resets the count to 0, and any other adds one.
   */
  private static int a(int rowValue, int invalidCount, ia codeword) {
    if (codeword == null)
      return invalidCount; 
    if (!codeword.g()) {
      if (codeword.a(rowValue)) {
        codeword.b(rowValue);
        invalidCount = 0;
      } else {
        invalidCount++;
      } 
    } 
    return invalidCount;
  }

  // Looks at the surrounding cells for a matching codeword to take the row value from.
  private void a(int column, int row, ia[] codewords) {
    ia codeword = codewords[row];
    ma[] columns = this.b;
    ia[] previousColumn = columns[column - 1].b();
    // When the right-hand column is null, the left column stands in for both sides.
    ia[] nextColumn = previousColumn;
    if (columns[column + 1] != null)
      nextColumn = this.b[column + 1].b(); 
    // Slots are ordered by distance: same column one row up and down (0, 1), then left and right
    // on the same row (2, 3), then both sides one row away (4 to 7), then cells two rows away (8
    // to 13).
    ia[] neighbours = new ia[14];
    neighbours[2] = previousColumn[row];
    neighbours[3] = nextColumn[row];
    if (row > 0) {
      int neighbourRow = row - 1;
      neighbours[0] = codewords[neighbourRow];
      neighbours[4] = previousColumn[neighbourRow];
      neighbours[5] = nextColumn[neighbourRow];
    } 
    if (row > 1) {
      int neighbourRow = row - 2;
      neighbours[8] = codewords[neighbourRow];
      neighbours[10] = previousColumn[neighbourRow];
      neighbours[11] = nextColumn[neighbourRow];
    } 
    if (row < codewords.length - 1) {
      int neighbourRow = row + 1;
      neighbours[1] = codewords[neighbourRow];
      neighbours[6] = previousColumn[neighbourRow];
      neighbours[7] = nextColumn[neighbourRow];
    } 
    if (row < codewords.length - 2) {
      int neighbourRow = row + 2;
      neighbours[9] = codewords[neighbourRow];
      neighbours[12] = previousColumn[neighbourRow];
      neighbours[13] = nextColumn[neighbourRow];
    } 
    // Stops at the first neighbour whose value was copied, so nearer cells take priority over
    // those two rows away.
    for (int index = 0; index < 14 && !a(codeword, neighbours[index]); index++);
  }

  private void a(ma column) throws com.huawei.hms.scankit.aiscan.common.a {
    // A null outer column is skipped; a non-null one must be an na, and a failed cast is rethrown
    // as the exception from common.a.a().
    if (column != null)
      try {
        ((na)column).a(this.a_4);
        return;
      } catch (ClassCastException classCastException) {
        throw com.huawei.hms.scankit.aiscan.common.a.a();
      }  
  }

  private static boolean a(ia codeword, ia neighbour) {
    if (neighbour == null)
      return false; 
    // Copies only from a neighbour that is already adjusted and whose a() equals this codeword's
    // a(); returning true ends the caller's search.
    if (neighbour.g() && neighbour.a() == codeword.a()) {
      codeword.b(neighbour.c());
      return true;
    } 
    return false;
  }

  private int f() {
    // Returns the count from before neighbour borrowing, so e() compares counts that exclude what
    // this pass fixes afterwards.
    int unadjusted = g();
    if (unadjusted == 0)
      return 0; 
    for (int column = 1; column < this.d + 1; column++) {
      ia[] codewords = this.b[column].b();
      for (int row = 0; row < codewords.length; row++) {
        if (codewords[row] != null && !codewords[row].g())
          a(column, row, codewords); 
      } 
    } 
    return unadjusted;
  }

  private int g() {
    h();
    return i() + j();
  }

  private void h() {
    ma[] columns = this.b;
    // Needs both outer columns; if either is null, no row is copied across.
    if (columns[0] == null || columns[this.d + 1] == null)
      return; 
    ia[] leftCodewords = columns[0].b();
    ia[] rightCodewords = this.b[this.d + 1].b();
    for (int row = 0; row < leftCodewords.length; row++) {
      // Example: left c() 5 and right c() 5 on a row gives every inner codeword of that row b(5);
      // if they differ, the row is left for i() and j().
      if (leftCodewords[row] != null && rightCodewords[row] != null && leftCodewords[row].c() == rightCodewords[row].c())
        for (int column = 1; column <= this.d; column++) {
          ia codeword = this.b[column].b()[row];
          if (codeword != null) {
            codeword.b(leftCodewords[row].c());
            // A codeword still unadjusted after taking the agreed value is removed from its
            // column.
            if (!codeword.g())
              this.b[column].b()[row] = null; 
          } 
        }  
    } 
  }

  private int i() {
    ma[] columns = this.b;
    if (columns[0] == null)
      return 0; 
    ia[] leftCodewords = columns[0].b();
    int unadjusted = 0;
    for (int row = 0; row < leftCodewords.length; row++) {
      if (leftCodewords[row] != null) {
        int rowValue = leftCodewords[row].c();
        int invalidCount = 0;
        // The scan from the left stops after two mismatches in a row. Example: columns 1 and 2
        // both mismatch, so column 3 is never visited, while a match at column 2 would reset the
        // count and go on.
        for (int column = 1; column < this.d + 1 && invalidCount < 2; column++) {
          ia codeword = this.b[column].b()[row];
          if (codeword != null) {
            invalidCount = a(rowValue, invalidCount, codeword);
            // Counts every visited codeword that is still unadjusted after the check.
            if (!codeword.g())
              unadjusted++; 
          } 
        } 
      } 
    } 
    return unadjusted;
  }

  private int j() {
    ma[] columns = this.b;
    int lastColumn = this.d + 1;
    if (columns[lastColumn] == null)
      return 0; 
    ia[] rightCodewords = columns[lastColumn].b();
    int unadjusted = 0;
    for (int row = 0; row < rightCodewords.length; row++) {
      if (rightCodewords[row] != null) {
        int rowValue = rightCodewords[row].c();
        int invalidCount = 0;
        // Starts at d + 1 itself, so the outer codeword is also passed through a(...) before the
        // inner columns are reached.
        for (int column = this.d + 1; column > 0 && invalidCount < 2; column--) {
          ia codeword = this.b[column].b()[row];
          if (codeword != null) {
            invalidCount = a(rowValue, invalidCount, codeword);
            if (!codeword.g())
              unadjusted++; 
          } 
        } 
      } 
    } 
    return unadjusted;
  }

  public int a() {
    return this.d;
  }

  public ma a(int index) {
    return this.b[index];
  }

  public void a(int index, ma column) {
    this.b[index] = column;
  }

  public void a(ha bounds) {
    this.c = bounds;
  }

  public int b() {
    return this.a_4.b();
  }

  public int c() {
    return this.a_4.c();
  }

  public ha d() {
    return this.c;
  }

  // Repeats the adjustment while the number of unadjusted codewords keeps falling.
  public ma[] e() throws com.huawei.hms.scankit.aiscan.common.a {
    a(this.b[0]);
    a(this.b[this.d + 1]);
    // Starting at 928 means the first pass continues unless it reports 0 or at least 928.
    int previous = 928;
    while (true) {
      int unadjusted = f();
      // Example: passes report 10, 6, then 6, so the loop returns after the third pass because the
      // count stopped falling.
      if (unadjusted <= 0 || unadjusted >= previous)
        return this.b; 
      previous = unadjusted;
    } 
  }

  @Override
  public String toString() {
    ma[] columns = this.b;
    ma referenceColumn = columns[0];
    // The row count comes from column 0, or from column d + 1 when column 0 is null.
    if (referenceColumn == null)
      referenceColumn = columns[this.d + 1]; 
    try (Formatter formatter = new Formatter()) {
      // Writes one line per row, with a placeholder for an absent column or codeword and otherwise
      // the codeword's c() and e().
      for (int row = 0; row < referenceColumn.b().length; row++) {
        formatter.format($(0, 7, 17116), row);
        for (int column = 0; column < this.d + 2; column++) {
          ma current = this.b[column];
          String emptyCell = $(7, 15, 30473);
          if (current == null) {
            formatter.format(emptyCell);
            continue;
          } 
          ia codeword = current.b()[row];
          if (codeword == null) {
            formatter.format(emptyCell);
            continue;
          } 
          formatter.format($(15, 23, 24331), codeword.c(), codeword.e());
        } 
        formatter.format($(23, 25, 21770));
      } 
      return formatter.toString();
    } 
  }
}
