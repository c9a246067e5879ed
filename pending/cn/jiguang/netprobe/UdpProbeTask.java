/*
 * Sends one UDP probe to a server, turns a valid reply into a ProbeConfig and persists the server
 * lists it carries. probe takes its target either from a fixed HostPort or from an AddressPool
 * chosen by network type. probeAddress applies any AddressSource override and owns the socket.
 * sendProbe does the send, receive and parse, with bookkeeping in RequestCache and
 * NetStatsMonitor. A successful config is written to preferences and, when a TaskRunner was given,
 * offered to it as the shared result; failures go to ProbeManager.recordProbe and yield null.
 */
package cn.jiguang.netprobe;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.Set;
import java.util.concurrent.Callable;

import cn.jiguang.appinfo.RemoteConfig;
import cn.jiguang.address.AddressSource;
import cn.jiguang.cache4.NetStatsMonitor;
import cn.jiguang.cache4.RequestCache;
import cn.jiguang.helper.TimeHelper;
import cn.jiguang.device.NetworkUtils2;
import cn.jiguang.dispatch.CodeException;
import cn.jiguang.log.Logger2;
import cn.jiguang.prefs.PrefValue;
import cn.jiguang.prefs.PreferenceHelper;

/**
 * Used as a Callable, for example by TaskRunner; call just runs probe, so it returns a ProbeConfig
 * or null.
 */
public class UdpProbeTask implements Callable {
    private final AddressPool addressProvider;
    private HostPort address;
    private Set<String> keys;
    private final TaskRunner scheduler;
    private final ProbeManager session;

    /**
     * Fixed-target form: with no scheduler or pool, probe always uses server, and results are not
     * offered to any TaskRunner.
     */
    public UdpProbeTask(ProbeManager session, HostPort server, Set<String> keys) {
        this.session = session;
        this.scheduler = null;
        this.addressProvider = null;
        this.address = server;
        this.keys = keys;
    }

    /**
     * Pooled form: address and keys stay null, so probe takes its target from provider and keys
     * reaches buildPayload as null.
     */
    public UdpProbeTask(ProbeManager session, TaskRunner scheduler, AddressPool provider) {
        this.session = session;
        this.scheduler = scheduler;
        this.addressProvider = provider;
    }

    /**
     * Does nothing for a null result or one without servers. Otherwise it stores primary and
     * secondary with their timestamps, then writes in one batch the other server lists, the extra
     * config as text, the enabled flag and the current elapsedRealtime. The network type goes in a
     * second batch, and the reported interval is passed last to RemoteConfig.
     */
    private static void recordProbeResult(Context context, ProbeConfig result) {
        if (result != null && !result.hasNoServers()) {
            String primary = HostPort.parse(result.primaryServers);
            String secondary = HostPort.parse(result.secondaryServers);
            String networkType = NetworkUtils2.getNetworkType(context);
            Logger2.debug(decode(31, 38, 6605), decode(0, 18, 835) + primary + decode(18, 26, 699) + secondary + decode(26, 31, 1833) + networkType);
            recordAddresses(context, primary, secondary);
            PreferenceHelper.putValues(context, new PrefValue[]{
                    PrefValue.stringFromFlagCommit(false).setValue(HostPort.parse(result.tertiaryServers)),
                    PrefValue.stringFromFlagCommit(true).setValue(HostPort.parse(result.fallbackServers)),
                    PrefValue.stringAsyncE().setValue(HostPort.parse(result.blockedServers)),
                    PrefValue.stringCommitAsyncB().setValue(result.extraConfig != null ? result.extraConfig.toString() : null),
                    PrefValue.booleanFalseD().setValue(result.enabled),
                    PrefValue.longZeroE().setValue(SystemClock.elapsedRealtime())});
            PreferenceHelper.putValues(context, new PrefValue[]{
                    PrefValue.stringPrefsE().setValue(networkType)});
            RemoteConfig.updateConfig(context, result.interval);
        }
    }

