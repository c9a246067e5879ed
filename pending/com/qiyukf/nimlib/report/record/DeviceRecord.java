/*
 * Extends BaseRecord with two values: a network type name stored in deviceId and a connected flag.
 * Both are sampled from NetworkUtils2 when a record is built directly, and carried over unchanged
 * when it comes from a Parcel. toMap adds them to the base map when present, and parceling,
 * equality and hashing all append them after the BaseRecord part.
 */
package com.qiyukf.nimlib.report.record;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.qiyukf.nimlib.NimClient;
import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.util.NetworkUtils2;

import java.util.Map;
import java.util.Objects;

public final class DeviceRecord extends BaseRecord {
    private static short[] encoded = {5375, 5373, 5356, 5304, 5366, 5373, 5356, 5304, 5361, 5366, 5374, 5367, 5304,
            5373, 5354, 5354, 5367, 5354, 5304, 7007, 7036, 7028, 7034, 7037, 6998, 7013, 7030, 7037, 7015, 6998, 7019,
            7015, 7030, 7037, 7008, 7034, 7036, 7037, 6438, 6445, 6460, 6423, 6460, 6449, 6456, 6445, 8271, 8260, 8277,
            8318, 8258, 8270, 8271, 8271, 8260, 8258, 8277};
    /**
     * Both start null and stay null if sampling is skipped or fails, which keeps their keys out of
     * toMap.
     */
    private String deviceId = null;
    private Boolean available = null;

    // Decodes an XOR-masked slice of the encoded table
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public DeviceRecord() {
        super();
        this.loadDeviceInfo();
    }

    public DeviceRecord(final Parcel parcel) {
        super();
        // Reads the values back from the Parcel instead of sampling them again, so a rebuilt
        // record reports what the sender held.
        this.readFromParcel(parcel);
    }

    public DeviceRecord(final Integer code, final String title, String url, String description) {
        super(code, title, url, description);
        this.loadDeviceInfo();
    }

    /**
     * Does nothing when NimClient has no app context. Any Throwable is logged and swallowed, and
     * fields already assigned keep their value. So if the type lookup succeeds and the connection
     * check throws, deviceId is set and available stays null.
     */
    private void loadDeviceInfo() {
        Context context = NimClient.getAppContext();
        if (context == null) {
            return;
        }

        try {
            this.deviceId = NetworkUtils2.getNetworkTypeName(context);
            this.available = NetworkUtils2.isNetworkConnected(context);
        } catch (final Throwable e) {
            LogFacade.debugWithCause(decode(19, 38, 6931), decode(0, 19, 5272) + e, e);
        }
    }

    @Override
    public Map<String, Object> toMap() {
        final Map<String, Object> map = super.toMap();

        if (this.deviceId != null) {
            map.put(decode(38, 46, 6472), this.deviceId);
        }
        if (this.available != null) {
            map.put(decode(46, 57, 8225), this.available);
        }
        return map;
    }

    // ========================================================================
    // Parcelable Implementations
    // ========================================================================

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void readFromParcel(final Parcel src) {
        // BaseRecord fields come first, then deviceId and the Boolean. readValue and writeValue
        // keep null distinct from false, which a plain byte would not.
        super.readFromParcel(src);
        this.deviceId = src.readString();
        this.available = (Boolean) src.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof DeviceRecord)) {
            return false;
        }

        // super.equals requires the exact same class; after that, the two extra fields are
        // compared null-safely.
        if (!super.equals(o)) {
            return false;
        }

        final DeviceRecord record = (DeviceRecord) o;

        return Objects.equals(this.deviceId, record.deviceId) &&
                Objects.equals(this.available, record.available);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), this.deviceId, this.available);
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.deviceId);
        dest.writeValue(this.available);
    }


    /**
     * Rebuilds records via the Parcel constructor; ItemListRecord hands this creator out for its
     * items.
     */
    public static final Parcelable.Creator<DeviceRecord> CREATOR = new Parcelable.Creator<DeviceRecord>() {

        @Override
        public DeviceRecord createFromParcel(final Parcel source) {
            return new DeviceRecord(source);
        }

        @Override
        public DeviceRecord[] newArray(int size) {
            return new DeviceRecord[size];
        }
    };
}
