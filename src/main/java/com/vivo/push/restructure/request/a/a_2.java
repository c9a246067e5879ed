/*
 * Holds one request part of six values (a string, a long and four ints) that are read from and
 * written back to a RequestPartCodec in one fixed order. Three of the ints are exposed through
 * a(), b() and c().
 */
package com.vivo.push.restructure.request.a;

import com.vivo.push.util.PushLogger;

import org.json.JSONException;

public final class a_2 implements com.vivo.push.restructure.request.a.a.RequestPart {
    private static short[] $ = {9388, 9385, 9403, 9344, 9388, 9347, 9350, 9354, 9345, 9371, 9387, 9404};
    public static final com.vivo.push.restructure.request.a.a.RequestPart.Creator<a_2> a = new b();

    private static String $(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) ($[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * The field letters do not follow the stream order: after b and c comes the long e, then f, d
     * and g, and both the constructor and writeTo use that order.
     */
    private String b;
    private int c;
    private long e;
    private int f;
    private int d;
    private int g;

    // 读取顺序与 writeTo(writer) 的写入顺序一致
    public a_2(com.vivo.push.restructure.request.a.a.RequestPartCodec dataReader) {
        try {
            this.b = dataReader.readString();
            this.c = dataReader.readInt();
            this.e = dataReader.readLong();
            this.f = dataReader.readInt();
            this.d = dataReader.readInt();
            this.g = dataReader.readInt();
        } catch (JSONException e) {
            PushLogger.error($(0, 12, 9455), e);
        }
    }

    public final int a() {
        return c;
    }

    @Override
    public final void writeTo(com.vivo.push.restructure.request.a.a.RequestPartCodec writer) {
        writer.write(this.b);
        writer.write(this.c);
        writer.write(this.e);
        writer.write(this.f);
        writer.write(this.d);
        writer.write(this.g);
    }

    public final int b() {
        return f;
    }

    public final int c() {
        return g;
    }
}
