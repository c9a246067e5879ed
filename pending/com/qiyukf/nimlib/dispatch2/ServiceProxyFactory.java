/*
 * Creates and caches one dynamic proxy per service interface, each backed by its own
 * ServiceInvocationHandler. A call on a proxy is thus turned into a dispatched Request.
 */
package com.qiyukf.nimlib.dispatch2;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public final class ServiceProxyFactory {
    private final Map<Class<?>, Object> proxies = new HashMap();

    public final <T> T getProxy(Class<T> service) {
        // Proxy.newProxyInstance accepts only interfaces, so a class fails here with
        // IllegalArgumentException instead of later.
        if (!service.isInterface()) {
            throw new IllegalArgumentException(decode(0, 23, 5192) + service);
        }
        // The HashMap is not thread-safe; the lock also makes concurrent callers for the same
        // interface get the same proxy instance.
        synchronized (this.proxies) {
            Object proxy = this.proxies.get(service);
            if (proxy == null) {
                proxy = Proxy.newProxyInstance(service.getClassLoader(), new Class[]{service}, new ServiceInvocationHandler());
                this.proxies.put(service, proxy);
            }
            return (T) proxy;
        }
    }

    private static short[] encodedChars = {5159, 5158, 5156, 5169, 5224, 5161, 5163, 5163, 5165, 5176, 5180, 5224, 5153, 5158, 5180, 5165, 5178, 5166, 5161, 5163, 5165, 5234, 5224};

    // XOR-decodes a slice of encodedChars
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }
}
