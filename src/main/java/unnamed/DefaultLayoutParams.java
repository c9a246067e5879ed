/*
 * A NamedColor built from zero values and a null second argument.
 */
package unnamed;

public final class DefaultLayoutParams extends NamedColor {

    public DefaultLayoutParams() {
        super(0, null, 0, 0, 0);
    }

}
