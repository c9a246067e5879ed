package com.huawei.hms.framework.network.grs.config;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.common.StringUtils;
import com.huawei.hms.framework.network.grs.GrsApp;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.cache.GrsCacheManager;
import com.huawei.hms.framework.network.grs.local.model.CountryGroup;
import com.huawei.hms.framework.network.grs.local.model.EndpointInfo;
import com.huawei.hms.framework.network.grs.local.model.GrsLocalConfig;
import com.huawei.hms.framework.network.grs.local.model.ServiceConfig;
import com.huawei.hms.framework.network.grs.utils.AssetReader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base class that loads local service configuration and resolves service urls from it.
 */
public abstract class LocalConfigLoader {
    /**
     * XOR-masked string data, read through {@link #decode(int, int, int)}.
     */
    private static short[] ENCODED = {6126, 6127, 6111, 6130, 6127, 6133, 6132, 6117, 6111, 6115, 6127, 6133, 6126, 6132,
            6130, 6137, 4599, 4598, 4532, 4602, 4598, 4588, 4599, 4589, 4587, 4576, 4662, 4629, 4612, 4611, 4613, 4630,
            4628, 4611, 4667, 4632, 4628, 4630, 4635, 4666, 4630, 4633, 4630, 4624, 4626, 4613, 8570, 8568, 8553, 8509,
            8574, 8562, 8552, 8563, 8553, 8559, 8548, 8538, 8559, 8562, 8552, 8557, 8532, 8537, 8509, 8571, 8559, 8562,
            8560, 8509, 8570, 8568, 8562, 8532, 8557, 4504, 4539, 4522, 4525, 4523, 4536, 4538, 4525, 4501, 4534, 4538,
            4536, 4533, 4500, 4536, 4535, 4536, 4542, 4540, 4523, 9064, 9067, 9061, 9056, 8996, 9029, 9044, 9044, 9051,
            9031, 9035, 9034, 9026, 9037, 9027, 9051, 9026, 9037, 9032, 9025, 8996, 9079, 9073, 9063, 9063, 9057, 9079,
            9079, 9087, 8993, 9079, 9081, 9002, 9977, 7755, 7784, 7801, 7806, 7800, 7787, 7785, 7806, 7750, 7781, 7785,
            7787, 7782, 7751, 7787, 7780, 7787, 7789, 7791, 7800, 9694, 9691, 9691, 9677, 9690, 9676, 9676, 9690, 9676,
            9631, 9681, 9680, 9675, 9631, 9689, 9680, 9674, 9681, 9691, 9631, 9693, 9670, 9631, 9677, 9680, 9674, 9675,
            9690, 9693, 9670, 9631, 9686, 9681, 9631, 9683, 9680, 9692, 9694, 9683, 9631, 9692, 9680, 9681, 9689, 9686,
            9688, 9668, 9626, 9676, 9666, 2747, 2746, 2698, 2727, 2746, 2720, 2721, 2736, 2698, 2742, 2746, 2720, 2747,
            2721, 2727, 2732, 850, 851, 785, 863, 851, 841, 850, 840, 846, 837, 9741, 9729, 9755, 9728, 9754, 9756,
            9735, 9739, 9757, 2685, 2673, 2667, 2672, 2666, 2668, 2679, 2683, 2669, 2641, 2668, 2655, 2668, 2683, 2687,
            2669, 1155, 1184, 1201, 1206, 1200, 1187, 1185, 1206, 1166, 1197, 1185, 1187, 1198, 1167, 1187, 1196, 1187,
            1189, 1191, 1200, 8141, 8128, 1102, 1089, 1101, 1093, 2020, 2021, 2035, 2019, 2034, 2025, 2032, 2036, 2025,
            2031, 2030, 8611, 8629, 8626, 8626, 8613, 8622, 8628, 8672, 8611, 8623, 8629, 8622, 8628, 8626, 8633, 8672,
            8623, 8626, 8672, 8609, 8626, 8613, 8609, 8672, 8615, 8626, 8623, 8629, 8624, 8672, 8616, 8609, 8627, 8672,
            8622, 8623, 8628, 8672, 8611, 8623, 8622, 8614, 8617, 8615, 8672, 8611, 8623, 8629, 8622, 8628, 8626, 8617,
            8613, 8627, 8672, 8623, 8626, 8672, 8609, 8626, 8613, 8609, 8627, 8686, 400, 385, 402, 403, 389, 448, 387,
            399, 405, 398, 404, 402, 409, 391, 402, 399, 405, 400, 448, 390, 385, 393, 396, 389, 388, 448, 397, 385,
            409, 386, 389, 448, 394, 403, 399, 398, 448, 403, 404, 409, 396, 389, 448, 393, 403, 448, 407, 402, 399,
            398, 391, 462, 448, 453, 403, 3134, 3101, 3084, 3083, 3085, 3102, 3100, 3083, 3123, 3088, 3100, 3102, 3091,
            3122, 3102, 3089, 3102, 3096, 3098, 3085, 9693, 9676, 9676, 9680, 9685, 9695, 9693, 9672, 9685, 9683, 9682,
            9628, 9688, 9693, 9672, 9693, 9628, 9685, 9679, 9628, 9682, 9673, 9680, 9680, 9618, 1309, 1291, 1308, 1304,
            1287, 1293, 1291, 1358, 1280, 1281, 1306, 1358, 1288, 1281, 1307, 1280, 1290, 1358, 1287, 1280, 1358, 1282,
            1281, 1293, 1295, 1282, 1358, 1293, 1281, 1280, 1288, 1287, 1289, 1301, 1355, 1309, 1299, 5404, 5392, 5386,
            5393, 5387, 5389, 5382, 5471, 5393, 5392, 5387, 5471, 5401, 5392, 5386, 5393, 5403, 5471, 5405, 5382, 5471,
            5389, 5392, 5386, 5387, 5402, 5405, 5382, 5471, 5398, 5393, 5471, 5395, 5392, 5404, 5406, 5395, 5471, 5404,
            5392, 5393, 5401, 5398, 5400, 5380, 5466, 5388, 5378, 219, 217, 200, 254, 221, 200, 223, 212, 240, 211, 221,
            216, 239, 216, 215, 239, 201, 223, 223, 217, 207, 207, 250, 208, 221, 219, 156, 218, 213, 208, 217, 134,
            1461, 1430, 1415, 1408, 1414, 1429, 1431, 1408, 1464, 1435, 1431, 1429, 1432, 1465, 1429, 1434, 1429, 1427,
            1425, 1414, 6345, 6384, 6373, 6372, 6344, 6372, 6387, 6396, 6344, 6384, 6395, 6392, 6389, 6390, 6395, 6344,
            6373, 6392, 6370, 6371, 6386, 6344, 6388, 6392, 6393, 6385, 6398, 6384, 6344, 6348, 6390, 6330, 6381, 6358,
            6330, 6349, 6346, 6332, 6347, 6329, 6397, 6372, 6392, 6393, 6323, 8447, 1441, 1442, 1452, 1449, 1517, 1438,
            1417, 1414, 1426, 1422, 1410, 1411, 1419, 1412, 1418, 1426, 1419, 1412, 1409, 1416, 1527, 1517, 1512, 1470,
            1505, 1517, 1470, 1464, 1454, 1448, 1470, 1470, 1507, 8449, 8450, 8460, 8457, 8525, 8510, 8489, 8486, 8498,
            8494, 8482, 8483, 8491, 8484, 8490, 8498, 8491, 8484, 8481, 8488, 8535, 8525, 8520, 8478, 8513, 8525, 8459,
            8460, 8452, 8449, 8472, 8479, 8456, 8515, 9462, 9461, 9467, 9470, 9402, 9417, 9438, 9425, 9413, 9433, 9429,
            9428, 9436, 9427, 9437, 9413, 9436, 9427, 9430, 9439, 9376, 9402, 9407, 9449, 9398, 9402, 9449, 9457, 9459,
            9450, 9450, 9471, 9470, 9396, 1157, 1162, 1158, 1166, 568, 549, 575, 574, 559, 520, 563, 6098, 6084, 6099,
            6103, 6088, 6095, 6086, 6098, 9334, 9301, 9284, 9283, 9285, 9302, 9300, 9283, 9339, 9304, 9300, 9302, 9307,
            9338, 9302, 9305, 9302, 9296, 9298, 9285, 3269, 3273, 3283, 3272, 3282, 3284, 3295, 3305, 3284, 3303, 3284,
            3267, 3271, 3297, 3284, 3273, 3283, 3286, 9296, 9308, 9286, 9309, 9287, 9281, 9290, 9332, 9281, 9308, 9286,
            9283, 294, 298, 306, 297, 302, 363, 319, 291, 290, 312, 363, 312, 302, 313, 317, 290, 296, 302, 304, 366,
            312, 310, 363, 313, 292, 318, 319, 302, 265, 306, 363, 290, 312, 363, 318, 293, 296, 292, 293, 303, 290,
            319, 290, 292, 293, 298, 295, 357, 7056, 7057, 7123, 7069, 7057, 7051, 7056, 7050, 7052, 7047, 4347, 4350,
            4350, 4328, 4351, 4329, 4329, 4351, 4329, 4999, 5003, 5009, 5002, 5008, 5014, 5021, 5035, 5014, 5029, 5014,
            4993, 4997, 5027, 5014, 5003, 5009, 5012, 5015, 8278, 8282, 8256, 8283, 8257, 8263, 8268, 8306, 8263, 8282,
            8256, 8261, 8262, 1461, 1443, 1460, 1456, 1455, 1445, 1443, 1510, 1459, 1461, 1443, 1510, 1442, 1443, 1440,
            1447, 1459, 1450, 1458, 1510, 1445, 1449, 1459, 1448, 1458, 1460, 1471, 1417, 1460, 1415, 1460, 1443, 1447,
            1409, 1460, 1449, 1459, 1462, 4006, 4010, 4016, 4011, 4017, 4023, 4028, 3970, 4023, 4010, 4016, 4021, 4022,
            5550, 5538, 5560, 5539, 5561, 5567, 5556, 5506, 5567, 5516, 5567, 5544, 5548, 5514, 5567, 5538, 5560, 5565,
            5566, 6749, 6782, 6767, 6760, 6766, 6781, 6783, 6760, 6736, 6771, 6783, 6781, 6768, 6737, 6781, 6770, 6781,
            6779, 6777, 6766, 5892, 5896, 5904, 5899, 5900, 5961, 5893, 5894, 5898, 5896, 5893, 5961, 5898, 5894, 5895,
            5903, 5888, 5902, 5961, 5891, 5914, 5894, 5895, 5961, 5888, 5914, 5961, 5918, 5915, 5894, 5895, 5902, 5961,
            5899, 5900, 5898, 5896, 5916, 5914, 5900, 5961, 5917, 5889, 5900, 5961, 5901, 5900, 5903, 5896, 5916, 5893,
            5917, 5961, 5898, 5894, 5916, 5895, 5917, 5915, 5904, 5926, 5915, 5928, 5915, 5900, 5896, 5934, 5915, 5894,
            5916, 5913, 5914, 5961, 5888, 5914, 5895, 5966, 5917, 5961, 5898, 5894, 5895, 5903, 5888, 5902, 5959, 5282,
            5299, 5280, 5281, 5303, 5362, 5297, 5309, 5287, 5308, 5286, 5280, 5291, 5301, 5280, 5309, 5287, 5282, 5362,
            5300, 5299, 5307, 5310, 5303, 5302, 5362, 5311, 5299, 5291, 5296, 5303, 5362, 5304, 5281, 5309, 5308, 5362,
            5281, 5286, 5291, 5310, 5303, 5362, 5307, 5281, 5362, 5285, 5280, 5309, 5308, 5301, 5372, 5362, 5367, 5281,
            2112, 2134, 2113, 2117, 2138, 2128, 2134, 2112, 8799, 8828, 8813, 8810, 8812, 8831, 8829, 8810, 8786, 8817,
            8829, 8831, 8818, 8787, 8831, 8816, 8831, 8825, 8827, 8812, 155, 138, 153, 152, 142, 203, 217, 197, 219,
            203, 152, 142, 153, 157, 130, 136, 142, 152, 203, 141, 138, 130, 135, 142, 143, 203, 134, 138, 146, 137,
            142, 203, 137, 142, 136, 138, 158, 152, 142, 203, 132, 141, 203, 129, 152, 132, 133, 203, 152, 159, 146,
            135, 142, 197, 155, 135, 142, 138, 152, 142, 203, 136, 131, 142, 136, 128, 202, 203, 206, 152};

