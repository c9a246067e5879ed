/*
 * Downloads the body of a URL over HttpURLConnection, either as text through fetchString or as
 * bytes, and passes the number of bytes read to JCoreHelper.netMonitor. Each download path first
 * checks JCoreHelper.isContinueBusiness and gives up at once when it is false. fetchBytes and
 * fetchBytesRetry loop over downloadBytes, which makes a single attempt with timeouts and length
 * limits. fetchBytesRepeated loops over downloadWithRetry, which retries internally with growing
 * pauses. A static map records URLs that timed out in downloadBytes when the caller asks for it,
 * and getCached and removeCached read and clear it.
 */
package cn.jpush.android.net;

import android.content.Context;

import cn.jpush.android.helper.JCoreHelper;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.timeformat.CommonUtils;
import cn.jpush.android.timeformat.StringDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

import org.apache.http.conn.ConnectTimeoutException;

public class HttpDownloader {
    /**
     * Character table read by decodeString; every call site passes index ranges into it, so those
     * ranges must stay within its length.
     */
    private static short[] encodedChars = {};
    public static final String tag = StringDecoder.decode(new byte[]{});
    private static final String prefix = StringDecoder.decode(new byte[]{});
    /**
     * Shared by all callers: downloadBytes writes a marker value for a URL on timeout when its
     * cached flag is true, getCached reads it and removeCached deletes it.
     */
    private static HashMap<String, String> cache = new HashMap<>();

    // 按异或密钥从字符表中还原一段字符串
    private static String decodeString(int start, int end, int key) {
        // Output length is end - start, so end must not be less than start; each char is the table
        // entry at start + i XORed with key, covering indexes start to end - 1.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * @Title: fetchString
     * @Description: 指定次数的重连, 如果请求成功就返回
     */
    public static String fetchString(Context ctx, String url, String from, int retry, long sleepTime) {
        String logTag = decodeString(23, 34, 2304);
        Logger.d(logTag, decodeString(0, 23, 4846) + url);

        boolean continueBusiness = JCoreHelper.isContinueBusiness(ctx);
        Logger.w(logTag, decodeString(34, 62, 9291) + continueBusiness);
        if (!continueBusiness) {
            Logger.w(logTag, decodeString(62, 78, 3));
            return null;
        }

        // A retry count outside 1..10 falls back to 1, and a pause outside 200..60000 ms falls
        // back to 2000 ms; for example retry 0 gives maxRetry 1, and sleepTime 100 gives 2000.
        int maxRetry = 1;
        if (retry >= 1 && retry <= 10) {
            maxRetry = retry;
        }
        long sleepMs = 2000L;//默认重联时间2000毫秒
        if (sleepTime >= 200 && sleepTime <= 60000L) {
            sleepMs = sleepTime;
        }

        int retryCount = 0;
        int errorCode = -1;
        String result = null;
        // Each pass makes one request, and a 200 returns the decoded body at once. Because the
        // retry check runs after the attempt, maxRetry 3 allows up to four requests with three
        // equal pauses of sleepMs.
        while (true) {
            HttpURLConnection connection = null;
            InputStream inputStream = null;
            try {
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestProperty(decodeString(78, 88, 6739), decodeString(88, 93, 7600));
                    connection.setRequestProperty(decodeString(93, 108, 2680), decodeString(108, 116, 4242));
                    // errorCode keeps the last response code so the failure log can report it; it
                    // stays -1 if no response ever arrived.
                    errorCode = connection.getResponseCode();
                    Logger.v(logTag, decodeString(116, 127, 4005) + errorCode);

                    if (errorCode == 200) {
                        inputStream = connection.getInputStream();
                        byte[] response = readStream(inputStream);
                        //流量统计
                        JCoreHelper.netMonitor(ctx, url, from, 0L, response.length);

                        // Only a 200 body is read, fully into memory, and its size is passed to
                        // netMonitor before it is decoded with a charset name from decodeString.
                        result = new String(response, decodeString(127, 132, 2844));
                        return result;
                    }
                } catch (Throwable t) {
                    Logger.d(logTag, decodeString(132, 166, 8508) + retryCount + decodeString(166, 178, 2118) + errorCode);
                } finally {
                    // Runs on success too, so the connection is released even after the return
                    // value has been chosen.
                    if (connection != null) {
                        try {
                            connection.disconnect();
                        } catch (Throwable ignored) {
                        }
                    }
                    CommonUtils.closeQuietly(inputStream);
                }
            } catch (Exception e) {
                Logger.d(logTag, decodeString(227, 253, 354) + e.getMessage());
            } catch (AssertionError ae) {
                Logger.e(logTag, decodeString(178, 227, 7741) + ae.toString());
            }
            // result is still null here, since success returned earlier, so running out of retries
            // returns null.
            if (retryCount >= maxRetry) {
                return result;
            }
            retryCount++;
            try {
                // An interrupt only cuts the pause short; the next attempt still runs.
                Thread.sleep(sleepMs);
            } catch (InterruptedException e) {
            }
        }
    }

