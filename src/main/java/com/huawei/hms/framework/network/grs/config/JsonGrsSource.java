/*
 * Loads local GRS configuration from JSON text into the config, countryGroups and serviceNames
 * fields it inherits from LocalConfigLoader. The constructor passes a name built by decode,
 * together with the context, to the inherited checkAppService, and sets loaded only when that
 * returns 0. loadFromBundle puts app-level fields into a fresh config, and loadFromCache rebuilds
 * countryGroups from a domains object. loadFromNetwork adds one ServiceConfig per newly seen
 * service name, with endpoints per country entry and secondary groups from parseServices. The
 * three load methods return 0 on success and -1 on a JSONException.
 */
package com.huawei.hms.framework.network.grs.config;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.common.StringUtils;
import com.huawei.hms.framework.network.grs.local.model.EndpointInfo;
import com.huawei.hms.framework.network.grs.local.model.CountryGroup;
import com.huawei.hms.framework.network.grs.local.model.GrsLocalConfig;
import com.huawei.hms.framework.network.grs.local.model.ServiceConfig;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON文本源
 *
 */
public class JsonGrsSource extends LocalConfigLoader {

    /**
     * cacheEnabled is stored before checkAppService runs, so any use of it during that call sees
     * the passed value. A nonzero status leaves loaded unchanged.
     */
    public JsonGrsSource(Context context, boolean cacheEnabled) {

        this.cacheEnabled = cacheEnabled;
        int status = checkAppService(decode(0, 32, 5573), context);
        if (status == 0) {
            loaded = true;
        }
    }


    /**
     * Turns each key of countries into a CountryGroup. The key becomes the id, two string fields
     * become the name and description, and one of two array fields supplies the member set. If any
     * group's array is missing or empty, the whole call returns an empty list and drops groups
     * already built. For example, with keys a (array ["x","y"]) and b (no array), the result is []
     * rather than [a]. A JSONException, such as a missing string field, also yields an empty list
     * after logging.
     */
    private List<CountryGroup> parseServices(JSONObject countries) {
        String service = decode(32, 41, 3471);
        String resources = decode(41, 57, 2403);
        String tag = decode(57, 71, 1054);
        try {
            // 国家组级别
            List<CountryGroup> countryGroups = new ArrayList<>(16);


            Iterator<String> sites = countries.keys();
            while (sites.hasNext()) {
                String site = sites.next();
                CountryGroup countryGroup = new CountryGroup();
                countryGroup.setId(site);

                JSONObject urls = countries.getJSONObject(site);

                String country = urls.getString(decode(71, 75, 738));
                countryGroup.setName(country);

                String domain = urls.getString(decode(75, 86, 8905));
                countryGroup.setDescription(domain);

                JSONArray backupsArr;
                // The first array key is checked before the second, so when both are present the
                // first one's contents are used.
                if (urls.has(resources)) {
                    backupsArr = urls.getJSONArray(resources);
                } else if (urls.has(service)) {
                    backupsArr = urls.getJSONArray(service);
                } else {
                    backupsArr = null;
                    Logger.w(tag,
                        decode(86, 150, 9372));
                }
                // The HashSet removes duplicate entries and does not keep array order.
                Set<String> backupSet = new HashSet<>(16);
                if (backupsArr != null && backupsArr.length() != 0) {
                    for (int i = 0; i < backupsArr.length(); i++) {
                        // The cast throws ClassCastException for a non-string element, and the
                        // JSONException handler below does not catch that.
                        String backup = (String) backupsArr.get(i);
                        backupSet.add(backup);
                    }
                } else {
                    return new ArrayList<>();
                }
                countryGroup.setCountries(backupSet);
                countryGroups.add(countryGroup);
            }

            return countryGroups;
        } catch (JSONException e) {
            Logger.w(tag,
                decode(150, 206, 3972),
                StringUtils.anonymizeMessage(e.getMessage()));
        }
        return new ArrayList<>();
    }

