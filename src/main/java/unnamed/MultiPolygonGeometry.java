package unnamed;

/**
 * GeoJSON MultiPolygon: the type name with its coordinates.
 */
@JsonType(typeName = "MultiPolygon", orders = {"type", "bbox", "coordinates"})
public class MultiPolygonGeometry extends NamedSeries {
    public double[][][][] coordinates;

    public MultiPolygonGeometry() {
        super("MultiPolygon");
    }
}
