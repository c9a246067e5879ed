/*
 * Static helpers shared along the upload path. RequestDispatcher runs the argument check before it
 * builds a task. RequestTask, RandomAccessReader, UrlFormatter and this class take their log tags
 * from buildTag. The other helpers turn a file into a RandomAccessReader, and read a string from
 * an HttpResult's JSON.
 */
package com.qiyukf.nimlib.net.util.file;

import android.content.Context;

import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.net.cache.upload.error.RequestException;
import com.qiyukf.nimlib.net.cache.model.HttpResult;
import com.qiyukf.nimlib.net.cache.model.RequestInfo;
import com.qiyukf.nimlib.net.cache.model.ResponseCallback;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;

public class FileCacheHelper {
    private static short[] CODES = {4412, 4414, 4399, 4475, 4393, 4414, 4392, 4398, 4407, 4399, 4475, 4392, 4399, 4393, 4402, 4405, 4412, 4475, 4395, 4410, 4393, 4392, 4414, 4475, 4401, 4392, 4404, 4405, 4475, 4413, 4410, 4402, 4407, 4414, 4415, 4096, 4097, 4125, 4113, 2056, 2073, 2058, 2073, 2069, 2077, 2060, 2077, 2058, 2059, 2136, 2075, 2071, 2061, 2068, 2076, 2136, 2070, 2071, 2060, 2136, 2074, 2077, 2136, 2070, 2061, 2068, 2068};

    // Decodes the XOR-masked characters CODES[start..end) with the given key.
    private static String decode(int start, int end, int key) {
        int length = end - start;
        int index = 0;
        char[] chars = new char[length];
        while (index < end - start) {
            chars[index] = (char) (CODES[start + index] ^ key);
            ++index;
        }
        return new String(chars);
    }

    /**
     * $TAG is declared after CODES, and static fields are initialised in textual order, so the
     * table that decode reads is filled before buildTag runs.
     */
    private static final String $TAG = buildTag(FileCacheHelper.class);

    /**
     * Returns null for a null file. If the reader cannot be opened, the file is deleted before the
     * IOException is rethrown, so a failed open also removes the file from disk.
     */
    public static RandomAccessReader openReader(File file, String name) throws IOException {
        if (file != null) {
            try {
                RandomAccessReader reader = new RandomAccessReader(file, name);
                return reader;
            } catch (IOException e) {
                file.delete();
                throw e;
            }
        } else {
            return null;
        }
    }

    /**
     * Returns an empty string, never null, when the result, its JSON or the key is absent. It also
     * returns an empty string when getString throws, and that failure is logged at debug level.
     */
    public static String getJsonString(HttpResult result, String key) {
        if (result != null && result.getJson() != null && result.getJson().has(key)) {
            try {
                return result.getJson().getString(key);
            } catch (JSONException e) {
                LogFacade.debugWithCause($TAG, decode(0, 35, 4443), e);
            }
        }
        return "";
    }

    /**
     * The tag is a fixed CODES prefix followed by the simple class name, so each class gets a
     * distinct tag.
     */
    public static String buildTag(Class type) {
        return decode(35, 39, 4174) + type.getSimpleName();
    }

    /**
     * requestInfo must be non-null, because its getters run before the check. A null among the
     * other seven values throws RequestException with a fixed message.
     */
    public static void checkArguments(Context context, File file, Object target, RequestInfo requestInfo, ResponseCallback callback) throws RequestException {
        String appKey = requestInfo.getAppKey();
        String serverAddress = requestInfo.getServerAddress();
        String uploadPath = requestInfo.getUploadPath();
        if (context == null || file == null || target == null || callback == null || appKey == null || serverAddress == null || uploadPath == null) {
            throw new RequestException(decode(39, 67, 2168));
        }
    }
}
