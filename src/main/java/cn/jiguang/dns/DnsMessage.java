package cn.jiguang.dns;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/**
 * A DNS message: header (id, flags), question, answer, authority and additional sections
 * (written from its caller {@code DnsResolver}: a query is built with {@link #newQuery} and sent
 * in wire form, the reply is read back with {@link #DnsMessage(byte[])}).
 */
public class DnsMessage {
    private static final SecureRandom RANDOM = new SecureRandom();
    /** Flag "recursion desired". */
    private static final int FLAG_RD = 0x0100;

    private final int id;
    private final int flags;
    @SuppressWarnings("unchecked")
    private final List<DnsRecord>[] sections = new List[4];

    private DnsMessage(int id, int flags) {
        this.id = id;
        this.flags = flags;
        for (int i = 0; i < 4; i++) {
            sections[i] = new ArrayList<>();
        }
    }

    public static DnsMessage newQuery(DnsRecord question) {
        DnsMessage message = new DnsMessage(RANDOM.nextInt(0x10000), FLAG_RD);
        message.sections[0].add(question);
        return message;
    }

    public DnsMessage(byte[] wire) throws IOException {
        DnsInput in = new DnsInput(wire);
        try {
            id = in.readU16();
            flags = in.readU16();
            int[] counts = new int[4];
            for (int i = 0; i < 4; i++) {
                counts[i] = in.readU16();
                sections[i] = new ArrayList<>();
            }
            for (int i = 0; i < 4; i++) {
                for (int j = 0; j < counts[i]; j++) {
                    sections[i].add(DnsRecord.fromWire(in, i));
                }
            }
        } catch (RuntimeException e) {
            // A short or malformed reply.
            throw new IOException("bad DNS message", e);
        }
    }

    public int getId() {
        return id;
    }

    public int getRcode() {
        return flags & 0xF;
    }

    public DnsRecord getQuestion() {
        return sections[0].isEmpty() ? null : sections[0].get(0);
    }

    /** The section's records grouped by name, type and class, in order of first appearance. */
    public List<DnsAnswer> getSection(int section) {
        List<DnsAnswer> sets = new ArrayList<>();
        for (DnsRecord record : sections[section]) {
            DnsAnswer found = null;
            for (DnsAnswer set : sets) {
                if (set.accepts(record)) {
                    found = set;
                    break;
                }
            }
            if (found == null) {
                sets.add(new DnsAnswer(record));
            } else {
                found.add(record);
            }
        }
        return sets;
    }

    public byte[] toWire(int maxLength) throws IOException {
        DnsOutput out = new DnsOutput();
        out.writeU16(id);
        out.writeU16(flags);
        for (int i = 0; i < 4; i++) {
            out.writeU16(sections[i].size());
        }
        NameCompressor compressor = new NameCompressor();
        for (int i = 0; i < 4; i++) {
            for (DnsRecord record : sections[i]) {
                record.toWire(out, i, compressor);
            }
        }
        byte[] bytes = out.toByteArray();
        if (bytes.length > maxLength) {
            throw new IOException("message longer than " + maxLength);
        }
        return bytes;
    }
}