    /**
     * Current service local config object.
     */
    public GrsLocalConfig config;

    /**
     * Whether the local configuration has been loaded.
     */
    public boolean loaded = false;

    /**
     * When set, cache loading, country group loading and full service parsing are done.
     */
    public boolean cacheEnabled = false;

    /**
     * countries configs
     */
    public List<CountryGroup> countryGroups;

    /**
     * Service names set.
     */
    public Set<String> serviceNames = new HashSet<>(16);

    /**
     * Reads the string stored in {@link #ENCODED} between start and end, unmasked with key.
     */
    private static String decode(int start, int end, int key) {
        // The decoded range is [start, end), so the result has end - start chars; decode(128, 129,
        // k) gives one char. Each char is the low 16 bits of ENCODED[i] XOR key. end below start
        // or past the array length throws instead of returning.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Check if successfully load the service config from the local file.
     *
     * @param serviceName Current service name.
     * @param context     Current context.
     * @return 0 if the local config file was loaded, -1 otherwise.
     */
    public int checkAppService(String serviceName, Context context) {
        // The asset name is the brand prefix followed by the service name unchanged, so the
        // service name must already be a valid asset file name.
        String jsonFileName = GrsApp.getInstance().getBrand(decode(128, 129, 9942)) + serviceName;
        if (loadConfigFromFile(jsonFileName, context) != 0) {
            return -1;
        }
        return 0;
    }

    /**
     * Finds the id of the country group that contains the country code.
     */
    public String findServiceUrl(String countryCode) {
        // Null and empty codes give null before any group is looked at.
        if (TextUtils.isEmpty(countryCode)) {
            return null;
        }
        // This one code is answered with a fixed group id and never checked against countryGroups,
        // so it resolves even when no groups were loaded.
        String rootCountry = decode(199, 215, 2773);
        if (rootCountry.equals(countryCode)) {
            return decode(215, 225, 828);
        }
        if (countryGroups == null || countryGroups.isEmpty()) {
            return null;
        }
        // Groups are scanned in list order and the first group that contains the code wins, even
        // if later groups also contain it.
        for (CountryGroup countryGroup : countryGroups) {
            if (countryGroup.getCountries().contains(countryCode)) {
                return countryGroup.getId();
            }
        }
        return null;

    }

    /**
     * Load service config from the local file.
     *
     * @param serviceName name of the asset file.
     * @param context     {@link Context}
     * @return load file resource result.
     */
    private int loadConfigFromFile(String serviceName, Context context) {
        // An unreadable or empty asset reaches loadFromString as empty content and comes back as
        // -1.
        String fileContent = AssetReader.readAsset(serviceName, context);
        int level = loadFromString(fileContent);
        // Any non-zero level is collapsed to -1, so callers only see success or failure.
        if (level == 0) {
            Logger.i(decode(75, 95, 4569), decode(95, 128, 8964), serviceName);
        } else {
            return -1;
        }
        return 0;
    }

    /**
     * Runs the loaders over the content until one of them fails.
     *
     * @param content config content.
     * @return 0 on success, otherwise the first failing result.
     */
    private int loadFromString(String content) {
        if (TextUtils.isEmpty(content)) {
            return -1;
        }
        int result;
        // The order is cache, then bundle, then network, and the first non-zero result is returned
        // as is without running the later loaders. The cache step is skipped entirely unless
        // cacheEnabled is set.
        if (cacheEnabled) {
            result = loadFromCache(content);
            if (result != 0) {
                return result;
            }
        }
        result = loadFromBundle(content);
        if (result != 0) {
            return result;
        }
        return loadFromNetwork(content);
    }

    /**
     * Load by service content.
     *
     * @param content service content.
     * @return 0 on success, otherwise a non-zero result.
     */
    private int loadByContent(String content) {
        if (TextUtils.isEmpty(content)) {
            return -1;
        }
        int result;
        // Country groups are loaded only once: after the first file that yields a non-empty list,
        // later files keep their group data out of countryGroups. A failed group load stops this
        // file before its service configs are read.
        if (cacheEnabled && (countryGroups == null || countryGroups.isEmpty())) {
            result = loadCountryGroups(content);
            if (result != 0) {
                return result;
            }
        }
        return loadServiceConfigs(content);
    }

    /**
     * Load country groups list from the string.
     *
     * @param content country content
     * @return 0 on success, -1 otherwise.
     */
    public int loadCountryGroups(String content) {
        String fallbackKey = decode(941, 954, 4037);
        String preferredKey = decode(954, 973, 5581);
        String logTag = decode(973, 993, 6684);
        // The old list is replaced before parsing, so after any failure countryGroups is an empty
        // list rather than null or the previous groups.
        countryGroups = new ArrayList<CountryGroup>(16);
        JSONArray cgsJSONArray = null;
        try {
            JSONObject presetObject = new JSONObject(content);
            // The preferred key is checked first and the fallback key only when it is absent; if
            // both are present, only the preferred one is used.
            if (presetObject.has(preferredKey)) {
                cgsJSONArray = presetObject.getJSONArray(preferredKey);
            } else if (presetObject.has(fallbackKey)) {
                cgsJSONArray = presetObject.getJSONArray(fallbackKey);
            } else {
                Logger.e(logTag, decode(993, 1079, 5993));
            }
            // A present key whose groups fail to parse still returns 0, because parseCountryGroups
            // reports failure as an empty list.
            if (cgsJSONArray != null) {
                countryGroups.addAll(parseCountryGroups(cgsJSONArray));
            } else {
                return -1;
            }
        } catch (JSONException e) {
            Logger.w(logTag, decode(1079, 1134, 5330),
                    StringUtils.anonymizeMessage(e.getMessage()));
            return -1;
        }
        return 0;
    }

    /**
     * Load service config from the string.
     *
     * @param content content string.
     * @return 0 on success, -1 otherwise.
     */
    public int loadServiceConfigs(String content) {
        try {
            // Both a malformed document and a missing service array end here with -1. Services
            // parsed before a later element throws stay in config and serviceNames.
            JSONObject contentObject = new JSONObject(content);
            JSONArray serviceConfigs = contentObject.getJSONArray(decode(1134, 1142, 2099));
            parseServiceConfigs(serviceConfigs);
        } catch (JSONException e) {
            Logger.w(decode(1142, 1162, 8734), decode(1162, 1232, 235),
                    StringUtils.anonymizeMessage(e.getMessage()));
            return -1;
        }
        return 0;
    }

    /**
     * Load country groups list from the origin JSONArray.
     *
     * @param groups json array of country group.
     * @return country group list, empty on any parsing failure.
     */
    public List<CountryGroup> parseCountryGroups(JSONArray groups) {
        String fallbackKey = decode(225, 234, 9838);
        String preferredKey = decode(234, 250, 2590);
        String logTag = decode(250, 270, 1218);
        // Null and empty input give a new empty list, never null.
        if (groups == null || groups.length() == 0) {
            return new ArrayList<CountryGroup>();
        }
        try {
            List<CountryGroup> cgList = new ArrayList<CountryGroup>(16);
            for (int j = 0; j < groups.length(); j++) {
                JSONObject jo = groups.getJSONObject(j);
                CountryGroup cg = new CountryGroup();
                // id, name and description are all required; a missing one throws and drops every
                // group parsed so far.
                cg.setId(jo.getString(decode(270, 272, 8100)));
                cg.setName(jo.getString(decode(272, 276, 1056)));
                cg.setDescription(jo.getString(decode(276, 287, 1920)));

                JSONArray countries = null;
                if (jo.has(preferredKey)) {
                    countries = jo.getJSONArray(preferredKey);
                } else if (jo.has(fallbackKey)) {
                    countries = jo.getJSONArray(fallbackKey);
                } else {
                    Logger.w(logTag, decode(287, 351, 8640));
                }
                Set<String> countryCodes = new HashSet<String>(16);
                // A single group with no usable country list empties the whole result, not just
                // that group.
                if (countries == null || countries.length() == 0) {
                    return new ArrayList<CountryGroup>();
                }
                for (int k = 0; k < countries.length(); k++) {
                    // The set drops duplicate codes within a group.
                    countryCodes.add((String) countries.get(k));
                }
                cg.setCountries(countryCodes);
                cgList.add(cg);
            }
            return cgList;
        } catch (JSONException ex) {
            Logger.w(logTag, decode(351, 406, 480),
                    StringUtils.anonymizeMessage(ex.getMessage()));
            return new ArrayList<CountryGroup>();
        }
    }

    /**
     * Parses the service configs from the origin JSONArray; each service name is handled once.
     *
     * @param services json array of service configs.
     */
    public void parseServiceConfigs(JSONArray services) throws JSONException {
        if (services == null || services.length() == 0) {
            return;
        }
        for (int j = 0; j < services.length(); j++) {
            JSONObject jo = services.getJSONObject(j);
            ServiceConfig sc = new ServiceConfig();

            // The service name is read before anything else, so a service without one aborts the
            // whole array.
            String serviceName = jo.getString(decode(735, 739, 1259));
            sc.setName(serviceName);

            // The name is recorded before the rest of the entry is parsed and serviceNames lives
            // across calls. A later entry or file with the same name is skipped, and a name whose
            // parse threw is not retried.
            if (serviceNames.contains(serviceName)) {
                continue;
            } else {
                serviceNames.add(serviceName);
            }
            // Without cacheEnabled only the names are collected, and config is never created or
            // changed.
            if (!cacheEnabled) {
                continue;
            }

            // policy and the endpoint array are required; either missing throws out of the whole
            // parse.
            sc.setPolicy(jo.getString(decode(739, 746, 586)));

            JSONArray epInfos = jo.getJSONArray(decode(746, 754, 6049));
            String logTag = decode(754, 774, 9271);
            for (int i = 0; i < epInfos.length(); i++) {
                JSONObject epJo = (JSONObject) epInfos.get(i);
                EndpointInfo epInfo = new EndpointInfo();
                // The group id comes from the primary key, else the fallback key, else a fixed
                // default. Endpoints without either key therefore all share that default id.
                String primaryKey = decode(774, 792, 3238);
                String url;
                if (epJo.has(primaryKey)) {
                    url = epJo.getString(primaryKey);
                } else {
                    String fallbackKey = decode(792, 804, 9267);
                    if (epJo.has(fallbackKey)) {
                        url = epJo.getString(fallbackKey);
                    } else {
                        Logger.v(logTag, decode(804, 852, 331), serviceName);
                        url = decode(852, 862, 7166);
                    }
                }
                epInfo.setGroupId(url);

                // The url object is required; a missing one throws.
                JSONObject ips = epJo.getJSONObject(decode(862, 871, 4250));
                Map<String, String> serverUrls = new ConcurrentHashMap<String, String>(16);
                for (Iterator<String> it = ips.keys(); it.hasNext(); ) {
                    String ipKey = it.next();
                    String ipValue = ips.getString(ipKey);
                    // Entries with an empty key or value are left out, so an endpoint may end up
                    // with an empty url map.
                    if (!TextUtils.isEmpty(ipKey) && !TextUtils.isEmpty(ipValue)) {
                        serverUrls.put(ipKey, ips.getString(ipKey));
                    }
                }
                epInfo.setUrls(serverUrls);
                // Endpoints are keyed by group id, so a later endpoint with the same id is passed
                // for the same key as an earlier one.
                sc.addEndpoint(epInfo.getGroupId(), epInfo);
            }

            String fallbackGroupsKey = decode(890, 903, 8245);
            List<CountryGroup> groupList = null;
            String preferredGroupsKey = decode(871, 890, 5092);
            // Same preferred-then-fallback order as the top-level groups. With neither key the
            // list stays null, and a parse failure gives an empty list. Both make
            // resolveServiceMap fall back to the loader-wide countryGroups.
            if (jo.has(preferredGroupsKey)) {
                groupList = parseCountryGroups(jo.getJSONArray(preferredGroupsKey));
            } else if (jo.has(fallbackGroupsKey)) {
                groupList = parseCountryGroups(jo.getJSONArray(fallbackGroupsKey));
            } else {
                Logger.i(logTag, decode(903, 941, 1478));
            }
            sc.setCountryGroups(groupList);
            // The config is created lazily on the first fully parsed service and then accumulates
            // services across calls.
            if (config == null) {
                config = new GrsLocalConfig();
            }
            config.addService(serviceName, sc);
        }
    }

    /**
     * Get the url string by serviceName/serviceKey.
     *
     * @param context      Current context
     * @param cacheManager {@link GrsCacheManager}
     * @param baseInfo     {@link GrsBaseInfo}
     * @param serviceName  Current service name
     * @param serviceKey   Service item key
     * @param requestFlag  flag passed on to the country code lookup
     * @return url string.
     */
    public String getServiceUrl(Context context, GrsCacheManager cacheManager, GrsBaseInfo baseInfo, String serviceName,
                                String serviceKey, boolean requestFlag) {
        Map<String, String> requestMap = resolveServiceMap(context, cacheManager, baseInfo, serviceName, requestFlag);
        // A null map covers every lookup failure in resolveServiceMap. A found map can still lack
        // serviceKey, which also gives null.
        if (requestMap == null) {
            Logger.w(decode(129, 149, 7690), decode(149, 199, 9663),
                    serviceName);
            return null;
        }
        return requestMap.get(serviceKey);
    }

    /**
     * Gets the GRS local configuration.
     *
     * @return GRS local configuration
     */
    public GrsLocalConfig getConfig() {
        return config;
    }

    /**
     * get service config list.
     */
    public Set<String> getServiceNames() {
        // Returns the live set that parsing adds to, not a copy.
        return serviceNames;
    }

    /**
     * Gets the url map of the service's endpoint for the resolved country.
     *
     * @param context      Current context
     * @param cacheManager {@link GrsCacheManager}
     * @param baseInfo     {@link GrsBaseInfo}
     * @param serviceName  Current service name
     * @param isRequestGo  flag passed on to the country code lookup
     * @return url map of the endpoint, or null if none is found
     */
    public Map<String, String> resolveServiceMap(Context context, GrsCacheManager cacheManager, GrsBaseInfo baseInfo,
                                                 String serviceName, boolean isRequestGo) {
        String logTag = decode(406, 426, 3199);
        // Each step returns null as soon as something is missing: config, the service, the country
        // code, then the endpoint.
        if (config == null) {
            Logger.w(logTag, decode(426, 451, 9660));
            return null;
        }
        ServiceConfig serviceConfig = config.getService(serviceName);
        if (serviceConfig == null) {
            Logger.w(logTag, decode(451, 488, 1390), serviceName);
            return null;
        }
        String countryCode = CountryCodeResolver.getCountryCode(context, cacheManager, serviceConfig.getPolicy(),
                baseInfo, isRequestGo);
        if (countryCode == null) {
            Logger.w(logTag, decode(488, 536, 5503), serviceConfig.getName());
            return null;
        }
        String serviceGroups;
        List<CountryGroup> countryGroupList = serviceConfig.getCountryGroups();
        // Groups defined on the service take precedence; the loader-wide groups are only used when
        // the service has none.
        if (countryGroupList == null || countryGroupList.size() == 0) {
            serviceGroups = this.findServiceUrl(countryCode);
        } else {
            // The map is rebuilt on every call, and only the entry for countryCode is used here.
            // If no group contains that code, serviceGroups is null.
            Map<String, String> groupMap = buildCountryServiceMap(countryGroupList, baseInfo, countryCode);
            serviceGroups = groupMap.get(countryCode);
        }

        EndpointInfo endpointInfo = serviceConfig.getEndpoint(serviceGroups);
        if (endpointInfo == null) {
            return null;
        }
        return endpointInfo.getUrls();
    }

    /**
     * Loads the configs of the listed services from their asset files.
     */
    public void checkServiceList(Context context, List<String> checkServiceList) {
        // Null and empty lists are ignored.
        if (checkServiceList == null || checkServiceList.size() <= 0) {
            return;
        }
        for (String service : checkServiceList) {
            String serviceLogContent = decode(536, 568, 188) + service;
            String logTag = decode(568, 588, 1524);
            Logger.d(logTag, serviceLogContent);
            // A name must be non-empty and match the pattern before it becomes part of an asset
            // file name. Names that fail are logged and skipped, and the loop carries on with the
            // next one.
            if (!TextUtils.isEmpty(service) && Pattern.matches(decode(588, 633, 6295), service)) {
                String configContent = AssetReader.readAsset(
                        GrsApp.getInstance().getBrand(decode(633, 634, 8400)) + service, context);
                // A failed load is only logged; it does not stop the remaining services or reach
                // the caller.
                int result = loadByContent(configContent);
                if (result == 0) {
                    Logger.i(logTag, decode(634, 667, 1485), service);
                } else {
                    Logger.i(logTag, decode(667, 701, 8557), service);
                }
            } else {
                Logger.i(logTag, decode(701, 735, 9370), service);
            }
        }

    }

    /**
     * Loads the given config content.
     *
     * @param content config content.
     * @return 0 on success, otherwise a non-zero result.
     */
    public abstract int loadFromBundle(String content);

    /**
     * Loads the given config content from the cache side; only called when cacheEnabled is set.
     *
     * @param content config content.
     * @return 0 on success, otherwise a non-zero result.
     */
    public abstract int loadFromCache(String content);

    /**
     * Loads the given config content from the network side.
     *
     * @param content config content.
     * @return 0 on success, otherwise a non-zero result.
     */
    public abstract int loadFromNetwork(String content);

    /**
     * Maps the base info's countries and the given country code to the ids of the
     * country groups that contain them, next to a default entry.
     *
     * @param groupList    country groups of the service
     * @param baseInfo     context parameters for unit placement policies.
     * @param targetDomain country code resolved for the service
     * @return country code to country group id mapping
     */
    private Map<String, String> buildCountryServiceMap(List<CountryGroup> groupList, GrsBaseInfo baseInfo,
                                                       String targetDomain) {
        // The map starts with one fixed entry that group matches may overwrite. A code that no
        // group contains only resolves if it is that entry's key.
        Map<String, String> scgsMap = new ConcurrentHashMap<String, String>(16);
        scgsMap.put(decode(0, 16, 6016), decode(16, 26, 4505));
        // Groups are applied in list order, so when several groups contain the same code the last
        // one wins. findServiceUrl keeps the first instead.
        for (CountryGroup countryGroup : groupList) {
            if (countryGroup.getCountries().contains(baseInfo.getIssueCountry())) {
                scgsMap.put(baseInfo.getIssueCountry(), countryGroup.getId());
            }
            if (countryGroup.getCountries().contains(baseInfo.getRegCountry())) {
                scgsMap.put(baseInfo.getRegCountry(), countryGroup.getId());
            }
            if (countryGroup.getCountries().contains(baseInfo.getSerCountry())) {
                scgsMap.put(baseInfo.getSerCountry(), countryGroup.getId());
            }
            if (countryGroup.getCountries().contains(targetDomain)) {
                Logger.v(decode(26, 46, 4727), decode(46, 75, 8477));
                scgsMap.put(targetDomain, countryGroup.getId());
            }
        }
        return scgsMap;
    }

    /**
     * Check whether the local configuration is loaded successfully.
     *
     * @return true, if local configuration is loaded successfully, false otherwise.
     */
    public boolean isLoaded() {
        return loaded;
    }

}
