/*
 * Represents one resolved address together with its ISP label and domain. getIpLiteral gives the
 * form callers use, wrapping the address in two single characters from the encoded table when the
 * caller says it is IPv6. toString writes the address as JSON, and writeToParcel and the Parcel
 * constructor carry all four fields in one fixed order.
 */
package com.qiyukf.httpdns.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * IP
 */
public final class IpEntry implements Parcelable {
    /**
     * Ranges 0–1 and 1–2 are the two wrapper characters, and ranges 2–6, 6–10 and 10–16 are the
     * JSON keys used by toString.
     */
    private static short[] encoded = {5402, 7550, 22197, 22186, 22199, 22193, 21829, 21826, 21854, 21849, 21882, 21880, 21871,
            21868, 21871, 21880};

    private String ip;
    private String isp;
    private String domain;
    /**
     * Only the Parcel path sets this. Both public constructors leave it null.
     */
    private String extra;

    // 按区间与密钥异或还原字符串
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    public IpEntry(Parcel in) {
        // The read order must match writeToParcel.
        this.ip = in.readString();
        this.isp = in.readString();
        this.domain = in.readString();
        this.extra = in.readString();
    }

    /**
     * Leaves domain null.
     */
    public IpEntry(String ip, String isp) {
        this.ip = ip;
        this.isp = isp;
    }

    public IpEntry(String ip, String isp, String domain) {
        this.ip = ip;
        this.isp = isp;
        this.domain = domain;
    }

    public final String getIp() {
        return ip;
    }

    public final String getIpLiteral(boolean isIpv6) {
        // An empty or null address gives null whatever the flag. The flag is taken from the caller
        // and is not checked against the address.
        if (TextUtils.isEmpty(this.ip)) {
            return null;
        } else {
            return isIpv6 ? decode(0, 1, 5441) + this.ip + decode(1, 2, 7459) : this.ip;
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        // extra is not written. Under Android's org.json, putting a null value removes the key, so
        // null fields are left out.
        JSONObject obj = new JSONObject();

        try {
            obj.put(decode(2, 6, 22213), this.isp);
            obj.put(decode(6, 10, 21805), this.ip);
            obj.put(decode(10, 16, 21770), this.domain);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return obj.toString();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // This order is the contract the Parcel constructor reads back.
        dest.writeString(this.ip);
        dest.writeString(this.isp);
        dest.writeString(this.domain);
        dest.writeString(this.extra);
    }

    public static final Creator<IpEntry> CREATOR = new Creator<IpEntry>() {
        @Override
        public IpEntry createFromParcel(Parcel source) {
            return new IpEntry(source);
        }

        @Override
        public IpEntry[] newArray(int size) {
            return new IpEntry[size];
        }
    };
}
