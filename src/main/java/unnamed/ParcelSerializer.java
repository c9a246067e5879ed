/*
 * Converts a list of Cue objects to bytes by copying the list into an ArrayList and storing it
 * under a one-character key in a Bundle. It then writes that Bundle into a pooled Parcel and
 * marshals the Parcel to a byte array.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public final class ParcelSerializer {
    private static short[] encodedStrings = {6194};

    // XOR-decodes the slice [start, end) of encodedStrings with the given key.
    private static String decodeString(int start, int end, int key) {
        char[] result = new char[end-start];
        for(int i=0; i<end-start; ++i) {
            result[i] = (char)(encodedStrings[start+i] ^ key);
        }
        return new String(result);
    }

    public byte[] toParcelBytes(List<Cue> cues) {
        ArrayList arrayList = ListUtils.toArrayList(cues);

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(decodeString(0, 1, 6225), arrayList);

        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(bundle);
        byte[] result = parcel.marshall();
        // The byte array is taken before recycle hands the Parcel back to the pool, so the
        // returned result stays valid afterwards.
        parcel.recycle();

        return result;
    }
}
