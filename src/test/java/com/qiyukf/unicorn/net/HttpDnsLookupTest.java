package com.qiyukf.unicorn.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.qiyukf.httpdns.cache.HostCache;
import com.qiyukf.httpdns.model.DnsMode;
import com.qiyukf.httpdns.model.HostRecord;
import com.qiyukf.httpdns.util.NetworkUtils2;
import com.qiyukf.nimlib.sdk.RequestCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The SDK's HTTP fallback asks HTTP-DNS for the chat server's address: a host whose record the
 * main process handed over (as its IPC subscriber does) is answered from the cache; an expired
 * record or no record gives no address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HttpDnsLookupTest {

    private static HostRecord handedOver(String host, String ip, long timestamp) {
        Parcel parcel = Parcel.obtain();
        parcel.writeString(host);
        parcel.writeStringList(Collections.singletonList(ip));
        parcel.writeStringList(null);
        parcel.writeStringList(Collections.singletonList(ip));
        parcel.writeLong(600L);
        parcel.writeLong(timestamp);
        parcel.writeByte((byte) 0);
        parcel.writeString("wifi");
        parcel.writeInt(0);
        parcel.writeInt(0);
        parcel.writeByte((byte) 0);
        parcel.writeString(NetworkUtils2.getCurrentNetType());
        parcel.writeString("{}");
        parcel.setDataPosition(0);
        HostRecord record = HostRecord.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return record;
    }

    private static AtomicReference<Object> resolve(String url) {
        final AtomicReference<Object> answer = new AtomicReference<>();
        HttpDnsManager.getInstance().resolveAddress(url, new RequestCallback<String>() {
            @Override
            public void onSuccess(String ip) {
                answer.set(ip);
            }

            @Override
            public void onFailed(int code) {
                answer.set(code);
            }

            @Override
            public void onException(Throwable exception) {
                answer.set(exception);
            }
        });
        return answer;
    }

    @Test
    public void cachedHostIsAnsweredWithItsAddress() {
        HttpDnsManager.getInstance().init(RuntimeEnvironment.getApplication());
        HostCache.getInstance().addRecord(handedOver("chat.stand-in.test", "127.0.0.1", System.currentTimeMillis()));

        assertEquals("127.0.0.1", resolve("https://chat.stand-in.test/webapi/user").get());
    }

    @Test
    public void hostGivenWithItsSchemeIsAnsweredFromTheCache() {
        HttpDnsManager.getInstance().init(RuntimeEnvironment.getApplication());
        HostCache.getInstance().addRecord(handedOver("web.stand-in.test", "127.0.0.3", System.currentTimeMillis()));

        assertEquals("127.0.0.3", com.qiyukf.httpdns.HttpDnsManager.getInstance().resolveIp("https://web.stand-in.test"));
    }

    @Test
    public void addressesLoadedFromTheCacheStayOutOfTheV4List() {
        HttpDnsManager.getInstance().init(RuntimeEnvironment.getApplication());
        HostCache.getInstance().addRecord(handedOver("pair.stand-in.test", "127.0.0.5", System.currentTimeMillis()));
        HostRecord record = handedOver("pair.stand-in.test", "127.0.0.4", System.currentTimeMillis());

        record.applyRefresh(DnsMode.FIRST);
        record.loadAvailableIps();
        assertEquals(Collections.singletonList("127.0.0.4"), record.getIpv4s());
    }

    @Test
    public void addressesLoadedIntoACopyStayOutOfTheOriginal() {
        HostCache.getInstance().addRecord(handedOver("copy.stand-in.test", "127.0.0.7", System.currentTimeMillis()));
        HostRecord original = handedOver("copy.stand-in.test", "127.0.0.6", System.currentTimeMillis());

        new HostRecord(original).loadAvailableIps();
        assertEquals(Collections.singletonList("127.0.0.6"), original.getAvailableIps());
    }

    @Test
    public void expiredRecordIsNotAnswered() {
        HttpDnsManager.getInstance().init(RuntimeEnvironment.getApplication());
        // The SDK's start sets the time-to-live to 86400000, which expiry counts in seconds.
        long twoThousandDaysAgo = System.currentTimeMillis() - 2000L * 86400000L;
        HostCache.getInstance().addRecord(handedOver("old.stand-in.test", "127.0.0.2", twoThousandDaysAgo));

        assertTrue(resolve("https://old.stand-in.test/webapi/user").get() instanceof NullPointerException);
    }

    @Test
    public void hostWithoutRecordGetsNoAddress() {
        HttpDnsManager.getInstance().init(RuntimeEnvironment.getApplication());

        assertTrue(resolve("https://unknown.stand-in.test/webapi/user").get() instanceof NullPointerException);
    }
}