    public List<CountryGroup> parseServicesFrom(JSONArray backups, JSONObject countries) {
        // A null or empty countries object yields a fresh empty list without calling
        // parseServices. Otherwise the result is exactly what parseServices returns.
        if (countries == null || countries.length() == 0) {
            return new ArrayList<>();
        }
        return parseServices(countries);
    }

    @Override
    public int loadFromBundle(String bundleResult) {
        // config is replaced before parsing. After a failure it holds a new, possibly partly
        // filled object, not the previous config.
        config = new GrsLocalConfig();
        try {
            JSONObject filecontent = new JSONObject(bundleResult);
            JSONObject appConfigObject = filecontent.getJSONObject(decode(206, 217, 6122));
            String appName = appConfigObject.getString(decode(217, 221, 2020));
            long expire = appConfigObject.getLong(decode(221, 233, 7423));
            // This local countryGroups shadows the inherited field and is only tested below, never
            // stored. getJSONArray throws JSONException when the key is absent or is not an array.
            JSONArray countryGroups = appConfigObject.getJSONArray(decode(233, 241, 4796));

            config.setAppName(appName);
            config.setExpireTime(expire);

            // A present but empty array gives -1 even though the app name and expire time were
            // already set on config.
            if (countryGroups == null || countryGroups.length() == 0) {
                return -1;
            }

        } catch (JSONException e) {
            Logger.w(decode(241, 255, 7870),
                decode(255, 305, 8157),
                StringUtils.anonymizeMessage(e.getMessage()));
            return -1;
        }
        return 0;
    }

    @Override
    public int loadFromCache(String maincontent) {
        JSONObject serviceDomains = null;

        String quicdomainsKey = decode(305, 318, 1471);
        String domainsKey = decode(318, 337, 1718);
        String tag = decode(337, 351, 2272);

        // The inherited list is reset first, so earlier groups are dropped even when this call
        // then returns -1.
        countryGroups = new ArrayList<>(16);
        try {
            JSONObject fileContent = new JSONObject(maincontent);
            // The domains key is preferred over the quic key when both exist.
            if (fileContent.has(domainsKey)) {
                serviceDomains = fileContent.getJSONObject(domainsKey);
            } else if (fileContent.has(quicdomainsKey)) {
                serviceDomains = fileContent.getJSONObject(quicdomainsKey);
            } else {
                Logger.e(tag,
                    decode(351, 437, 8579));
            }
            // Reached with null only when neither key exists, and that case returns -1 after the
            // error log.
            if (serviceDomains == null) {
                return -1;
            }
            // An empty object leaves countryGroups empty and still returns 0. Because
            // parseServices returns [] when any single group lacks its array, one bad group also
            // gives an empty list with a 0 result.
            if (serviceDomains.length() != 0) {
                countryGroups.addAll(parseServices(serviceDomains));
            }

        } catch (JSONException e) {
            Logger.w(tag,
                decode(437, 492, 3283),
                StringUtils.anonymizeMessage(e.getMessage()));
            return -1;
        }
        return 0;
    }

