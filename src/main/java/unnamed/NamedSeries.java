/*
 * Abstract base that pairs a fixed label with a mutable array of doubles; its JSON annotation
 * lists the geometry subclasses and the key that selects among them. values is null until
 * setValues runs, and getValues returns the stored array itself.
 */
package unnamed;

@JsonType(
        seeAlso = {
                PointGeometry.class,
                LineStringGeometry.class,
                MultiLineStringGeometry.class,
                PolygonGeometry.class,
                MultiPointGeometry.class,
                MultiPolygonGeometry.class,
                CollectionGeometry.class,
                FeatureGeometry.class,
                FeatureCollectionGeometry.class
        },
        typeKey = "type"
)
public abstract class NamedSeries {
    public final String label;
    public double[] values;

    public NamedSeries(String label) {
        this.label = label;
    }

    public double[] getValues() {
        return values;
    }

    public String getLabel() {
        return label;
    }

    public void setValues(double[] values) {
        this.values = values;
    }
}
