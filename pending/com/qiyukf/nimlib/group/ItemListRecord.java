/*
 * Turns a RecordBase of DeviceRecord items into a flat report map. The label and description go in
 * only when non-null; the start time, duration and deleted flag always go in. The items go in as a
 * list of each DeviceRecord's toMap result. Parceling is left to RecordBase: this class only
 * supplies its own creator and the DeviceRecord creator for the items.
 */
package com.qiyukf.nimlib.group;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.Nullable;

import com.qiyukf.nimlib.model.RecordBase;
import com.qiyukf.nimlib.report.record.DeviceRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ItemListRecord extends RecordBase<DeviceRecord> {
    private static short[] encoded = {9245, 9243, 9229, 9242, 9271, 9217, 9228, 2173, 2175, 2152, 2165, 2163, 2162,
            5569, 5574, 5587, 5568, 5574, 5613, 5574, 5595, 5599, 5591, 6510, 6527, 6520, 6507, 6526, 6499, 6501, 6500,
            9203, 9205, 9187, 9187, 9189, 9189, 9188, 1902, 1907, 1919, 1902, 1893, 1912, 1890, 1892, 1893, 972, 975,
            967, 969, 974};

    // Decodes an XOR-masked slice of the encoded table
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override
    public String getKind() {
        return decode(47, 52, 928);
    }

    @Override
    public Map<String, Object> toReportMap() {
        Map<String, Object> map = new HashMap<>();
        if (this.getLabel() != null) map.put(decode(0, 7, 9320), this.getLabel());
        if (this.getDescription() != null) map.put(decode(7, 13, 2076), this.getDescription());
        map.put(decode(13, 23, 5554), this.getStartTime());
        map.put(decode(23, 31, 6410), this.getDuration());
        map.put(decode(31, 38, 9088), this.isDeleted());

        // When getItems returns null, the items key is left out entirely, while an empty list
        // still yields an empty list under that key.
        List<DeviceRecord> items = this.getItems();

        if (items != null) {
            List<Map<String, Object>> list = new ArrayList<>();

            // Null entries are skipped, so three items with one null among them give a list of two
            // maps.
            for (DeviceRecord o : items) {
                if (o != null) {
                    list.add(o.toMap());
                }
            }
            map.put(decode(38, 47, 1803), list);
        }

        return map;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    public ItemListRecord() {
    }

    public ItemListRecord(final Parcel source) {
        super(source);

    }

    /**
     * Lets Parcel rebuild instances through the Parcel constructor, which reads only what
     * RecordBase reads.
     */
    public static final Parcelable.Creator<ItemListRecord> CREATOR = new Parcelable.Creator<ItemListRecord>() {

        @Override
        public ItemListRecord createFromParcel(final Parcel source) {
            return new ItemListRecord(source);
        }

        @Override
        public ItemListRecord[] newArray(final int size) {
            return new ItemListRecord[size];
        }
    };

    /**
     * Supplies the creator for the item type parameter, DeviceRecord.
     */
    @Override
    public Parcelable.Creator<DeviceRecord> getCreator() {
        return DeviceRecord.CREATOR;
    }
}
