/*
 * Keeps one shared list of upload server addresses, built from stored address settings plus an
 * optional default link, and refreshes it over HTTP when it is empty, invalidated or stale. The
 * public methods lock the instance, adjust needRefresh and call scheduleRefresh. That method
 * either runs doRefresh on the calling thread or posts it once to the default handler, guarded by
 * the refreshing flag. doRefresh asks tryLoadServers to fetch from the cached host and then from
 * each lbs entry. A 200 reply is stored through AddressConfig, and loadServers rebuilds the
 * address object from it.
 */
package com.qiyukf.nimlib.net.cache.address;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.qiyukf.nimlib.NimClient;
import com.qiyukf.nimlib.net.cache.UploadManager;
import com.qiyukf.nimlib.net.cache.model.HttpResult;
import com.qiyukf.nimlib.net.nos.HttpUtils2;
import com.qiyukf.nimlib.net.util.url.UploadConfig;
import com.qiyukf.nimlib.settings.ServerAddressConfig;
import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.thread.HandlerManager;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public final class ServerListManager {

    // Declared before INSTANCE: the constructor decodes strings from this table.
    private static short[] encodedStrings = {
        7477, 7478, 7480, 7485, 7545, 7482, 7480, 7482, 7473, 7484, 7485, 7545, 7479, 7478, 7466,
        7545, 7468, 7465, 7477, 7478, 7480, 7485, 7545, 7466, 7484, 7467, 7471, 7484, 7467, 7545,
        7480, 7485, 7485, 7467, 7484, 7466, 7466, 7484, 7466, 7545, 7487, 7467, 7478, 7476, 7545,
        7434, 7433, 9136, 9141, 9121, 9124, 9137, 9120, 9189, 9131, 9130, 9142, 9189, 9136, 9141,
        9129, 9130, 9124, 9121, 9189, 9142, 9120, 9143, 9139, 9120, 9143, 9189, 9124, 9121, 9121,
        9143, 9120, 9142, 9142, 9120, 9142, 9189, 9123, 9143, 9130, 9128, 9189, 9129, 9127, 9142,
        634, 630, 575, 550, 630, 565, 569, 547, 568, 546, 619, 7375, 7363, 7303, 7302, 7301, 7298,
        7318, 7311, 7319, 7363, 7306, 7315, 7363, 7296, 7308, 7318, 7309, 7319, 7390, 3198, 3199,
        3171, 3183, 3196, 3186, 3171, 881, 882, 867, 884, 895, 823, 889, 888, 868, 823, 891, 885,
        868, 827, 823, 866, 869, 891, 810, 2079, 2078, 2050, 2062, 2077, 2067, 2050, 3604, 3607,
        3590, 3601, 3610, 3666, 3612, 3613, 3585, 3666, 3614, 3600, 3585, 3666, 3584, 3607, 3585,
        3591, 3614, 3590, 3656, 3666, 5693, 5694, 5679, 5688, 5683, 5755, 5685, 5684, 5672, 5755,
        5687, 5689, 5672, 5755, 5693, 5690, 5682, 5687, 5694, 5695, 5751, 5755, 5688, 5684, 5695,
        5694, 5734, 5434, 5435, 5415, 5419, 5432, 5430, 5415, 11, 9, 24, 6691, 6692, 6688, 6720,
        6700, 6659, 6665, 6687, 6658, 6660, 6665, 6720, 6691, 6690, 6718, 6720, 6689, 6703, 6718,
        6720, 6715, 6741, 6723, 6740, 6723, 6748, 6748, 6745, 2470, 2469, 2484, 2467, 2472, 2528,
        2478, 2479, 2483, 2528, 2476, 2466, 2483, 2528, 2469, 2482, 2482, 2479, 2482, 2540, 2528,
        2465, 2483, 2528, 2472, 2484, 2484, 2480, 2528, 2478, 2479, 2528, 2482, 2469, 2483, 2480,
        2479, 2478, 2483, 2469, 4466, 4465, 4448, 4471, 4476, 4404, 4474, 4475, 4455, 4404, 4472,
        4470, 4455, 4404, 4465, 4454, 4454, 4475, 4454, 4408, 4404, 4465, 4454, 4454, 4475, 4454,
        4404, 4471, 4475, 4464, 4465, 4393, 1269, 1258, 1268, 6425, 6430, 6426, 714, 668, 720, 665,
        650, 669, 668, 646, 640, 641, 722, 714, 668, 713, 653, 666, 652, 644, 650, 667, 641, 654,
        642, 650, 722, 714, 668, 29, 30, 15, 24, 19, 91, 21, 20, 8, 91, 14, 11, 23, 20, 26, 31, 91,
        8, 30, 9, 13, 30, 9, 91, 26, 31, 31, 9, 30, 8, 8, 30, 8, 91, 29, 9, 20, 22, 91, 23, 25, 8,
        91, 4216, 4217, 4193, 5942, 5943, 6009, 5947, 5944, 5946, 5938, 5950, 5931, 5942, 5932,
        5943, 5949, 9230, 9231, 9235, 9247, 9228, 9218, 9235, 7847, 9372, 9375, 9358, 9369, 9362,
        9434, 9364, 9365, 9353, 9434, 9366, 9368, 9353, 9434, 9375, 9352, 9352, 9365, 9352, 9430,
        9434, 9375, 9415, 2929, 2928, 2924, 2912, 2931, 2941, 2924, 1026, 1027, 1055, 1043, 1024,
        1038, 1055, 4279, 4276, 4261, 4274, 4281, 4337, 4255, 4254, 4226, 4337, 4253, 4243, 4226,
        4337, 4286, 4287, 4337, 4226, 4245, 4250, 4337, 4280, 4287, 4280, 4261, 4351, 4351, 4351,
        806, 807, 827, 823, 804, 810, 827, 7713, 7712, 7740, 7791, 7715, 7725, 7740, 7791, 7741,
        7722, 7740, 7722, 7739, 7791, 7726, 7715, 7715, 7779, 7791, 7740, 7719, 7712, 7738, 7715,
        7723, 7791, 7721, 7722, 7739, 7724, 7719, 7791, 7713, 7712, 7740, 7791, 7715, 7725, 7740,
        7777, 7777, 7777
    };

    /**
     * Built eagerly when the class loads, so the constructor's loadServers(true) reads stored
     * addresses on first access to the class.
     */
    private static ServerListManager INSTANCE = new ServerListManager();

    // 服务器地址
    private ServerAddresses2 servers;

    // 是否需要刷新缓存
    private boolean needRefresh = true;

    /**
     * Read by scheduleRefresh for the one-hour check; it stays 0 until a doRefresh finishes with
     * needRefresh false.
     */
    private long lastRefreshTime;
    /**
     * Throttles refreshIfExpired; starting at 0 lets the first call through.
     */
    private long lastCheckTime;
    /**
     * Delayed refreshes are posted here rather than run on the caller's thread.
     */
    private Handler handler = HandlerManager.getInstance().getDefaultHandler();
    /**
     * True from the moment a delayed refresh is posted until its doRefresh ends, so at most one
     * delayed refresh is queued; immediate refreshes neither check nor set it.
     */
    private AtomicBoolean refreshing = new AtomicBoolean(false);


    private ServerListManager() {
        loadServers(true);
    }

    public static ServerListManager getInstance() {
        return INSTANCE;
    }

    
    /**
     * Replaces the servers field with a new ServerAddresses2 built from whatever AddressConfig
     * currently holds; fromStorage only picks the log text.
     */
    private void loadServers(boolean fromStorage) {
        String[] servers = AddressConfig.getServerAddresses(NimClient.getAppContext(), UploadConfig.SERVERS);
        String defLink = ServerAddressConfig.getNosUploadDefaultLink();

        // A non-empty default link becomes a one-element array; otherwise null is passed.
        String[] ptmLinks = !TextUtils.isEmpty(defLink) ? new String[]{defLink} : null;
        this.servers = new ServerAddresses2(servers, ptmLinks);


        String msg = (fromStorage ? decode(0, 47, 7513) : decode(47, 90, 9157))
                + decode(90, 101, 598)
                + this.servers.getServerCount() + decode(101, 120, 7395) + this.servers.getDefaultLinks();
        LogFacade.info(decode(120, 127, 3120), msg);
    }


    
    /**
     * Applies a 200 reply to AddressConfig before calling loadServers, because loadServers reads
     * its addresses back from AddressConfig. Clearing needRefresh is what tells doRefresh the
     * fetch worked. Any other code, including 799 and 899 from requestServerList, leaves all state
     * unchanged and returns false.
     */
    private boolean fetchFromUrl(String url) throws JSONException {
        String refreshUrl = buildUrl(url);


        String msg = String.valueOf(decode(127, 146, 791).concat(refreshUrl));
        String tag = decode(146, 153, 2129);
        LogFacade.info(tag, msg);


        HttpResult result = requestServerList(refreshUrl);


        // requestServerList turns a 200 with an unreadable or unparsable body into 799, so on this
        // branch the JSON came from a parsed response.
        if (result.getCode() == 200) {
            JSONObject json = result.getJson();

            String msg2 = String.valueOf(decode(153, 175, 3698).concat(json.toString()));
            LogFacade.info(tag, msg2);

            AddressConfig.applyConfig(NimClient.getAppContext(), json);

            loadServers(false);

            needRefresh = false;
            return true;
        }

        LogFacade.verbose(tag, decode(175, 202, 5723) + result.getCode());
        return false;
    }


    
    /**
     * Never throws. 799 means no usable response was read before a failure; 899 means the input stream was
     * null.
     */
    private static HttpResult requestServerList(String url) {
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        // Stays 799 if openConnection5, configureConnection or getResponseCode throws before a
        // status is read.
        int statusCode = 799;

        String tag = decode(202, 209, 5492);

        try {

            connection = HttpUtils2.openConnection5(url, decode(209, 212, 76));

            HttpUtils2.configureConnection(
                    connection, decode(212, 240, 6765),
                    UploadManager.getSharedClient().getAppKey(), UploadManager.getSharedClient().getToken());


            // The status is read first, so the catch can still report it when getInputStream
            // throws. HttpURLConnection throws there for error statuses, so a 404 returns code
            // 404, while a 200 with a non-JSON body fails in new JSONObject and returns 799.
            statusCode = connection.getResponseCode();
            inputStream = connection.getInputStream();


            HttpResult result;
            if (inputStream != null) {
                String response = HttpUtils2.readToString(inputStream);

                JSONObject jsonObject = new JSONObject(response);
                result = new HttpResult(statusCode, jsonObject, null);
            } else {
                LogFacade.verbose(tag, decode(240, 280, 2496));
                // A null stream is reported as 899 with an empty JSON object, not as the server's
                // status.
                result = new HttpResult(899, new JSONObject(), null);
            }

            return result;
        } catch (Exception e) {
            LogFacade.debugWithCause(tag, decode(280, 312, 4372) + statusCode, e);
            // A 200 whose body could not be read or parsed is not reported as a success.
            return new HttpResult(statusCode == 200 ? 799 : statusCode, new JSONObject(), e);
        } finally {
            // Runs on both the return and the exception path, so the stream is closed and the
            // connection released either way.
            HttpUtils2.closeQuietly(inputStream);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    
    /**
     * An immediate refresh always runs synchronously on the caller's thread, skipping both the
     * interval and the refreshing flag. Otherwise a refresh is due if needRefresh is set or an
     * hour (3600000 ms) has passed. For example, with needRefresh false and the last refresh 30
     * minutes ago, 1800000 < 3600000 and nothing happens.
     */
    private void scheduleRefresh(boolean immediate) {
        boolean shouldRefresh;

        if (immediate) {
            shouldRefresh = true;
        } else {
            if (!needRefresh) {
                long timeSinceLast = System.currentTimeMillis() - lastRefreshTime;
                long cacheInterval = 3600000L;
                shouldRefresh = timeSinceLast >= cacheInterval;
            } else {
                shouldRefresh = true;
            }
        }

        if (shouldRefresh) {
            Runnable task = () -> ServerListManager.this.doRefresh(immediate);
            if (immediate) {
                task.run();
            } else {
                // compareAndSet claims the flag; if it was already true, a posted refresh is still
                // pending and this one is dropped.
                boolean isRefreshing = !this.refreshing.compareAndSet(false, true);
                if (!isRefreshing) {
                    handler.post(task);
                }
            }
        }
    }

    
    /**
     * Fills a format string with the url and two fixed arguments; all three are decoded on each
     * call.
     */
    private static String buildUrl(String url) {
        Object[] args = new Object[]{
                url, decode(312, 315, 1220),
                decode(315, 318, 6519)
        };
        return String.format(decode(318, 345, 751), args);
    }


    
    /**
     * Synchronized on the same monitor as the public methods, so a posted run waits until any of
     * them releases the lock. lastRefreshTime is stamped whenever needRefresh is false after the
     * attempt, which holds after a success and also when it was already false beforehand. Only
     * delayed runs clear refreshing, since only they set it.
     */
    private synchronized void doRefresh(boolean immediate) {
        String tag = decode(404, 411, 9280);
        String sourceLabel = immediate ? decode(388, 391, 4118) : decode(391, 404, 5977);
        String refreshLabel = decode(345, 388, 123);

        String msg = String.valueOf(refreshLabel.concat(sourceLabel));
        LogFacade.info(tag, msg);

        tryLoadServers();
        if (!needRefresh) {
            lastRefreshTime = System.currentTimeMillis();
        }
        if (!immediate) {
            refreshing.set(false);
        }
    }

    
    /**
     * Tries the cached host first and returns at once if it succeeds. Otherwise it tries each lbs
     * entry in order and stops at the first success. For example, if the host fails and the second
     * of three entries succeeds, the third is never tried. Any exception, including JSONException
     * from fetchFromUrl, yields false.
     */
    private boolean tryLoadServers() {
        Context context = NimClient.getAppContext();

        AddressConfig.isConfigFresh(context);

        boolean success = false;

        try {
            String hostname = AddressConfig.getCachedHost(context);


            if (!TextUtils.isEmpty(hostname)) {
                success = fetchFromUrl(hostname);
            }

            if (!TextUtils.isEmpty(hostname) && success) {
                return success;
            }

            String lbs = ServerAddressConfig.getNosUploadLbs();

            // With no lbs setting, the result of the cached-host attempt is returned, which is
            // false here.
            if (TextUtils.isEmpty(lbs)) {
                return success;
            }

            String[] lbsList = lbs.split(decode(411, 412, 7836));

            for (String lbUrl : lbsList) {
                success = fetchFromUrl(lbUrl);
                if (success) {
                    break;
                }
            }
        } catch (Exception e) {
            String msg = decode(412, 435, 9466) + e.getMessage();
            LogFacade.verbose(decode(435, 442, 2879), msg);
            e.printStackTrace();
            success = false;
        }

        return success;
    }


    
    /**
     * Clearing the cached host makes the next tryLoadServers go straight to the lbs list. The
     * refresh is only posted, so it waits for this lock and runs after recordUpdateTime.
     */
    public final void invalidate() {
        synchronized (this) {

            Context context = NimClient.getAppContext();

            String tag = decode(442, 449, 1100);
            String message = decode(449, 477, 4305);
            LogFacade.info(tag, message);

            needRefresh = true;

            AddressConfig.clearCachedHost(context);

            scheduleRefresh(false);

            AddressConfig.recordUpdateTime(context);
        }
    }

    
    public final String[] getServers() {
        synchronized (this) {

            String[] serverList = servers.getAddresses();

            // Evaluates as (!preLoadServers && count <= 0) || list empty. With preLoadServers
            // false and count 0, it is true and the refresh below runs synchronously.
            boolean needsImmediateRefresh = 
               !NimClient.getSdkOptions().preLoadServers && servers.getServerCount() <= 0 || serverList.length == 0;


            // A refresh is scheduled only when the count is zero, so an empty list with a non-zero
            // count returns without one.
            if (servers.getServerCount() == 0) {
                
                scheduleRefresh(needsImmediateRefresh);
            }

            if (!needsImmediateRefresh) {
                return serverList;
            }

            // Re-reads from the servers field, because an immediate refresh may have replaced it
            // through loadServers.
            return servers.getAddresses();
        }
    }

    
    /**
     * Runs at most once every 300000 ms. A call two minutes after the last check (120000 ms)
     * returns at once; otherwise it forces needRefresh and posts a delayed refresh.
     */
    public final void refreshIfExpired() {
        synchronized (this) {
            long currentTime = System.currentTimeMillis();
            long timeSinceLastCheck = currentTime - lastCheckTime;
            if (timeSinceLastCheck < 300000L) {
                return;
            }

            needRefresh = true;

            LogFacade.info(decode(477, 484, 872), decode(484, 526, 7759));

            scheduleRefresh(false);

            lastCheckTime = System.currentTimeMillis();
        }
    }

    // XOR-decodes the slice [start, end) of encodedStrings with the given key.
    private static String decode(int start, int end, int key) {
        char[] arr = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            // Each short is XORed with the key and narrowed to a 16-bit char; start equal to end
            // gives an empty string.
            arr[i] = (char)(encodedStrings[start + i] ^ key);
        }
        return new String(arr);
    }
}
