/*
 * Picks one probe strategy by trying the candidates in ascending priority order against the first
 * configured server host, keeping the first that returns a non-negative latency. If every
 * candidate returns -1, the first candidate after sorting stays selected. The choice is held in
 * selected and exists only after selectBest has run.
 */
package com.qiyukf.httpdns.probe;

import com.qiyukf.httpdns.config.Constants;
import com.qiyukf.httpdns.log.DebugLog;
import com.qiyukf.httpdns.net.probe.impl.CommandProbe;
import com.qiyukf.httpdns.probe.ping.TcpProbe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 自动选择探测策略：
 * 按优先级排序后依次探测，选用第一个返回非负耗时的策略，
 * 都不可用时使用排序后的第一个策略
 */
public final class ProbeSelector {

    /**
     * Masked log fragments; slice 0 to 5 is a prefix used by two of the log lines.
     */
    private static short[] masked = {25328, -24668, 26010, 22764, 3995, 8480, 29999, 29608, 8492, 8480, 28184, 28744,
            24487, -8678, 8480, 1669, 1673, 1728, 1753, 1673, 20889, 20969, 1673, 5637, 26870, 29050, 5641, 5637, 31598,
            -31174, 5637, 5751, 5745, 5745, 5637, 5656, 5637, 3669, 3702, 3683, 3683, 3682, 3666, 3683, 3701, 3698,
            3622, 3643, 3622};

    /**
     * Candidates in insertion order until selectBest sorts them in place.
     */
    private List<ProbeStrategy> probes = new ArrayList<ProbeStrategy>();

    /**
     * Null until selectBest runs.
     */
    private ProbeStrategy selected;

    // 还原混淆的字符串
    private static String unmask(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (masked[start + index] ^ key);
        }
        return new String(chars);
    }

    public ProbeSelector() {

        // 候选探测策略
        probes.add(new TcpProbe());
        probes.add(new CommandProbe());
    }

    public final void selectBest() {

        // Ascending by getPriority, so a probe with priority 0 runs before one with priority 5;
        // Collections.sort is stable, so equal priorities keep insertion order.
        Collections.sort(probes, new Comparator<ProbeStrategy>() {
            public int compare(ProbeStrategy lhs, ProbeStrategy rhs) {
                return lhs.getPriority() - rhs.getPriority();
            }
        });

        // Default set before probing, so a run where every probe fails still leaves a strategy
        // selected.
        selected = probes.get(0);
        // 使用第一个服务器地址进行探测
        String testHost = Constants.serverHosts[0];
        // Every probe measures serverHosts[0], which must exist.
        for (ProbeStrategy probe : probes) {
            DebugLog.log(unmask(0, 5, 4027) + probe.getClass().getSimpleName() + unmask(5, 15, 8448) + probe.getPriority() + unmask(15, 23, 1705) + testHost);
            int latency = probe.measure(testHost);
            DebugLog.log(unmask(0, 5, 4027) + probe.getClass().getSimpleName() + unmask(23, 37, 5669) + latency);
            // The first non-negative latency wins even if a later probe would be faster; for
            // example results -1 then 30 select the second probe and stop the loop.
            if (latency >= 0) {
                selected = probe;
                DebugLog.log(unmask(37, 49, 3590) + selected.getClass().getSimpleName());
                break;
            }
        }
    }
}
