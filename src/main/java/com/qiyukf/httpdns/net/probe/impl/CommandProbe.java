/*
 * Measures a host by running an external command built from a fixed prefix plus the host. It
 * reports the elapsed milliseconds when the command's output contains a fixed marker, and -1
 * otherwise. ProbeSelector tries it as one candidate with priority 0.
 */
package com.qiyukf.httpdns.net.probe.impl;

import android.text.TextUtils;

import com.qiyukf.httpdns.probe.ProbeStrategy;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 执行外部命令进行探测，返回命令耗时(ms)，不可用时返回-1
 */
public final class CommandProbe extends ProbeStrategy {

    /**
     * Two masked slices: 0 to 17 is the command prefix and 17 to 28 is the marker searched for in
     * the output.
     */
    private static short[] masked = {449, 472, 479, 470, 401, 412, 466, 384, 401, 412, 450, 384, 401, 412, 454, 384,
            401, 6018, 6041, 6036, 6021, 6035, 6080, 6022, 6034, 6031, 6029, 6080};

    // 还原混淆的字符串
    private static String unmask(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (masked[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * ProbeSelector sorts by ascending priority, so lower values are tried earlier.
     */
    @Override
    public final int getPriority() {

        return 0;
    }

    @Override
    public final int measure(String host) {

        Process proc = null;
        try {
            // The host is appended directly to the prefix; Runtime.exec(String) splits the command
            // on whitespace, so a host containing spaces becomes several arguments.
            String command = unmask(0, 17, 433) + host;
            //获取Runtime
            Runtime run = Runtime.getRuntime();
            //去除两端的空格后执行命令
            long before = System.currentTimeMillis();
            proc = run.exec(command.trim());
            // Blocks until the command exits, so the timing taken next covers process start
            // through exit, not the output reading below.
            proc.waitFor();
            long after = System.currentTimeMillis();
            boolean result = false;
            //获取命令执行后的输出
            InputStream inputStream = proc.getInputStream();
            BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder stringBuilder = new StringBuilder();
            String line = null;
            //逐行读取输出
            while ((line = in.readLine()) != null) {
                // Lines are joined with no separator before the marker search.
                stringBuilder.append(line);
            }
            in.close();
            // Lower-cased and trimmed so the match ignores case and surrounding whitespace.
            String res = stringBuilder.toString().toLowerCase().trim();
            if (!TextUtils.isEmpty(res)) {
                String contain = unmask(17, 28, 6112);
                // Needs the marker at an index greater than 0, so output that begins with the
                // marker counts as failure.
                if (res.indexOf(contain) > 0)
                    result = true;
            }
            // For example before = 1000 and after = 1045 returns 45; without the marker it returns
            // -1 even though the command finished.
            return result ? (int)(after - before) : -1;
        } catch (Exception e) {
            // Any failure to start, wait for or read the process, including interruption, reports
            // -1.
            e.printStackTrace();
            return -1;
        } finally {
            // Both streams are closed and the process destroyed on every path, including after an
            // exception.
            if (proc != null) {
                try {
                    proc.getInputStream().close();
                } catch (Exception ignored) {
                }
                try {
                    proc.getErrorStream().close();
                } catch (Exception ignored) {
                }
                proc.destroy();
            }
        }
    }
}
