package com.qiyukf.httpdns.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts that a process other than the main one asks the main process to resolve (sent over IPC).
 */
public final class IpResult implements Parcelable {

    private final List<String> records;

    public IpResult(List<String> records) {
        this.records = records == null ? new ArrayList<String>() : new ArrayList<>(records);
    }

    private IpResult(Parcel in) {
        this.records = in.createStringArrayList();
    }

    public List<String> getRecords() {
        return records;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(records);
    }

    public static final Creator<IpResult> CREATOR = new Creator<IpResult>() {
        @Override
        public IpResult createFromParcel(Parcel source) {
            return new IpResult(source);
        }

        @Override
        public IpResult[] newArray(int size) {
            return new IpResult[size];
        }
    };
}
