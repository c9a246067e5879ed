package unnamed;

/**
 * A component known by a name (UnnamedComponent passes an empty one).
 */
public class BaseComponent {
    public final String name;

    public BaseComponent(String name) {
        this.name = name;
    }
}
