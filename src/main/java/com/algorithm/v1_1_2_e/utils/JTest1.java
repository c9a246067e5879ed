/*
 * Replays a text asset through the native algorithm: each line holds seven numeric fields, and
 * matching lines are fed to processAlgorithmContext with the result reported through a callback.
 * The first line also initializes the native context from its error field. loadData opens the
 * asset into the static reader and must run before processLines, which consumes and closes that
 * reader.
 */
package com.algorithm.v1_1_2_e.utils;

import android.content.Context;
import android.text.TextUtils;

import com.algorithm.v1_1_2_e.AlgorithmContext;
import com.algorithm.v1_1_2_e.NativeAlgorithmLibraryV1_1_2E;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class JTest1 {
    private static short[] encodedChars = {1071, 5268, 7395, 1060, 1060, 1060, 1060};

    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }
    /**
     * Shared between loadData, which assigns it, and processLines, which reads it to the end or to
     * the range limit and closes it; overlapping loads would share this one field.
     */
    public static BufferedReader reader;

    public interface Callback {
        void onLoad(int index, double pdrLon, double pdrLat, double processResult, double capDgps);
    }

    /**
     * i and i2 form an inclusive index range; f and f2 are forwarded unchanged to each native
     * call.
     */
    public static void processLines(AlgorithmContext algorithmContext, JTest1.Callback callback, int i, int i2, float f, float f2) throws IOException {
        String str = "";
        boolean formerlyNaviStatus = false;
        while (true) {
            String line = reader.readLine();
            if (line == null) {
                break;
            }
            str = str + decode(0, 1, 1061) + line;
            // Needs at least seven fields; a short line throws an index exception and a
            // non-numeric field throws NumberFormatException, both ending the replay.
            String[] split = line.split(decode(1, 2, 5277));
            int index = Integer.parseInt(split[0]);
            double pdrLon = Double.parseDouble(split[1]);
            double pdrLat = Double.parseDouble(split[2]);
            double error = Double.parseDouble(split[3]);
            double dgpsLon = Double.parseDouble(split[4]);
            double dgpsLat = Double.parseDouble(split[5]);
            double capDgps = Double.parseDouble(split[6]);
            // Runs only for the first line read, whether or not its index falls inside the range.
            if (!formerlyNaviStatus) {
                // Values above 100 are taken as thousandths: 2500 becomes 2.5, then 2500 again
                // after scaling; 0.05 scales to 50 and is padded to four characters; the int cast
                // truncates any fraction.
                if (error > 100.0) error /= 1000.0;
                // Left-pad the scaled value with zeros to at least four digits
                StringBuilder sb = new StringBuilder(String.valueOf((int) (error * 1000.0)));
                if (sb.length() < 4) {
                    int length = 4 - sb.length();
                    for (int i8 = 0; i8 < length; i8++) {
                        sb.insert(0, decode(2, 3, 7379));
                    }
                }
                // Mode 0 with a decoded prefix followed by the padded digits.
                NativeAlgorithmLibraryV1_1_2E.initAlgorithmContext(algorithmContext, 0, decode(3, 7, 1132) + sb);
                formerlyNaviStatus = true;
            }

            // Assumes indices ascend, so reading stops at the first index past i2 and later lines
            // are never read.
            if (index > i2) {
                break;
            }
            // Only the lower bound can still reject here, skipping lines before i.
            if (index < i || index > i2) continue;
            // The fifth argument is fixed at 0.0; the returned value is what the callback receives
            // as processResult.
            double processAlgorithmContext = NativeAlgorithmLibraryV1_1_2E.processAlgorithmContext(algorithmContext, index, pdrLon, pdrLat, 0.0, f, f2);
            if(callback != null) {
                callback.onLoad(index, pdrLon, pdrLat, processAlgorithmContext, capDgps);
            }
        }
        // Skipped if parsing throws, in which case loadData's finally closes the stream instead.
        reader.close();
    }

    /**
     * 数据加载
     */
    public static void loadData(Context context, String str, AlgorithmContext algorithmContext, JTest1.Callback callback, int i, int i2, float f, float f2) throws IOException {
        // A null context or empty asset name returns quietly and leaves reader unchanged.
        if (context == null || TextUtils.isEmpty(str)) return;
        // Throws IOException if the asset does not exist, before reader is assigned.
        InputStream inputStream = context.getAssets().open(str);
        InputStreamReader stream = new InputStreamReader(inputStream);
        reader = new BufferedReader(stream);
        try {
            JTest1.processLines(algorithmContext, callback,i, i2,f,f2);
        } finally {
            stream.close();
        }
    }
}
