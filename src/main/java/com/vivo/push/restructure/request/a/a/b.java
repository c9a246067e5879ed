package com.vivo.push.restructure.request.a.a;

/** A request part that writes its fields, in order, to a {@link com.vivo.push.restructure.request.a.a.RequestPartCodec}. */
public interface b {
    void a(com.vivo.push.restructure.request.a.a.RequestPartCodec writer);

    /** Makes a part of type T from a reader, reading the fields in the order they were written. */
    interface a<T> {
        T a(com.vivo.push.restructure.request.a.a.RequestPartCodec dataReader);
    }
}
