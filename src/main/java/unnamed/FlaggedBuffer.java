/*
 * Packet of type FLAGGED_BUFFER with a two-byte body that stays zeroed when flag is false;
 * getBytes returns that array itself.
 */
package unnamed;

public class FlaggedBuffer extends Packet {

    public boolean flag;
    public byte[] data;

    public FlaggedBuffer(boolean flag)
    {
        super(PacketType.FLAGGED_BUFFER);
        this.flag = flag;
        this.data = new byte[2];

        if(flag) ByteUtils.writeShort(1, this.data, 0);
     }
    @Override
    public byte[] getBytes()
    {
        return data;
    }
}
