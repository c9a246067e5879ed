/*
 * Builds the HTTP connections used for package downloads and finds the download cache directory
 * under the app's storage path. A lazily created singleton hands out connections that start from
 * HttpClient with the app context. Each then gets fixed timeouts, no caching, input enabled, one
 * extra request header and redirect following, and the caller connects it. getCacheDir is static
 * and needs no instance: it appends a decoded suffix to the storage path and creates the directory
 * when it is missing.
 */
package com.huawei.updatesdk.download;

import android.text.TextUtils;

import com.huawei.updatesdk.base.app.context.AppContextHolder;
import com.huawei.updatesdk.core.base.http.HttpClient;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

/**
 * 文件下载连接
 */
public class DownloadConnectionFactory {

    private static volatile DownloadConnectionFactory instance;

    /**
     * Character table read by decode; each range of entries, XORed with its own key, rebuilds one
     * string at run time.
     */
    private static short[] ENCODED = {5200, 5130, 5135, 5147, 5150, 5131, 5146, 5132, 5147, 5140, 5124, 5158, 5158,
            5152, 5173, 5169, 5224, 5120, 5163, 5158, 5162, 5153, 5164, 5163, 5154, 7257, 7252, 7253, 7262, 7236, 7257,
            7236, 7241};

    /**
     * 解码字符串表中的字符串
     */
    private static String decode(int start, int end, int key) {
        // The result length is end minus start; start must be at least 0 and end at most the table
        // length, or indexing throws.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            // Each entry is XORed with the key and narrowed to a char; for example, entry 5 with
            // key 3 gives char 6.
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Synchronized, so the null check and the creation happen as one step and concurrent callers
     * get the same instance.
     */
    public static synchronized DownloadConnectionFactory getInstance() {
        if (instance == null) {
            instance = new DownloadConnectionFactory();
        }

        return instance;
    }

    public HttpURLConnection createConnection(String url) throws IOException, IllegalAccessException,
            KeyManagementException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        HttpURLConnection connection = HttpClient.createConnection(url, AppContextHolder.getInstance().getContext());
        // 7000 ms to connect and 10000 ms per blocking read; the read timeout applies to each
        // read, not to the whole download.
        connection.setConnectTimeout(7 * 1000);
        connection.setReadTimeout(10 * 1000);
        connection.setUseCaches(false);
        connection.setDoInput(true);
        // The header name comes from table entries 10 to 24 and the value from entries 25 to 32.
        connection.setRequestProperty(decode(10, 25, 5189), decode(25, 33, 7216));
        connection.setInstanceFollowRedirects(true);
        return connection;
    }

    /**
     * 获取缓存目录
     */
    public static String getCacheDir() {
        String cacheDir = AppContextHolder.getInstance().getStoragePath();
        // An empty storage path yields "" rather than a path built from the suffix alone.
        if (TextUtils.isEmpty(cacheDir)) {
            return "";
        }
        cacheDir += decode(0, 10, 5247);
        File file = new File(cacheDir);
        if (!file.exists()) {
            // A failed mkdirs also yields "", so callers must treat an empty result as "no
            // directory".
            if (!file.mkdirs()) {
                return "";
            }
        }
        return cacheDir;
    }
}
