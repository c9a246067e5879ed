/*
 * Bundles a ServiceMessage payload with an IBinder so both can cross a process boundary as one
 * Parcelable. The Parcel constructor and writeToParcel must use the same order, payload first and
 * then the strong binder, or reading would misalign. Equality and hash depend only on the payload,
 * so two holders with different binders compare equal.
 */
package com.qiyukf.android.extension.servicekeeper.service.ipc.binder;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.NonNull;

import com.qiyukf.android.extension.util.SdkConfig;

import java.util.Arrays;

/**
 * {@link ServiceMessage}实例与{@link IBinder}的持有者。
 *
 * @see ServiceMessage
 */
public final class BinderHolder implements Parcelable
{

    /**
     * Character data for toString; only the index ranges 0 to 30 and 30 to 39 are ever read.
     */
    private static short[] ENCODED = {19604, 19643, 19646, 19634, 19641, 19619, 19605, 19646, 19641, 19635, 19634, 19621,
            19584, 19621, 19638, 19623, 19623, 19634, 19621, 19628, 19620, 19644, 19636, 19588, 19634, 19621, 19646,
            19638, 19643, 19690, 23324, 23312, 23378, 23385, 23390, 23380, 23381, 23362, 23309};

    @NonNull
    private IBinder binder;
    /**
     * Not marked NonNull, unlike binder; hashCode still works for a null payload because
     * Arrays.hashCode counts a null element as 0.
     */
    private ServiceMessage payload;

    // 将 ENCODED 中 [start, end) 的元素与 key 异或后还原为字符串
    private static String decode(int start, int end, int key)
    {
        // Output length is end minus start, so decode(30, 39, ...) yields nine characters.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++)
        {
            // The XOR runs on int values, and the cast keeps the low 16 bits as one UTF-16 char.
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    public BinderHolder(ServiceMessage payload, @NonNull IBinder binder)
    {
        this.payload = payload;
        this.binder = binder;
    }

    public BinderHolder(Parcel in)
    {
        // Reads in the order writeToParcel writes, payload then binder, and rebuilds the payload
        // with the class loader of ServiceMessage.
        payload = in.readParcelable(ServiceMessage.class.getClassLoader());
        binder = in.readStrongBinder();
    }

    @NonNull
    public final IBinder getBinder()
    {
        return binder;
    }

    @Override
    public final int describeContents()
    {
        return 0;
    }

    @Override
    public final boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (null == o || this.getClass() != o.getClass())
        {
            return false;
        }
        BinderHolder holder = (BinderHolder) o;
        return SdkConfig.isEqual(payload, holder.payload);
    }

    @Override
    public final int hashCode()
    {
        // Hashes a one-element array so the result agrees with equals, which compares the payload
        // alone.
        return Arrays.hashCode(new Object[]
        {payload});
    }

    @Override
    public final String toString()
    {
        // Places payload and binder between two decoded fragments and closes with a brace.
        return decode(0, 30, 19671) + payload + decode(30, 39, 23344) + binder + '}';
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags)
    {
        dest.writeParcelable(payload, flags);
        dest.writeStrongBinder(binder);
    }

    /**
     * The Parcel framework uses this Creator to rebuild holders, and it delegates to the Parcel
     * constructor.
     */
    public static final Creator<BinderHolder> CREATOR = new Creator()
    {

        @Override
        public final Object createFromParcel(Parcel in)
        {
            return new BinderHolder(in);
        }

        @Override
        public final Object[] newArray(int size)
        {
            return new BinderHolder[size];
        }
    };
}