    @Override
    public int loadFromNetwork(String count) {
        String quicDomainsNodeName = decode(492, 504, 7233);
        String domainsNodeName = decode(504, 522, 1130);
        String secondaryDomainsNodeName = decode(522, 535, 1775);
        String secondaryQuicDomainsNodeName = decode(535, 554, 3246);


        String tag = decode(554, 568, 5857);
        try {
            JSONObject jsonObject = new JSONObject(count);
            JSONObject servicesJSON = jsonObject.getJSONObject(decode(568, 576, 1884));

            Iterator<String> services = servicesJSON.keys();
            while (services.hasNext()) {
                String serviceName = services.next();
                // A ServiceConfig is created for every key, but it reaches config only for a new
                // name while cacheEnabled is true.
                ServiceConfig serviceConfig = new ServiceConfig();
                serviceConfig.setName(serviceName);
                // a service already seen is skipped; services are only parsed when cacheEnabled is set
                if(!serviceNames.contains(serviceName)) {
                    // The name is recorded before its body is parsed. If parsing throws, the name
                    // stays in serviceNames with no entry in config, and later calls skip it.
                    serviceNames.add(serviceName);
                    if (cacheEnabled) {
                        JSONObject serviceJSON = servicesJSON.getJSONObject(serviceName);
                        serviceConfig.setPolicy(serviceJSON.getString(decode(576, 583, 4930)));
                        JSONArray countriesJSON = serviceJSON.getJSONArray(decode(583, 591, 5143));

                        // iteration of country level
                        for (int j = 0; j < countriesJSON.length(); j++) {
                            // country JSON
                            JSONObject countryJSON = (JSONObject) countriesJSON.get(j);
                            EndpointInfo countryConfig = new EndpointInfo();
                            // The domains key is preferred over the quic key. With neither, the
                            // group id becomes a fixed default string built by decode.
                            if (countryJSON.has(domainsNodeName)) {
                                countryConfig.setGroupId(countryJSON.getString(domainsNodeName));
                            } else if (countryJSON.has(quicDomainsNodeName)) {
                                countryConfig.setGroupId(countryJSON.getString(quicDomainsNodeName));
                            } else {
                                Logger.v(tag,
                                    decode(591, 635, 8727));
                                countryConfig.setGroupId(decode(635, 645, 8235));
                            }
                            // A country entry without a urls object throws JSONException, which
                            // ends the whole call with -1. Services added to config before that
                            // point stay there.
                            JSONObject urlsJSON = countryJSON.getJSONObject(decode(645, 654, 4749));
                            Map<String, String> urls = new ConcurrentHashMap<String, String>(16);
                            Iterator<String> iterator = urlsJSON.keys();
                            while (iterator.hasNext()) {
                                String key = iterator.next();
                                String value = urlsJSON.getString(key);
                                // Entries with an empty key or value are left out of the
                                // endpoint's URL map.
                                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                                    urls.put(key, urlsJSON.getString(key));
                                }
                            }
                            countryConfig.setUrls(urls);

                            // Endpoints are added under their group id, so country entries that
                            // fall back to the default id use the same key.
                            serviceConfig.addEndpoint(countryConfig.getGroupId(), countryConfig);
                        }
                        // This local shadows the inherited countryGroups field, which
                        // loadFromNetwork never changes.
                        List<CountryGroup> countryGroups = null;
                        // Here the quic key is checked first, the reverse of the primary domains
                        // order above. When neither key exists, setCountryGroups receives null.
                        if (serviceJSON.has(secondaryQuicDomainsNodeName)) {
                            JSONObject backupsJSON = serviceJSON.getJSONObject(secondaryQuicDomainsNodeName);
                            countryGroups = parseServicesFrom(null, backupsJSON);
                        } else if (serviceJSON.has(secondaryDomainsNodeName)) {
                            JSONObject backupsJSON = serviceJSON.getJSONObject(secondaryDomainsNodeName);
                            countryGroups = parseServicesFrom(null, backupsJSON);
                        } else {
                            Logger.v(tag,
                                decode(654, 692, 5833));
                        }
                        serviceConfig.setCountryGroups(countryGroups);
                        // config is created here only when no earlier call set it. Otherwise
                        // services are added to the existing config, including one left by
                        // loadFromBundle.
                        if (config == null) {
                            config = new GrsLocalConfig();
                        }
                        config.addService(serviceName, serviceConfig);
                    }
                }
            }
        } catch (JSONException e) {
            Logger.w(tag,
                decode(692, 762, 3465),
                StringUtils.anonymizeMessage(e.getMessage()));
            return -1;
        }
        // Returns 0 even when nothing was added, for example when every name was already known or
        // cacheEnabled is false.
        return 0;
    }
    /**
     * This class's own table for its decode. Indices used in this class refer to it, not to the
     * table in GrsSourceManager.
     */
    private static short[] encodedChars = { 5538, 5559, 5558, 5530, 5558, 5537, 5550, 5530, 5538, 5545, 5546, 5543,
            5540, 5545, 5530, 5559, 5546, 5552, 5553, 5536, 5530, 5542, 5546, 5547, 5539, 5548, 5538, 5611, 5551,
            5558, 5546, 5547, 3564, 3552, 3578, 3553, 3579, 3581, 3558, 3562, 3580, 2304, 2316, 2326, 2317, 2327,
            2321, 2314, 2310, 2320, 2348, 2321, 2338, 2321, 2310, 2306, 2320, 1106, 1137, 1149, 1151, 1138, 1107,
            1151, 1136, 1151, 1145, 1147, 1132, 1096, 1071, 652, 643, 655, 647, 8877, 8876, 8890, 8874, 8891, 8864,
            8889, 8893, 8864, 8870, 8871, 9471, 9449, 9454, 9454, 9465, 9458, 9448, 9404, 9471, 9459, 9449, 9458,
            9448, 9454, 9445, 9404, 9459, 9454, 9404, 9469, 9454, 9465, 9469, 9404, 9467, 9454, 9459, 9449, 9452,
            9404, 9460, 9469, 9455, 9404, 9458, 9459, 9448, 9404, 9471, 9459, 9458, 9466, 9461, 9467, 9404, 9471,
            9459, 9449, 9458, 9448, 9454, 9461, 9465, 9455, 9404, 9459, 9454, 9404, 9469, 9454, 9465, 9469, 9455,
            9394, 4084, 4069, 4086, 4087, 4065, 4004, 4071, 4075, 4081, 4074, 4080, 4086, 4093, 4035, 4086, 4075,
            4081, 4084, 4087, 4004, 4066, 4069, 4077, 4072, 4065, 4064, 4004, 4073, 4069, 4093, 4070, 4065, 4004,
            4078, 4087, 4075, 4074, 4004, 4087, 4080, 4093, 4072, 4065, 4004, 4077, 4087, 4004, 4083, 4086, 4075,
            4074, 4067, 4010, 4004, 4001, 4087, 6027, 6042, 6042, 6022, 6019, 6025, 6027, 6046, 6019, 6021, 6020,
            1930, 1925, 1929, 1921, 7324, 7326, 7324, 7319, 7322, 7356, 7312, 7313, 7307, 7309, 7312, 7315, 4815,
            4825, 4814, 4810, 4821, 4831, 4825, 4815, 7922, 7889, 7901, 7903, 7890, 7923, 7903, 7888, 7903, 7897,
            7899, 7884, 7912, 7823, 8109, 8124, 8111, 8110, 8120, 8189, 8124, 8109, 8109, 8127, 8120, 8124, 8115,
            8189, 8123, 8124, 8116, 8113, 8120, 8121, 8189, 8112, 8124, 8100, 8127, 8120, 8189, 8119, 8110, 8114,
            8115, 8189, 8110, 8105, 8100, 8113, 8120, 8189, 8116, 8110, 8189, 8106, 8111, 8114, 8115, 8122, 8179,
            8189, 8184, 8110, 1500, 1488, 1482, 1489, 1483, 1485, 1478, 1528, 1485, 1488, 1482, 1487, 1484, 1749,
            1753, 1731, 1752, 1730, 1732, 1743, 1785, 1732, 1783, 1732, 1747, 1751, 1777, 1732, 1753, 1731, 1734,
            1733, 2220, 2191, 2179, 2177, 2188, 2221, 2177, 2190, 2177, 2183, 2181, 2194, 2230, 2257, 8686, 8674,
            8698, 8673, 8678, 8611, 8687, 8684, 8672, 8674, 8687, 8611, 8672, 8684, 8685, 8677, 8682, 8676, 8611,
            8681, 8688, 8684, 8685, 8611, 8682, 8688, 8611, 8692, 8689, 8684, 8685, 8676, 8611, 8673, 8678, 8672,
            8674, 8694, 8688, 8678, 8611, 8695, 8683, 8678, 8611, 8679, 8678, 8677, 8674, 8694, 8687, 8695, 8611,
            8672, 8684, 8694, 8685, 8695, 8689, 8698, 8652, 8689, 8642, 8689, 8678, 8674, 8644, 8689, 8684, 8694,
            8691, 8688, 8611, 8682, 8688, 8685, 8612, 8695, 8611, 8672, 8684, 8685, 8677, 8682, 8676, 8621, 3235,
            3250, 3233, 3232, 3254, 3315, 3248, 3260, 3238, 3261, 3239, 3233, 3242, 3252, 3233, 3260, 3238, 3235,
            3315, 3253, 3250, 3258, 3263, 3254, 3255, 3315, 3262, 3250, 3242, 3249, 3254, 3315, 3257, 3232, 3260,
            3261, 3315, 3232, 3239, 3242, 3263, 3254, 3315, 3258, 3232, 3315, 3236, 3233, 3260, 3261, 3252, 3325,
            3315, 3318, 3232, 7202, 7214, 7220, 7215, 7221, 7219, 7224, 7174, 7219, 7214, 7220, 7217, 1033, 1029,
            1055, 1028, 1054, 1048, 1043, 1061, 1048, 1067, 1048, 1039, 1035, 1069, 1048, 1029, 1055, 1050, 1676,
            1664, 1690, 1665, 1691, 1693, 1686, 1704, 1693, 1664, 1690, 1695, 1692, 3277, 3265, 3291, 3264, 3290,
            3292, 3287, 3297, 3292, 3311, 3292, 3275, 3279, 3305, 3292, 3265, 3291, 3294, 3293, 5805, 5774, 5762,
            5760, 5773, 5804, 5760, 5775, 5760, 5766, 5764, 5779, 5815, 5840, 1839, 1849, 1838, 1834, 1845, 1855,
            1849, 1839, 4912, 4909, 4919, 4918, 4903, 4864, 4923, 5220, 5234, 5221, 5217, 5246, 5241, 5232, 5220,
            8826, 8822, 8814, 8821, 8818, 8759, 8803, 8831, 8830, 8804, 8759, 8804, 8818, 8805, 8801, 8830, 8820,
            8818, 8759, 8805, 8824, 8802, 8803, 8818, 8789, 8814, 8759, 8830, 8804, 8759, 8802, 8825, 8820, 8824,
            8825, 8819, 8830, 8803, 8830, 8824, 8825, 8822, 8827, 8761, 8261, 8260, 8198, 8264, 8260, 8286, 8261,
            8287, 8281, 8274, 4844, 4841, 4841, 4863, 4840, 4862, 4862, 4840, 4862, 5818, 5804, 5819, 5823, 5792,
            5802, 5804, 5865, 5820, 5818, 5804, 5865, 5805, 5804, 5807, 5800, 5820, 5797, 5821, 5865, 5802, 5798,
            5820, 5799, 5821, 5819, 5808, 5766, 5819, 5768, 5819, 5804, 5800, 5774, 5819, 5798, 5820, 5817, 3577,
            3560, 3579, 3578, 3564, 3497, 3512, 3495, 3513, 3497, 3578, 3564, 3579, 3583, 3552, 3562, 3564, 3578,
            3497, 3567, 3560, 3552, 3557, 3564, 3565, 3497, 3556, 3560, 3568, 3563, 3564, 3497, 3563, 3564, 3562,
            3560, 3580, 3578, 3564, 3497, 3558, 3567, 3497, 3555, 3578, 3558, 3559, 3497, 3578, 3581, 3568, 3557,
            3564, 3495, 3577, 3557, 3564, 3560, 3578, 3564, 3497, 3562, 3553, 3564, 3562, 3554, 3496, 3497, 3500,
            3578 };
    /**
     * Same scheme as GrsSourceManager.decode: slice [begin, len) of this class's table, each entry
     * XORed with small. The result has len - begin characters, so (32, 41) gives nine.
     */
    private static String decode(int begin, int len, int small) {
        char[] value = new char[len - begin];
        for (int i = 0; i < len - begin; i++) {
            value[i] = (char) (encodedChars[begin + i] ^ small);
        }
        return new String(value);
    }
}
