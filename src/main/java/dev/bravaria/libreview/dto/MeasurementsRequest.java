/*
 * A Gson request body with two constant fields, rebuilt from a small XOR table at construction,
 * and two caller-filled fields: device data and a user token.
 */
package dev.bravaria.libreview.dto;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class MeasurementsRequest {
    /**
     * Two back-to-back slices, 0–15 and 15–24, each with its own mask.
     */
    private static short[] encodedChars = {
            1356, 1369, 1350, 1379, 1384, 1400, 1391, 1350, 1379, 1380,
            1377, 1316, 1379, 1349, 1369, 4281, 4252, 4247, 4231, 4240,
            4227, 4252, 4240, 4226
    };

    private static String decode(final int startIndex, final int endIndex, final int mask) {
        final char[] outputChars = new char[endIndex - startIndex];
        for (int i = 0; i < endIndex - startIndex; i++) {
            outputChars[i] = (char) (encodedChars[startIndex + i] ^ mask);
        }
        return new String(outputChars);
    }

    @SerializedName("GatewayType")
    private final String GatewayType = decode(0, 15, 1290);
    @SerializedName("Domain")
    private final String Domain = decode(15, 24, 4341);
    @SerializedName("DeviceData")
    public DeviceData DeviceData;
    @SerializedName("UserToken")
    public String UserToken;
}
