/*
 * BaseComponent with no members of its own beyond its constructor.
 */
package unnamed;

public class UnnamedComponent extends BaseComponent {

    public UnnamedComponent() {
        super("");
    }
}
