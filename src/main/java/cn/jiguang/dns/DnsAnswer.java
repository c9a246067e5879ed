package cn.jiguang.dns;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The records of one section that share name, type and class (written from its caller
 * {@code DnsResolver.lookup}, which matches them against the question and walks {@link #records}).
 */
public class DnsAnswer {
    private final List<DnsRecord> list = new ArrayList<>();

    DnsAnswer(DnsRecord first) {
        list.add(first);
    }

    boolean accepts(DnsRecord record) {
        DnsRecord first = list.get(0);
        return first.getType() == record.getType() && first.getDClass() == record.getDClass()
                && first.getName().equals(record.getName());
    }

    void add(DnsRecord record) {
        list.add(record);
    }

    public Iterator<DnsRecord> records() {
        return list.iterator();
    }

    public DnsName getName() {
        return list.get(0).getName();
    }

    public int getType() {
        return list.get(0).getType();
    }

    public int getDClass() {
        return list.get(0).getDClass();
    }
}
