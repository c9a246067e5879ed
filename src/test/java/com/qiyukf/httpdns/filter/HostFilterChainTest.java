package com.qiyukf.httpdns.filter;

import static org.junit.Assert.assertEquals;

import com.qiyukf.httpdns.filter.chain.ChainCall;
import com.qiyukf.httpdns.filter.chain.Chainable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Before a lookup the HTTP-DNS filters drop empty or malformed hosts and IP literals, and a host
 * asked for again within 12 seconds, until its record is invalidated.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HostFilterChainTest {

    @Test
    public void keepsNamesOnceUntilInvalidated() throws Exception {
        DuplicateFilter duplicates = new DuplicateFilter();
        List<Chainable<List<String>, List<String>>> filters = Arrays.asList(new InvalidHostFilter(), duplicates);
        List<String> hosts = Arrays.asList("qiyukf.com", "127.0.0.1", "::1", "bad host", "", "qiyukf.com");

        assertEquals(Collections.singletonList("qiyukf.com"), new ChainCall<>(filters, 0, hosts).proceed(hosts));
        assertEquals(Collections.emptyList(), new ChainCall<>(filters, 0, hosts).proceed(hosts));

        duplicates.invalidate(Collections.singletonList("qiyukf.com"));
        assertEquals(Collections.singletonList("qiyukf.com"), new ChainCall<>(filters, 0, hosts).proceed(hosts));
    }
}
