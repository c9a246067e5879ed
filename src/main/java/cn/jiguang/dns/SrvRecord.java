/*
 * Holds the data of a DNS SRV record: priority, weight, port and target name. These fields are
 * read and written in that wire order and rendered as text.
 */
package cn.jiguang.dns;

public class SrvRecord extends DnsRecord {

	private int port;

	private DnsName target;

	private int priority;

	private int weight;

	@Override
    public void readFrom(DnsInput in) {

		// Three unsigned 16-bit fields come before the name, and writeTo must keep the same order.
		priority = in.readU16();
		weight = in.readU16();
		port = in.readU16();
		target = new DnsName(in);
	}

	@Override
    public void writeTo(DnsOutput out, NameCompressor compressor, boolean intern) {

		out.writeU16(priority);
		out.writeU16(weight);
		out.writeU16(port);
		// The target is written with null in place of the compressor passed in, so its name is not
		// compressed.
		target.toWire(out, null, intern);
	}

	@Override
    public String toText() {

		StringBuffer sb = new StringBuffer();
		// Each number is followed by the same one-character separator before the target is
		// appended.
		sb.append(priority + decode(0, 1, 6678));
		sb.append(weight + decode(0, 1, 6678));
		sb.append(port + decode(0, 1, 6678));
		sb.append(target);
		return sb.toString();
	}

	public int getPort() {
		return port;
	}

	/**
	 * The host holding the service.
	 */
	public DnsName getTarget() {
		return target;
	}

	/**
	 * Holds the single coded character that toText uses as its separator.
	 */
	private static short[] encoded = { 6710,};

	private static String decode(int start, int end, int key) {
		char[] chars = new char[end - start];
		for (int index = 0; index < end - start; index++) {
			chars[index] = (char) (encoded[start + index] ^ key);
		}
		return new String(chars);
	}
}
