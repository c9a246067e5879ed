package com.vivo.push.restructure.request.a;

/** Makes an {@link a_2} from what a reader holds (a_2's factory, as d_2 is c_2's). */
final class b implements com.vivo.push.restructure.request.a.a.RequestPart.Creator<a_2> {
    @Override
    public final a_2 createFrom(com.vivo.push.restructure.request.a.a.RequestPartCodec dataReader) {
        return new a_2(dataReader);
    }
}
