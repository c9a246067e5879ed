/*
 * Attribute whose enabled flag is true only when the instruction data's first two bytes, read by
 * ByteUtils.toShort, equal 1.
 */
package unnamed;

public class FlagAttribute extends AbstractAttribute {

    public static Logger4 LOG = Logger4.getLogger(FlagAttribute.class);

    public boolean enabled;

    public FlagAttribute(Instruction instr) {
        super(instr);
        byte[] instrData = instr.getData();
        int flag = ByteUtils.toShort(instrData[0], instrData[1]);
        enabled = flag == 1;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
