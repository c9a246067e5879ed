/*
 * Reads and writes settings, each held in the UserPreferences store that getInstance returns for a
 * caller-supplied id. Every accessor decodes its key from the shared table on each call and then
 * does one get or put. setFigure is the exception and writes two values. The first-time value is
 * scoped by DeviceManager's current device name instead of an id. A single shared
 * UserSettingsStore comes from InstanceHolder, though setDefaultLow is static and needs no
 * instance.
 */
package unnamed;

import com.google.gson.Gson;

import ru.lanrivo.common.entity.Device.DeviceManager;

public class UserSettingsStore {
    /**
     * Holds the keys used by the methods and, from index 249 on, the sources of the static prefKey
     * fields.
     */
    private static short[] encoded = {8519, 8518, 8517, 8514, 8534, 8527, 8535, 8559, 8524, 8532, 8105, 8109, 8103, 8067, 8100, 8124, 8107, 8102, 8099, 8110, 4296, 4319, 4311, 4309, 4300, 4319, 82, 83, 80, 87, 67, 90, 66, 126, 95, 81, 94, 1549, 1548, 1551, 1544, 1564, 1541, 1565, 1573, 1542, 1566, 1924, 1939, 1939, 1954, 1940, 1939, 1939, 1924, 1935, 1941, 1973, 1928, 1932, 1924, 1964, 1928, 1933, 1933, 1938, 4507, 4500, 4506, 4488, 4495, 4504, 4748, 4739, 4749, 4767, 4760, 4751, 4789, 4766, 4739, 4743, 4751, 9919, 9904, 9899, 9898, 9901, 9869, 9904, 9908, 9916, 4957, 4944, 4930, 4933, 4976, 4957, 4944, 4931, 4956, 4965, 4952, 4956, 4948, 4988, 4952, 4957, 4957, 4930, 1234, 1247, 1229, 1226, 1271, 1232, 1242, 1243, 1222, 1864, 1875, 1876, 1865, 9813, 9813, 9815, 9812, 9751, 9844, 5164, 5160, 5154, 5126, 5153, 5177, 5166, 5155, 5158, 5163, 4648, 4671, 4663, 4661, 4652, 4671, 1739, 1738, 1737, 1742, 1754, 1731, 1755, 1767, 1734, 1736, 1735, 2079, 2056, 2056, 2105, 2063, 2056, 2056, 2079, 2068, 2062, 2094, 2067, 2071, 2079, 2103, 2067, 2070, 2070, 2057, 797, 786, 796, 782, 777, 798, 5049, 5046, 5048, 5034, 5037, 5050, 4992, 5035, 5046, 5042, 5050, 9555, 9564, 9543, 9542, 9537, 9569, 9564, 9560, 9552, 8957, 8944, 8930, 8933, 8912, 8957, 8944, 8931, 8956, 8901, 8952, 8956, 8948, 8924, 8952, 8957, 8957, 8930, 8967, 8970, 8984, 8991, 8994, 8965, 8975, 8974, 8979, 4209, 4209, 4211, 4208, 4147, 4176, 2170, 2160, 2104, 2163, 2139, 610, 633, 638, 611, 7955, 7955, 7953, 7954, 8017, 7986, 8168, 8190, 8181, 8168, 8178, 8175, 8178, 8173, 8178, 8175, 8162, 576, 583, 605, 588, 603, 586, 588, 601, 605, 4223, 4222, 4221, 4218, 4206, 4215, 4207, 4179, 4210, 4220, 4211, 7917, 7916, 7919, 7912, 7932, 7909, 7933, 7877, 7910, 7934, 420, 435, 435, 386, 436, 435, 435, 420, 431, 437, 405, 424, 428, 420, 396, 424, 429, 429, 434, 3159, 3160, 3139, 3138, 3141, 3173, 3160, 3164, 3156, 3389, 3377, 3371, 3376, 3370, 3354, 3377, 3369, 3376, 3338, 3383, 3379, 3387, 3347, 3383, 3378, 3378, 3373, 2039, 2040, 2038, 2020, 2019, 2036, 8210, 8221, 8211, 8193, 8198, 8209, 8235, 8192, 8221, 8217, 8209, 999, 1002, 1016, 1023, 970, 999, 1002, 1017, 998, 991, 994, 998, 1006, 966, 994, 999, 999, 1016, 2644, 2640, 2650, 2686, 2649, 2625, 2646, 2651, 2654, 2643, 3573, 3554, 3562, 3560, 3569, 3554, 1206, 1211, 1193, 1198, 1171, 1204, 1214, 1215, 1186, 8065, 8069, 8066, 8104, 8068, 8069, 8077, 8066, 8076, 8088, 1861, 1886, 1881, 1860, 5872, 5872, 5874, 5873, 5810, 5841, 4939, 4929, 4873, 4930, 4970};
    /**
     * Decoded once, during class initialisation, unlike the method keys, which are decoded on
     * every call.
     */
    public static String prefKey1 = decode(249, 260, 8091);
    public static String prefKey2 = decode(260, 269, 553);
    public static String prefKey3 = decode(269, 280, 4123);
    public static String prefKey4 = decode(280, 290, 7817);
    public static String prefKey5 = decode(290, 309, 449);
    public static String prefKey6 = decode(309, 318, 3121);
    public static String prefKey7 = decode(318, 336, 3422);
    public static String prefKey8 = decode(336, 342, 1937);
    public static String prefKey9 = decode(342, 353, 8308);
    public static String prefKey10 = decode(353, 371, 907);
    public static String prefKey11 = decode(371, 381, 2615);
    public static String prefKey12 = decode(381, 387, 3463);
    public static String prefKey13 = decode(387, 396, 1242);
    public static String prefKey14 = decode(396, 406, 8171);
    public static String prefKey15 = decode(406, 410, 1840);
    public static String prefKey16 = decode(410, 416, 5789);
    public static String prefKey17 = decode(416, 421, 4902);
    public Gson gson = new Gson();

