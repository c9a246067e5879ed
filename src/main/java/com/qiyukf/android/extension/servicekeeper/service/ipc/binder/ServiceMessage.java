/*
 * Carries a caller's action, token, integer code and tag across process boundaries as a
 * Parcelable, and gives it value semantics so it can be compared and used as a hash key. Reading
 * and writing the Parcel share one fixed field order. Text for the default tag and for toString is
 * built by the decode helper from a static table.
 */
package com.qiyukf.android.extension.servicekeeper.service.ipc.binder;

import android.os.Parcel;
import android.os.Parcelable;

import com.qiyukf.android.extension.util.SdkConfig;

import java.util.Arrays;

/**
 * Parcelable identity of an IPC caller, compared by value.
 */
public class ServiceMessage implements Parcelable {

    private String tag;
    private String action;
    private String token;
    private int code;

    /**
     * Fields are read in the same order writeToParcel writes them: action, token, code, tag.
     * Changing one order without the other shifts every field that follows.
     */
    public ServiceMessage(Parcel parcel) {
        this.action = parcel.readString();
        this.token = parcel.readString();
        this.code = parcel.readInt();
        this.tag = parcel.readString();
    }

    /**
     * Create a new {@link ServiceMessage} with the default tag.
     */
    public ServiceMessage(String action, String token, int code) {
        // The tag comes from decode with fixed arguments, so every instance built here gets the
        // same tag and compares equal whenever action, token and code match.
        this(action, token, code, decode(0, 1, 6730));
    }

    private ServiceMessage(String action, String token, int code, String tag) {
        this.action = action;
        this.token = token;
        this.code = code;
        this.tag = tag;
    }

    public final String getToken() {
        return token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ServiceMessage that = (ServiceMessage) o;
        // All four fields are compared, and they are the same four that hashCode hashes, so equal
        // messages always give equal hashes.
        return code == that.code && SdkConfig.areEqual(action, that.action)
                && SdkConfig.areEqual(token, that.token) && SdkConfig.areEqual(tag, that.tag);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[] {action, token, code, tag });
    }

    @Override
    public String toString() {
        return new StringBuilder(decode(1, 16, 16569)).append(action).append('\'')
                .append(decode(16, 27, 16917)).append(token).append('\'').append(decode(27, 33, 28710)).append(code)
                .append(decode(33, 46, 30500)).append(tag).append('\'').append('}').toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(action);
        dest.writeString(token);
        dest.writeInt(code);
        dest.writeString(tag);
    }

    public static final Creator<ServiceMessage> CREATOR = new Creator<ServiceMessage>() {
        @Override
        public ServiceMessage createFromParcel(Parcel source) {
            return new ServiceMessage(source);
        }

        @Override
        public ServiceMessage[] newArray(int size) {
            return new ServiceMessage[size];
        }
    };

    /**
     * Builds a string by XOR-ing each entry of encodedChars, from index from up to but not
     * including len, with xor. len is an end index rather than a length, so the result has len -
     * from characters.
     */
    private static String decode(int from, int len, int xor) {
        char[] chars = new char[len - from];
        for (int i = 0; i < len - from; i++) chars[i] = (char) (encodedChars[from + i] ^ xor);
        return new String(chars);
    }

    private static short[] encodedChars = { 6778, 16618, 16626, 16634, 16618, 16604, 16587, 16592, 16600, 16597, 16578, 16600, 16585, 16585, 16516, 16542, 16953, 16949, 16998, 17022, 17014, 16987, 17012, 17016, 17008, 16936, 16946, 28682, 28678, 28758, 28751, 28738, 28699, 30472, 30468, 30528, 30529, 30546, 30541, 30535, 30529, 30570, 30545, 30537, 30489, 30467 };
}
