/*
 * Attribute built on an Instruction model that starts enabled and reports that flag through
 * isEnabled.
 */
package unnamed;

public class ToggleSetting extends AbstractAttribute {

    public static Logger4 LOG = Logger4.getLogger(ToggleSetting.class);

    public boolean enabled;

    public ToggleSetting(Instruction model) {
        super(model);
        this.enabled = true;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
