/*
 * A Measure holding a double value, always tagged PacketType.DOUBLE.
 */
package unnamed;

public class DoubleMeasure extends Measure {
    public DoubleMeasure(final double value) {
        super(PacketType.DOUBLE, value);
    }
}
