/*
 * Base for report records: a code, title, url and description, an enabled flag, and start and end
 * times, flattened into a map with the elapsed time end minus start. It parcels these seven fields
 * in a fixed order that readFromParcel mirrors. It has two notions of sameness: equals includes
 * the times and the exact class, while matches ignores the times.
 */
package com.qiyukf.nimlib.report.record;

import android.os.Parcel;

import com.qiyukf.nimlib.model.CacheItem;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public abstract class BaseRecord extends CacheItem {
    private static short[] encoded = {2843, 2845, 2827, 2827, 2829, 2829, 2828, 1782, 1786, 1777, 1776, 5829, 5850,
            5839, 5848, 5835, 5854, 5827, 5829, 5828, 5877, 5854, 5843, 5850, 5839, 9387, 9406, 9389, 9400, 9402, 9387,
            6852, 6853, 6867, 6851, 6866, 6857, 6864, 6868, 6857, 6863, 6862, 695, 678, 673, 690, 679, 698, 700, 701};
    private Integer code = null;
    private String title = null;
    private String url = null;
    private String description = null;
    /**
     * false after the no-argument constructor, true after the four-argument one.
     */
    private boolean enabled = false;
    /**
     * Both times default to 0 and change only through setStart and setEnd.
     */
    private long start = 0;
    private long end = 0;

    // Decodes an XOR-masked slice of the encoded table
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public BaseRecord() {
    }

    public BaseRecord(Integer code, String title, String url, String description) {
        this.code = code;
        this.title = title;
        this.url = url;
        this.description = description;
        this.enabled = true;
    }

    @Override
    public boolean matches(CacheItem other) {
        if (!(other instanceof BaseRecord)) {
            return false;
        }

        final BaseRecord o = (BaseRecord) other;

        // True for an equal record or, failing that, for any BaseRecord with the same code,
        // enabled flag, title, url and description. Start and end are ignored, so two records that
        // differ only in timing match, even across subclasses.
        return this.equals(other) || (Objects.equals(this.code, o.code) &&
                this.enabled == o.enabled &&
                Objects.equals(this.title, o.title) &&
                Objects.equals(this.url, o.url) &&
                Objects.equals(this.description, o.description));
    }

    @Override
    public Map<String, Object> toMap() {
        // enabled and the elapsed time are always present; the other four keys appear only when
        // non-null. With start 1000 and end 1750 the elapsed value is 750. If only setStart(1000)
        // was called, end is still 0 and the value is -1000.
        final Map<String, Object> map = new HashMap<>(10);

        map.put(decode(0, 7, 2920), this.enabled);

        if (this.code != null) {
            map.put(decode(7, 11, 1685), this.code);
        }

        if (this.title != null) {
            map.put(decode(11, 25, 5802), this.title);
        }

        if (this.url != null) {
            map.put(decode(25, 31, 9439), this.url);
        }

        if (this.description != null) {
            map.put(decode(31, 42, 6816), this.description);
        }

        map.put(decode(42, 50, 723), this.end - this.start);

        return map;
    }

    // ========================================================================
    // Getter & Setter
    // ========================================================================

    public final void setCode(int code) {
        // Takes a primitive, so once this is called the code is non-null.
        this.code = code;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setStart(long start) {
        this.start = start;
    }

    public final void setEnd(long end) {
        this.end = end;
    }

    // ========================================================================
    // Parcelable Implementations
    // ========================================================================

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The order is code, title, url, description, enabled, start, end, and readFromParcel must
        // read in the same order. code uses writeValue so that null survives, and enabled is
        // packed into one byte as 1 or 0.
        dest.writeValue(this.code);
        dest.writeString(this.title);
        dest.writeString(this.url);
        dest.writeString(this.description);
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        dest.writeLong(this.start);
        dest.writeLong(this.end);
    }

    public void readFromParcel(Parcel src) {
        this.code = (Integer)src.readValue(Integer.class.getClassLoader());
        this.title = src.readString();
        this.url = src.readString();
        this.description = src.readString();
        // Any nonzero byte reads back as true.
        this.enabled = src.readByte() != 0;
        this.start = src.readLong();
        this.end = src.readLong();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Because the classes are compared exactly, a DeviceRecord never equals an instance of
        // another subclass, even with identical fields.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        BaseRecord record = (BaseRecord) o;
        return Objects.equals(code, record.code) &&
                this.enabled == record.enabled &&
                this.start == record.start && this.end == record.end &&
                Objects.equals(title, record.title) &&
                Objects.equals(url, record.url) &&
                Objects.equals(description, record.description);
    }

    @Override
    public int hashCode() {
        // Covers the same seven fields as equals, keeping hashes consistent with it.
        return Objects.hash(code, title, url, description, enabled, start, end);
    }
}
