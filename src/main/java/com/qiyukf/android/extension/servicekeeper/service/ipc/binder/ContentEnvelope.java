/*
 * Wraps an optional Parcelable payload together with an Extras record so both cross a Binder call
 * as one Parcelable; writeToParcel and the Parcel constructor handle the two fields in the same
 * order, and CREATOR rebuilds an instance on the receiving side.
 */
package com.qiyukf.android.extension.servicekeeper.service.ipc.binder;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ContentEnvelope<Content extends Parcelable> implements Parcelable {

    private static short[] encryptedStrings = {
            30281, 30288, 30275, 30288, 30305, 30307, 30315, 30331, 30307, 30319, 30318, 30324, 30309, 30318, 30324, 
            30269, 24203, 24199, 24270, 24279, 24260, 24309, 24264, 24274, 24275, 24258, 24218
    };

    /**
     * Rebuilds envelopes through the Parcel constructor; newArray only allocates an empty array of
     * the requested length.
     */
    public static final Creator<ContentEnvelope> CREATOR = new Creator() {
        @Override
        public final Object createFromParcel(Parcel source) {
            return new ContentEnvelope(source);
        }

        @Override
        public final Object[] newArray(int size) {
            return new ContentEnvelope[size];
        }
    };

    @Nullable
    private Content content;
    @NonNull
    private Extras extras;

    /**
     * Builds a string of end minus start chars by XORing each table entry in that range with key
     * and keeping the low 16 bits, so the range 0..16 yields 16 chars.
     */
    private static String decryptString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encryptedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    public ContentEnvelope(Parcel source) {
        // Content is read first and extras second, matching writeToParcel; swapping either side
        // would misread the stream.
        this.content = source.readParcelable(ContentEnvelope.class.getClassLoader());
        this.extras = source.readParcelable(Extras.class.getClassLoader());
    }

    public ContentEnvelope(@Nullable Content content) {
        this.content = content;
        // A fresh Extras keeps extras non-null for envelopes created locally.
        this.extras = new Extras();
    }

    @Nullable
    public final Content getContent() {
       return this.content;
    }

    @NonNull
    public final Extras getExtras() {
        return this.extras;
    }

    @Override
    public int describeContents() {
       return 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(decryptString(0, 16, 30208));
        sb.append(this.content);
        sb.append(decryptString(16, 27, 24231));
        sb.append(this.extras);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null content is written as a null marker, which readParcelable turns back into null.
        dest.writeParcelable(this.content, flags);
        dest.writeParcelable(this.extras, flags);
    }
}
