package unnamed;

/**
 * Base of the binary operators of a stored expression: each has a precedence, a symbol and a
 * token. An operator holds no bytes of its own after its token, so read takes none. The operators
 * override these under several names; each name here passes on to the next.
 */
public abstract class AbstractItem extends AbstractValue implements Describable {

    @Override
    public int read(byte[] data, int pos) {
        return 0;
    }

    /** The precedence: a lower number binds tighter. */
    public int getType() {
        return getTypeId();
    }

    public int getTypeId() {
        return getKind();
    }

    public int getKind() {
        return getOrder();
    }

    public int getOrder() {
        return u();
    }

    public int u() {
        return 0;
    }

    /** The operator's symbol as written in the formula text. */
    public String getLabel() {
        return getCode();
    }

    public String getCode() {
        return w();
    }

    public String w() {
        return "";
    }

    /** The token the operator is stored as. */
    public PolicyMode getPolicyMode() {
        return getPolicy();
    }

    public PolicyMode getPolicy() {
        return x();
    }

    public PolicyMode x() {
        return null;
    }
}
