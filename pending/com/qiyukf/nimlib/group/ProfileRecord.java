/*
 * Holds ten profile fields on top of a RecordBase of SdkConfig items and flattens them into a
 * report map, together with the start time, label and duration from RecordBase. writeToParcel
 * writes the same ten fields after the superclass part. Either the Parcel constructor or
 * readParcel reads them back, in that same fixed order, so all three sequences must stay in step.
 * Equality and hashing cover the superclass state plus all ten fields.
 */
package com.qiyukf.nimlib.group;

import android.os.Parcel;
import android.os.Parcelable;

import com.qiyukf.nimlib.model.RecordBase;
import com.qiyukf.nimlib.core.model.SdkConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class ProfileRecord extends RecordBase<SdkConfig> {
    private static short[] encoded = {5739, 5749, 5729, 5711, 5730, 8115, 8124, 8121, 8117, 8126, 8100, 8089, 8116,
            2910, 2880, 2900, 2919, 2906, 2910, 2902, 2670, 2682, 2663, 2661, 2633, 2667, 2667, 2657, 2668, 443, 416,
            398, 428, 428, 422, 427, 3599, 3598, 3613, 3586, 3592, 3598, 3618, 3599, 6769, 6781, 6768, 5558, 5563,
            5554, 5543, 6694, 6715, 6715, 6713, 6685, 6704, 1492, 1481, 1476, 3693, 3691, 63, 40, 62, 56, 33, 57, 1751,
            1744, 1752, 1757, 1763, 1748, 1744, 1730, 1758, 1759, 4962, 4988, 4968, 4956, 4970, 4961, 4971};
    /**
     * Optional text fields: null means absent and keeps the matching key out of toReportMap.
     */
    private String name;
    private String email;
    private String phone;
    private String address;
    private String remark;
    /**
     * type and status are always reported, even when zero.
     */
    private int type;
    /**
     * timestamp is reported only when positive, so 0 or a negative value leaves its key out.
     */
    private long timestamp;
    private String extra;
    private int status;
    private String source;

    // Decodes an XOR-masked slice of the encoded table
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override
    public String getKind() {
        return decode(78, 85, 4879);
    }

    public ProfileRecord() {
    }

    /**
     * Reads the superclass part first, then the fields in exactly the order writeToParcel writes
     * them. A mismatch would shift every later read, for example a String read where an int was
     * written.
     */
    public ProfileRecord(final Parcel source) {
        super(source);
        this.name = source.readString();
        this.email = source.readString();
        this.phone = source.readString();
        this.address = source.readString();
        this.remark = source.readString();
        this.type = source.readInt();
        this.timestamp = source.readLong();
        this.extra = source.readString();
        this.status = source.readInt();
        this.source = source.readString();
    }

    @Override
    public Map<String, Object> toReportMap() {
        // Optional values are added only when set, while startTime, type, duration and status are
        // added unconditionally. For example, a record with only name and type set yields those
        // two keys plus startTime, duration and status, and a label key if RecordBase has one.
        Map<String, Object> map = new HashMap<>();
        if (name != null) {
            map.put(decode(0, 5, 5638), name);
        }
        if (email != null) {
            map.put(decode(5, 13, 8144), email);
        }
        map.put(decode(13, 20, 2867), this.getStartTime());
        if (this.getLabel() != null) {
            map.put(decode(20, 29, 2568), this.getLabel());
        }
        if (phone != null) {
            map.put(decode(29, 36, 463), phone);
        }
        if (address != null) {
            map.put(decode(36, 44, 3691), address);
        }
        if (remark != null) {
            map.put(decode(44, 47, 6676), remark);
        }
        map.put(decode(47, 51, 5570), type);
        if (timestamp > 0) {
            map.put(decode(51, 57, 6740), timestamp);
        }
        if (extra != null) {
            map.put(decode(57, 60, 1440), extra);
        }
        map.put(decode(60, 62, 3615), this.getDuration());
        map.put(decode(62, 68, 77), status);
        if (source != null) {
            map.put(decode(68, 78, 1713), source);
        }
        return map;
    }

    /**
     * Supplies SdkConfig's creator as the creator for the item type parameter.
     */
    @Override
    public Parcelable.Creator<SdkConfig> getCreator() {
        return SdkConfig.CREATOR;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass data goes first, so a reader that calls super first finds its fields at the
        // start.
        super.writeToParcel(dest, flags);
        dest.writeString(this.name);
        dest.writeString(this.email);
        dest.writeString(this.phone);
        dest.writeString(this.address);
        dest.writeString(this.remark);
        dest.writeInt(this.type);
        dest.writeLong(this.timestamp);
        dest.writeString(this.extra);
        dest.writeInt(this.status);
        dest.writeString(this.source);
    }

    /**
     * Refills an existing instance using the same sequence as the Parcel constructor, so both must
     * change together with writeToParcel.
     */
    @Override
    public void readParcel(Parcel src) {
        super.readParcel(src);
        this.name = src.readString();
        this.email = src.readString();
        this.phone = src.readString();
        this.address = src.readString();
        this.remark = src.readString();
        this.type = src.readInt();
        this.timestamp = src.readLong();
        this.extra = src.readString();
        this.status = src.readInt();
        this.source = src.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // instanceof would admit subclasses, but the class is final, so only ProfileRecord
        // instances pass. super.equals then checks the RecordBase state before the ten fields are
        // compared, and Objects.equals treats two nulls as equal.
        if (!(o instanceof ProfileRecord)) {
            return false;
        }

        if (!super.equals(o)) {
            return false;
        }

        ProfileRecord record = (ProfileRecord) o;
        return this.type == record.type && this.timestamp == record.timestamp && this.status == record.status &&
                Objects.equals(this.name, record.name) && Objects.equals(this.email, record.email) &&
                Objects.equals(this.phone, record.phone) && Objects.equals(this.address, record.address) &&
                Objects.equals(this.remark, record.remark) && Objects.equals(this.extra, record.extra) &&
                Objects.equals(this.source, record.source);
    }

    @Override
    public int hashCode() {
        // Hashes the same state that equals compares, so equal records give equal hashes.
        return Objects.hash(super.hashCode(), this.name, this.email, this.phone, this.address, this.remark, this.type, this.timestamp, this.extra, this.status, this.source);
    }

    /**
     * Rebuilds instances through the Parcel constructor.
     */
    public static final Creator<ProfileRecord> CREATOR = new Creator<ProfileRecord>() {

        @Override
        public ProfileRecord createFromParcel(final Parcel source) {
            return new ProfileRecord(source);
        }

        @Override
        public ProfileRecord[] newArray(final int size) {
            return new ProfileRecord[size];
        }
    };

    /**
     * Setters overwrite without checks; a null string is accepted and just drops its key from the
     * report.
     */
    public final void setName(String name) {
        this.name = name;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final void setType(int type) {
        this.type = type;
    }

    /**
     * A value of 0 or less keeps the timestamp out of toReportMap.
     */
    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final void setExtra(String extra) {
        this.extra = extra;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setSource(String source) {
        this.source = source;
    }
}
