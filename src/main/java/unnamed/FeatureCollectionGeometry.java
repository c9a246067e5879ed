package unnamed;

/**
 * GeoJSON FeatureCollection: the type name with its features.
 */
@JsonType(typeName = "FeatureCollection", orders = {"type", "bbox", "features"})
public class FeatureCollectionGeometry extends NamedSeries {
    public java.util.List<FeatureGeometry> features;

    public FeatureCollectionGeometry() {
        super("FeatureCollection");
    }
}
