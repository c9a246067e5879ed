/*
 * Holds one resolution record (host, ip, two DnsMode values and an update time) and flattens it
 * into an Android Parcel and back. Both ordinary constructors stamp the current time, while the
 * Parcel constructor restores the stored timestamp. Each mode travels as its ordinal, with -1
 * standing for null, and the read order must match the write order.
 */
package com.qiyukf.httpdns.database.legacy.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.qiyukf.httpdns.model.DnsMode;

/**
 * 解析记录
 */
public final class HostRecord implements Parcelable {

    private String host;// host

    private String ip;// ip

    private DnsMode primaryType;

    private DnsMode secondaryType;

    private long timestamp;// 更新时间

    public HostRecord() {
        // Leaves host, ip and both modes null, but still stamps the current time.
        this(null, null, null, null);
    }

    public HostRecord(String host, String ip, DnsMode primaryType, DnsMode secondaryType) {
        this.host = host;
        this.ip = ip;
        this.primaryType = primaryType;
        this.secondaryType = secondaryType;
        // The creation time is the default; setTimestamp can replace it later.
        this.timestamp = System.currentTimeMillis();
    }

    /**
     * Reads in exactly the order writeToParcel writes: two strings, two ints, then a long.
     * Reordering either side shifts every later field.
     */
    public HostRecord(Parcel parcel) {
        this.host = parcel.readString();
        this.ip = parcel.readString();
        int ordinal = parcel.readInt();
        // -1 restores null; any other int indexes DnsMode.values(), so reordering the enum
        // constants changes which mode a stored ordinal maps back to.
        this.primaryType = ordinal == -1 ? null : DnsMode.values()[ordinal];
        int ordinal2 = parcel.readInt();
        this.secondaryType = ordinal2 == -1 ? null : DnsMode.values()[ordinal2];
        this.timestamp = parcel.readLong();
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setPrimaryType(DnsMode primaryType) {
        this.primaryType = primaryType;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getIp() {
        return ip;
    }

    public DnsMode getSecondaryType() {
        return secondaryType;
    }

    public void setSecondaryType(DnsMode secondaryType) {
        this.secondaryType = secondaryType;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public DnsMode getPrimaryType() {
        return primaryType;
    }

    public String getHost() {
        return host;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(host);
        dest.writeString(ip);
        // Null is encoded as -1 because an ordinal is never negative.
        dest.writeInt(primaryType == null ? -1 : primaryType.ordinal());
        dest.writeInt(secondaryType == null ? -1 : secondaryType.ordinal());
        dest.writeLong(timestamp);
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel.
     */
    public static final Creator<HostRecord> CREATOR = new Creator<HostRecord>() {

        @Override
        public HostRecord createFromParcel(Parcel source) {
            return new HostRecord(source);
        }

        @Override
        public HostRecord[] newArray(int size) {
            return new HostRecord[size];
        }
    };
}
