package unnamed;

/**
 * Gives the name a property is written under.
 */
public interface mu5 extends m68 {
    String b(Object object, String name, Object value);
}
