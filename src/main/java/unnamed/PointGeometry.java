package unnamed;

/**
 * GeoJSON Point: the type name with its coordinates.
 */
@JsonType(typeName = "Point", orders = {"type", "bbox", "coordinates"})
public class PointGeometry extends NamedSeries {
    public double[] coordinates;

    public PointGeometry() {
        super("Point");
    }
}
