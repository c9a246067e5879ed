/*
 * Downloads a file over HTTP into a local path, resuming from the bytes the destination file
 * already holds. download unpacks a DownloadRequest, gets a CDN address from NosThumbnailUrl, and
 * calls downloadFile up to three times, pausing five seconds after each failed attempt. When every
 * attempt fails it reports expiry or failure to the ResponseCallback. downloadFile makes a single
 * attempt: it opens the connection, asks for a byte offset when the file exists, and copies the
 * response into the file while reporting start, total size, progress and finish. The cancelled
 * flag that cancel sets is read inside that copy loop.
 */
package com.qiyukf.nimlib.net.callback;

import android.os.SystemClock;
import android.text.TextUtils;

import com.qiyukf.nimlib.NimClient;
import com.qiyukf.nimlib.log.NimLog;
import com.qiyukf.nimlib.log.desensitize.LogDesensitizer;
import com.qiyukf.nimlib.net.cache.address.AddressCache;
import com.qiyukf.nimlib.net.nos.FileUtils;
import com.qiyukf.nimlib.net.nos.util.HttpHelper;
import com.qiyukf.nimlib.net.nos.NosThumbnailUrl;
import com.qiyukf.nimlib.sdk.misc.model.LogDesensitizationConfig;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.util.Date;

/**
 * Instances come only from create, and each one holds its own cancel flag, so cancelling one
 * downloader leaves the others running.
 */
public final class FileDownloader {
    /**
     * Volatile so that a cancel from another thread is seen by the copy loop. It is never reset,
     * so once an instance is cancelled it stays cancelled for any later call.
     */
    private volatile boolean cancelled;

    private FileDownloader() {
    }

    public static final FileDownloader create() {
        return new FileDownloader();
    }

