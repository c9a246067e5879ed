// Stand-in for MPAndroidChart's LineDataProvider: what a fill formatter may ask of the chart (a
// BarLineScatterCandleBubbleDataProvider, the axis-chart provider: the chart and its data).
package unnamed;

public interface LineDataProvider extends BarLineScatterCandleBubbleDataProvider {
}
