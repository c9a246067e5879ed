package com.qiyukf.android.extension.servicekeeper.service.ipc.content;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The content of a lease request: the name of the service whose lease is asked for or given back.
 */
public class ServiceName implements Parcelable {

    public static final Creator<ServiceName> CREATOR = new Creator<ServiceName>() {
        @Override
        public ServiceName createFromParcel(Parcel source) {
            return new ServiceName(source.readString());
        }

        @Override
        public ServiceName[] newArray(int size) {
            return new ServiceName[size];
        }
    };

    private final String name;

    public ServiceName(String name) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }
}
