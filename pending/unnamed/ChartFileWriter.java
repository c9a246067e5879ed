/*
 * Opens a spreadsheet from inputFile, writes a copy of it to outputFile and, only when the input's
 * file name matches one decoded name, edits one fixed sheet of the copy before writing it. The
 * constructor stores both files and sets up the shared logger, and process then runs open, copy,
 * optional populateWorkbook, write and close in that order. All literal text, including log
 * messages, the sheet name, formats, links, file paths and list entries, is rebuilt at run time by
 * decodeString from slices of cipherTable. populateWorkbook works only through absolute cell
 * coordinates, so its edits depend on the copied sheet's layout.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;

public class ChartFileWriter {
  /**
   * Every string the class uses is stored here in encoded form. Each decodeString call reads a
   * half-open slice with its own mask, and the slices used follow one another without gap or
   * overlap from index 0 up to 873.
   */
  private static short[] cipherTable = {1044, 1030, 1042, 1104, 1040, 1041, 1033, 1055, 1036, 1040, 1047, 1040, 1049, 1037,
      7323, 7356, 7330, 7335, 7334, 7410, 7348, 7355, 7358, 7351, 7400, 7410, 7410, 5076, 5102, 5103, 5099, 5102,
      5103, 5051, 5117, 5106, 5111, 5118, 5025, 5051, 5051, 6596, 6630, 6637, 6624, 6639, 6640, 6624, 6631, 6638,
      6567, 6567, 6567, 7970, 7968, 7979, 7974, 7977, 7974, 7978, 7979, 8912, 8925, 8912, 8861, 8863, 8852, 6682,
      6679, 6665, 6665, 6665, 6665, 6665, 6665, 6665, 5388, 5394, 5407, 5407, 5407, 5407, 5497, 5388, 364, 364,
      296, 325, 325, 325, 296, 369, 369, 369, 369, 296, 320, 320, 306, 357, 357, 306, 379, 379, 4285, 4255, 4244,
      4249, 4246, 4249, 4245, 4244, 4304, 4227, 4228, 4226, 4249, 4254, 4247, 4304, 4243, 4255, 4254, 4228, 4245,
      4254, 4228, 4227, 3925, 3913, 3913, 3917, 3847, 3858, 3858, 3914, 3914, 3914, 3859, 3932, 3923, 3929, 3908,
      3926, 3925, 3932, 3923, 3859, 3934, 3922, 3920, 3858, 3927, 3928, 3909, 3934, 3928, 3921, 3932, 3917, 3924,
      3858, 3924, 3923, 3929, 3928, 3909, 3859, 3925, 3913, 3920, 3921, 339, 339, 338, 279, 280, 261, 286, 280,
      273, 284, 269, 276, 338, 281, 274, 286, 270, 338, 274, 267, 280, 271, 267, 276, 280, 266, 336, 270, 264,
      272, 272, 284, 271, 260, 339, 277, 265, 272, 273, 828, 866, 887, 816, 823, 821, 829, 887, 818, 829, 800,
      827, 829, 820, 825, 808, 817, 887, 828, 823, 827, 811, 887, 818, 800, 820, 887, 808, 825, 827, 819, 825,
      831, 829, 885, 811, 813, 821, 821, 825, 810, 801, 886, 816, 812, 821, 820, 7957, 7991, 7996, 7985, 7998,
      7985, 7997, 7996, 8056, 7989, 7997, 7978, 7999, 7997, 7996, 8056, 7995, 7997, 7988, 7988, 7979, 6567, 6586,
      6560, 6587, 6577, 6621, 6582, 6586, 6566, 6621, 6554, 6535, 6556, 6546, 6556, 6555, 6548, 6553, 6612, 6583,
      6596, 6597, 6620, 6617, 6599, 6620, 7960, 7951, 7938, 7963, 7947, 8031, 8005, 7960, 7951, 7938, 7963, 7947,
      8028, 120, 111, 124, 107, 120, 126, 124, 17, 79, 88, 85, 76, 92, 8, 21, 79, 88, 85, 76, 92, 8, 19, 13, 21,
      79, 88, 85, 76, 92, 11, 16, 5020, 5024, 5026, 5034, 5103, 5036, 5024, 5055, 5030, 5034, 5035, 5103, 5036,
      5034, 5027, 5027, 5052, 651, 688, 680, 679, 672, 695, 741, 675, 695, 682, 680, 741, 647, 764, 5478, 5451,
      5448, 5455, 5446, 5386, 5452, 5464, 5445, 5447, 5386, 5480, 5406, 5386, 5378, 5447, 5445, 5454, 5443, 5452,
      5443, 5455, 5454, 5386, 5452, 5445, 5464, 5447, 5451, 5470, 5379, 7084, 7049, 7068, 7053, 7112, 7054, 7066,
      7047, 7045, 7112, 7082, 7129, 7135, 9678, 9699, 9699, 9696, 9705, 9709, 9698, 9644, 9706, 9726, 9699, 9697,
      9644, 9673, 9661, 9658, 3098, 3101, 3075, 3183, 3113, 3133, 3104, 3106, 3183, 3085, 3195, 3199, 8406, 8447,
      8418, 8445, 8421, 8444, 8433, 8368, 8438, 8418, 8447, 8445, 8368, 8402, 8354, 8359, 3174, 3079, 3141, 3157,
      3142, 3145, 3139, 3079, 3145, 3138, 3152, 3079, 3137, 3144, 3157, 3146, 3154, 3147, 3142, 1622, 1616, 1608,
      1581, 1607, 1596, 1585, 1599, 1607, 1596, 1587, 1580, 4541, 4572, 4511, 4499, 4492, 4485, 4572, 4499, 4506,
      4572, 4501, 4488, 8364, 8379, 8365, 8369, 8363, 8364, 8381, 8379, 8365, 8433, 8370, 8375, 8362, 8362, 8370,
      8379, 8371, 8369, 8364, 8379, 8362, 8369, 8368, 8374, 8383, 8370, 8370, 8432, 8366, 8368, 8377, 8495, 8458,
      8458, 8459, 8458, 8526, 8458, 8476, 8449, 8478, 8526, 8458, 8449, 8473, 8448, 8526, 8472, 8463, 8450, 8455,
      8458, 8463, 8474, 8455, 8449, 8448, 8726, 8746, 8743, 8802, 8708, 8743, 8750, 8750, 8749, 8757, 8753, 8746,
      8747, 8754, 8802, 8749, 8740, 8802, 8758, 8746, 8743, 8802, 8720, 8747, 8748, 8741, 1160, 1204, 1209, 1276,
      1160, 1195, 1203, 1276, 1160, 1203, 1195, 1209, 1198, 1199, 8784, 8812, 8801, 8740, 8790, 8801, 8816, 8817,
      8822, 8810, 8740, 8811, 8802, 8740, 8816, 8812, 8801, 8740, 8783, 8813, 8810, 8803, 536, 573, 573, 572, 573,
      633, 567, 556, 564, 571, 572, 555, 633, 559, 568, 565, 560, 573, 568, 557, 560, 566, 567, 633, 619, 631,
      622, 616, 609, 633, 613, 633, 545, 633, 613, 633, 618, 631, 616, 621, 619, 4948, 4985, 4986, 4989, 4980,
      4920, 4972, 4989, 4960, 4972, 4920, 4981, 4983, 4988, 4977, 4990, 4977, 4989, 4988, 2661, 2663, 2668, 2657,
      2670, 2657, 2669, 2668, 2600, 2667, 2663, 2661, 2661, 2669, 2662, 2684, 2600, 2684, 2669, 2672, 2684, 8923,
      8956, 8937, 8934, 8932, 8941, 8945, 8872, 8910, 8941, 8937, 8956, 8928, 8941, 8954, 8955, 8956, 8935, 8934,
      8941, 8928, 8937, 8957, 8943, 8928, 8872, 8925, 8931, 8954, 8929, 8940, 8943, 8941, 2056, 2084, 2095, 2090,
      2103, 2149, 2069, 2089, 2084, 2091, 2094, 3249, 3221, 3206, 3224, 3284, 3227, 3218, 3284, 3261, 3223, 3231,
      3217, 3226, 3228, 3221, 3225, 7848, 7826, 7817, 7899, 7868, 7817, 7838, 7836, 7828, 7817, 7810, 7899, 7851,
      7834, 7817, 7816, 7831, 7828, 7838, 7894, 7851, 7834, 7817, 7816, 7831, 7828, 7838, 3248, 3223, 3222, 3223,
      3210, 3217, 3225, 3288, 3263, 3220, 3223, 3211, 3211, 3223, 3208, 2664, 2639, 2642, 2653, 2653, 2626, 2587,
      2681, 2626, 2645, 2652, 6829, 6790, 6785, 6792, 6784, 6863, 6819, 6790, 6811, 6811, 6787, 6794, 5041, 4998,
      4994, 4999, 5002, 5005, 4996, 5069, 5069, 5069, 8252, 8208, 8207, 8198, 8214, 8209, 8216, 8273, 8273, 8273,
      6750, 6732, 6744, 6726, 6723, 6720, 6737, 6727, 6720, 6682, 6732, 6744, 6727, 7495, 7532, 7533, 7526};

  /**
   * Both files are fixed in the constructor. process reads inputFile and writes outputFile, and
   * only inputFile's name decides whether populateWorkbook runs.
   */
  public File inputFile;
  public File outputFile;

  /**
   * A single static logger shared by all instances; each constructor call passes a fresh debug
   * flag to it.
   */
  public static Logger4 LOG = Logger4.getLogger(ChartFileWriter.class);

  // XOR-decodes a slice of the cipher table
  private static String decodeString(int startIndex, int endIndex, int mask) {
    // The result length is endIndex - startIndex, so endIndex must not be below startIndex or
    // beyond cipherTable.length, or the allocation or the read throws. For the slice (0, 14) with
    // mask 1150, fourteen characters are produced, each from cipherTable[i] ^ 1150, and the char
    // cast narrows each one to 16 bits.
    char[] chars = new char[endIndex - startIndex];
    for (int i = 0; i < endIndex - startIndex; i++) {
      chars[i] = (char) (cipherTable[startIndex + i] ^ mask);
    }
    return new String(chars);
  }

  public ChartFileWriter(String inName, String outName) {
    inputFile = new File(inName);
    outputFile = new File(outName);
    // Boolean.getBoolean looks up the system property named by the decoded text and yields true
    // only if that property is set to "true", ignoring case. Debug output therefore stays off
    // unless the property is passed to the JVM.
    LOG.setDebug(Boolean.getBoolean(decodeString(0, 14, 1150)));
    // Both paths are logged exactly as given, before any file is opened.
    LOG.info(decodeString(14, 27, 7378) + inName);
    LOG.info(decodeString(27, 41, 5019) + outName);
  }

  /**
   * Sets formats, values, links, images and validations on a sheet of the
   * writable copy.
   */
  public final void populateWorkbook(final WritableBook workbook)
      throws SheetWriteException {
    // The named sheet must exist, and the cells used in unchecked casts or calls, such as (0, 70),
    // (0, 156) and (0, 172), must hold number, text and shared-validation cells. Otherwise the
    // cast or call throws.
    LOG.info(decodeString(41, 53, 6537));
    // The sheet is found by a decoded name, and every later step works on this one sheet.
    EditableSheet sheet = workbook.getSheet(decodeString(53, 61, 8015));

    SheetCell range = sheet.getEditableCell(1, 3);
    CellFont textCenter = new CellFont(
        CellFont.DEFAULT_FACE, 10, CellFont.BOLD_WEIGHT);
    range.setCellFormat(new CellStyle(textCenter));

    range = sheet.getEditableCell(1, 4);
    CellFont textUser = new CellFont(
        CellFont.DEFAULT_FACE, 10, CellFont.NORMAL_WEIGHT, false, Underline.SINGLE);
    range.setCellFormat(new CellStyle(textUser));
    range = sheet.getEditableCell(1, 5);
    CellFont textCalc = new CellFont(
        CellFont.DEFAULT_FACE, 10);
    range.setCellFormat(new CellStyle(textCalc));

    Element element = sheet.getEditableCell(1, 6);
    // The type test guards the TextRun cast. A cell of any other type here is left unchanged
    // rather than failing the cast.
    if (element.getType() == Token.TEXT) {
      TextRun text = (TextRun) element;
      text.setName(text.getLabel() + decodeString(61, 67, 8944));
    }

    range = sheet.getEditableCell(1, 9);
    DecimalNumberFormat decFormat = new DecimalNumberFormat(decodeString(67, 76, 6713));
    range.setCellFormat(new CellStyle(decFormat));
    range = sheet.getEditableCell(1, 10);
    DecimalNumberFormat perFormat = new DecimalNumberFormat(decodeString(76, 84, 5436));
    range.setCellFormat(new CellStyle(perFormat));
    range = sheet.getEditableCell(1, 11);
    range.setCellFormat(WritableBook.NORMAL_STYLE);
    element = sheet.getEditableCell(1, 12);
    // Only number cells are set. Other cell types at this coordinate are skipped without error.
    if (element.getType() == Token.NUMBER) {
      ((ScalableValue) element).setValue(42.0);
    }
    element = sheet.getEditableCell(1, 13);
    // This adds 0.1 to the current value, for example 3.0 becomes about 3.1 under double rounding.
    if (element.getType() == Token.NUMBER) {
      ((ScalableValue) element).setValue(((ScalableValue) element).getValue() + 0.1);
    }

    range = sheet.getEditableCell(1, 16);
    PatternFormat db = new PatternFormat(decodeString(84, 104, 264));
    range.setCellFormat(new CellStyle(db));
    range = sheet.getEditableCell(1, 17);
    CellStyle adapter = new CellStyle(EnumOptions.DEFAULT);
    range.setCellFormat(adapter);

    element = sheet.getEditableCell(1, 18);
    if (element.getType() == Token.DATE) {
      DateValue temp = (DateValue) element;
      Calendar cal = Calendar.getInstance();
      // Calendar months are zero-based, so the month argument is one less than the month meant.
      // set does not clear the millisecond field, so the stored time keeps the milliseconds of the
      // current instant.
      cal.set(1998, 1, 18, 11, 23, 28);
      temp.setDate(cal.getTime());
    }

    element = sheet.getEditableCell(1, 22);
    if (element.getType() == Token.NUMBER) {
      ((ScalableValue) element).setValue(6.8);
    }

    element = sheet.getEditableCell(1, 29);
    if (element.getType() == Token.TEXT) {
      ((TextRun) element).setName(decodeString(104, 128, 4336));
    }

    // These structural edits run before all later lookups in this method, so the later coordinates
    // address the sheet as it stands after them. Reordering the edits would point those
    // coordinates at other cells wherever rows and columns shift.
    sheet.removeRow(34);
    sheet.insertRow(38);
    sheet.removeColumn(9);
    sheet.insertColumn(11);

    // insert and then remove the same row
    sheet.insertRow(43);
    sheet.removeRow(43);

    // retarget or remove the hyperlinks of column 1
    LinkCell[] hyperlinks = sheet.getHyperlinks();
    // Only hyperlinks with column 1 are touched. Row 39 gets a new URL, rows 40 and 41 get file
    // targets, row 44 is removed, and every other hyperlink stays as it is.
    for (int i = 0; i < hyperlinks.length; ++i) {
      LinkCell hyperlink = hyperlinks[i];
      if (hyperlink.getColumn() == 1
          && hyperlink.getRow() == 39) {
        try {
          hyperlink.setUrl(new URL(
              decodeString(128, 172, 3901)));
        } catch (MalformedURLException e) {
          // A malformed URL only logs the error and leaves that hyperlink unchanged, so the loop
          // and the rest of the method go on.
          LOG.error(e.toString());
        }
      } else if (hyperlink.getColumn() == 1
          && hyperlink.getRow() == 40) {
        hyperlink.setFile(new File(
            decodeString(172, 211, 381)));
      } else if (hyperlink.getColumn() == 1
          && hyperlink.getRow() == 41) {
        hyperlink.setFile(new File(
            decodeString(211, 258, 856)));
      } else if (hyperlink.getColumn() == 1
          && hyperlink.getRow() == 44) {
        sheet.removeHyperlink(hyperlink);
      }
    }

    SheetCell total = sheet.getEditableCell(5, 30);
    // The new style is built from the cell's current format, so the background is the one setting
    // this step changes on purpose.
    CellStyle totalAdapter = new CellStyle(total.getCellFormat());
    totalAdapter.setBackground(NamedColor.RED);
    total.setCellFormat(totalAdapter);
    sheet.addCell(new TextRun(0, 49,
        decodeString(258, 279, 8024)));

    ((ScalableValue) sheet.getEditableCell(0, 70)).setValue(9.0);
    ((ScalableValue) sheet.getEditableCell(0, 71)).setValue(10.0);
    ((ScalableValue) sheet.getEditableCell(0, 73)).setValue(4.0);

    sheet.addCell(new MatrixView(1, 80,
        decodeString(279, 305, 6645)));
    sheet.addCell(new MatrixView(1, 83,
        decodeString(305, 318, 8046)));
    sheet.addCell(new MatrixView(1, 84,
        decodeString(318, 349, 57)));

    sheet.addCell(new TextRun(0, 88,
        decodeString(349, 366, 5071), adapter));

    // copy formatted cells next to their descriptions
    sheet.addCell(new TextRun(0, 89,
        decodeString(366, 380, 709)));
    // copyTo yields a cell with the source's content at the new coordinates. Each copy shares its
    // second coordinate with the label added just before it.
    sheet.addCell(sheet.getEditableCell(1, 9).copyTo(1,
        89));
    sheet.addCell(new TextRun(0, 90,
        decodeString(380, 411, 5418)));
    sheet.addCell(sheet.getEditableCell(1, 3).copyTo(1, 90));
    sheet.addCell(new TextRun(0, 91,
        decodeString(411, 424, 7144)));
    sheet.addCell(sheet.getEditableCell(1, 16).copyTo(1, 91));
    sheet.addCell(new TextRun(0, 92,
        decodeString(424, 440, 9612)));
    sheet.addCell(sheet.getEditableCell(4, 15).copyTo(1, 92));
    sheet.addCell(new TextRun(0, 93,
        decodeString(440, 452, 3151)));
    sheet.addCell(sheet.getEditableCell(1, 39).copyTo(1, 93));
    for (int i = 0; i < 6; ++i) {
      // Values are (i + 1) + i / 8 for i from 0 to 5, so rows 94 to 99 get 1.0, 2.125, 3.25,
      // 4.375, 5.5 and 6.625. Without the double cast, i / 8 would be integer division and always
      // 0 here.
      sheet.addCell(new ScalableValue(1, 94 + i, ((i + 1) + ((double) i / 8))));
    }
    sheet.addCell(new TextRun(0, 100,
        decodeString(452, 468, 8336)));
    sheet.addCell(sheet.getEditableCell(1, 26).copyTo(1, 100));
    sheet.addCell(new TextRun(0, 101,
        decodeString(468, 487, 3111)));
    sheet.addCell(new MatrixView(1, 101,
        decodeString(487, 499, 1541)));
    sheet.addCell(new TextRun(0, 102,
        decodeString(499, 511, 4604)));
    // This copies cell (1, 101), which the MatrixView added two steps earlier fills, so it must
    // stay after that addCell.
    sheet.addCell(sheet.getEditableCell(1, 101).copyTo(1, 102));
    sheet.setColumnSettings(sheet.getColumnSettings(1));
    SheetImage chart = new SheetImage(1.0, 116.0, 2.0, 9.0,
        new File(decodeString(511, 542, 8414)));
    sheet.addImage(chart);
    sheet.addCell(new TextRun(0, 151,
        decodeString(542, 568, 8558)));
    NewCell image = new BlankCell(1, 151);
    CellFeatures imageOptions = new CellFeatures();
    ArrayList<String> fileNames = new ArrayList<String>();
    fileNames.add(decodeString(568, 594, 8770));
    fileNames.add(decodeString(594, 608, 1244));
    fileNames.add(decodeString(608, 630, 8708));
    // The three decoded entries become a validation list on the blank cell, and they are attached
    // before addCell so the cell is added with them.
    imageOptions.setValidationList(fileNames);
    image.setFeatures(imageOptions);
    sheet.addCell(image);
    sheet.addCell(new TextRun(0, 152,
        decodeString(630, 671, 601)));
    image = new BlankCell(1, 152);
    imageOptions = new CellFeatures();
    // Input on this cell is restricted to numbers between 2.718 and 3.142 under the BETWEEN
    // operator.
    imageOptions.setNumberRange(2.718,
        3.142, CellFeatures.BETWEEN);
    image.setFeatures(imageOptions);
    sheet.addCell(image);

    ((TextRun) sheet.getEditableCell(0, 156)).setName(decodeString(671, 690, 4888));
    // One cell gets a decoded comment and the next loses its comment. Both depend on getFeatures
    // returning an object for those cells.
    sheet.getEditableCell(0, 157).getFeatures().setComment(decodeString(690, 711, 2568));
    sheet.getEditableCell(0, 158).getFeatures().removeComment();

    // replace the shared validation list of this cell and apply it again
    SheetCell noteText = sheet.getEditableCell(0, 172);
    CellFeatures noteStyle = noteText.getFeatures();
    // The end cell must be read before removeSharedValidation, because the width passed to
    // applySharedValidation comes from it.
    Element font = noteStyle.getSharedValidationRange().getEndCell();
    sheet.removeSharedValidation(noteText);
    ArrayList<String> styles = new ArrayList<String>();
    styles.add(decodeString(711, 744, 8840));
    styles.add(decodeString(744, 755, 2117));
    styles.add(decodeString(755, 771, 3316));
    styles.add(decodeString(771, 798, 7931));
    styles.add(decodeString(798, 813, 3320));
    styles.add(decodeString(813, 824, 2619));
    styles.add(decodeString(824, 836, 6895));
    noteStyle.setValidationList(styles);
    noteText.setFeatures(noteStyle);
    // The first extent is the column distance from this cell to the old range's end cell. For
    // example, an end column of 3 and a cell column of 0 give 3. The final argument is 1.
    sheet.applySharedValidation(noteText,
        font.getColumn() - noteText.getColumn(), 1);
  }

  /**
   * Reads the input workbook, writes a copy of it and populates the copy
   * when the input has the expected name.
   *
   * @throws java.io.IOException
   * @throws ParseException2
   * @throws SheetWriteException
   */
  public void process() throws IOException,
      ParseException2, SheetWriteException {
    // A message is logged before both open and copy, so the last message printed shows which step
    // a failure came from.
    LOG.info(decodeString(836, 846, 5091));
    // Opening and copying happen before the name check, so every input gets a copy written even
    // when no edits apply.
    SpreadsheetBook book = SpreadsheetBook.open(inputFile);
    LOG.info(decodeString(846, 856, 8319));
    WritableBook output = SpreadsheetBook.createWritable(outputFile, book);

    // getName compares only the last path component, case-sensitively, so a file of that exact
    // name in any directory triggers populateWorkbook.
    if (inputFile.getName().equals(decodeString(856, 869, 6708))) {
      this.populateWorkbook(output);
    }
    // write comes before close so the copy, edited or not, reaches outputFile. The final log line
    // runs only if neither step throws.
    output.write();

    output.close();
    LOG.info(decodeString(869, 873, 7427));
  }
}
