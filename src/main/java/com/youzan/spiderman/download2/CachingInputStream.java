/*
 * Wraps a remote download so that the bytes a caller reads are also saved to a cache file. The
 * first read opens a temp file named by the URL's md5 and starts the download, sending scripts in
 * a non-default charset through a PipeCopyTask. Every byte read after that is also written to the
 * temp file. On close, a failed stream deletes its temp file. A healthy one is passed to a
 * DownloadTask, which reads the rest, renames the file into the script or resource directory and
 * registers it with CacheManager.
 */
package com.youzan.spiderman.download2;

import android.content.Context;

import com.youzan.spiderman.cache.CacheDirs;
import com.youzan.spiderman.cache.CacheUrl;
import com.youzan.spiderman.lrucache.CacheManager;
import com.youzan.spiderman.task.TaskExecutor;
import com.youzan.spiderman.utils.Logger;
import com.youzan.spiderman.utils.OkHttpUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CachingInputStream extends InputStream {

    /**
     * Lookup table for decode; each log tag and message in this class is read from a slice of it.
     */
    private static short[] encoded = {551, 512, 542, 539, 538, 573, 538, 540, 523, 527, 515, 569, 540, 527, 542, 542, 523,
            540, 21462, 21489, 21487, 21482, 21483, 21452, 21483, 21485, 21498, 21502, 21490, 21448, 21485, 21502,
            21487, 21487, 21498, 21485, 18691, 18718, 18693, 18691, 18710, 18706, 18703, 18697, 18696, 18758, 18705,
            18702, 18691, 18696, 18758, 18708, 18691, 18695, 18690, 18762, 18758, 18707, 18708, 18698, 18780, 31791,
            31789, 31804, 31848, 31777, 31782, 31800, 31805, 31804, 31848, 31803, 31804, 31802, 31789, 31785, 31781,
            31848, 31782, 31805, 31780, 31780, 31844, 31848, 31805, 31802, 31780, 31858, 17913, 17915, 17898, 17854,
            17914, 17905, 17897, 17904, 17906, 17905, 17919, 17914, 17854, 17911, 17904, 17902, 17899, 17898, 17854,
            17901, 17898, 17900, 17915, 17919, 17907, 17854, 17912, 17919, 17911, 17906, 17915, 17914, 18267, 18300,
            18274, 18279, 18278, 18241, 18278, 18272, 18295, 18291, 18303, 18245, 18272, 18291, 18274, 18274, 18295,
            18272, 17793, 17820, 17799, 17793, 17812, 17808, 17805, 17803, 17802, 17860, 17811, 17804, 17793, 17802,
            17860, 17814, 17793, 17797, 17792, 17860, 17798, 17809, 17794, 17864, 17860, 17809, 17814, 17800, 17886,
            23649, 23651, 23666, 23590, 23663, 23656, 23670, 23667, 23666, 23590, 23669, 23666, 23668, 23651, 23655,
            23659, 23590, 23656, 23667, 23658, 23658, 23594, 23590, 23667, 23668, 23658, 23612, 21393, 21395, 21378,
            21462, 21394, 21401, 21377, 21400, 21402, 21401, 21399, 21394, 21462, 21407, 21400, 21382, 21379, 21378,
            21462, 21381, 21378, 21380, 21395, 21399, 21403, 21462, 21392, 21399, 21407, 21402, 21395, 21394};

    private CacheUrl url;
    private InputStream source;
    /**
     * Temp file under the temp dir, named by the URL's md5; the bytes read so far reach it through
     * output.
     */
    private File tempFile;
    private BufferedOutputStream output;
    private Context context;

    /**
     * Set when opening or reading the source fails; close then deletes the partial temp file
     * instead of finishing the cache copy.
     */
    private boolean failed;

    /**
     * Builds a string from the entries between start (inclusive) and end (exclusive), each XOR-ed
     * with key; for example, decode(0, 18, k) yields 18 characters.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Nothing is opened here; the remote stream and the temp file are created on the first read.
     */
    public CachingInputStream(Context ctx, CacheUrl cacheUrl) {
        context = ctx;
        url = cacheUrl;
        tempFile = null;
        output = null;
        failed = false;
    }

    // Drains the rest of the remote stream into the temp file, then moves it into the cache.
    private void copyToCache() {
        String tag = decode(0, 18, 622);

        try {
            byte[] buffer = new byte[4096];
            int length;
            // Continues from wherever the caller stopped reading, so the temp file ends up with
            // the whole body; each chunk is at most 4096 bytes.
            while ((length = source.read(buffer, 0, buffer.length)) != -1) {
                output.write(buffer, 0, length);
            }
            output.flush();
            output.close();
            // Cleared after a successful close so the finally block does not close it a second
            // time.
            output = null;

            File out;
            // Scripts and other resources go to separate cache directories, both keyed by the
            // URL's md5.
            if (url.isScript()) {
                out = new File(CacheDirs.getScriptDir(), url.getMd5());
            } else {
                out = new File(CacheDirs.getResourceDir(), url.getMd5());
            }

            // The entry is registered with CacheManager only if the rename succeeds; otherwise the
            // temp file stays where it is.
            if (tempFile.renameTo(out)) {
                CacheManager.getInstance().cacheImage(url, out);
            }
        } catch (Exception ex) {
            Logger.e(tag, ex);
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    Logger.e(tag, e);
                }
            }
            if (source != null) {
                try {
                    source.close();
                } catch (IOException e) {
                    Logger.e(tag, e);
                }
            }
        }
    }

    /**
     * Static entry point that DownloadTask uses to run the private copy on a background thread.
     */
    public static void startCopy(CachingInputStream input) {
        input.copyToCache();
    }

    /**
     * Returns the stream that callers read from, or null when the download gives no body; the read
     * methods then mark the stream failed.
     */
    private InputStream openRemote() {
        // A stream left open by an earlier attempt is closed before a new one is opened.
        if (output != null) {
            try {
                output.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            output = null;
        }
        // If the temp file can't be made, output stays null: reads still pass data through, but
        // nothing is written and close won't start the background copy.
        tempFile = createCacheFile();
        if (tempFile != null) {
            try {
                output = new BufferedOutputStream(new FileOutputStream(tempFile));
            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
                output = null;
            }
        }

        ResponseBody2 body2 = OkHttpUtil.downloadFile(context, url.getUri().toString());
        if (body2 != null) {
            // Scripts not in the default charset are re-encoded through a pipe on a background task.
            if (!body2.isDefaultCharset() && url.isScript()) {
                PipeCopyTask task = new PipeCopyTask(body2);
                ConvertExecutor.getInstance().execute(task);
                // The caller then reads the re-encoded bytes from the pipe, not the raw response
                // stream.
                return task.openStream();
            } else {
                return body2.getStream();
            }
        }
        return null;
    }

    /**
     * Returns the temp file for this URL, creating the directory and file as needed, or null if
     * either can't be made; an existing file with the same name is returned as is and is then
     * truncated by the FileOutputStream in openRemote.
     */
    private File createCacheFile() {
        File tempDir = new File(CacheDirs.getTempDir());
        if (!tempDir.exists() && !tempDir.mkdirs()) {
            return null;
        }

        File temp = new File(tempDir, url.getMd5());
        if (!temp.exists()) {
            try {
                if (temp.createNewFile()) {
                    return temp;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        return temp;
    }

    @Override
    public void close() throws IOException {
        super.close();
        if (failed) {
            if (output != null) {
                output.close();
            }
            if (tempFile != null) {
                tempFile.delete();
            }
            if (source != null) {
                source.close();
            }
        } else if (tempFile != null && output != null && source != null) {
            // The streams stay open here because the background copy keeps reading from source and
            // writing to output, and closes both itself.
            TaskExecutor.getInstance().execute(new DownloadTask(this));
        } else if (source != null) {
            source.close();
        }
    }

    @Override
    public int read() throws IOException {
        if (source == null) {
            source = openRemote();
        }

        String tag = decode(18, 36, 21407);
        if (source == null) {
            // Marking the failure makes close delete the temp file instead of caching it.
            failed = true;
            Logger.e(tag, decode(61, 88, 31816) + url.getUri());
            throw new IOException(decode(88, 120, 17822));
        }

        try {
            int b = source.read();
            if (b != -1 && output != null) {
                output.write(b);
            }
            return b;
        } catch (IOException e) {
            // The error is recorded so that close discards the partial file, and is then rethrown
            // to the caller.
            failed = true;
            Logger.e(tag, decode(36, 61, 18790) + url.getUri(), e);
            throw e;
        }
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return this.read(buffer, 0, buffer.length);
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        if (source == null) {
            source = openRemote();
        }

        String tag = decode(120, 138, 18194);
        if (source == null) {
            failed = true;
            Logger.e(tag, decode(167, 194, 23558) + url.getUri());
            throw new IOException(decode(194, 226, 21494));
        }

        try {
            int b = source.read(buffer, byteOffset, byteCount);
            if (b != -1 && output != null) {
                output.write(buffer, byteOffset, b);
            }
            return b;
        } catch (IOException e) {
            failed = true;
            Logger.e(tag, decode(138, 167, 17892) + url.getUri(), e);
            throw e;
        }
    }

}
