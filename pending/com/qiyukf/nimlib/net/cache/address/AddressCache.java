/*
 * Supplies the list of server addresses. It prefers one string value read through a
 * content-provider client, split into an array, and falls back to the LBS client when that value
 * is empty or cannot be read. clearAddressCache writes through a provider client to reset the
 * value and logs failures instead of throwing them. Both operations are static, and the instance
 * from getInstance carries no fields.
 */
package com.qiyukf.nimlib.net.cache.address;

import android.text.TextUtils;

import com.qiyukf.nimlib.NimClient;
import com.qiyukf.nimlib.aop.annotation.CostTime;
import com.qiyukf.nimlib.ipc.cp.provider.ProviderClient;
import com.qiyukf.nimlib.log.NimLog;
import com.qiyukf.nimlib.push.net.lbs.LbsClient;

public final class AddressCache {
    
    private static short[] encodedChars = {2503, 2496, 2500, 1175, 1177, 1157, 1155, 1179, 1177, 1160, 1155, 1181, 1168, 1168, 1155, 1168, 1173, 1170, 1175, 1167, 3459, 4323, 4346, 4329, 4231, 4329, 4346, 4234, 4301, 4303, 4318, 4331, 4294, 4294, 4326, 4291, 4292, 4289, 4313, 4332, 4312, 4293, 4295, 4326, 4328, 4345, 4234, 4302, 4299, 4318, 4299, 4247, 9741, 9743, 9758, 9771, 9734, 9734, 9764, 9733, 9753, 9771, 9737, 9737, 9743, 9753, 9753, 9772, 9752, 9733, 9735, 9766, 9768, 9785, 9802, 9758, 9730, 9752, 9733, 9759, 9741, 9730, 9802, 9763, 9786, 9769, 9799, 9769, 9786, 9802, 9743, 9752, 9752, 9733, 9752, 9336, 9343, 9339, 4728, 4726, 4714, 4716, 4720, 4731, 4722, 4733, 4724, 4726, 4716, 4733, 4732, 4704, 4716, 4727, 4735, 5699, 5722, 5705, 5671, 5705, 5722, 5674, 5737, 5730, 5739, 5732, 5741, 5743, 5702, 5704, 5721, 5700, 5733, 5753, 5707, 5737, 5737, 5743, 5753, 5753, 5674, 5742, 5733, 5732, 5743, 5603, 5604, 5628, 5605, 5601, 5615, 5546, 5609, 5602, 5611, 5604, 5613, 5615, 5574, 5576, 5593, 5572, 5605, 5625, 5579, 5609, 5609, 5615, 5625, 5625, 5546, 5630, 5602, 5624, 5605, 5631, 5613, 5602, 5546, 5571, 5594, 5577, 5543, 5577, 5594, 5546, 5615, 5624, 5624, 5605, 5624};
    private static AddressCache INSTANCE = new AddressCache();

    // Decodes the XOR-masked characters encodedChars[start..end) with the given key
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    public static AddressCache getInstance() {
        return INSTANCE;
    }

    @CostTime
    public static String[] fetchAddresses() {
        String[] split;
        try {
            // Anything thrown here, including Errors, is caught below, so the caller still
            // receives the fallback list.
            String queryValue = ProviderClient.getInstance(NimClient.getAppContext(), decode(0, 3, 2441)).queryValue(decode(3, 20, 1244));
            // An empty or null provider value is treated the same as a failed query.
            if (TextUtils.isEmpty(queryValue)) {
                split = null;
            } else {
                split = queryValue.split(decode(20, 21, 3512));
                NimLog.log(decode(21, 52, 4266).concat(String.valueOf(queryValue)));
            }
        } catch (Throwable e) {
            NimLog.logError(decode(52, 95, 9834), e);
            e.printStackTrace();
            split = null;
        }
        // Every empty or failed provider lookup triggers an LBS refresh before the LBS addresses
        // are returned. Whether that list can itself be null or empty is up to LbsClient.
        if (split == null) {
            LbsClient.refresh();
            return LbsClient.getAddresses();
        }
        return split;
    }

    @CostTime
    public static void clearAddressCache() {
        try {
            // Failures are logged and swallowed, so callers get no signal when the provider was
            // not updated.
            ProviderClient.getInstance(NimClient.getAppContext(), decode(95, 98, 9270)).updateValue(decode(98, 115, 4659));
            NimLog.log(decode(115, 145, 5642));
        } catch (Throwable e) {
            NimLog.logError(decode(145, 191, 5514), e);
            e.printStackTrace();
        }
    }
}
