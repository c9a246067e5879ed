/*
 * Defines a ConfigEnum subtype constructed with 0 and null and nothing more.
 */
package unnamed;

public final class EmptySubtitle extends ConfigEnum {
   public EmptySubtitle() {
      super(0, null);
   }
}
