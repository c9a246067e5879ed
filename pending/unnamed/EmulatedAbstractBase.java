/*
 * Abstract generic base that extends BaseCollection and is marked source-compatible with emulated
 * set to true.
 */
package unnamed;

@SourceCompatible(emulated = true)
public abstract class EmulatedAbstractBase<E> extends BaseCollection<E> {
}
