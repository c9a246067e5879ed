package unnamed;

import java.util.Map;

/**
 * GeoJSON Feature: a geometry with its id and properties.
 */
@JsonType(typeName = "Feature", orders = {"type", "id", "bbox", "properties", "geometry"})
public class FeatureGeometry extends NamedSeries {
    public String id;
    public NamedSeries geometry;
    public Map<String, String> properties;

    public FeatureGeometry() {
        super("Feature");
    }
}
