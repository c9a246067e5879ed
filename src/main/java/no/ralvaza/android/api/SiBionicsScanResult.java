/*
 * Wraps one Bluetooth scan hit, a BluetoothDevice plus its signal strength, so it can be passed
 * between components as a Parcelable. writeToParcel and the Parcel constructor must keep the same
 * field order, device then rssi, and CREATOR links them for the framework. toString builds its
 * label text at run time from slices of the short table through decode.
 */
package no.ralvaza.android.api;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.StringBuilders;


/**
 * 扫描返回结果;
 */
public class SiBionicsScanResult implements Parcelable {

    // encoded string data, decoded by decode()
    private static short[] encoded = {29285, 29279, 29300, 29279, 29273, 29272, 29279, 29269, 29253, 29285, 29269, 29271,
            29272, 29284, 29267, 29253, 29251, 29274, 29250, 29261, 29266, 29267, 29248, 29279, 29269, 29267, 29195,
            16459, 16455, 16405, 16404, 16404, 16398, 16474};

    public BluetoothDevice device;
    public int rssi;

    /**
     * Returns end - start chars, each being the table entry XORed with key and cut to 16 bits.
     * start == end gives an empty string, and a slice past the table's 34 entries throws
     * ArrayIndexOutOfBoundsException.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public SiBionicsScanResult(BluetoothDevice device, int rssi) {
        this.device = device;
        this.rssi = rssi;
    }

    public SiBionicsScanResult(Parcel in) {
        // Reads in the same order writeToParcel writes. writeParcelable stored the class name,
        // which this call resolves with BluetoothDevice's class loader.
        device = in.readParcelable(BluetoothDevice.class.getClassLoader());
        rssi = in.readInt();
    }

    public static final Creator<SiBionicsScanResult> CREATOR = new Creator<SiBionicsScanResult>() {
        @Override
        public SiBionicsScanResult createFromParcel(Parcel in) {
            return new SiBionicsScanResult(in);
        }

        @Override
        public SiBionicsScanResult[] newArray(int size) {
            return new SiBionicsScanResult[size];
        }
    };

    public static Parcelable.Creator<SiBionicsScanResult> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(device, flags);
        dest.writeInt(rssi);
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public int getRssi() {
        return rssi;
    }

    @Override
    public String toString() {
        // The two slices, 0 to 27 and 27 to 34, together cover the whole 34-entry table.
        return StringBuilders.of(decode(0, 27, 29238)).append(device).append(decode(27, 34, 16487)).append(rssi)
                .append('}').toString();
    }

}
