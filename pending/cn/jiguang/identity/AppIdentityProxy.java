/*
 * Sends a binder request carrying the host package name, a hex digest of its first signing
 * certificate and a fixed key, and returns the string the remote service replies with. The
 * constructor prepares the key and the interface descriptor once. getIdentity computes or reuses
 * the cached digest, then makes one synchronous transaction with code 1. A failure during that
 * transaction yields an empty string rather than an exception.
 */
package cn.jiguang.identity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.text.TextUtils;

import cn.jiguang.device.CryptoUtils;
import cn.jiguang.device.PackageInfoLookup;
import cn.jiguang.log.Logger2;
import cn.jiguang.helper.ActivityHelper;

import java.security.MessageDigest;

public class AppIdentityProxy implements IInterface {
    private String appKey;
    private String channel;
    private String platform;
    private IBinder binder;
    private static short[] encodedStrings = {2451, 2487, 2470, 2490, 2464, 2434, 2467, 2443, 2488, 2504, 2453, 2522, 2458, 2437, 2453, 2432, 2441, 2438, 2501, 2501, 2492, 2480, 2508, 2508, 5851, 5882, 5850, 5790, 5855, 5833, 5859, 5787, 5762, 5861, 5859, 5780, 5785, 5844, 5844, 5781, 5790, 5861, 5858, 5781, 5857, 5850, 5776, 5776, 5382, 5423, 5497, 5383, 5403, 5421, 5498, 5377, 5410, 5420, 5404, 5383, 5407, 5384, 5438, 5433, 5501, 5384, 5380, 5419, 5396, 5433, 5491, 5491, 3707, 3660, 3660, 3653, 3695, 3705, 3692, 3689, 3681, 3674, 3709, 3676, 3687, 3688, 3692, 3707, 3696, 3661, 3686, 3647, 3685, 3656, 3657, 3654, 3695, 3635, 3677, 3662, 3643, 3645, 3663, 3642, 3646, 3684, 3617, 3651, 3689, 3645, 3657, 3635, 3692, 3657, 3709, 3639, 8401, 8430, 8430, 8433, 8415, 8442, 8424, 8443, 8428, 8426, 8439, 8429, 8439, 8432, 8441, 8407, 8432, 8426, 8443, 8428, 8440, 8447, 8445, 8443, 2586, 2584, 2569, 2612, 2585, 2623, 2564, 2601, 2564, 2573, 2584, 2653, 2584, 2575, 2575, 2578, 2575, 2631, 2653, 3968, 4031, 4031, 4000, 3982, 4011, 4025, 4010, 4029, 4027, 4006, 4028, 4006, 4001, 4008, 3974, 4001, 4027, 4010, 4029, 4009, 4014, 4012, 4010, 8654, 8671, 8669, 8661, 8671, 8665, 8667, 8606, 8665, 8667, 8650, 8606, 8653, 8663, 8665, 8656, 8606, 8664, 8671, 8663, 8658, 8667, 8666, 6248, 6265, 6267, 6259, 6265, 6271, 6269, 6200, 6251, 6257, 6271, 6262, 6200, 6269, 6250, 6250, 6263, 6250, 6178, 6200};
    private String descriptor;
    /**
     * Cached digest; it stays null or empty until a digest succeeds, so failed attempts are
     * retried on each getIdentity.
     */
    private String signatureHash;

    // XOR-decodes the slice [startIndex, endIndex) of encodedStrings
    private static String decodeString(int startIndex, int endIndex, int xorKey) {
        char[] decoded = new char[endIndex - startIndex];
        for (int i = 0; i < endIndex - startIndex; i++) {
            decoded[i] = (char) (encodedStrings[startIndex + i] ^ xorKey);
        }
        return new String(decoded);
    }

    public AppIdentityProxy(IBinder binder) {
        this.binder = binder;
        this.appKey = ActivityHelper.decrypt(decodeString(0, 24, 2545));
        this.channel = ActivityHelper.decrypt(decodeString(24, 48, 5805));
        this.platform = ActivityHelper.decrypt(decodeString(48, 72, 5454));
        // descriptor is written as the interface token, which must match what the remote binder
        // side expects.
        this.descriptor = ActivityHelper.decrypt(decodeString(72, 116, 3594));
    }

    private String transact(String packageName, String signature, String appKey) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            try {
                data.writeInterfaceToken(this.descriptor);
                // Argument order is package, signature, key; the remote side reads them in that
                // order.
                data.writeString(packageName);
                data.writeString(signature);
                data.writeString(appKey);
                this.binder.transact(1, data, reply, 0);
                // readException rethrows an exception reported by the remote side, and the catch
                // below turns it into "".
                reply.readException();
                String result = reply.readString();
                reply.recycle();
                data.recycle();
                return result;
            } catch (Throwable error) {
                Logger2.warn(decodeString(116, 140, 8350), decodeString(140, 159, 2685) + error.getMessage());
                reply.recycle();
                data.recycle();
                return "";
            }
        } catch (Throwable cleanupError) {
            reply.recycle();
            data.recycle();
            throw cleanupError;
        }
    }

    // Hex digest of the first signing certificate, cached after the first success
    private String getSignatureHash(Context context) {
        if (TextUtils.isEmpty(this.signatureHash)) {
            // 64 is PackageManager.GET_SIGNATURES, which is needed for packageInfo.signatures to
            // be filled.
            PackageInfo packageInfo = PackageInfoLookup.getHostPackageInfo(context, 64);
            String tag = decodeString(159, 183, 4047);
            if (packageInfo == null) {
                Logger2.warn(tag, decodeString(183, 206, 8638));
            } else {
                if (packageInfo.signatures != null && packageInfo.signatures.length > 0) {
                    byte[] bytes = packageInfo.signatures[0].toByteArray();
                    try {
                        MessageDigest messageDigest = MessageDigest.getInstance(CryptoUtils.DIGEST_ALGORITHM);
                        if (messageDigest != null) {
                            byte[] digestBytes = messageDigest.digest(bytes);
                            StringBuilder hexString = new StringBuilder();
                            for (byte b : digestBytes) {
                                // OR-ing 256 forces three hex digits so substring(1, 3) gives
                                // exactly two: 0x0A becomes 0x10A, "10a", "0a"; -1 becomes 255 |
                                // 256 = 511, "1ff", "ff".
                                hexString.append(Integer.toHexString((b & 255) | 256).substring(1, 3));
                            }
                            this.signatureHash = hexString.toString();
                        }
                    } catch (Throwable error) {
                        Logger2.warn(tag, decodeString(206, 226, 6168) + error.getMessage());
                    }
                }
                // With no signatures or a digest failure this returns the unchanged field, which
                // is null before any success.
                return this.signatureHash;
            }
        }
        return this.signatureHash;
    }

    public String getIdentity(Context context) {
        // A null context returns "" without touching the binder.
        if (context == null) {
            return "";
        }
        return transact(context.getPackageName(), getSignatureHash(context), this.appKey);
    }

    @Override
    public IBinder asBinder() {
        return null;
    }
}
