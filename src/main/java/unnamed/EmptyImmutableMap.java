/*
 * An empty immutable map with a shared EMPTY instance. readResolve makes deserialized copies
 * resolve back to EMPTY.
 */
package unnamed;

import com.google.common.collect.ImmutableMap;

@GwtCompatible(serializable = true)
public class EmptyImmutableMap extends ImmutableMapBackedBase<Object, Object> {

  private static final long serialVersionUID = 0L;

  public static final EmptyImmutableMap EMPTY = new EmptyImmutableMap();

  public EmptyImmutableMap() {
    super(ImmutableMap.of(), 0, null);
  }

  private Object readResolve() {
    return EMPTY;
  }
}
