// Stand-in for MPAndroidChart's LineDataProvider (obfuscated wt4): what a fill formatter may ask of
// the chart.
package unnamed;

public interface wt4 {
}