    /**
     * Each stored slot holds an address, the separator and a millisecond time. A slot is rewritten
     * with the new address and now when it is empty, yields no parts, holds a different address,
     * or has a time that HostPort.isExpired rejects. Example: stored primary A with time 1000 and
     * new primary A keep 1000 unless isExpired says otherwise, so the time marks when A was first
     * written rather than the latest probe.
     */
    private static void recordAddresses(Context context, String primary, String secondary) {
        long now = System.currentTimeMillis();
        String storedSecondary = PreferenceHelper.getValue(context, PrefValue.stringAsyncD());
        String storedPrimary = PreferenceHelper.getValue(context, PrefValue.stringAsyncC());
        if (!TextUtils.isEmpty(storedPrimary)) {
            // split treats the separator as a regular expression and drops trailing empty strings,
            // so a value made only of separators gives an empty array.
            String[] parts = storedPrimary.split(decode(38, 43, 9680));
            if (parts == null || parts.length <= 0) {
                PreferenceHelper.putValues(context, new PrefValue[]{
                        PrefValue.stringAsyncC().setValue(primary + decode(38, 43, 9680) + now)});
            } else if (!TextUtils.equals(parts[0], primary)) {
                PreferenceHelper.putValues(context, new PrefValue[]{
                        PrefValue.stringAsyncC().setValue(primary + decode(38, 43, 9680) + now)});
            } else if (parts.length > 1 && HostPort.isExpired(parts[1])) {
                PreferenceHelper.putValues(context, new PrefValue[]{
                        PrefValue.stringAsyncC().setValue(primary + decode(38, 43, 9680) + now)});
            }
        } else {
            PreferenceHelper.putValues(context, new PrefValue[]{
                    PrefValue.stringAsyncC().setValue(primary + decode(38, 43, 9680) + now)});
        }
        // The secondary slot follows the same rules as the primary one, checked in a different
        // order.
        if (!TextUtils.isEmpty(storedSecondary)) {
            String[] parts = storedSecondary.split(decode(38, 43, 9680));
            if (parts != null && parts.length > 0) {
                if (!TextUtils.equals(parts[0], secondary)) {
                    PreferenceHelper.putValues(context, new PrefValue[]{
                            PrefValue.stringAsyncD().setValue(secondary + decode(38, 43, 9680) + now)});
                } else if (parts.length > 1 && HostPort.isExpired(parts[1])) {
                    PreferenceHelper.putValues(context, new PrefValue[]{
                            PrefValue.stringAsyncD().setValue(secondary + decode(38, 43, 9680) + now)});
                }
            } else {
                PreferenceHelper.putValues(context, new PrefValue[]{
                        PrefValue.stringAsyncD().setValue(secondary + decode(38, 43, 9680) + now)});
            }
        } else {
            PreferenceHelper.putValues(context, new PrefValue[]{
                    PrefValue.stringAsyncD().setValue(secondary + decode(38, 43, 9680) + now)});
        }
    }

    /**
     * Returns two slots: slot 0 holds a ProbeConfig or an error code, and slot 1 holds the elapsed
     * milliseconds as a Long, left at 0 when the payload could not be built. Example: a reply
     * after 120 ms that lists no servers yields 6 and 120.
     */
    private Object[] sendProbe(DatagramSocket socket, InetAddress targetAddress, int port) {
        Object[] result = new Object[2];
        result[1] = 0L;
        byte[] packet;
        try {
            packet = session.buildPayload(keys);
        } catch (CodeException e) {
            result[0] = e.getCode();
            return result;
        }
        // The request id ties this probe to the later updateCount call: 3 for a send or receive
        // failure, 6 for an empty server list, 0 for success, or the CodeException code.
        String requestId = RequestCache.getInstance().addCountRequest(targetAddress.getHostAddress(), port);
        NetStatsMonitor.getInstance().recordMobileFlow(targetAddress.getHostAddress() + decode(43, 44, 6988) + port, decode(44, 47, 9514), (long) packet.length);
        DatagramPacket datagramPacket = new DatagramPacket(packet, packet.length, targetAddress, port);
        // Elapsed time is measured on uptimeMillis, which wall-clock changes do not move.
        long startTime = SystemClock.uptimeMillis();
        byte[] response;
        try {
            response = DeviceReporter.sendAndReceive(socket, datagramPacket);
        } catch (Exception e) {
            RequestCache.getInstance().updateCount(requestId, 3);
            result[0] = 3;
            result[1] = SystemClock.uptimeMillis() - startTime;
            return result;
        }
        NetStatsMonitor.getInstance().recordFlowOnly(targetAddress.getHostAddress() + decode(43, 44, 6988) + port, decode(44, 47, 9514), response.length);
        result[1] = SystemClock.uptimeMillis() - startTime;
        try {
            byte[] parsed = DeviceReporter.parsePacket(response);
            // The parsed bytes are decoded with the platform default charset.
            String configJson = new String(parsed);
            ProbeConfig config = new ProbeConfig(configJson);
            if (config.hasNoServers()) {
                result[0] = 6;
                RequestCache.getInstance().updateCount(requestId, 6);
                return result;
            } else {
                RequestCache.getInstance().updateCount(requestId, 0);
                // Only a config with servers is persisted and returned; currentServer records
                // which address and port actually answered.
                recordProbeResult(session.context, config);
                config.currentServer = new HostPort(targetAddress, port);
                result[0] = config;
                return result;
            }
        } catch (CodeException e) {
            result[0] = e.getCode();
            RequestCache.getInstance().updateCount(requestId, e.getCode());
            return result;
        }
    }

