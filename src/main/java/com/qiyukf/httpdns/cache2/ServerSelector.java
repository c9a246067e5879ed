/*
 * Keeps one process-wide, ordered list of DNS strategies, steps down it when requests arrive too
 * quickly, and tells callers whether resolution has reached the fallback. setStrategies fills the
 * list for a mode. recordRequest watches the spacing of requests and advances the index through
 * switchToNext. isUnavailable runs resolveMode, which can wrap back to the first strategy once a
 * 20-second hold has passed. Every instance method synchronizes on the selector, so index,
 * lastSwitchTime and both lists are only touched under that lock; reset returns all of them to the
 * starting state.
 */
package com.qiyukf.httpdns.cache2;

import com.qiyukf.android.extension.logger.Logger2;
import com.qiyukf.httpdns.model.DnsMode;
import com.qiyukf.android.extension.util.CollectionUtils;
import com.qiyukf.httpdns.util.LogUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ServerSelector {

    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully built
     * selector.
     */
    private static volatile ServerSelector INSTANCE;

    /**
     * Character data for the log messages; decode turns a slice of it into each string.
     */
    private static short[] encodedStrings = {7279, 7280, 7259, 7235, 7258, 7251, 7238, 7253, 7248, 7249, 7289, 7253, 7258, 7253,
            7251, 7249, 7238, 7273, 7195, 7248, 7188, 19435, 18489, -27177, 31652, -26685, 28790, 28821, 31549, -30087,
            25235, -27661, -7368, 21049, -29900, -27211, 20339, 25235, 7194, 5853, 5826, 5865, 5873, 5864, 5857, 5876,
            5863, 5858, 5859, 5835, 5863, 5864, 5863, 5857, 5859, 5876, 5851, -25765, 28477, 22668, 32167, -32565,
            26657, 25648, 30343, 17758, 28786, -26274, 31271, 29071, -26312, 17590, 5812, 5814, 28500, -5750, 22667,
            -32378, -24825, 17857, 26657, 5800, 3945, 3910, 3904, 3915, 3958, 3933, 3909, 3932, 3925, 3904, 3923, 3926,
            3927, 3951, -26241, 29077, 23810, 16820, -4056, 3759, 3712, 3718, 3725, 3745, 3716, 3731, 3718, 3733, 3728,
            3729, 3753, 23987, 28755, 23748, 16498, -3602, 4037, 4074, 4076, 4071, 4043, 4078, 4089, 4076, 4095, 4090,
            4091, 4035, 16787, -26466, -31201, 23769, 28985, -3950, 20685, 24019, 4030, 4087, 4080, 4090, 4091, 4070,
            -3964, 532, 552, 554, 571, 524, 570, 573, 573, 554, 545, 571, 519, 558, 545, 555, 547, 554, 573, 530, 623,
            554, 573, 573, 544, 573, 629, 623, 7368, 7393, 7414, 7392, 7414, 7399, 7383, 7420, 7396, 7421, 7412, 7393,
            7410, 7415, 7414, 7387, 7410, 7421, 7415, 7423, 7414, 7393, 7374, 7347, 7415, 7420, 7396, 7421, 7412, 7393,
            7410, 7415, 7414, 7387, 7410, 7421, 7415, 7423, 7414, 7393, 7391, 7418, 7392, 7399, 7347, 7418, 7392, 7347,
            7421, 7398, 7423, 7423, 7357, 9053, 9076, 9059, 9077, 9059, 9074, 9026, 9065, 9073, 9064, 9057, 9076, 9063,
            9058, 9059, 9038, 9063, 9064, 9058, 9066, 9059, 9076, 9051, 8998, 9061, 9075, 9076, 9076, 9059, 9064, 9074,
            8998, 9075, 9077, 9059, 9039, 9078, 9045, 9074, 9063, 9061, 9069, 8998, 9071, 9077, 8998, 9020, 7353, 7307,
            7313, 7334, 7309, 7311, 7299, 7307, 7308, 7344, 7303, 7315, 7319, 7303, 7313, 7318, 7332, 7312, 7303, 7303,
            7320, 7303, 7359, 17329, 20143, 21405, 27082, 7362, 7339, 7314, 7335, 7308, 7316, 7307, 7312, 7309, 7308,
            7311, 7303, 7308, 7318, -7176, 7362};

    /**
     * Builds a string from encodedStrings[start, end) by XORing each short with key and narrowing
     * it to char; start must not exceed end, and end must lie within the array.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    public static ServerSelector getInstance() {
        if (INSTANCE == null) {
            synchronized (ServerSelector.class) {
                // The second check, made under the class lock, stops two threads that both saw
                // null from creating two selectors.
                if (INSTANCE == null) {
                    INSTANCE = new ServerSelector();
                }
            }
        }
        return INSTANCE;
    }

    private ServerSelector() {
    }

    /**
     * Position of the current strategy. switchToNext increments it but never past size - 1, and
     * nextOrFirst and reset set it back to 0.
     */
    private int index = 0;

    /**
     * Holds at most one timestamp, because recordRequest either replaces the single entry or
     * clears the list.
     */
    private final List<Long> requestTimestamps = new LinkedList<>();

    private List<DnsStrategy> strategies = new ArrayList<>();

    /**
     * Time of the last automatic switch, or -1 when none has happened since construction or reset;
     * resolveMode bases its 20-second hold on it.
     */
    private long lastSwitchTime = -1;

    /**
     * With no current strategy (empty list or index out of range) the result is FALLBACK.
     * Otherwise the current mode is kept unless a switch happened at least 20 s ago, in which case
     * nextOrFirst decides.
     */
    private DnsMode resolveMode() {
        synchronized (this) {
            DnsStrategy current = getCurrent();
            if (current == null) {
                return DnsMode.FALLBACK;
            }
            DnsMode mode = current.getMode();
            // 没有触发自动切换时，无需解析
            if (lastSwitchTime == -1) {
                Logger2 logger = LogUtil.LOGGER;
                if (logger.isEnabled()) {
                    logger.log(decode(0, 39, 7220));
                }
                return mode;
            }
            // 20s 内强制继续使用当前策略
            if (System.currentTimeMillis() - lastSwitchTime < 20000) {
                Logger2 logger = LogUtil.LOGGER;
                if (logger.isEnabled()) {
                    logger.log(decode(39, 82, 5766));
                }
                return mode;
            }
            // 尝试下一个策略
            DnsStrategy next = nextOrFirst();
            if (next == null) {
                return DnsMode.FALLBACK;
            }
            return next.getMode();
        }
    }

    /**
     * Moves one step down the list and activates that strategy. At the last entry, which after
     * setStrategies is the fallback, it does nothing, so it never wraps around.
     */
    private void switchToNext() {
        synchronized (this) {
            if (CollectionUtils.isEmpty(strategies)) {
                return;
            }
            int size = strategies.size();
            if (index < size - 1) {
                index++;
                DnsStrategy next = strategies.get(index);
                if (next != null) {
                    Logger2 logger = LogUtil.LOGGER;
                    if (logger.isEnabled()) {
                        logger.log(decode(82, 101, 3890) + next);
                    }
                    // Stamping the switch time starts the 20-second hold in resolveMode.
                    lastSwitchTime = System.currentTimeMillis();
                    next.activate();
                }
            }
        }
    }

    /**
     * Acts only when index sits on the last entry: it rewinds to 0, reactivates the first strategy
     * and restarts the hold. Before that it returns the current strategy unchanged. Example: with
     * [Secondary, Local, Fallback], index 2 yields Secondary at index 0, while index 1 yields
     * Local.
     */
    private DnsStrategy nextOrFirst() {
        synchronized (this) {
            if (CollectionUtils.isEmpty(strategies)) {
                return null;
            }
            int size = strategies.size();
            if (index < size - 1) {
                Logger2 logger = LogUtil.LOGGER;
                if (logger.isEnabled()) {
                    logger.log(decode(118, 145, 3998) + index);
                }
                return getCurrent();
            }
            index = 0;
            DnsStrategy next = getCurrent();
            if (next != null) {
                Logger2 logger = LogUtil.LOGGER;
                if (logger.isEnabled()) {
                    logger.log(decode(101, 118, 3828) + next);
                }
                lastSwitchTime = System.currentTimeMillis();
                next.activate();
            }
            return next;
        }
    }

    /**
     * Returns null instead of throwing when the list is empty or index is out of range; callers
     * turn that null into FALLBACK.
     */
    private DnsStrategy getCurrent() {
        synchronized (this) {
            try {
                return strategies.get(index);
            } catch (Exception e) {
                Logger2 logger = LogUtil.LOGGER;
                if (logger.isEnabled()) {
                    logger.log(decode(145, 172, 591) + e.getMessage());
                }
                return null;
            }
        }
    }

    /**
     * Detects bursts of requests. The first call stores now, and each later call compares against
     * the stored time. Example: stored 5000 and now 5400 give 400 < 1000, so the selector switches
     * strategy and empties the list; now 6200 instead gives 1200, so 6200 replaces 5000.
     */
    public final void recordRequest(long now) {
        synchronized (this) {
            if (requestTimestamps == null) {
                return;
            }
            int size = requestTimestamps.size();
            if (size <= 0) {
                requestTimestamps.add(now);
                return;
            }
            long first = requestTimestamps.get(0);
            if (now - first >= 1_000) {
                requestTimestamps.remove(0);
                requestTimestamps.add(now);
            } else {
                switchToNext();
                // After the clear, the next call only stores its time again, so two more quick
                // requests are needed before another switch.
                requestTimestamps.clear();
            }
        }
    }

    /**
     * Rebuilds the list for mode but leaves index and lastSwitchTime as they are; only reset
     * clears those. A null mode throws NullPointerException at the switch.
     */
    public final void setStrategies(DnsMode mode) {
        synchronized (this) {
            if (strategies == null) {
                Logger2 logger = LogUtil.LOGGER;
                if (logger.isEnabled()) {
                    logger.log(decode(172, 225, 7315));
                }
                return;
            }
            Logger2 logger = LogUtil.LOGGER;
            if (logger.isEnabled()) {
                logger.log(decode(225, 272, 8966) + mode);
            }
            strategies.clear();
            // Resulting lists: PRIMARY [Primary, Fallback], TERTIARY [Tertiary, Local, Fallback],
            // SECONDARY [Secondary, Local, Fallback], LOCAL [Local, Fallback], any other mode
            // [Fallback].
            switch (mode) {
                case PRIMARY:
                    strategies.add(PrimaryStrategy.FACTORY.get());
                    break;
                case TERTIARY:
                    strategies.add(TertiaryStrategy.FACTORY.get());
                    strategies.add(LocalStrategy.FACTORY.get());
                    break;
                case SECONDARY:
                    strategies.add(SecondaryStrategy.FACTORY.get());
                    strategies.add(LocalStrategy.FACTORY.get());
                    break;
                case LOCAL:
                    strategies.add(LocalStrategy.FACTORY.get());
                    break;
                default:
                    break;
            }
            // 兜底
            strategies.add(FallbackStrategy.FACTORY.get());
        }
    }

    /**
     * Returns true when resolution ends on FALLBACK. Calling it can itself rewind the selector to
     * the first strategy once the 20-second hold has passed, so it is not a pure query.
     */
    public final boolean isUnavailable() {
        synchronized (this) {
            DnsMode mode = resolveMode();
            Logger2 logger = LogUtil.LOGGER;
            if (logger.isEnabled()) {
                logger.log(decode(272, 315, 7394) + mode.getValue());
            }
            return mode == DnsMode.FALLBACK;
        }
    }

    /**
     * Clears the strategies too, so any result other than FALLBACK needs setStrategies to run
     * again first.
     */
    public final void reset() {
        synchronized (this) {
            lastSwitchTime = -1;
            index = 0;
            strategies.clear();
            requestTimestamps.clear();
        }
    }
}
