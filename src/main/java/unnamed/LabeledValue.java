/*
 * Immutable serializable label and value pair with an enabled flag, compared by all three fields.
 */
package unnamed;

import java.io.Serializable;

public class LabeledValue implements Serializable {

    /**
     * Kept fixed so serialized instances stay readable after edits to the class; changing it
     * breaks reading data written earlier.
     */
    private static final long serialVersionUID = -804643281218337001L;

    public final String label;

    public final String value;

    public final boolean enabled;


    public LabeledValue(String label, String value) {
        this.label = label;
        this.value = value;
        // The two-argument form always creates an enabled value.
        enabled = true;
    }

    public LabeledValue(String label, String value, boolean enabled) {
        this.label = label;
        this.value = value;
        this.enabled = enabled;
    }

    /**
     * 返回此选项的标签。
     */
    public String getLabel() {
        return label;
    }

    /**
     * 返回此选项的值。
     */
    public String getValue() {
        return value;
    }

    /**
     * 如果已启用此值, 则返回true
     */
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Only label feeds the hash; this stays consistent with equals, since equal objects share
        // a label, but items differing only in value or enabled land in the same bucket.
        result = prime * result + ((label == null) ? 0 : label.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        LabeledValue other = (LabeledValue) obj;
        if (label == null) {
            if (other.label != null)
                return false;
        } else if (!label.equals(other.label))
            return false;
        // Example: ("A", "1", true) and ("A", "1", false) are unequal here yet hash alike.
        if (enabled != other.enabled)
            return false;
        if (value == null) {
            if (other.value != null)
                return false;
        } else if (!value.equals(other.value))
            return false;
        return true;
    }
}