    /**
     * Any Throwable, including one from selectAddress, is logged and turned into null.
     */
    public ProbeConfig probe() {
        try {
            if (addressProvider != null) {
                int networkType = session.resolveNetworkType();
                HostPort target = addressProvider.selectAddress(networkType);
                return probeAddress(target);
            }
            return probeAddress(address);
        } catch (Throwable e) {
            Logger2.warn(decode(53, 60, 5652), decode(47, 53, 8942) + e);
            return null;
        }
    }

    /**
     * Returns null for a missing target or address. The AddressSource override host and port are
     * written into target itself, so the caller's HostPort is changed and keeps the overridden
     * values.
     */
    public ProbeConfig probeAddress(HostPort target) {
        if (target == null || target.address == null) {
            return null;
        }
        DatagramSocket socket = null;
        try {
            // A new socket is created for each call and closed in finally, whatever the outcome.
            socket = new DatagramSocket();
            if (!TextUtils.isEmpty(AddressSource.overrideHost)) {
                target.address = InetAddress.getByName(AddressSource.overrideHost);
            }
            if (AddressSource.overridePort > 0) {
                target.port = AddressSource.overridePort;
            }
            Logger2.debug(decode(66, 73, 4753), decode(73, 82, 9046) + target.address + decode(60, 66, 8302) + target.port);
            Object[] result = sendProbe(socket, target.address, target.port);
            Object firstResult = result[0];
            if (firstResult instanceof ProbeConfig) {
                // The IPv4 flag selects both the state update and the preference slot that stores
                // this working address, so IPv4 and IPv6 successes are kept apart.
                session.updateState(target.address instanceof Inet4Address);
                PreferenceHelper.putValues(session.context, new PrefValue[]{
                        PrefValue.stringFromFlagAsync(target.address instanceof Inet4Address).setValue(target.toString())});
                // With a scheduler, the config is offered as the shared TaskRunner result; only
                // the first non-null one is kept there, and it shuts the runner down.
                if (scheduler != null) {
                    scheduler.setResult(result[0]);
                }
                return (ProbeConfig) result[0];
            }
            // These unboxing casts rely on sendProbe filling slot 0 with an Integer code and slot
            // 1 with a Long whenever no ProbeConfig is present.
            int errorCode = (Integer) result[0];
            long rtt = (Long) result[1];
            Logger2.warn(decode(66, 73, 4753), decode(82, 93, 1188) + errorCode + decode(93, 95, 5858) + target.address + decode(60, 66, 8302) + target.port);
            // Only failed probes are reported here, with the server time from TimeHelper and the
            // measured round trip.
            session.recordProbe(1, target.address.getHostAddress(), target.port,
                    TimeHelper.getCurrentServerTime(session.context), rtt, errorCode);
            return null;
        } catch (Throwable e) {
            Logger2.warn(decode(66, 73, 4753), decode(95, 101, 8557) + e);
            return null;
        } finally {
            if (socket != null) {
                try {
                    socket.close();
                } catch (Throwable ignore) {
                }
            }
        }
    }

    @Override
    public Object call() {
        return probe();
    }

    // XOR-decodes a slice of the string table with the given key
    private static String decode(int start, int end, int key) {
        StringBuilder builder = new StringBuilder();
        for (int index = 0; index < end - start; index++) {
            builder.append((char) (key ^ stringTable[start + index]));
        }
        return builder.toString();
    }

    private static short[] stringTable = {822, 819, 807, 802, 823, 806, 784, 810, 816, 778, 813, 805, 812, 867, 810, 819, 816,
            894, 667, 712, 712, 727, 754, 715, 712, 646, 1801, 1863, 1868, 1885, 1812, 6558, 6564, 6590, 6553, 6572,
            6590, 6566, 9725, 9635, 9657, 9635, 9725, 7030, 9561, 9539, 9561, 8860, 8859, 8832, 8910, 8843, 8916, 5703,
            5757, 5735, 5696, 5749, 5735, 5759, 8270, 8222, 8193, 8220, 8218, 8276, 4802, 4856, 4834, 4805, 4848, 4834,
            4858, 8997, 9011, 9016, 9010, 9078, 8997, 9023, 8997, 9068, 1239, 1229, 1239, 1156, 1218, 1221, 1229, 1224,
            1217, 1216, 1164, 5835, 5848, 8478, 8452, 8478, 8525, 8456, 8535};
}
