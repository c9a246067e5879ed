/*
 * GeoJSON MultiLineString geometry whose getters and setters come from Lombok; JsonType sets its
 * type name and the field order type, bbox, coordinates.
 */
package unnamed;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@JsonType(typeName = "MultiLineString", orders = { "type", "bbox", "coordinates" })
public class MultiLineStringGeometry extends NamedSeries {
    private static short[] encodedShorts={(short)9311,(short)9319,(short)9342,(short)9318,(short)9339,(short)9310,(short)9339,(short)9340,(short)9335,(short)9281,(short)9318,(short)9312,(short)9339,(short)9340,(short)9333};
  // XORs a slice of encodedShorts with the given key
  private static String decodeString( int _start, int _end, int _base) {
    char [] chars=new char[_end-_start];
    for(int index=0;index<_end-_start;index+=1) {
      chars[index]=(char)(encodedShorts[_start+index]^_base);
    }
    return new String(chars);
  }


    public MultiLineStringGeometry() {
        // Passes a fifteen-character name, built from encodedShorts, to NamedSeries.
        super(decodeString(0,15,(short)9234));
    }

    // Nested as lines, then the points of each line, then the numbers of each point.
    public double[][][] coordinates;

}