    /**
     * Returns true when the status is 200 or 206 and the copy loop ends. It returns false when the
     * existing file already reaches the expected length, the file cannot be created, the status is
     * 416 or another code, or any Exception occurs. Other Throwables are rethrown after the
     * streams are closed.
     */
    private boolean downloadFile(String key, String url, String path, ResponseCallback callback, long expectedLength, String header) {
        // These log prefixes are computed before the try block because every exit path logs its
        // end time and cost with them.
        String closeErrorPrefix = decrypt(0, 29, 5071);
        String costPrefix = decrypt(29, 52, 8635);
        String endTimePrefix = decrypt(52, 74, 9945);
        LogDesensitizationConfig startConfig = NimClient.getSdkOptions().logDesensitizationConfig;
        // The URL is logged only after passing through LogDesensitizer, under the SDK's
        // configuration.
        NimLog.debug(decrypt(74, 96, 9693).concat(String.valueOf(LogDesensitizer.obfuscateIfEnabled(url, startConfig))));
        long startTime = now();
        NimLog.debug(decrypt(96, 120, 5882).concat(String.valueOf(startTime)));
        if (callback != null) {
            callback.onStart(key);
        }
        InputStream inputStream = null;
        RandomAccessFile randomAccessFile = null;
        try {
            url = DownloadUrlUtil.ensureScheme(url);
            HttpURLConnection connection = HttpHelper.openConnection(url, decrypt(120, 123, 9336));
            // Connect and read timeouts are both 30000 ms. download always passes an empty header
            // string here.
            HttpHelper.configureConnection(connection, decrypt(123, 152, 2695), 30000, 30000, header);
            long offset = 0;
            File file = new File(path);
            if (file.exists()) {
                // offset starts at the current file length, which is where writing will resume.
                offset = file.length();
                // Example: with expectedLength 1000 and a 1000-byte file, the file is deleted and
                // false is returned. The next attempt from download then finds no file and takes
                // the create branch. An expectedLength of -1 or 0 skips this check.
                if (expectedLength > 0 && offset >= expectedLength) {
                    NimLog.info(new StringBuilder(decrypt(152, 188, 1978)).append(offset)
                            .append(decrypt(188, 194, 8580)).append(expectedLength).toString());
                    file.delete();
                    long endTime = now();
                    NimLog.debug(endTimePrefix.concat(String.valueOf(endTime)));
                    NimLog.debug(costPrefix.concat(String.valueOf(endTime - startTime)));
                    HttpHelper.closeQuietly(null);
                    return false;
                }
                // resume from the bytes already on disk
                connection.setRequestProperty(decrypt(194, 199, 4531), String.format(decrypt(199, 208, 4339), Long.valueOf(offset)));
                NimLog.info(decrypt(208, 234, 2254).concat(String.valueOf(offset)));
            } else {
                // A null result means the destination could not be created, so the attempt fails
                // before any request is sent.
                File destFile = FileUtils.createFile(path);
                if (destFile == null) {
                    NimLog.info(decrypt(234, 266, 9834).concat(String.valueOf(path)));
                    long endTime = now();
                    NimLog.debug(endTimePrefix.concat(String.valueOf(endTime)));
                    NimLog.debug(costPrefix.concat(String.valueOf(endTime - startTime)));
                    HttpHelper.closeQuietly(null);
                    return false;
                }
            }
            // The request is actually sent here; the resume header must therefore be set before
            // this call.
            int requestCode = connection.getResponseCode();
            if (requestCode == 200 || requestCode == 206) {
                inputStream = connection.getInputStream();
                // A 200 means the server sent the whole body instead of a range, so writing
                // restarts at byte 0 over the old contents.
                if (requestCode == 200) {
                    offset = 0;
                }
                if (callback != null) {
                    // The first progress report carries the starting offset, for example 400 for a
                    // resumed 400-byte file.
                    callback.onProgress(key, offset);
                }
                long totalSize;
                try {
                    // Total is offset plus the numeric value of a response header. Example: offset
                    // 400 and a header value of 600 give 1000. If the header is missing or not a
                    // number, the total is 0.
                    totalSize = offset + Long.parseLong(connection.getHeaderField(decrypt(353, 367, 6367)));
                } catch (Exception e) {
                    totalSize = 0;
                }
                if (callback != null) {
                    callback.onTotalSize(key, totalSize);
                }
                byte[] bufferArr = new byte[4096];
                // Each chunk is positioned with seek at the running offset rather than relying on
                // the file pointer.
                randomAccessFile = new RandomAccessFile(path, decrypt(367, 370, 4608));
                while (true) {
                    int readedByte = inputStream.read(bufferArr, 0, bufferArr.length);
                    // read returns -1 at end of stream; 0 or less is treated as the end, and only
                    // this path calls onFinish.
                    if (readedByte <= 0) {
                        randomAccessFile.close();
                        if (callback != null) {
                            callback.onFinish(key);
                        }
                        break;
                    }
                    randomAccessFile.seek(offset);
                    randomAccessFile.write(bufferArr, 0, readedByte);
                    // Cancel is checked after the chunk is written. The loop then exits without
                    // onFinish and without advancing offset, and the method still returns true.
                    if (cancelled) {
                        randomAccessFile.close();
                        break;
                    }
                    offset += readedByte;
                    if (callback != null) {
                        callback.onProgress(key, offset);
                    }
                }
                long endTime = now();
                NimLog.debug(endTimePrefix.concat(String.valueOf(endTime)));
                NimLog.debug(costPrefix.concat(String.valueOf(endTime - startTime)));
                HttpHelper.closeQuietly(inputStream);
                return true;
            } else if (requestCode == 416) {
                String errString = HttpHelper.readToString(connection.getErrorStream());
                NimLog.info(decrypt(266, 325, 5513) + errString);
                FileUtils.deleteFile(path);
                long endTime = now();
                NimLog.debug(endTimePrefix.concat(String.valueOf(endTime)));
                NimLog.debug(costPrefix.concat(String.valueOf(endTime - startTime)));
                HttpHelper.closeQuietly(null);
                return false;
            } else {
                String errString = HttpHelper.readToString(connection.getErrorStream());
                NimLog.info(decrypt(325, 353, 1799) + errString);
                long endTime = now();
                NimLog.debug(endTimePrefix.concat(String.valueOf(endTime)));
                NimLog.debug(costPrefix.concat(String.valueOf(endTime - startTime)));
                HttpHelper.closeQuietly(null);
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogDesensitizationConfig logDesensitizationConfig = NimClient.getSdkOptions().logDesensitizationConfig;
            NimLog.info(decrypt(370, 394, 2057) + LogDesensitizer.obfuscateIfEnabled(url, logDesensitizationConfig) + decrypt(394, 398, 6221) + e.getMessage());
            long endTime = now();
            NimLog.debug(endTimePrefix.concat(String.valueOf(endTime)));
            NimLog.debug(costPrefix.concat(String.valueOf(endTime - startTime)));
            HttpHelper.closeQuietly(inputStream);
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                    NimLog.info(closeErrorPrefix + e2.toString());
                }
            }
            return false;
        } catch (Throwable th) {
            long endTime = now();
            NimLog.debug(endTimePrefix.concat(String.valueOf(endTime)));
            NimLog.debug(costPrefix.concat(String.valueOf(endTime - startTime)));
            HttpHelper.closeQuietly(inputStream);
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e9) {
                    e9.printStackTrace();
                    NimLog.info(closeErrorPrefix + e9.toString());
                }
            }
            throw th;
        }
    }

    /**
     * Wall-clock milliseconds, used only for the start, end and cost log lines.
     */
    private static final long now() {
        return new Date().getTime();
    }

    /**
     * Blocks the calling thread through all attempts and sleeps. Returns true on the first attempt
     * that succeeds.
     */
    public final boolean download(DownloadRequest request) {
        boolean useCdn;
        boolean finished;
        String key = DownloadRequest.getKey(request);
        String url = DownloadRequest.getUrl(request);
        String path = DownloadRequest.getPath(request);
        ResponseCallback listener = DownloadRequest.getListener(request);
        long expectedSize = DownloadRequest.getExpectedSize(request);
        // An empty key or path fails at once through onFail, and no attempt is made.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(path)) {
            if (listener != null) {
                listener.onFail(key, decrypt(437, 462, 171));
            }
            return false;
        }
        String cdnUrl = NosThumbnailUrl.getCdnUrl(key, url);
        // useCdn is true only when getCdnUrl returned something other than key. It matters only
        // for clearing AddressCache after the final failure.
        if (!cdnUrl.equals(key)) {
            useCdn = true;
        } else {
            useCdn = false;
        }
        // An empty url falls back to key. This value becomes downloadFile's callback key and the
        // id passed to onExpire or onFail.
        if (TextUtils.isEmpty(url)) {
            url = key;
        }
        int i = 0;
        while (true) {
            if (i >= 3) {
                finished = false;
                break;
            }
            // url goes in as downloadFile's key argument, and cdnUrl is the address actually
            // fetched.
            if (downloadFile(url, cdnUrl, path, listener, expectedSize, "")) {
                finished = true;
                break;
            }
            // The sleep also follows the third failure, so three failed attempts spend at least
            // 15000 ms asleep.
            SystemClock.sleep(5000L);
            NimLog.info(decrypt(398, 423, 1483).concat(String.valueOf(i)));
            i++;
        }
        if (finished) {
            return true;
        }
        if (listener != null) {
            // isExpired(key) decides between onExpire and onFail, and only the non-expired path
            // may clear AddressCache.
            if (DownloadUrlUtil.isExpired(key)) {
                listener.onExpire(url, decrypt(423, 437, 5868));
            } else {
                listener.onFail(url, "");
                if (useCdn) {
                    AddressCache.getInstance();
                    AddressCache.clearAddressCache();
                }
            }
        }
        return false;
    }

    /**
     * Only sets the flag; an active copy loop stops after writing its current chunk.
     */
    public final void cancel() {
        cancelled = true;
    }

    /**
     * Shared table for decrypt. Each call reads its own [start, end) slice with its own key.
     */
    private static short[] encoded = {4999, 5019, 5019, 5023, 5003, 5024, 5048, 5025, 5027, 5024, 5038, 5035, 5103, 5001,
            5006, 4998, 4995, 5002, 5003, 5103, 5004, 4995, 4992, 5020, 5002, 5103, 5002, 5015, 5103, 8691, 8687, 8687,
            8683, 8703, 8660, 8652, 8661, 8663, 8660, 8666, 8671, 8603, 8680, 8687, 8698, 8687, 8603, 8696, 8692, 8680,
            8687, 8603, 9873, 9869, 9869, 9865, 9885, 9910, 9902, 9911, 9909, 9910, 9912, 9917, 9977, 9866, 9869, 9880,
            9869, 9977, 9884, 9879, 9885, 9977, 9621, 9609, 9609, 9613, 9625, 9650, 9642, 9651, 9649, 9650, 9660, 9657,
            9725, 9626, 9624, 9609, 9725, 9725, 9608, 9615, 9617, 9725, 5810, 5806, 5806, 5802, 5822, 5781, 5773, 5780,
            5782, 5781, 5787, 5790, 5850, 5801, 5806, 5819, 5806, 5850, 5801, 5806, 5819, 5800, 5806, 5850, 9279, 9277,
            9260, 2761, 2766, 2762, 2730, 2758, 2793, 2787, 2805, 2792, 2798, 2787, 2730, 2773, 2754, 2772, 2730, 2755,
            2760, 2768, 2761, 2730, 2769, 2751, 2729, 2750, 2729, 2742, 2742, 2739, 2034, 2030, 2030, 2026, 2046, 2005,
            1997, 2004, 2006, 2005, 2011, 2014, 1946, 2044, 2043, 2035, 2038, 2047, 2046, 1946, 2039, 2035, 2025, 2039,
            2043, 2030, 2041, 2034, 1946, 2037, 2044, 2044, 2025, 2047, 2030, 1946, 8612, 8663, 8653, 8670, 8641, 8612,
            4577, 4562, 4573, 4564, 4566, 4241, 4234, 4231, 4246, 4224, 4302, 4310, 4247, 4318, 2182, 2202, 2202, 2206,
            2186, 2209, 2233, 2208, 2210, 2209, 2223, 2218, 2286, 2204, 2191, 2176, 2185, 2187, 2286, 2177, 2184, 2184,
            2205, 2187, 2202, 2286, 9762, 9790, 9790, 9786, 9774, 9733, 9757, 9732, 9734, 9733, 9739, 9742, 9802, 9772,
            9771, 9763, 9766, 9775, 9774, 9802, 9769, 9784, 9775, 9771, 9790, 9775, 9802, 9786, 9771, 9790, 9762, 9802,
            5569, 5597, 5597, 5593, 5581, 5606, 5630, 5607, 5605, 5606, 5608, 5613, 5545, 5583, 5576, 5568, 5573, 5580,
            5581, 5545, 5595, 5580, 5576, 5594, 5574, 5575, 5545, 5595, 5580, 5592, 5596, 5580, 5594, 5597, 5580, 5581,
            5590, 5595, 5576, 5575, 5582, 5580, 5590, 5575, 5574, 5597, 5590, 5594, 5576, 5597, 5568, 5594, 5583, 5568,
            5576, 5579, 5573, 5580, 5555, 1871, 1875, 1875, 1879, 1859, 1896, 1904, 1897, 1899, 1896, 1894, 1891, 1831,
            1857, 1862, 1870, 1867, 1858, 1859, 1831, 1877, 1858, 1862, 1876, 1864, 1865, 1853, 1831, 6300, 6320, 6321,
            6315, 6330, 6321, 6315, 6386, 6291, 6330, 6321, 6328, 6315, 6327, 4722, 4727, 4723, 2113, 2141, 2141, 2137,
            2125, 2150, 2174, 2151, 2149, 2150, 2152, 2157, 2089, 2127, 2120, 2112, 2117, 2124, 2125, 2089, 2140, 2139,
            2117, 2089, 6253, 6152, 6165, 6253, 1411, 1439, 1439, 1435, 1423, 1444, 1468, 1445, 1447, 1444, 1450, 1455,
            1515, 1438, 1432, 1438, 1418, 1415, 1515, 1433, 1422, 1439, 1433, 1426, 1515, 5770, 5765, 5760, 5769, 5836,
            5765, 5791, 5836, 5769, 5780, 5788, 5765, 5790, 5769, 222, 217, 199, 139, 196, 217, 139, 205, 194, 199, 206,
            139, 219, 202, 223, 195, 139, 194, 216, 139, 206, 198, 219, 223, 210};

    // Decodes an XOR-obfuscated string constant from the table above.
    private static String decrypt(int start, int end, int key) {
        // Each output char is the table entry XORed with key, so the string has end - start chars;
        // for example decrypt(120, 123, ...) yields three.
        char[] result = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            result[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(result);
    }

    /**
     * Fields are set only by the constructor through Builder and are read through the static
     * getters that take the request.
     */
    public static final class DownloadRequest {
        private String key;
        private String path;
        private ResponseCallback listener;
        private long expectedSize;
        private int priority;
        private String url;

        private DownloadRequest(String key, String url, String path, ResponseCallback listener, long expectedSize,
                                int priority) {
            this.key = key;
            this.path = path;
            this.listener = listener;
            this.expectedSize = expectedSize;
            this.priority = priority;
            this.url = url;
        }

        public static String getKey(DownloadRequest request) {
            return request.key;
        }

        public static String getUrl(DownloadRequest request) {
            return request.url;
        }

        public static String getPath(DownloadRequest request) {
            return request.path;
        }

        public static ResponseCallback getListener(DownloadRequest request) {
            return request.listener;
        }

        public static long getExpectedSize(DownloadRequest request) {
            return request.expectedSize;
        }

        /**
         * Priority levels rank from LOW = 1 up to URGENT = 4, and VALUES lists them in ascending
         * order.
         */
        public static final class DownloadState {
            public static final int URGENT = 4;
            public static final int HIGH = 3;
            public static final int NORMAL = 2;
            public static final int LOW = 1;
            private static final int[] VALUES = new int[]{LOW, NORMAL, HIGH, URGENT};

            protected DownloadState() {
            }
        }

        /**
         * Defaults: no listener; expectedSize -1, which downloadFile's expectedLength > 0 check
         * treats as no known size; priority LOW; url null, which download replaces with key.
         */
        public static final class Builder {
            private String url;
            private ResponseCallback listener = null;
            private long expectedSize = -1L;
            private int priority = DownloadState.LOW;
            private String key;
            private String path;

            public Builder(String key, String path) {
                this.key = key;
                this.path = path;
            }

            public final Builder setExpectedSize(long expectedSize) {
                this.expectedSize = expectedSize;
                return this;
            }

            public final Builder setListener(ResponseCallback listener) {
                this.listener = listener;
                return this;
            }

            public final Builder setUrl(String url) {
                this.url = url;
                return this;
            }

            /**
             * Copies the builder's current values, so setter calls made after build do not change
             * a request already built.
             */
            public final DownloadRequest build() {
                return new DownloadRequest(this.key, this.url, this.path, this.listener, this.expectedSize, this.priority);
            }
        }
    }
}
