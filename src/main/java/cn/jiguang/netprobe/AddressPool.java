/*
 * Holds candidate addresses split into insertion-ordered IPv4 and IPv6 sets, and hands them out
 * one at a time, removing each one picked. selectAddress maps a network type to a preferred family
 * and a fallback flag, and pick chooses which set to draw from. familyHistory records the family
 * of every address returned, so with fallback allowed, two picks in a row from the preferred
 * family switch the next pick to the other set. add routes addresses by their InetAddress type,
 * and clear empties both sets but keeps the history.
 */
package cn.jiguang.netprobe;

import cn.jiguang.log.Logger2;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * 地址池
 */
public class AddressPool {
    private static short[] encoded = {560, 550, 545, 545, 566, 573, 551, 627, 570, 547, 549, 615, 543, 570, 544, 551, 622, 2256, 2201, 2176, 2182, 2246, 2236, 2201, 2179, 2180, 2253, 616, 593, 625, 590, 590, 589, 753, 755, 738, 694, 767, 742, 710, 761, 740, 738, 683};

    /**
     * XORs each short in encoded[start, end) with key to build a string.
     */
    private static String decode(int start, int end, int key) {
        char[] chars;
        int length = end - start;
        chars = new char[length];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }


    // 有序集合
    private LinkedHashSet<HostPort> ipv4Addresses = new LinkedHashSet<>();
    private LinkedHashSet<HostPort> ipv6Addresses = new LinkedHashSet<>();
    /**
     * Holds one entry per address returned by selectAddress, true for IPv6 and false for IPv4.
     */
    private List<Boolean> familyHistory = new ArrayList();

    /**
     * 从首选池中取出一个地址；允许回退时，若首选池为空或最近两次都取自首选地址族，则改从另一池中取
     */
    private HostPort pick(boolean prefer, boolean preferredOnly) {
        // prefer true means IPv6. The other set is used when fallback is allowed, it is non-empty,
        // and the preferred set is empty or used for the last two picks. For example, with prefer
        // false, history [false, false] and IPv6 addresses present, the IPv6 set is drawn. An
        // empty fallback set leaves the preferred set, which may yield null.
        LinkedHashSet<HostPort> preferPool = prefer ? ipv6Addresses : ipv4Addresses;
        LinkedHashSet<HostPort> backPool = preferredOnly ? null : prefer ? ipv4Addresses : ipv6Addresses;
        LinkedHashSet<HostPort> pool = backPool != null && !backPool.isEmpty() && (preferPool == null || preferPool.isEmpty() || isRecentFamily(prefer)) ? backPool : preferPool;
        return pollFirst(pool);
    }

    /**
     * Removes and returns the first element in iteration order, which is insertion order for the
     * pools, or null when the collection is null or empty.
     */
    private static <T> T pollFirst(Collection<T> elements) {
        T result = null;
        if (elements != null && !elements.isEmpty()) {
            Iterator it = elements.iterator();
            if (it.hasNext()) {
                result = (T) it.next();
                it.remove();
            }
        }

        return result;
    }

    // 最近两次选取的地址族是否都与给定值相同
    private boolean isRecentFamily(boolean ipv6) {
        // Returns false with fewer than two entries; otherwise it is true only when both of the
        // last two entries equal the given family.
        int recent = 2;
        if (this.familyHistory.size() < recent) {
            return false;
        } else {
            for (int i = this.familyHistory.size() - 1; i >= this.familyHistory.size() - recent; --i) {
                if (this.familyHistory.get(i) != ipv6) {
                    return false;
                }
            }
            return true;
        }
    }


    public HostPort selectAddress(int type) {
        String message = decode(0, 17, 595) + ipv4Addresses + decode(17, 27, 2288) + ipv6Addresses;
        String tag = decode(27, 33, 545);
        Logger2.c(tag, message);
        HostPort selected = null;
        // Type 0 prefers IPv4 with fallback, 1 is IPv4 only, 2 is IPv6 only, and 3 prefers IPv6
        // with fallback. Any other type leaves selected null.
        switch (type) {
            case 0:
                selected = pick(false, false);
                break;
            case 1:
                selected = pick(false, true);
                break;
            case 2:
                selected = pick(true, true);
                break;
            case 3:
                selected = pick(true, false);
        }
        String prefix = decode(33, 44, 662);
        Logger2.c(tag, prefix + selected);
        // 记录本次选取的地址族
        InetAddress address = selected != null ? selected.address : null;
        // A null pick, or an address that is neither IPv4 nor IPv6, adds nothing to the history.
        if (address instanceof Inet4Address) {
            this.familyHistory.add(Boolean.FALSE);
        } else if (address instanceof Inet6Address) {
            this.familyHistory.add(Boolean.TRUE);
        }
        return selected;
    }


    /**
     * Any Throwable is swallowed, and familyHistory is left as it was.
     */
    public void clear() {
        try {
            ipv4Addresses.clear();
            ipv6Addresses.clear();
        } catch (Throwable ignore) {
        }
    }

    public boolean add(HostPort addr) {
        boolean added = false;

        // The address is rejected when it is null, not usable, or neither IPv4 nor IPv6. A
        // duplicate by HostPort.equals also returns false.
        if (addr != null && addr.isUsable()) {
            InetAddress address = addr.address;
            LinkedHashSet<HostPort> addresses =
                    address instanceof Inet4Address ? ipv4Addresses :
                            (address instanceof Inet6Address ? ipv6Addresses : null);

            if (addresses != null) {
                added = addresses.add(addr);
            }
        }

        return added;
    }
}
