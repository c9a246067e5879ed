package unnamed;

import static org.junit.Assert.assertSame;

import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;

public class ParcelableCreatorFinderTest {

    public static class Item implements Parcelable {
        public static final Parcelable.Creator<Item> CREATOR = new Parcelable.Creator<Item>() {
            @Override
            public Item createFromParcel(Parcel source) {
                return new Item();
            }

            @Override
            public Item[] newArray(int size) {
                return new Item[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }
    }

    /** The creator is the CREATOR field of the given class. */
    @Test
    public void findsTheClassCreator() throws Exception {
        assertSame(Item.CREATOR, ParcelableCreatorFinder.getParcelableCreator(Item.class));
    }
}
