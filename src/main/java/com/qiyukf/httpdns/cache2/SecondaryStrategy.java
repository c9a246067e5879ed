/*
 * Strategy reporting SECONDARY mode; for a SECONDARY request, ServerSelector gets it through
 * FACTORY.get() and lists it first, followed by the local and fallback strategies.
 */
package com.qiyukf.httpdns.cache2;

import com.qiyukf.android.extension.function.Provider;
import com.qiyukf.android.extension.lazy.LazyHolder;
import com.qiyukf.httpdns.model.DnsMode;

public final class SecondaryStrategy extends BaseStrategy {

    public static final LazyHolder<DnsStrategy> FACTORY = new LazyHolder<>(new Provider() {
        @Override
        public final Object create() {
            return new SecondaryStrategy();
        }
    });

    @Override
    public final DnsMode getMode() {
        return DnsMode.SECONDARY;
    }
}
