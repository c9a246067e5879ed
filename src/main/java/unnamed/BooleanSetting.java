/*
 * Reads a flag from the first two bytes of the source. Any nonzero combined value means enabled.
 */
package unnamed;

public class BooleanSetting extends AbstractAttribute {
    public boolean enabled;

    public BooleanSetting(Instruction parent) {
        super(parent);
        byte[] dataChunk = getSource().getBytes();
        this.enabled = ByteUtils.combine(dataChunk[0], dataChunk[1]) != 0;
    }

    public boolean getEnabled() {
        return this.enabled;
    }
}
