package com.vivo.push.restructure.request.a.a;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The request parts' codec: fields are written one after another into a JSON array and read back
 * in the same order from the start.
 */
public final class RequestPartCodec {
    private final JSONArray values;
    private int next;

    public RequestPartCodec() {
        values = new JSONArray();
    }

    /** A reader of fields written earlier (the JSON array's text). */
    public RequestPartCodec(String json) throws JSONException {
        values = new JSONArray(json);
    }

    public void write(String value) {
        values.put(value);
    }

    public void write(int value) {
        values.put(value);
    }

    public void write(long value) {
        values.put(value);
    }

    /** A list: its size, then each part's fields. */
    public void write(java.util.List<? extends RequestPart> parts) {
        values.put(parts.size());
        for (RequestPart part : parts) {
            part.writeTo(this);
        }
    }

    /** Reads a list written by {@link #write(java.util.List)}, each part made by the factory, into the given list. */
    public <T> void readList(RequestPart.Creator<T> factory, java.util.List<T> parts) throws JSONException {
        int size = readInt();
        for (int i = 0; i < size; i++) {
            parts.add(factory.createFrom(this));
        }
    }

    /** The fields written so far, as the text the reader constructor takes. */
    @Override
    public String toString() {
        return values.toString();
    }

    public String readString() throws JSONException {
        Object value = take();
        return value == null || value == org.json.JSONObject.NULL ? null : value.toString();
    }

    public int readInt() throws JSONException {
        take();
        return values.getInt(next - 1);
    }

    public long readLong() throws JSONException {
        take();
        return values.getLong(next - 1);
    }

    private Object take() throws JSONException {
        if (next >= values.length()) {
            throw new JSONException("no field " + next);
        }
        return values.opt(next++);
    }
}
