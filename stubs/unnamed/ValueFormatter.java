// Stand-in for MPAndroidChart's axis value formatter (ValueFormatter here): b gives the label of an
// axis value; getFormattedValue is the same method under its library name (a formatter implements
// one of the two, each falls back on the other).
package unnamed;

public interface ValueFormatter {
    default String b(float value, AxisBase axis) {
        return getFormattedValue(value, axis);
    }

    default String getFormattedValue(float value, AxisBase axis) {
        return b(value, axis);
    }
}
