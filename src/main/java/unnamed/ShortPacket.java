package unnamed;

public class ShortPacket extends AbstractAttribute {
	
	public int version;
	public String name;

	public ShortPacket(Instruction instruction) {
		super(PacketType.VERSION);
		// Data needs at least two bytes; name is not assigned by this constructor.
		byte [] passData = instruction.getData();
		// version is stored in the first two bytes
		version = ByteUtils.toInt(passData[0], passData[1]);
	}

	/**
	 * 返回版本号
	 * @return 版本号
	 */
	public int getVersion(){
		return this.version;
	}

}
