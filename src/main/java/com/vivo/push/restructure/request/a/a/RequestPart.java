package com.vivo.push.restructure.request.a.a;

/** A request part that writes its fields, in order, to a {@link RequestPartCodec}. */
public interface RequestPart {
    void writeTo(com.vivo.push.restructure.request.a.a.RequestPartCodec writer);

    /** Makes a part of type T from a reader, reading the fields in the order they were written. */
    interface Creator<T> {
        T createFrom(com.vivo.push.restructure.request.a.a.RequestPartCodec dataReader);
    }
}
