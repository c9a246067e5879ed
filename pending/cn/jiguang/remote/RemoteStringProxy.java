/*
 * Asks a remote binder service for one string. It sends only the interface token with transaction
 * code 1 and reads a string from the reply. Any Throwable during the call is logged and yields an
 * empty string.
 */
package cn.jiguang.remote;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import cn.jiguang.log.Logger2;
import cn.jiguang.helper.ActivityHelper;

public class RemoteStringProxy implements IInterface {
    private IBinder binder;
    private String descriptor;
    private static short[] encodedStrings = {6243, 6263, 6263, 6217, 6229, 6244, 6260, 6174, 6164, 6220, 6255, 6237, 6247, 6217, 6216, 6232, 6271, 6247, 6173, 6267, 6241, 6237, 6168, 6229, 6269, 6209, 6241, 6263, 6247, 6236, 6219, 6212, 6270, 6270, 6269, 6220, 6214, 6175, 6171, 6252, 6254, 6267, 6235, 6169, 6260, 6171, 6248, 6255, 6174, 6174, 6263, 6165, 6222, 6164, 6171, 6231, 6241, 6211, 6231, 6169, 6264, 6240, 6244, 6271, 6175, 6233, 6271, 6171, 6209, 6217, 6261, 6211, 6172, 6165, 6243, 6220, 6269, 6214, 6216, 6174, 6243, 6172, 6222, 6217, 6251, 6268, 6160, 6160, 3265, 3303, 3327, 3297, 3303, 3324, 3317, 3283, 3318, 3300, 3319, 3296, 3302, 3323, 3297, 3323, 3324, 3317, 3291, 3324, 3302, 3319, 3296, 3316, 3315, 3313, 3319, 9406, 9404, 9389, 9465, 9360, 9405, 9386, 9460, 9398, 9465, 9404, 9387, 9387, 9398, 9387, 9443, 9465};

    // XOR-decodes the slice [startIndex, endIndex) of encodedStrings
    private static String decodeString(int startIndex, int endIndex, int xorKey) {
        char[] decoded = new char[endIndex - startIndex];
        for (int i = 0; i < endIndex - startIndex; i++) {
            decoded[i] = (char) (encodedStrings[startIndex + i] ^ xorKey);
        }
        return new String(decoded);
    }

    public RemoteStringProxy(IBinder binder) {
        this.binder = binder;
        // The decrypted descriptor is written as the interface token on every call.
        this.descriptor = ActivityHelper.decrypt(decodeString(0, 88, 6189));
    }

    public String getRemoteString(Context context) {
        String result = "";
        // A null context returns "" before any Parcel is obtained.
        if (context == null) {
            return "";
        }
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            try {
                data.writeInterfaceToken(this.descriptor);
                this.binder.transact(1, data, reply, 0);
                // readException rethrows a remote-side exception into the catch below; result is
                // still "" at that point.
                reply.readException();
                result = reply.readString();
                reply.recycle();
                data.recycle();
                return result;
            } catch (Throwable error) {
                Logger2.warn(decodeString(88, 115, 3218), decodeString(115, 132, 9433) + error.getMessage());
                reply.recycle();
                data.recycle();
                return result;
            }
        } catch (Throwable cleanupError) {
            reply.recycle();
            data.recycle();
            throw cleanupError;
        }
    }

    @Override
    public IBinder asBinder() {
        return null;
    }
}
