package unnamed;

/**
 * GeoJSON GeometryCollection: the type name with its geometries.
 */
@JsonType(typeName = "GeometryCollection", orders = {"type", "bbox", "geometries"})
public class CollectionGeometry extends NamedSeries {
    public java.util.List<NamedSeries> geometries;

    public CollectionGeometry() {
        super("GeometryCollection");
    }
}
