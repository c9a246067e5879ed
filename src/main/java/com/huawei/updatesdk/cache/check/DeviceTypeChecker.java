/*
 * Derives a 0/1 device type from two string properties read through DeviceInfo2.getStringProperty
 * and caches the answer in a static field. Type 0 requires both properties to equal their expected
 * two-character values; anything else, including unreadable properties that read as empty, gives
 * 1.
 */
package com.huawei.updatesdk.cache.check;

public class DeviceTypeChecker {

    /**
     * -1 marks not yet computed; once set it holds 0 or 1 and is not recomputed.
     */
    private static int cachedType = -1;
    private static short[] encryptedStrings = {
            9743,9746,9811,9741,9743,9746,9753,9736,9758,9737,9811,9745,9746,9758,
            9756,9745,9752,9811,9745,9756,9747,9754,9736,9756,9754,9752,1353,1371,
            6641,6636,6573,6643,6641,6636,6631,6646,6624,6647,6573,6639,6636,6624,
            6626,6639,6630,6573,6641,6630,6628,6634,6636,6637,3179,3174
    };

    // Decodes an entry of the XOR-masked string table.
    private static String decrypt(int start, int end, int key) {
        char[] c = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            c[i] = (char) (encryptedStrings[start + i] ^ key);
        }

        return new String(c);
    }

    public static int getDeviceType() {
        if (cachedType == -1) {
            String value = DeviceInfo2.getStringProperty(decrypt(0, 26, 9853), "");
            int type;
            if (decrypt(26, 28, 1331).equals(value)) {
                // The second property is read only when the first one matches.
                String secondValue = DeviceInfo2.getStringProperty(decrypt(28, 52, 6531), "");
                if (decrypt(52, 54, 3112).equals(secondValue)) {
                    type = 0;
                } else {
                    type = 1;
                }
            } else {
                type = 1;
            }
            cachedType = type;
        }
        return cachedType;
    }
}
