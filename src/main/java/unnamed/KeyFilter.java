/*
 * A Filter that matches events whose level equals a configured key.
 */
package unnamed;

public class KeyFilter extends Filter {
    public ConfigurableObject key;
    public boolean enabled = true;

    /**
     * Returns 0 when no key is set or the event's level differs. A match returns 1 if enabled,
     * else -1.
     */
    @Override
    public int decide(SinkEvent event) {
        ConfigurableObject obj = this.key;
        if (obj == null) {
            return 0;
        }
        if (!obj.equals(event.getLevel())) {
            return 0;
        }
        return this.enabled ? 1 : -1;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public String getKey() {
        ConfigurableObject obj = this.key;
        if (obj == null) {
            return null;
        }
        return obj.toString();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * The string becomes a ConfigurableObject through PropertySubstitutor, with null as the second
     * argument. getKey returns its toString.
     */
    public void setKey(String key) {
        this.key = PropertySubstitutor.instantiateConfigured(key, null);
    }
}
