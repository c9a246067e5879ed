/*
 * Chooses and caches the SdkConfig implementation for the current device. On the first call it
 * reads DeviceInfo2.getDeviceType(), logs it, maps it to a class through a static table and
 * instantiates that class reflectively. Every later call returns the same object, so a device type
 * change after the first call goes unseen. An unknown type and a failed construction both end in a
 * DefaultSource.
 */
package com.huawei.updatesdk.probe;

import com.huawei.updatesdk.core.base.AppLog;
import com.huawei.updatesdk.cache.check.DeviceInfo2;

import java.util.HashMap;
import java.util.Map;

public class SourceFactory
{
    private static short[] encoded = {5280, 5281, 5298, 5293, 5287, 5281, 5264, 5309, 5300, 5281, 5374, 5348, 6370, 6339, 6352, 6351, 6341, 6339, 6383, 6347, 6358, 6346, 6368, 6343, 6341, 6354, 6345, 6356, 6367, 8410, 8443, 8424, 8439, 8445, 8443, 8407, 8435, 8430, 8434, 8408, 8447, 8445, 8426, 8433, 8428, 8423, 1934, 1951, 1928, 1932, 1945, 1928, 1961, 1928, 1947, 1924, 1934, 1928, 1956, 1923, 1931, 1922, 1997, 1928, 1951, 1951, 1922, 1951, 1997, 1932, 1923, 1929, 1997, 1934, 1951, 1928, 1932, 1945, 1928, 1997, 1929, 1928, 1931, 1932, 1944, 1921, 1945, 1997, 1949, 1925, 1922, 1923, 1928, 1997, 1929, 1928, 1947, 1924, 1934, 1928, 1924, 1923, 1931, 1922};
    // Device type to the implementation used for it
    private static final Map<Integer, Class<? extends SdkConfig>> implementations = new HashMap();
    private static SdkConfig instance;

    static
    {
        // Types 0, 4 and 7 share DefaultSource. Any unlisted type, such as 5, gets the fallback in
        // getInstance.
        implementations.put(Integer.valueOf(3), ProductSource.class);
        implementations.put(Integer.valueOf(1), SecondarySource.class);
        implementations.put(Integer.valueOf(2), BuildSource.class);
        implementations.put(Integer.valueOf(0), DefaultSource.class);
        implementations.put(Integer.valueOf(4), DefaultSource.class);
        implementations.put(Integer.valueOf(7), DefaultSource.class);
    }

    // Decodes the XOR-encoded slice [start, end) of the table
    private static String decode(int start, int end, int key)
    {
        char[] cs = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            cs[i] = (char) (encoded[(start + i)] ^ key);
        }
        return new String(cs);
    }

    public static synchronized SdkConfig getInstance()
    {
        // Because the method is synchronized on the class, concurrent first calls build only one
        // instance.
        if(instance != null) {
            return instance;
        }
        // getDeviceType is called again for the lookup below, so the logged value and the value
        // used come from two separate reads.
        AppLog.info(decode(12, 29, 6310), decode(0, 12, 5316) + DeviceInfo2.getDeviceType());
        Class implClass = (Class)implementations.get(Integer.valueOf(DeviceInfo2.getDeviceType()));
        if (implClass == null) {
            instance = new DefaultSource();
        } else {
            try {
                // None of the mapped classes declares a constructor, so newInstance uses each
                // one's implicit public no-argument constructor.
                instance = (SdkConfig)implClass.newInstance();
            } catch (Throwable ex) {
                // Catching Throwable means even errors thrown during construction fall back to
                // DefaultSource. The failure is logged only after the fallback is in place.
                instance = new DefaultSource();
                AppLog.error(decode(29, 46, 8350), decode(46, 104, 2029));
            }
        }

        return instance;
    }
}
