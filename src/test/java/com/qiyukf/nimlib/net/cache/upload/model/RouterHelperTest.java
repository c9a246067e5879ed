package com.qiyukf.nimlib.net.cache.upload.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/**
 * An entry's ident and source are kept, and so serialized, each under its own field.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RouterHelperTest {

    @Test
    public void identAndSourceAreStoredInTheirOwnFields() throws Exception {
        RouterHelper helper = new RouterHelper();
        helper.setIdent("ident-1");
        helper.setSource("source-1");

        Field ident = RouterHelper.class.getDeclaredField("ident");
        ident.setAccessible(true);
        assertEquals("ident-1", ident.get(helper));
        assertEquals("source-1", helper.getSource());
    }
}
