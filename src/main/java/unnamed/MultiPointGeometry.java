package unnamed;

/**
 * GeoJSON MultiPoint: the type name with its coordinates.
 */
@JsonType(typeName = "MultiPoint", orders = {"type", "bbox", "coordinates"})
public class MultiPointGeometry extends NamedSeries {
    public double[][] coordinates;

    public MultiPointGeometry() {
        super("MultiPoint");
    }
}
