package cn.asus.push;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * What goes between the push module and the ASUS push service over binder: a scene (a) and its
 * parameters (b).
 */
public class DataBuffer implements Parcelable {
    public String a;
    public Bundle b;

    public DataBuffer(String scene, Bundle params) {
        this.a = scene;
        this.b = params;
    }

    public DataBuffer(Parcel in) {
        this.a = in.readString();
        this.b = in.readBundle(DataBuffer.class.getClassLoader());
    }

    @SuppressWarnings("unchecked")
    public static final Creator<DataBuffer> CREATOR = new unnamed.DataBufferCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(a);
        dest.writeBundle(b);
    }
}
