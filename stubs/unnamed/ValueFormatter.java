// Stand-in for MPAndroidChart's axis value formatter (ValueFormatter here): b gives the label of an
// axis value.
package unnamed;

public interface ValueFormatter {
    String b(float value, AxisBase axis);
}
