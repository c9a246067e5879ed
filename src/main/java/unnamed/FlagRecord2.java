/*
 * Reads a single on/off flag from the first two bytes of the instruction data.
 */
package unnamed;

public class FlagRecord2 extends AbstractAttribute
{
    public static Logger4 LOG = Logger4.getLogger(FlagRecord2.class);

    public boolean enabled;

    public FlagRecord2(final Instruction data)
    {
        super(data);

        final var rawData = data.getData();
        // Only a decoded value of exactly 1 counts as enabled; 0, 2 or anything else is false.
        // Data shorter than two bytes throws ArrayIndexOutOfBoundsException.
        enabled = ByteUtils.toInt(rawData[0], rawData[1]) == 1; 
    }

     
    public boolean isEnabled()
    {
        return enabled;
    }
}
