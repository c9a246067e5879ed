package cn.jiguang.dns;

import java.io.IOException;

/**
 * A resource record: name, type, class, time to live and its data (written from its callers:
 * {@code SrvRecord}, which reads and writes its own data, and {@code DnsResolver}). A type with no
 * class of its own keeps its data as raw bytes; a question record has no data.
 */
public class DnsRecord {
    /** Record type SRV (RFC 2782). */
    public static final int TYPE_SRV = 33;

    private DnsName name;
    private int type;
    private int dclass;
    private long ttl;
    private byte[] data = new byte[0];

    private static DnsRecord create(int type) {
        return type == TYPE_SRV ? new SrvRecord() : new DnsRecord();
    }

    public static DnsRecord newRecord(DnsName name, int type, int dclass) throws IOException {
        if (!name.isAbsolute()) {
            throw new IOException("name is not absolute: " + name);
        }
        DnsRecord record = create(type);
        record.name = name;
        record.type = type;
        record.dclass = dclass;
        return record;
    }

    /** Reads a record of a message section; a question (section 0) has no TTL and no data. */
    static DnsRecord fromWire(DnsInput in, int section) throws IOException {
        DnsName name = new DnsName(in);
        int type = in.readU16();
        int dclass = in.readU16();
        DnsRecord record = newRecord(name, type, dclass);
        if (section == 0) {
            return record;
        }
        record.ttl = in.readU32();
        int length = in.readU16();
        in.setActive(length);
        try {
            record.readFrom(in);
            if (in.remaining() > 0) {
                throw new IOException("record data longer than read");
            }
        } finally {
            in.clearActive();
        }
        return record;
    }

    /** Writes the record; a question (section 0) only its name, type and class. */
    void toWire(DnsOutput out, int section, NameCompressor compressor) {
        name.toWire(out, compressor, false);
        out.writeU16(type);
        out.writeU16(dclass);
        if (section == 0) {
            return;
        }
        out.writeU32(ttl);
        DnsOutput rdata = new DnsOutput();
        writeTo(rdata, null, false);
        byte[] bytes = rdata.toByteArray();
        out.writeU16(bytes.length);
        out.writeByteArray(bytes);
    }

    public void readFrom(DnsInput in) {
        data = in.readByteArray();
    }

    public void writeTo(DnsOutput out, NameCompressor compressor, boolean canonical) {
        out.writeByteArray(data);
    }

    public String toText() {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(String.format("%02x", b & 0xFF));
        }
        return sb.toString();
    }

    public DnsName getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getDClass() {
        return dclass;
    }

    public long getTTL() {
        return ttl;
    }

    @Override
    public String toString() {
        return name + "\t" + ttl + "\t" + dclass + "\t" + type + "\t" + toText();
    }
}
