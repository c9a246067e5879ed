/*
 * Serializable line geometry whose only data is a coordinate array. The JsonType annotation fixes
 * the output order as type, bbox, coordinates, and the constructor hands NamedSeries a name
 * decoded from encodedStrings.
 */
package unnamed;

@JsonType(typeName = "LineString", orders = {"type", "bbox", "coordinates"})
public class LineStringGeometry extends NamedSeries {

    private static short[] encodedStrings = {3655, 3682, 3685, 3694, 3672, 3711, 3705, 3682, 3685, 3692};

    private static String decode(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    public double[][] coordinates;

    public LineStringGeometry() {
        super(decode(0, 10, 3595));
    }

    public double[][] getCoordinates() {
        return this.coordinates;
    }

    public void setCoordinates(double[][] dArr) {
        // Stores the caller's array itself, so later edits to that array show through.
        this.coordinates = dArr;
    }

}
