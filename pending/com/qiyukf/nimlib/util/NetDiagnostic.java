/*
 * Runs a one-shot network diagnosis on a background AsyncTask. It collects server hosts from the
 * address cache and from the configured upload and download addresses, then runs an external
 * command against each host. Each command's output is parsed into JSON, and one combined report is
 * logged with the network type and the availability and connection flags. A static AtomicBoolean
 * marks a run in progress: start2 sets it before executing the task, and the task clears it when
 * it finishes. Literal text is stored as XOR-masked short tables and decoded at each use through
 * decode(start, end, key).
 */
package com.qiyukf.nimlib.util;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.qiyukf.nimlib.NimClient;
import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.net.cache.address.AddressCache;
import com.qiyukf.nimlib.sdk.ServerAddresses;
import com.qiyukf.nimlib.settings.ServerAddressConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public final class NetDiagnostic {

    /**
     * Masked characters for the outer class's decode calls; every decode call in NetDiagnostic
     * indexes this table, not the one inside DiagnoseTask.
     */
    private static short[] strings = {9292, 9287, 9302, 9341, 9302, 9307, 9298, 9287, 9247, 4756, 4760, 4822, 4829,
            4812, 4839, 4825, 4814, 4825, 4817, 4820, 4825, 4826, 4820, 4829, 4741, 7716, 7720, 7782, 7789, 7804, 7767,
            7787, 7783, 7782, 7782, 7789, 7787, 7804, 7789, 7788, 7733, 4156, 4119, 4102, 4130, 4123, 4124, 4117, 9908,
            9919, 9902, 9901, 9909, 9896, 9905, 9978, 9907, 9908, 9916, 9909, 9952, 9978, 7757, 7782, 7799, 7763, 7786,
            7789, 7780, 3687, 3643, 3633, 3643, 3644, 3629, 3621, 3687, 3626, 3617, 3622, 3687, 3640, 3617, 3622, 3631,
            5090, 5036, 672, 2664, 2610, 1414, 1410, 3380, 4006, 4031, 4024, 4017, 4086, 2017, 1970, 1972, 1954, 1954,
            1956, 1970, 1970, 1995, 1705, 1714, 1725, 1726, 1712, 1721, 1788, 1704, 1715, 1788, 1708, 1717, 1714, 1723,
            1788, 1716, 1715, 1711, 1704, 1776, 1788, 1704, 1710, 1701, 1788, 1711, 1715, 1727, 1719, 1721, 1704, 1788,
            1727, 1715, 1714, 1714, 1721, 1727, 1704, 1778, 1778, 1778, 613, 617, 616, 616, 611, 613, 626, 550, 7072,
            7078, 7088, 7088, 7094, 7072, 7072, 2075, 2076, 2068, 2065, 2072, 2073, 4104, 4113, 4118, 4127, 4184, 4112,
            4119, 4107, 4108, 4184, 4125, 4106, 4106, 4119, 4106, 2972, 2972, 2972, 3013, 3034, 3037, 3032, 3013, 2952,
            2948, 2950, 6443, 6455, 6459, 6451, 6461, 6444, 6520, 6459, 6455, 6454, 6454, 6461, 6459, 6444, 6520, 5486,
            5437, 5435, 5421, 5421, 5419, 5437, 5437, 8789, 8723, 8724, 8732, 8729, 8720, 8721, 8788, 8788, 8788, 2618,
            2577, 2560, 2596, 2589, 2586, 2579, 5106, 5109, 5117, 5112, 5105, 5104, 7003, 7006, 6926, 6943, 6941, 6933,
            6939, 6922, 7006, 6930, 6929, 6925, 6925, 845, 856, 861, 781, 796, 798, 790, 792, 777, 861, 785, 786, 782,
            782, 1492, 1501, 1500, 1487, 4607, 4595, 4586, 1503, 1480, 1497, 3841, 3845, 3842, 3816, 9481, 9540, 9562,
            9507, 816, 882, 891, 890, 873, 831, 802, 831, 5847, 5844, 5832, 5832, 7916, 7917, 7917, 7928, 7933, 7853,
            7868, 7870, 7862, 7864, 7849, 7933, 7857, 7858, 7854, 7854, 5483, 5500, 5498, 5500, 5488, 5487, 5500, 5501,
            6408, 6404, 6405, 6405, 6414, 6408, 6431, 7204, 7219, 7205, 7203, 7226, 7202, 7891, 7893, 7875, 7875, 7877,
            7891, 7891, 8064, 8076, 8077, 8077, 8070, 8064, 8087, 8131, 8080, 8086, 8064, 8064, 8070, 8080, 8080, 3960,
            3923, 3906, 3942, 3935, 3928, 3921, 4068, 4070, 4087, 4051, 4074, 4077, 4068, 4048, 4087, 4066, 4087, 4086,
            4080, 4003, 4070, 4081, 4081, 4076, 4081, 2534, 2483, 5581, 5529, 2555, 2472, 6225, 6223, 6208, 6223, 2832,
            2827, 2830, 2827, 2826, 2834, 2827, 3936, 3915, 3930, 3966, 3911, 3904, 3913, 7530, 7537, 7550, 7549, 7539,
            7546, 7487, 7531, 7536, 7487, 7532, 7531, 7550, 7533, 7531, 7487, 7535, 7542, 7537, 7544, 7475, 7487, 7550,
            7532, 7487, 7537, 7546, 7531, 7528, 7536, 7533, 7540, 7487, 7542, 7532, 7487, 7530, 7537, 7550, 7529, 7550,
            7542, 7539, 7550, 7549, 7539, 7546, 403, 401, 414, 403, 405, 412, 464, 387, 388, 401, 386, 388, 464, 384,
            409, 414, 407, 476, 464, 401, 387, 464, 414, 405, 388, 464, 384, 409, 414, 407, 464, 409, 387, 464, 386,
            389, 414, 414, 409, 414, 407, 478, 478, 478};

    /**
     * Builds a string from the half-open slice [x, y) of the outer table by XOR-ing each short
     * with key z; for example decode(384, 386, k) yields two chars. When x equals y the result is
     * empty, y below x throws NegativeArraySizeException, and a slice past the table's end throws
     * ArrayIndexOutOfBoundsException.
     */
    private static String decode(int x, int y, int z) {
        char[] chars = new char[y - x];
        for (int i = 0; i < y - x; i++) {
            chars[i] = (char) (strings[x + i] ^ z);
        }
        return new String(chars);
    }

    /**
     * Each instance holds at most one task; once it is set, start2 on the same instance returns
     * without doing anything, so a new run needs a new instance from create().
     */
    private DiagnoseTask task = null;

    /**
     * Shared by all instances and read by the task through getRunning(); it stays true from start2
     * until doInBackground reaches one of its two exits.
     */
    private static AtomicBoolean running = new AtomicBoolean(false);

    /**
     * Performs the whole diagnosis in doInBackground and returns null; the pre and post hooks only
     * call super.
     */
    public static final class DiagnoseTask extends AsyncTask {

        /**
         * Separate masked table that shadows the outer one, so every decode call inside
         * DiagnoseTask uses offsets into this array.
         */
        private static short[] strings = {5224, 5224, 5224, 5224, 5224, 5218, 5132, 5159, 5174, 5218, 5170, 5163,
                5164, 5157, 5218, 5169, 5174, 5155, 5168, 5174, 5230, 5218, 5162, 5165, 5169, 5174, 5218, 5166, 5163,
                5169, 5174, 5218, 5169, 5163, 5176, 5159, 5247, 4049, 4059, 4059, 4059, 4059, 4059, 8998, 8973, 8988,
                9016, 8961, 8966, 8975, 8080, 8073, 8078, 8071, 8128, 8072, 8079, 8083, 8084, 8128, 8765, 8740, 1683,
                1674, 1677, 1668, 1731, 1675, 1676, 1680, 1687, 1731, 1681, 1670, 1680, 1686, 1679, 1687, 1758, 1974,
                1981, 1964, 1927, 1964, 1953, 1960, 1981, 3900, 3895, 3878, 3853, 3891, 3876, 3891, 3899, 3902, 3891,
                3888, 3902, 3895, 4674, 4676, 4675, 4691, 7721, 7726, 7715, 7740, 7722, 672, 683, 698, 657, 685, 673,
                672, 672, 683, 685, 698, 683, 682, 6662, 6673, 6663, 6657, 6680, 6656, 5282, 5282, 5282, 5282, 5282,
                5288, 5318, 5357, 5372, 5288, 5368, 5345, 5350, 5359, 5288, 5357, 5350, 5356, 5284, 5288, 5372, 5351,
                5372, 5353, 5348, 5288, 5370, 5357, 5371, 5373, 5348, 5372, 5301, 2961, 2971, 2971, 2971, 2971, 2971,
                2961, 8599, 8636, 8621, 8585, 8624, 8631, 8638, 8697, 8638, 8636, 8621, 8697, 8631, 8636, 8621, 8622,
                8630, 8619, 8626, 8697, 8618, 8621, 8632, 8621, 8620, 8618, 8697, 8636, 8619, 8619, 8630, 8619};

        private static String decode(int x, int y, int z) {
            char[] chars = new char[y - x];
            for (int i = 0; i < y - x; i++) {
                chars[i] = (char) (strings[x + i] ^ z);
            }
            return new String(chars);
        }

        private DiagnoseTask() {
        }

        @Override
        public final Object doInBackground(Object[] p1) {
            // 1 获取服务器地址
            List<String> hosts = NetDiagnostic.getServerHosts();
            // With no hosts the running flag must still be cleared here; otherwise every later
            // start2 would be rejected as already running.
            if (hosts.size() == 0) {
                NetDiagnostic.getRunning().set(false);
                return null;
            }

            // Logs how many hosts will be probed, placing the count between two decoded fragments.
            String msg = decode(0, 37, 5186) + hosts.size() + decode(37, 43, 4081);
            String logTag = decode(43, 50, 9064);
            LogFacade.info(logTag, msg);

            JSONObject jsonlog = new JSONObject();
            JSONArray results = new JSONArray();
            for (String host : hosts) {
                String msg2 = decode(50, 60, 8160) + host;
                LogFacade.info(logTag, msg2);

                // Probes the host and parses the output. A null result, which happens when a start
                // or end marker is missing or the stats do not split into four parts, is left out
                // of the results but still logged below.
                JSONObject jsonRes = NetDiagnostic.parseOutput(NetDiagnostic.probeHost(host));
                if (jsonRes != null) {
                    try {
                        // Tags each parsed object with the host it came from, so the results array
                        // stays attributable after all hosts are merged.
                        jsonRes.put(decode(60, 62, 8788), host);
                        results.put(jsonRes);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                String msg3 = decode(62, 79, 1763) + jsonRes;
                LogFacade.info(logTag, msg3);
            }

            try {
                jsonlog.put(decode(79, 87, 2008), NetDiagnostic.currentNetworkType());
                // Both flags are written as decoded label strings rather than JSON booleans; the
                // two ternaries below are written differently but map true to trueLabel and false
                // to falseLabel in both cases.
                String trueLabel = decode(100, 104, 4662);
                String falseLabel = decode(104, 109, 7759);
                jsonlog.put(decode(87, 100, 3922), NetworkUtils2.isNetworkAvailable(NimClient.getAppContext()) ? trueLabel : falseLabel);
                jsonlog.put(decode(109, 122, 718), !NetworkUtils2.isNetworkConnected(NimClient.getAppContext()) ? falseLabel : trueLabel);
                // The results array holds one object per host that parsed to non-null, in the
                // order getServerHosts returned them.
                jsonlog.put(decode(122, 128, 6772), results);
                // The whole report goes out as a single log line, wrapped by a decoded prefix and
                // suffix.
                String msg4 = decode(128, 161, 5256) + jsonlog.toString() + decode(161, 168, 2993);
                LogFacade.info(logTag, msg4);
            } catch (Exception e) {
                e.printStackTrace();
                LogFacade.debug(logTag, decode(168, 200, 8665), e);
            }
            // Clearing the flag after the report lets another diagnosis start; this exit and the
            // empty-host exit are the only places it is reset.
            NetDiagnostic.getRunning().set(false);
            return null;
        }

        @Override
        public final void onPostExecute(Object p1) {
            // doInBackground always returns null, so this cast never fails.
            super.onPostExecute((Void) p1);
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
        }
    }

    private NetDiagnostic() {
    }

    /**
     * Runs the checks in order: network availability, then the shared running flag, then this
     * instance's own task. Any failed check only logs or returns, and nothing is started.
     */
    public final void start2() {
        boolean available = NetworkUtils2.isNetworkAvailable(NimClient.getAppContext());
        String logTag = decode(401, 408, 3886);
        if (!available) {
            LogFacade.info(logTag, decode(408, 455, 7455));
            return;
        }

        if (running.get()) {
            LogFacade.info(logTag, decode(455, 499, 496));
            return;
        }

        if (task != null) {
            return;
        }
        task = new DiagnoseTask();
        // The flag is set before execute so that a call from any other instance sees the run as in
        // progress before the background work begins.
        running.set(true);
        task.execute();
    }

    public static NetDiagnostic create() {
        return new NetDiagnostic();
    }

    /**
     * Writes one info line that joins decoded labels with the network type, availability and
     * connection values; any exception is only printed.
     */
    public static void logNetworkStatus() {
        try {
            String typeLabel = decode(0, 9, 9250);
            String networkType = getNetworkType();
            String availableLabel = decode(9, 25, 4792);
            boolean available = NetworkUtils2.isNetworkAvailable(NimClient.getAppContext());
            String connectedLabel = decode(25, 41, 7688);
            boolean connected = NetworkUtils2.isNetworkConnected(NimClient.getAppContext());
            LogFacade.info(decode(41, 48, 4210),
                    decode(48, 62, 9946) + (typeLabel + networkType + availableLabel + available + connectedLabel + connected));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String probeHost(String host) {
        return runProbe(host);
    }

    /**
     * Returns a raw list of host strings with ports stripped. Cache entries are de-duplicated
     * among themselves, but the configured addresses appended afterwards skip that check, so a
     * host can appear twice.
     */
    public static List getServerHosts() {
        List hosts = new ArrayList();

        // 缓存中的服务器地址
        AddressCache.getInstance();
        // Calls getInstance() first and then reads addresses through the static fetchAddresses;
        // each entry is passed to stripPort, so an entry without a colon is kept whole.
        String[] addr = AddressCache.fetchAddresses();
        for (String address : addr) {
            String host = stripPort(address);
            if (!hosts.contains(host)) {
                hosts.add(host);
            }
        }

        // 获取上传和下载文件的服务器配置地址
        ServerAddresses addresses = NimClient.getServerAddresses();
        // Without an explicit address set, three hosts are always added: the configured upload and
        // download defaults and one decoded fixed host. This makes the list non-empty on this
        // path.
        if (addresses == null) {
            hosts.add(stripPort(ServerAddressConfig.getNosUpload()));
            hosts.add(stripPort(ServerAddressConfig.getNosDownload()));
            hosts.add(stripPort(decode(185, 196, 3051)));
        } else {
            // Empty or null custom upload or download addresses are skipped, so on this path the
            // list can stay empty when the cache is also empty.
            if (!TextUtils.isEmpty(addresses.nosUpload)) {
                hosts.add(stripPort(addresses.nosUpload));
            }
            if (!TextUtils.isEmpty(addresses.nosDownload)) {
                hosts.add(stripPort(addresses.nosDownload));
            }
        }
        return hosts;
    }

    public static String currentNetworkType() {
        return getNetworkType();
    }

    public static JSONObject parseOutput(String outputString) {
        return parseProbeOutput(outputString);
    }

    /**
     * Returns null when a start or end marker is missing or the stats slice does not split into
     * exactly four parts. Otherwise it returns an object that may be partly filled or empty, for
     * example when no branch matches or a number fails to parse and the exception is swallowed.
     */
    private static JSONObject parseProbeOutput(String outputString) {
        String statusMarker = decode(236, 242, 5012);
        String percentEndIndication = decode(242, 255, 7038);
        JSONObject json = new JSONObject();
        try {
            // The first branch applies when the stats marker is present; it stores the four parsed
            // values together with a percent of 0.
            boolean hasStats = outputString.contains(decode(255, 269, 893));
            String fourthStatKey = decode(269, 273, 1465);
            String thirdStatKey = decode(273, 276, 4498);
            String secondStatKey = decode(276, 279, 1470);
            String firstStatKey = decode(279, 282, 3948);
            String dataSplit = decode(282, 283, 3783);
            String endIndication = decode(283, 287, 9513);
            String startIndication = decode(287, 295, 799);
            String percentKey = decode(295, 299, 5819);

            if (hasStats) {
                int s_index = outputString.indexOf(startIndication);
                if (s_index == -1) {
                    return null;
                }

                // The end marker is searched from the start marker onward, so an earlier
                // occurrence of the end text cannot cut the slice.
                int e_index = outputString.indexOf(endIndication, s_index);
                if (e_index == -1) {
                    return null;
                }

                // The start marker decodes to 8 chars, so adding 8 to its index starts the slice
                // right after it.
                String data = outputString.substring(s_index + 8, e_index);
                String[] stat = data.split(dataSplit);
                // Exactly four fields are required; a slice that splits into three or five pieces
                // makes the whole result null rather than partial.
                if (stat.length != 4) {
                    return null;
                }

                json.put(firstStatKey, Double.valueOf(stat[0]));
                json.put(secondStatKey, Double.valueOf(stat[1]));
                json.put(thirdStatKey, Double.valueOf(stat[2]));
                json.put(fourthStatKey, Double.valueOf(stat[3]));
                json.put(percentKey, 0);
            } else if (outputString.contains(decode(299, 315, 7901))) {
                json.put(percentKey, 100);
            } else if (outputString.contains(percentEndIndication)) {
                int s_index = outputString.indexOf(startIndication);
                if (s_index == -1) {
                    return null;
                }
                int e_index = outputString.indexOf(endIndication, s_index);
                if (e_index == -1) {
                    return null;
                }

                String data = outputString.substring(s_index + 8, e_index);
                String[] stat = data.split(dataSplit);
                if (stat.length != 4) {
                    return null;
                }

                int percent_e_index = outputString.indexOf(percentEndIndication);
                int percent_s_index = outputString.indexOf(decode(315, 323, 5401));
                // If either percent marker is missing, the method returns null even though the
                // four stats have already been parsed.
                if (percent_e_index == -1 || percent_s_index == -1) {
                    return null;
                }
                // The offset of 10 skips the 8-char marker found at percent_s_index plus two more
                // chars. The search runs over the whole output.
                String percentStr = outputString.substring(percent_s_index + 10, percent_e_index).trim();

                json.put(firstStatKey, Double.valueOf(stat[0]));
                json.put(secondStatKey, Double.valueOf(stat[1]));
                json.put(thirdStatKey, Double.valueOf(stat[2]));
                json.put(fourthStatKey, Double.valueOf(stat[3]));
                // Integer.valueOf throws on a non-integer slice; the catch below then returns the
                // object holding the four stats but no percent.
                json.put(percentKey, Integer.valueOf(percentStr));
            } else {
                // When none of the markers matched, only a status value is set: a fixed decoded
                // text if both decoded substrings are present, otherwise the status marker itself
                // if it appears, or nothing at all.
                String keyStatus = decode(330, 336, 7254);
                if (outputString.contains(decode(323, 330, 6507)) && outputString.contains(decode(336, 343, 7840))) {
                    json.put(keyStatus, decode(343, 358, 8163));
                } else if (outputString.contains(statusMarker)) {
                    json.put(keyStatus, statusMarker);
                }
            }
        } catch (Exception e) {
            // A null outputString also ends up here, through a NullPointerException from contains,
            // and yields an empty object rather than null.
            e.printStackTrace();
            LogFacade.debug(decode(358, 365, 3894), decode(365, 384, 3971), e);
        }

        return json;
    }

    /**
     * Exposes the shared flag so the task, being a static nested class, can clear it without a
     * NetDiagnostic reference.
     */
    public static AtomicBoolean getRunning() {
        return running;
    }

    // 去掉地址末尾的端口部分
    private static String stripPort(String addr) {
        // Cuts at the last colon only when it comes after the first char: "abc:80" becomes "abc",
        // while ":80" and "abc" stay unchanged.
        int index = addr.lastIndexOf(':');
        return index > 0 ? addr.substring(0, index) : addr;
    }

    /**
     * Fallback reachability check for when the external command fails, using a plain TCP connect
     * to port 80 of the host.
     */
    private static boolean canConnect(String host) {
        Socket socket = new Socket();
        boolean canConnect = true;
        try {
            // Waits up to 15000 ms; a timeout or refusal throws IOException, which is counted as
            // unreachable.
            socket.connect(new InetSocketAddress(host, 80), 1000 * 15);
            canConnect = socket.isConnected();
        } catch (IOException e) {
            e.printStackTrace();
            canConnect = false;
        } finally {
            // The socket is closed on both outcomes so a failed probe does not leave a descriptor
            // open.
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String msg = decode(196, 211, 6488) + host + (canConnect ? decode(211, 219, 5454) : decode(219, 229, 8821));
        LogFacade.info(decode(229, 236, 2676), msg);
        return canConnect;
    }

    /**
     * Maps network class codes 1, 2, 3 and 10 to short decoded labels; every other code gets one
     * default label.
     */
    private static String getNetworkType() {
        int netWorkType = NetworkUtils2.getNetworkClass(NimClient.getAppContext());
        if (netWorkType == 1) {
            return decode(384, 386, 2516);
        } else if (netWorkType == 2) {
            return decode(386, 388, 5630);
        } else if (netWorkType == 3) {
            return decode(388, 390, 2511);
        } else if (netWorkType == 10) {
            return decode(390, 394, 6182);
        }
        return decode(394, 401, 2917);
    }

    /**
     * Returns the collected text, which is an empty string if starting the process or waiting on
     * it throws.
     */
    private static String runProbe(String host) {
        String logTag = decode(62, 69, 7683);
        StringBuilder probeBuilder = new StringBuilder();
        Process process = null;
        try {
            String line;
            // 构造并执行外部命令
            ProcessBuilder processBuilder = new ProcessBuilder(decode(69, 85, 3656), decode(85, 87, 5071),
                    decode(87, 88, 659), decode(88, 90, 2629), decode(90, 92, 1463), host);
            // The command consists of five decoded arguments followed by the host, passed as
            // separate arguments so the host is not interpreted by a shell.
            process = processBuilder.start();
            // Blocks until the command exits; its output is read only afterwards, and only when
            // the exit code is zero.
            int returnVal = process.waitFor();
            String lineSeparator = decode(92, 93, 3390);
            if (returnVal == 0) { // 命令执行成功
                // Puts a header with the host before the command output, then appends each output
                // line followed by the decoded separator.
                probeBuilder.append(decode(93, 98, 4054)).append(host).append(decode(98, 107, 1985)).toString();

                // 获取命令输出
                BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                while ((line = reader.readLine()) != null) {
                    probeBuilder.append(line + lineSeparator);
                }
                reader.close();
            } else {
                // 检测网络情况(连接端口)
                String msg = decode(107, 149, 1756);
                LogFacade.info(logTag, msg);
                // On a nonzero exit the output is discarded and replaced by a single line
                // recording whether port 80 accepted a connection.
                boolean canConnectHost = canConnect(host);
                probeBuilder.append(decode(149, 157, 518))
                        .append(canConnectHost ? decode(157, 164, 7123) : decode(164, 170, 2173))
                        .append(lineSeparator)
                        .toString();
            }
        } catch (Throwable e) {
            // Catches Throwable, so even an interruption while waiting is logged instead of
            // rethrown, and the partial text is returned.
            LogFacade.debug(logTag, decode(170, 185, 4216), e);
        } finally {
            // The process is destroyed on every path, including after a normal exit.
            if (process != null) {
                process.destroy();
            }
        }
        return probeBuilder.toString();
    }

}
