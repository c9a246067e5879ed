// Stand-in for MPAndroidChart's IFillFormatter: a = getFillLinePosition, the y value
// down to which a filled line is filled.
package unnamed;

public interface IFillFormatter {
    float a(ILineDataSet dataSet, LineDataProvider dataProvider);
}