    // Decodes a slice of the encoded table with the given XOR mask.
    private static String decode(int start, int end, int mask) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ mask);
        }
        return new String(chars);
    }

    public static UserSettingsStore getInstance() {
        // Returns the holder's instance; nothing is created in this method.
        return InstanceHolder.get();
    }

    public static void setDefaultLow(String userId, float defaultLow) {
        // Static, unlike the other setters, so it can be called without getInstance.
        UserPreferences.getInstance(userId).putFloat(decode(0, 10, 8483), defaultLow);
    }

    public boolean isAlertEnabled(String userId) {
        return UserPreferences.getInstance(userId).getBoolean(decode(10, 20, 8138));
    }

    public boolean isSoundEnabled(String userId) {
        return UserPreferences.getInstance(userId).getBoolean(decode(20, 26, 4282));
    }

    public float getHighValue(String userId) {
        // 11.1 is passed as the default for a missing key.
        return UserPreferences.getInstance(userId).getFloat(decode(26, 37, 54), 11.1f);
    }

    public float getLowValue(String userId) {
        // The default passed here is 4.4, below the 11.1 that getHighValue uses.
        return UserPreferences.getInstance(userId).getFloat(decode(37, 47, 1641), 4.4f);
    }

    public long getErrorTime(String userId) {
        // No default is passed, so a missing key gets whatever UserPreferences returns by itself.
        return UserPreferences.getInstance(userId).getLong(decode(47, 66, 2017));
    }

    public float getFigureOne(String userId) {
        return UserPreferences.getInstance(userId).getFloat(decode(66, 72, 4605));
    }

    public float getFigureTwo(String userId) {
        return UserPreferences.getInstance(userId).getFloat(decode(72, 83, 4842));
    }

    public long getFirstTime() {
        // Scoped by the current device name, so DeviceManager must already hold a device entity
        // when this runs; setFirstTime uses the same scope.
        return UserPreferences.getInstance(DeviceManager.getInstance().getDeviceEntity().getDeviceName()).getLong(decode(83, 92, 9945));
    }

    public long getLastAlarmTime(String userId) {
        return UserPreferences.getInstance(userId).getLong(decode(92, 110, 4913));
    }

    public int getIndex(String macName) {
        // Adds 1 to the stored int: with the default 0 a missing key returns 1, and a stored 5
        // returns 6.
        return UserPreferences.getInstance(macName).getInt(decode(110, 119, 1214), 0) + 1;
    }

    public String getUnit(String userId) {
        // Both the key and the fallback unit are decoded slices; the fallback is passed as the
        // default.
        return UserPreferences.getInstance(userId).getString(decode(119, 123, 1853), decode(123, 129, 9784));
    }

    public void setCgmInvalid(String userId, boolean cgmInvalid) {
        UserPreferences.getInstance(userId).putBoolean(decode(129, 139, 5199), cgmInvalid);
    }

    public void setRemoveFlag(String userId, boolean remove) {
        UserPreferences.getInstance(userId).putBoolean(decode(139, 145, 4698), remove);
    }

    public void setDefaultHigh(String userId, float defaultHigh) {
        UserPreferences.getInstance(userId).putFloat(decode(145, 156, 1711), defaultHigh);
    }

    public void setErrorTime(String userId, long errCurrentTimeMills) {
        UserPreferences.getInstance(userId).putLong(decode(156, 175, 2170), errCurrentTimeMills);
    }

    public void setFigure(String userId, float figure, long timeMill) {
        // Two separate puts: the figure and its time go under different keys, each through its own
        // getInstance call.
        UserPreferences.getInstance(userId).putFloat(decode(175, 181, 891), figure);
        UserPreferences.getInstance(userId).putLong(decode(181, 192, 5087), timeMill);
    }

    public void setFirstTime(long firstTime) {
        UserPreferences.getInstance(DeviceManager.getInstance().getDeviceEntity().getDeviceName()).putLong(decode(192, 201, 9525), firstTime);
    }

    public void setLastAlarmTime(String userId, long lastAlarmTimeMills) {
        UserPreferences.getInstance(userId).putLong(decode(201, 219, 8849), lastAlarmTimeMills);
    }

    public void setIndex(String macName, int index) {
        // Stores index as given; getIndex adds 1 when it reads its own key.
        UserPreferences.getInstance(macName).putInt(decode(219, 228, 9067), index);
    }

    public void setUnit(String userId, boolean isMmol) {
        UserPreferences prefs = UserPreferences.getInstance(userId);
        // Stores one of two decoded texts rather than a boolean, chosen by isMmol.
        String value = isMmol ? decode(228, 234, 4124) : decode(234, 239, 2071);
        prefs.putString(decode(239, 243, 535), value);
    }

    public boolean isUnitMmol(String userId) {
        // Compares with a third decoded slice; when nothing is stored, the result depends on
        // getUnit's fallback text.
        return getUnit(userId).equals(decode(243, 249, 8062));
    }

    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is first initialised, which the JVM delays until the first
         * access; the field is public and not final, so get returns whatever it holds at the time.
         */
        public static UserSettingsStore INSTANCE = new UserSettingsStore();

        public static UserSettingsStore get() {
            return INSTANCE;
        }
    }
}
