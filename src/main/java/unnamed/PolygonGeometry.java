package unnamed;

/**
 * GeoJSON Polygon: the type name with its coordinates.
 */
@JsonType(typeName = "Polygon", orders = {"type", "bbox", "coordinates"})
public class PolygonGeometry extends NamedSeries {
    public double[][][] coordinates;

    public PolygonGeometry() {
        super("Polygon");
    }
}
