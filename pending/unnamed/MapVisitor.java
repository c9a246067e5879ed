/*
 * Callback that receives one map entry per visit call.
 */
package unnamed;

@ApiMarker
public interface MapVisitor<K, V> {

    void visit(MapEntry<K, V> entry);

}