    /**
     * 返回缓存内容
     */
    public static String getCached(String url) {
        String result = null;
        // Returns null when the map is empty or has no entry for url.
        if (cache != null && cache.size() > 0 && cache.containsKey(url)) {
            result = cache.get(url);
        }
        return result;
    }

    /**
     * 下载数据
     *
     * @param ctx       Context
     * @param url       下载地址
     * @param from      来源参数
     * @param retry     重试次数
     * @param maxLength 允许的最大内容长度
     * @return 成功下载返回字节数组，失败返回null
     */
    public static byte[] fetchBytes(Context ctx, String url, String from, int retry, int maxLength) {
        // Passes false for cached, so timeouts from this entry point never add the URL to the map.
        return fetchBytesRetry(ctx, url, from, retry, maxLength, false);
    }

    /**
     * 下载数据
     *
     * @param ctx       Context
     * @param url       下载地址
     * @param from      来源参数
     * @param retry     重试次数
     * @param maxLength 允许的最大内容长度
     * @param cached    超时时是否记录该地址
     * @return 成功下载返回字节数组，失败返回null
     */
    public static byte[] fetchBytesRetry(Context ctx, String url, String from, int retry, int maxLength, boolean cached) {
        int retryCount = 0;
        byte[] result = null;
        // Calls downloadBytes back to back with no pause until one returns non-null; retry 0 or
        // less makes no attempt and returns null.
        while (retryCount < retry) {
            result = downloadBytes(ctx, url, from, maxLength, cached);
            if (result != null) {
                break;
            }
            retryCount++;
        }
        return result;
    }

    public static byte[] fetchBytesRepeated(Context ctx, String url, String from, int retry, long sleepTime, int repeatCount) {
        int retryCount = 0;
        byte[] result = null;
        // Each round runs a whole downloadWithRetry with its own retries and pauses, so
        // repeatCount 2 with retry 3 can mean up to eight requests.
        while (retryCount < repeatCount) {
            result = downloadWithRetry(ctx, url, from, retry, sleepTime);
            if (result != null) {
                break;
            }
            retryCount++;
        }
        return result;
    }

