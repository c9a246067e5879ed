// Stand-in for MPAndroidChart's IFillFormatter: getFillLinePosition, the y value down to which a
// filled line is filled.
package unnamed;

public interface IFillFormatter {
    float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider);
}
