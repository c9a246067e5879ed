package unnamed;

/** Length units of page layout (points, metres, centimetres, inches), each with its index in UnitConversionTable. */
public enum MeasureUnit {
    POINT,
    METER,
    CENTIMETER,
    INCH;

    public int index() {
        return ordinal();
    }

    /** How many units there are (the size of the conversion table). */
    public static int count() {
        return values().length;
    }
}
