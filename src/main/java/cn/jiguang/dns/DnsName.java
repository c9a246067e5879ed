package cn.jiguang.dns;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * A domain name as a list of labels, absolute when it ends in the root (written from its callers:
 * {@code DnsResolver.buildQuery}, {@code SrvRecord}). Compared without regard to case; its text
 * form ends in a dot when absolute.
 */
public class DnsName {
    public static final DnsName ROOT = new DnsName(new ArrayList<String>(), true);

    private final List<String> labels;
    private final boolean absolute;

    private DnsName(List<String> labels, boolean absolute) {
        this.labels = labels;
        this.absolute = absolute;
    }

    /** Reads a name from the wire, following compression pointers. */
    public DnsName(DnsInput in) {
        labels = new ArrayList<>();
        int jumps = 0;
        try {
            while (true) {
                int len = in.readU8();
                if ((len & 0xC0) == 0xC0) {
                    int pointer = ((len & 0x3F) << 8) + in.readU8();
                    if (++jumps > 64) {
                        throw new IllegalArgumentException("too many compression pointers");
                    }
                    in.jump(pointer);
                } else if (len == 0) {
                    break;
                } else if ((len & 0xC0) != 0) {
                    throw new IllegalArgumentException("bad label type");
                } else {
                    labels.add(new String(in.readByteArray(len), StandardCharsets.ISO_8859_1));
                }
            }
        } finally {
            in.restore();
        }
        absolute = true;
    }

    public static DnsName fromString(String text) throws IOException {
        if (text == null || text.isEmpty()) {
            throw new IOException("empty name");
        }
        if (text.equals(".")) {
            return ROOT;
        }
        boolean abs = text.endsWith(".");
        String body = abs ? text.substring(0, text.length() - 1) : text;
        List<String> parts = new ArrayList<>(Arrays.asList(body.split("\\.", -1)));
        for (String part : parts) {
            if (part.isEmpty() || part.length() > 63) {
                throw new IOException("bad label in " + text);
            }
        }
        return new DnsName(parts, abs);
    }

    public static DnsName concatenate(DnsName prefix, DnsName suffix) throws IOException {
        if (prefix.absolute) {
            return prefix;
        }
        List<String> all = new ArrayList<>(prefix.labels);
        all.addAll(suffix.labels);
        return new DnsName(all, suffix.absolute);
    }

    public boolean isAbsolute() {
        return absolute;
    }

    private DnsName tail(int from) {
        return new DnsName(labels.subList(from, labels.size()), absolute);
    }

    /** Writes the name; with a compressor, a tail already written becomes a pointer. */
    public void toWire(DnsOutput out, NameCompressor compressor, boolean canonical) {
        for (int i = 0; i < labels.size(); i++) {
            DnsName rest = i == 0 ? this : tail(i);
            if (compressor != null) {
                int pos = compressor.get(rest);
                if (pos >= 0) {
                    out.writeU16(0xC000 | pos);
                    return;
                }
                compressor.add(out.current(), rest);
            }
            String label = canonical ? labels.get(i).toLowerCase(Locale.ROOT) : labels.get(i);
            byte[] bytes = label.getBytes(StandardCharsets.ISO_8859_1);
            out.writeU8(bytes.length);
            out.writeByteArray(bytes);
        }
        out.writeU8(0);
    }

    @Override
    public String toString() {
        if (labels.isEmpty()) {
            return absolute ? "." : "";
        }
        StringBuilder sb = new StringBuilder();
        for (String label : labels) {
            sb.append(label).append('.');
        }
        if (!absolute) {
            sb.setLength(sb.length() - 1);
        }
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DnsName)) {
            return false;
        }
        DnsName other = (DnsName) o;
        return absolute == other.absolute && toString().equalsIgnoreCase(other.toString());
    }

    @Override
    public int hashCode() {
        return toString().toLowerCase(Locale.ROOT).hashCode();
    }
}
