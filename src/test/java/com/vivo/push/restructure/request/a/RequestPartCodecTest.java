package com.vivo.push.restructure.request.a;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;

/** A request part written to the codec reads back field by field in order; a short record keeps what was read before it ran out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class)
public class RequestPartCodecTest {
    @Test
    public void partRoundTrips() {
        com.vivo.push.restructure.request.a.a.RequestPartCodec in = new com.vivo.push.restructure.request.a.a.RequestPartCodec();
        in.write("ru.lanrivo.ecoapp");
        in.write(3);
        in.write(9L);
        in.write(1);
        in.write(2);
        in.write(4);
        a_2 part = a_2.a.createFrom(in);
        com.vivo.push.restructure.request.a.a.RequestPartCodec out = new com.vivo.push.restructure.request.a.a.RequestPartCodec();
        part.writeTo(out);
        a_2 again = a_2.a.createFrom(out);
        assertEquals(3, again.a());
        assertEquals(1, again.b());
        assertEquals(4, again.c());

        com.vivo.push.restructure.request.a.a.RequestPartCodec shortRecord = new com.vivo.push.restructure.request.a.a.RequestPartCodec();
        shortRecord.write((String) null);
        shortRecord.write(7);
        a_2 partial = a_2.a.createFrom(shortRecord);
        assertEquals(7, partial.a());
        assertEquals(0, partial.b());
    }
}
