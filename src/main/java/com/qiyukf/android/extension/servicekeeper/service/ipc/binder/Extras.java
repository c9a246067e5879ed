/*
 * Holds a routing ServiceMessage and two optional Bundles that travel inside a ContentEnvelope;
 * writeToParcel and the Parcel constructor handle the three fields in the same order. Route has a
 * setter, metadata a getter, and state reaches only the parcel and toString.
 */
package com.qiyukf.android.extension.servicekeeper.service.ipc.binder;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.Nullable;

public class Extras implements Parcelable {

    private static short[] encryptedStrings = {
            16929, 16952, 16939, 16954, 16903, 16925, 16924, 16909, 16915, 16910, 16922, 16903, 16901, 16955, 16931,
            16939, 16955, 16909, 16922, 16897, 16905, 16900, 16981, 21121, 21133, 21213, 21196, 21215, 21196, 21184,
            21224, 21205, 21209, 21215, 21196, 21136, 17713, 17725, 17775, 17784, 17790, 17784, 17780, 17771, 17784,
            17752, 17765, 17769, 17775, 17788, 17696
    };

    public static final Creator<Extras> CREATOR = new Creator() {
        @Override
        public final Object createFromParcel(Parcel source) {
            return new Extras(source);
        }

        @Override
        public final Object[] newArray(int size) {
            return new Extras[size];
        }
    };

    /**
     * Stays null for an instance built with the no-argument constructor until setRoute is called.
     */
    private ServiceMessage route;
    @Nullable
    private Bundle metadata;
    @Nullable
    private Bundle state;

    /**
     * Each table entry in the range start to end is XORed with key and kept as a char, so 0..23
     * gives 23 chars.
     */
    private static String decryptString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encryptedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    public Extras() {
    }

    /**
     * Reads route, then metadata, then state, the exact order writeToParcel uses.
     */
    public Extras(Parcel source) {
        this.route = source.readParcelable(ServiceMessage.class.getClassLoader());
        this.metadata = source.readBundle();
        this.state = source.readBundle();
    }

    @Nullable
    public final Bundle getMetadata() {
        return this.metadata;
    }

    public final void setRoute(ServiceMessage serviceMessage) {
        this.route = serviceMessage;
    }

    public final ServiceMessage getRoute() {
        return this.route;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Produces three labelled sections from the table, each followed by route, metadata or state,
     * and a closing brace.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(decryptString(0, 23, 17000));
        sb.append(this.route);
        sb.append(decryptString(23, 36, 21165));
        sb.append(this.metadata);
        sb.append(decryptString(36, 51, 17693));
        sb.append(this.state);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.route, flags);
        // writeBundle accepts null and readBundle returns null for it, so an unset Bundle survives
        // the round trip as null.
        dest.writeBundle(this.metadata);
        dest.writeBundle(this.state);
    }
}
