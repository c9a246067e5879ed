// Stand-in for MPAndroidChart's IFillFormatter (obfuscated w34): a = getFillLinePosition, the y value
// down to which a filled line is filled.
package unnamed;

public interface w34 {
    float a(ILineDataSet dataSet, wt4 dataProvider);
}
