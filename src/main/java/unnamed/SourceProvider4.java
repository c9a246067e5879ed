/*
 * Supplies an ObservableSource2 of T through its single source() method.
 */
package unnamed;

public interface SourceProvider4<T> {

    ObservableSource2<T> source();
}
