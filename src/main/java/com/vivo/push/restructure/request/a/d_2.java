/*
 * Supplies c_2 instances for the shared creator c_2.a by delegating to c_2's codec-reading
 * constructor.
 */
package com.vivo.push.restructure.request.a;

import com.vivo.push.restructure.request.a.a.RequestPartCodec;

final class d_2 implements com.vivo.push.restructure.request.a.a.RequestPart.Creator<c_2> {
    /**
     * 从读取的数据创建对应的 c_2
     */
    @Override
    public final c_2 createFrom(RequestPartCodec dataReader) {
        return new c_2(dataReader);
    }
}
