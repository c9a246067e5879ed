/*
 * Mutable holder for an int value and an enabled flag; the flag starts false because the
 * constructor only sets the value.
 */
package unnamed;

public class ValueHolder {

	public boolean	enabled;

	public int		value;

	public ValueHolder(final int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(final boolean enabled) {
		this.enabled = enabled;
	}

	public void setValue(final int value) {
		this.value = value;
	}

}
