package unnamed;

import android.os.Bundle;
import android.os.Parcel;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;

/**
 * Reads back the cues that {@link ParcelSerializer} wrote: the marshalled Parcel holds one Bundle
 * whose single entry is the list of the cues' Bundles.
 */
public final class CueListDecoder {
    public ImmutableList<Cue> decode(byte[] bytes) {
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        parcel.setDataPosition(0);
        Bundle bundle = parcel.readBundle(Bundle.class.getClassLoader());
        parcel.recycle();
        ImmutableList.Builder<Cue> cues = ImmutableList.builder();
        if (bundle == null || bundle.isEmpty()) {
            return cues.build();
        }
        ArrayList<Bundle> bundles = bundle.getParcelableArrayList(bundle.keySet().iterator().next());
        for (Bundle cue : Assertions2.checkNotNull(bundles)) {
            cues.add(Cue.fromBundle(cue));
        }
        return cues.build();
    }
}
