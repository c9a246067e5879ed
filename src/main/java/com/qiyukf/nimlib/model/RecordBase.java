/*
 * Base for parcelable records that carry a label, a description, deleted and finished flags, a
 * start and end time, and a list of items whose type the subclass names. writeToParcel and
 * readFromParcel must keep the same field order. Subclasses supply the item creator, a kind and a
 * map form. Equality and hashing cover every field except finished.
 */
package com.qiyukf.nimlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public abstract class RecordBase<T extends CacheItem> implements Parcelable, Serializable {

    private String label;

    private String description;

    private boolean deleted;

    /**
     * Stays null when the no-argument constructor is used; writeTypedList and Objects.equals both
     * accept a null list.
     */
    private List<T> items;

    private long startTime;

    private long endTime;

    private boolean finished;

    public RecordBase() {
        label = null;
        description = null;
        deleted = false;
        startTime = 0;
        endTime = 0;
        finished = false;
    }

    /**
     * Calls the abstract getCreator before subclass constructors have run, so a subclass must
     * return a creator that does not depend on its own instance fields.
     */
    public RecordBase(Parcel parcel) {
        readFromParcel(parcel);
    }

    public void readFromParcel(Parcel parcel) {
        label = parcel.readString();
        description = parcel.readString();
        deleted = parcel.readByte() != 0;
        startTime = parcel.readLong();
        endTime = parcel.readLong();
        // Items sit between endTime and finished, matching writeToParcel, and reading them with
        // the subclass creator keeps their concrete type.
        items = parcel.createTypedArrayList(getCreator());
        finished = parcel.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeString(description);
        dest.writeByte((byte) (deleted ? 1 : 0));
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeTypedList(items);
        dest.writeByte((byte) (finished ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        RecordBase record = (RecordBase) obj;
        return deleted == record.deleted
                && startTime == record.startTime
                && endTime == record.endTime
                && (Objects.equals(label, record.label))
                && (Objects.equals(description, record.description))
                && (Objects.equals(items, record.items));
    }

    @Override
    public int hashCode() {
        // Leaves out finished, as equals does, so records that differ only there share a hash.
        return Objects.hash(label, description, deleted, items, startTime, endTime);
    }

    public abstract Parcelable.Creator<T> getCreator();

    public abstract String getKind();

    public abstract Map<String, Object> toMap();

    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public final void setItems(List<T> items) {
        this.items = items;
    }

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public final void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public final void setFinished(boolean finished) {
        this.finished = finished;
    }

    public final String getLabel() {
        return label;
    }

    public final String getDescription() {
        return description;
    }

    public final boolean isDeleted() {
        return deleted;
    }

    public final List<T> getItems() {
        return items;
    }

    public final long getStartTime() {
        return startTime;
    }

    public final long getEndTime() {
        return endTime;
    }

    /**
     * A plain difference: start 1000 and end 1500 give 500, and the result is negative while
     * endTime is still 0 after startTime is set.
     */
    public final long getDuration() {
        return endTime - startTime;
    }

    public final boolean isFinished() {
        return finished;
    }

}
