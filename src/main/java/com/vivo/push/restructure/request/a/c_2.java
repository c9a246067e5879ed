/*
 * Carries a four-value request part (package name, type, a long and flags) that can be built
 * locally or read back from a RequestPartCodec, and is written in the same order it is read.
 */
package com.vivo.push.restructure.request.a;

import org.json.JSONException;

public final class c_2 implements com.vivo.push.restructure.request.a.a.RequestPart {
    public static final com.vivo.push.restructure.request.a.a.RequestPart.Creator<c_2> a = new d_2();

    private String b;
    private int c;
    private long d;
    private int e;

    public c_2(int type, int flags) {
        // The package name comes from the context held by the PushComponents singleton, so that
        // context must be available before this constructor runs; the long is always set to 350
        // here.
        this.b = com.vivo.push.restructure.PushComponents.getInstance().getContext().getPackageName();
        this.c = type;
        this.d = 350L;
        this.e = flags;
    }

    // 读取顺序与 writeTo(writer) 的写入顺序一致
    public c_2(com.vivo.push.restructure.request.a.a.RequestPartCodec dataReader) {
        try {
            this.b = dataReader.readString();
            this.c = dataReader.readInt();
            this.d = dataReader.readLong();
            this.e = dataReader.readInt();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void writeTo(com.vivo.push.restructure.request.a.a.RequestPartCodec writer) {
        writer.write(this.b);
        writer.write(this.c);
        writer.write(this.d);
        writer.write(this.e);
    }
}