    private static byte[] downloadBytes(Context ctx, String url, String from, int maxLength, boolean cached) {
        String logTag = decodeString(277, 288, 3296);
        Logger.d(logTag, decodeString(253, 277, 3622) + url);
        boolean continueBusiness = JCoreHelper.isContinueBusiness(ctx);
        Logger.w(logTag, decodeString(288, 316, 9181) + continueBusiness);
        InputStream inputStream = null;
        HttpURLConnection connection = null;
        if (!continueBusiness) {
            Logger.w(logTag, decodeString(316, 332, 5187));
            return null;
        }
        // 最大长度不低于30720字节
        if (maxLength <= 30720) {
            // For example, a maxLength of 1000 is raised to 30720, while 50000 is kept.
            maxLength = 30720;
        }
        byte[] response = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestProperty(decodeString(332, 347, 3155), decodeString(347, 355, 2996));
            connection.addRequestProperty(decodeString(355, 365, 7168), decodeString(365, 370, 6920));
            // Allows 30 s to connect but only 5 s between reads; a timeout from either one lands
            // in the timeout catch below.
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(5000);

            int errorCode = connection.getResponseCode();
            if (errorCode != 200) {
                if (400 == errorCode) {
                    Logger.d(logTag, decodeString(577, 622, 630) + url);
                } else if (404 == errorCode) {
                    Logger.d(logTag, decodeString(622, 676, 2699) + url);
                } else {
                    Logger.d(logTag, decodeString(676, 725, 2718) + errorCode + decodeString(725, 731, 922) + url);
                }
                return null;
            }
            int contentLength = connection.getContentLength();
            inputStream = connection.getInputStream();
            if (inputStream != null) {
                // The body is read in full before the length checks, so an oversized reply is
                // still downloaded and passed to netMonitor.
                response = readStream(inputStream);
            }
            //流量统计
            JCoreHelper.netMonitor(ctx, url, from, 0L, response.length);

            // A declared length of 0, a declared length above maxLength, or a body shorter than
            // declared all give null. A length of -1, which HttpURLConnection reports when the
            // size is unknown, passes all three checks.
            if (contentLength == 0) {
                Logger.d(logTag, decodeString(370, 437, 2161));
                return null;
            } else if (contentLength > maxLength) {
                Logger.d(logTag, decodeString(437, 497, 8247) + maxLength);
                return null;
            } else if (response.length < contentLength) {
                Logger.d(logTag, decodeString(497, 577, 5739));
                return null;
            }
            return response;
        } catch (ConnectTimeoutException | SocketTimeoutException timeoutException) {
            // 超时时记录该地址
            if (cached) {
                // Only timeouts record the URL; other failures below are just logged.
                cache.put(url, decodeString(755, 759, 1546));
            }
        } catch (Throwable t) {
            Logger.w(logTag, decodeString(731, 755, 492) + t.getMessage());
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (null != connection) {
                    connection.disconnect();
                }
            } catch (Throwable e) {
            }
        }

        // Reached only after an exception; response is null unless the failure came after the body
        // was read.
        return response;
    }

    public static byte[] readStream(InputStream inStream) throws IOException {
        // Reads the stream to its end through CommonUtils; an IOException passes to the caller.
        return CommonUtils.readAllBytes(inStream);
    }

    /**
     * 清除缓存
     */
    public static void removeCached(String url) {
        try {
            if (cache != null) {
                // Removing an absent URL has no effect, and any Throwable raised here is
                // swallowed.
                cache.remove(url);
            }
        } catch (Throwable throwable) {
        }
    }

    public static byte[] downloadWithRetry(Context context, final String url, String from, int maxRetry, long sleepMills) {
        boolean continueBusiness = JCoreHelper.isContinueBusiness(context);
        String logTag = decodeString(787, 798, 7663);
        Logger.w(logTag, decodeString(759, 787, 6575) + continueBusiness);
        if (!continueBusiness) {
            Logger.w(logTag, decodeString(798, 814, 1810));
            return null;
        }

        if (maxRetry < 1 || maxRetry > 10) { // 默认是重连一次.
            maxRetry = 1;
        }

        // 默认重联间隔是2秒, 最大时间是60秒
        if (sleepMills < 200 || sleepMills > 60000L) {
            // For example, 100 ms becomes 2000 ms, while 60000 ms is kept.
            sleepMills = 2000L;
        }

        InputStream inputStream = null;
        HttpURLConnection connection = null;
        int errorCode = -1;
        byte[] result = null;
        int resultLength = 0;
        Logger.d(logTag, decodeString(814, 831, 4912) + url);
        int retryCount = 0;
        // The loop ends by break on a 200 or an SSL handshake failure, and returns null once the
        // retries are used up. Other exceptions, including an unverified peer, lead to another
        // attempt.
        while (true) {
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestProperty(decodeString(831, 846, 4092), decodeString(846, 854, 1509));
                connection.addRequestProperty(decodeString(854, 864, 5800), decodeString(864, 869, 6861));
                errorCode = connection.getResponseCode();
                Logger.v(logTag, decodeString(869, 880, 9440) + errorCode);
                if (errorCode == HttpURLConnection.HTTP_OK) {
                    resultLength = connection.getContentLength();
                    inputStream = connection.getInputStream();
                    if (inputStream != null) {
                        result = readStream(inputStream);
                    }
                    // The finally block still closes the stream and disconnects on this break; the
                    // body is already held in result.
                    break;
                }
            } catch (SSLPeerUnverifiedException exception) {
                // 证书校验失败后继续按次数重试
                Logger.ee(logTag, decodeString(1188, 1248, 9664));
            } catch (SSLHandshakeException handshakeException) {
                Logger.dd(logTag, decodeString(906, 961, 6669) + handshakeException.getMessage());
                // Stops retrying at once, and errorCode then holds -1 or an earlier attempt's code
                // for the checks after the loop.
                break;
            } catch (Exception e) {
                Logger.d(logTag, decodeString(880, 906, 6314) + e.getMessage());
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException ignore) {
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
            // Pauses grow with each retry: with maxRetry 3 and sleepMills 2000, the waits are
            // 2000, 4000 and 6000 ms across up to four requests.
            if (retryCount >= maxRetry) {
                return null;
            } else {
                retryCount++;
                try {
                    Thread.sleep((long) retryCount * sleepMills);
                } catch (InterruptedException ignore) {
                }
            }
        }
        // Runs only after a break, and passes 0 when nothing was read.
        JCoreHelper.netMonitor(context, url, from, 0L, result != null ? result.length : 0);
        if (HttpURLConnection.HTTP_OK == errorCode) {
            try {
                // A body at least as long as the declared length is returned, which includes any
                // body when the length is -1. A null result throws here and is caught, so that
                // case also ends in null.
                if (resultLength == 0) {
                    Logger.d(logTag, decodeString(961, 1009, 4450));
                } else if (result.length >= resultLength) {
                    return result;
                } else {
                    Logger.d(logTag, decodeString(1009, 1070, 4196));
                }
            } catch (Exception e) {
                Logger.d(logTag, decodeString(1070, 1091, 9144) + e.getMessage());
            }
        } else if (400 == errorCode) {
            Logger.d(logTag, decodeString(1091, 1117, 1960) + url);

        } else if (404 == errorCode) {
            Logger.d(logTag, decodeString(1117, 1152, 5135) + url);

        } else {
            Logger.d(logTag, decodeString(1152, 1182, 5682) + errorCode + decodeString(1182, 1188, 8530) + url);
        }
        return null;
    }
}
