package unnamed;

import com.github.mikephil.charting.data.Entry;

import java.text.DecimalFormat;

public class DecimalValueFormatter implements LabelFormatter, ValueFormatter {

    public DecimalFormat formatter;

    public DecimalValueFormatter() {
        // The default pattern fixes the number of digits shown. The other constructor lets the
        // caller supply its own pattern.
        formatter = new DecimalFormat(decodeString(0, 13, 1331));
    }

    public DecimalValueFormatter(DecimalFormat formatter) {
        this.formatter = formatter;
    }

    /**
     * Called when a value (from labels inside the chart) is formatted
     * before being drawn.
     *
     * @param value           float to be formatted
     * @param entry           entry the Entry object that is drawn
     * @param dataSetIndex    index of the DataSet the drawn Entry belongs to
     * @param viewPortHandler provides information about the current chart state
     * @return formatted string label
     */
    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, Dimens viewPortHandler) {
        // Value labels get a two-char suffix after the number.
        return formatter.format(value) + decodeString(13, 15, 78);
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // Axis labels get their own two-char suffix, decoded with a different key.
        return formatter.format(value) + decodeString(15, 17, 5367);
    }

    public int getDecimalDigits() {
        // This returns 1 whatever pattern the formatter uses.
        return 1;
    }

    private static short[] encodedShorts = {1296, 1296, 1296, 1311, 1296, 1296, 1296, 1311, 1296, 1296, 1283, 1309, 1283, 110, 107, 5335, 5330};

    private static String decodeString(int start, int end, int key) {

        char[] charArray = new char[end - start];

        for (int i = 0; i < end - start; i++) {

            int keyi = encodedShorts[start + i] ^ key;

            charArray[i] = (char) keyi;
        }

        return new String(charArray);
    }
}
