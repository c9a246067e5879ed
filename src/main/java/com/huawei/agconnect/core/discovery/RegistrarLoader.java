/*
 * Finds service registrars declared as metadata on the ServiceDiscovery service component, orders
 * them by priority, creates each one by reflection and gathers every Service it supplies into one
 * list. loadServices drives the flow: readRegistrarNames pulls names from readMetaData, then
 * instantiateRegistrar turns each name into a ServiceRegistrar. Every failure along the way (no
 * package manager, unknown component, bad class, bad priority) yields null or is skipped, so the
 * result can be empty but the loader does not throw for those cases.
 */
package com.huawei.agconnect.core.discovery;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Bundle;

import com.huawei.agconnect.core.Service;
import com.huawei.agconnect.core.ServiceDiscovery;
import com.huawei.agconnect.core.ServiceRegistrar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RegistrarLoader {
    /**
     * XOR-masked text that decodeString slices into message and marker strings; each slice uses
     * its own key.
     */
    private static short[] encodedChars = {8670, 8665, 8644, 8643, 8662, 8665, 8643, 8670, 8662, 8643, 8658, 8599,
            8644, 8658, 8645, 8641, 8670, 8660, 8658, 8599, 8660, 8667, 8662, 8644, 8644, 8599, 8658, 8655, 8660,
            8658, 8647, 8643, 8670, 8664, 8665, 8599, 5147, 5206, 5198, 5192, 5199, 5147, 5214, 5187, 5199, 5214,
            5205, 5215, 5192, 5147, 5213, 5193, 5204, 5206, 5147, 5224, 5214, 5193, 5197, 5202, 5208, 5214, 5225, 5214,
            5212, 5202, 5192, 5199, 5193, 5210, 5193, 5141, 7363, 7393, 7406, 7328, 7406, 7407, 7412, 7328, 7398, 7407,
            7413, 7406, 7396, 7328, 7411, 7397, 7410, 7414, 7401, 7395, 7397, 7328, 7395, 7404, 7393, 7411, 7411, 7340,
            7328, 9580, 9568, 9570, 9505, 9575, 9594, 9582, 9592, 9578, 9574, 9505, 9582, 9576, 9580, 9568, 9569, 9569,
            9578, 9580, 9595, 9505, 9580, 9568, 9597, 9578, 9505, 9564, 9578, 9597, 9593, 9574, 9580, 9578, 9565, 9578,
            9576, 9574, 9596, 9595, 9597, 9582, 9597, 8193, 9657, 9646, 9644, 9634, 9656, 9663, 9657, 9642, 9657, 9707,
            9640, 9636, 9637, 9645, 9634, 9644, 9662, 9657, 9642, 9663, 9634, 9636, 9637, 9707, 9645, 9636, 9657, 9638,
            9642, 9663, 9707, 9646, 9657, 9657, 9636, 9657, 9713, 2943, 2920, 2922, 2916, 2942, 2937, 2943, 2924, 2943,
            2861, 2926, 2914, 2915, 2923, 2916, 2922, 2936, 2943, 2924, 2937, 2916, 2914, 2915, 2861, 2920, 2943, 2943,
            2914, 2943, 2849, 2861, 2337, 2339, 2354, 2406, 2325, 2339, 2356, 2352, 2351, 2341, 2339, 2306, 2351, 2357,
            2341, 2345, 2352, 2339, 2356, 2367, 2406, 2339, 2366, 2341, 2339, 2358, 2354, 2351, 2345, 2344, 2408, 5337,
            5327, 5336, 5340, 5315, 5321, 5327, 5337, 5264};
    private final Context context;

    // XOR-decodes the slice [p1, p2) of encodedChars with key p3
    private static String decodeString(int p1, int p2, int p3) {
        char[] chars = new char[(p2 - p1)];
        for (int i = 0; i < p2 - p1; ++i) {
            chars[i] = (char) (encodedChars[i + p1] ^ p3);
        }
        return new String(chars);
    }

    /**
     * The context is used both to read package metadata and to initialize each registrar.
     */
    public RegistrarLoader(Context context) {
        this.context = context;
    }

    // Orders registrar entries by ascending priority value
    public static class EntryComparator implements Serializable, Comparator {
        private EntryComparator() {
        }

        /**
         * Lower priority values sort first: priorities 5 and 1000 give 5 - 1000 = -995, so the
         * entry with 5 comes before the one with 1000.
         */
        public int compareEntries(Map.Entry<String, Integer> o1, Map.Entry<String, Integer> o2) {
            return o1.getValue() - o2.getValue();
        }

        @Override
        public int compare(Object o1, Object o2) {
            return compareEntries((Map.Entry<String, Integer>) o1, (Map.Entry<String, Integer>) o2);
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends ServiceRegistrar> T instantiateRegistrar(String className) {
        try {
            // Class.forName both resolves the name and runs the class's static initializers.
            Class<?> kls = Class.forName(className);
            // Classes that do not implement ServiceRegistrar are rejected with null before any
            // instance is made, which keeps the unchecked cast below from failing later.
            if (!ServiceRegistrar.class.isAssignableFrom(kls)) {
                new StringBuilder().append(kls).append(decodeString(36, 72, 5179));
                return null;
            }
            // newInstance needs an accessible no-argument constructor; otherwise it throws one of
            // the exceptions caught below, which become a null result.
            return (T) Class.forName(className).newInstance();
        } catch (ClassNotFoundException e) {
            new StringBuilder().append(decodeString(72, 101, 7296)).append(e.getMessage());
            return null;
        } catch (InstantiationException e) {
            new StringBuilder().append(decodeString(0, 36, 8631)).append(e.getLocalizedMessage());
            return null;
        } catch (IllegalAccessException e) {
            new StringBuilder().append(decodeString(0, 36, 8631)).append(e.getLocalizedMessage());
            return null;
        }
    }

    private List<String> readRegistrarNames() {
        List<String> registrarNames = new ArrayList<>();
        Bundle bundle = readMetaData();
        if (bundle == null) {
            return registrarNames;
        }
        // The map is keyed by registrar class name, so a name declared twice keeps only the
        // priority from the key seen last.
        Map<String, Integer> registrarMap = new HashMap<String, Integer>(10);
        Set<String> keys = bundle.keySet();
        for (String key : keys) {
            String s = bundle.getString(key);
            // Only metadata entries whose string value equals the decoded marker count as
            // registrars; entries with other values or non-string values are ignored.
            if (decodeString(101, 143, 9487).equals(s)) {
                // The key carries the class name, optionally followed by a separator and a numeric
                // priority.
                String[] arr = key.split(decodeString(143, 144, 8251));
                // Two parts mean name plus priority; a priority that is not a valid integer drops
                // that entry.
                if (arr.length == 2) {
                    try {
                        registrarMap.put(arr[0], Integer.valueOf(arr[1]));
                    } catch (NumberFormatException e) {
                        new StringBuilder().append(decodeString(144, 181, 9675)).append(e.getMessage());
                    }
                } else if (arr.length == 1) {
                    // A key with no separator gets the default priority 1000, so entries with an
                    // explicit priority below 1000 are loaded ahead of it.
                    registrarMap.put(arr[0], 1000);
                } else {
                    new StringBuilder().append(decodeString(181, 212, 2829)).append(key);
                }
            }
        }
        List<Map.Entry<String, Integer>> list = new ArrayList<>(registrarMap.entrySet());
        // Collections.sort is stable, so registrars with equal priority keep the HashMap's
        // iteration order, which is not defined.
        Collections.sort(list, new EntryComparator());
        for (Map.Entry<String, Integer> mapping : list) {
            registrarNames.add(mapping.getKey());
        }
        return registrarNames;
    }

    private Bundle readMetaData() {
        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            return null;
        }
        try {
            // Metadata is read from the ServiceDiscovery service declared in this app's own
            // package; GET_META_DATA is required or metaData would not be filled.
            ServiceInfo serviceInfo = pm.getServiceInfo(new ComponentName(context, ServiceDiscovery.class),
                    PackageManager.GET_META_DATA);
            if (serviceInfo != null) {
                return serviceInfo.metaData;
            }
        } catch (PackageManager.NameNotFoundException ex) {
            new StringBuilder().append(decodeString(212, 243, 2374)).append(ex.getLocalizedMessage());
        }
        return null;
    }

    public List<Service> loadServices() {
        List<String> registrarNames = readRegistrarNames();
        List<Service> list = new ArrayList<>();
        for (String registrarName : registrarNames) {
            ServiceRegistrar registrar = instantiateRegistrar(registrarName);
            if (registrar != null) {
                // Each registrar is initialized before it is asked for services, and registrars
                // are processed in priority order, so services from lower priority values appear
                // earlier in the list.
                registrar.initialize(context);
                List<Service> services = registrar.getServices(context);
                // A registrar returning null contributes nothing rather than failing the load.
                if (services != null) {
                    list.addAll(services);
                }
            }
        }
        new StringBuilder().append(decodeString(243, 252, 5290)).append(list.size());
        return list;
    }
}
