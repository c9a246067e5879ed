/*
 * Maps string type keys to bean classes and creates the matching class on request. A static block
 * fills the map once when the class loads. It adds two keys, each built from a slice of the shared
 * character table, pointing at AppBean and UpdateBean. createBean looks the key up and calls the
 * no-argument constructor through reflection, so both classes need an accessible one.
 */
package com.huawei.updatesdk.bean.factory;

import com.huawei.updatesdk.base.core.task.bean.BaseBean;
import com.huawei.updatesdk.service.appmgr.bean.AppBean;
import com.huawei.updatesdk.service.appmgr.bean.UpdateBean;

import java.util.HashMap;
import java.util.Map;

public class BeanFactory {

    private static short[] stringTable = {(short)2514, (short)2525, (short)2520, (short)2516, (short)2527, (short)2501, (short)2463, (short)2500, (short)2497, (short)2517, (short)2512, (short)2501, (short)2516, (short)2546, (short)2521, (short)2516, (short)2514, (short)2522, (short)7423, (short)7408, (short)7413, (short)7417, (short)7410, (short)7400, (short)7346, (short)7419, (short)7417, (short)7400, (short)7377, (short)7421, (short)7406, (short)7415, (short)7417, (short)7400, (short)7381, (short)7410, (short)7418, (short)7411, (short)6125, (short)6106, (short)6092, (short)6095, (short)6096, (short)6097, (short)6092, (short)6106, (short)6141, (short)6106, (short)6110, (short)6097, (short)6047, (short)6108, (short)6099, (short)6110, (short)6092, (short)6092, (short)6047, (short)6097, (short)6096, (short)6091, (short)6047, (short)6105, (short)6096, (short)6090, (short)6097, (short)6107, (short)6035, (short)6047, (short)6098, (short)6106, (short)6091, (short)6103, (short)6096, (short)6107, (short)6021};
    /**
     * Builds a string of end minus start characters by XORing each table entry in that half-open
     * range with the key; for example decode(0, 18, ...) reads entries 0 through 17.
     */
    private static String decode(int start, int end, int xor) {
      char[] decodeData = new char[end - start];
      for (int i = 0; i < end - start; i++) {
        decodeData[i] = (char) (stringTable[start + i] ^ xor);
      }
      return new String(decodeData);
    }

    private static final Map<String, Class> beanClasses = new HashMap<String, Class>();

    static {
        beanClasses.put(decode(0, 18, 2481), AppBean.class);
        beanClasses.put(decode(18, 38, 7324), UpdateBean.class);
    }

    public static BaseBean createBean(String beanType) throws IllegalAccessException, InstantiationException {
        // Lookup is exact and case-sensitive, and a null or unknown key yields null here.
        Class<BaseBean> beanClass = beanClasses.get(beanType);
        if (beanClass == null) {
            // An unregistered key becomes an InstantiationException whose message is a fixed
            // prefix followed by the requested key.
            throw new InstantiationException(decode(38, 75, 6079) + beanType);
        }
        // Each call builds a new instance through reflection, and nothing is cached.
        return beanClass.newInstance();
    }
}
