/*
 * Keeps named Gson instances in a shared concurrent map and routes JSON conversion through them.
 * The parse and toJson shortcuts use getDefaultGson's instance, built lazily on first use, while
 * registerGson and setDefaultGson let callers add or replace entries; the Type helpers build
 * generic types for the Type-based methods. The class cannot be instantiated.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.Reader;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class GsonUtils2 {

    /**
     * Must stay declared above the static key fields: static initializers run in source order, and
     * those fields call decodeString while the class loads.
     */
    private static short[] encodedChars = {10149, 10224, 10163, 10161, 10174, 10231, 10148, 10224, 10169, 10174, 10147, 10148, 10161, 10174, 10148, 10169, 10161, 10148, 10165, 10224, 10173, 10165, 10238, 10238, 10238, 3072, 3073, 3080, 3073, 3075, 3077, 3088, 3073, 3107, 3095, 3083, 3082, 9772, 9773, 9774, 9769, 9789, 9764, 9788, 9743, 9787, 9767, 9766, 7621, 7622, 7630, 7676, 7645, 7616, 7621, 7642, 7662, 7642, 7622, 7623, 8998, 8999, 9006, 8999, 8997, 8995, 9014, 8999, 8965, 9009, 9005, 9004, 3651, 3650, 3649, 3654, 3666, 3659, 3667, 3680, 3668, 3656, 3657, 5009, 5008, 5017, 5008, 5010, 5012, 4993, 5008, 5042, 4998, 5018, 5019, 8332, 8335, 8327, 8373, 8340, 8329, 8332, 8339, 8359, 8339, 8335, 8334};

    /**
     * XORs each value of encodedChars from start up to end with key to rebuild a string, one
     * character per value.
     */
    private static String decodeString(int start, int end, int key) {
        char[] mChars = new char[end - start];
        for (int _i = 0; _i < end - start; _i++) {
            mChars[_i] = (char) (encodedChars[start + _i] ^ key);
        }
        return new String(mChars);
    }

    public GsonUtils2() {
        // Every construction attempt throws, so only the static members can be used.
        throw new UnsupportedOperationException(decodeString(0, 25, 10192));
    }

    public static String firstKey = decodeString(72, 83, 3623);

    public static String secondKey = decodeString(83, 95, 5109);

    public static String thirdKey = decodeString(95, 107, 8416);

    /**
     * ConcurrentHashMap allows reads and writes from many threads without locking but rejects null
     * keys and values, which is why the registering methods filter nulls.
     */
    public static final Map<String, Gson> gsonCache = new ConcurrentHashMap<>();

    /**
     * serializeNulls writes null fields as JSON null instead of dropping them, and
     * disableHtmlEscaping leaves characters such as < and & unescaped.
     */
    public static Gson createGson() {
        return new GsonBuilder()
                .serializeNulls()
                .disableHtmlEscaping()
                .create();
    }

    /**
     * Looks under one key first and returns that entry if there is one; otherwise it uses a second
     * key, creating and caching a createGson instance there on first use so later calls reuse it.
     */
    public static Gson getDefaultGson() {
        Gson gson = gsonCache.get(decodeString(25, 37, 3172));
        if (gson != null) {
            return gson;
        }

        String key = decodeString(37, 48, 9800);
        gson = gsonCache.get(key);
        if (gson == null) {
            gson = createGson();
            gsonCache.put(key, gson);
        }

        return gson;
    }

    public static Gson getPrettyGson() {
        String key = decodeString(48, 60, 7593);
        Gson gson = gsonCache.get(key);
        if (gson == null) {
            // Pretty output is indented and keeps nulls, but unlike createGson it keeps Gson's
            // default HTML escaping.
            gson = new GsonBuilder().setPrettyPrinting().serializeNulls().create();
            gsonCache.put(key, gson);
        }

        return gson;
    }

    /**
     * A null gson is ignored; otherwise it is stored under its own key, replacing any earlier
     * entry there.
     */
    public static void setDefaultGson(Gson gson) {
        if (gson == null) {
            return;
        }
        gsonCache.put(decodeString(60, 72, 9026), gson);
    }

    public static void registerGson(String name, Gson gson) {
        // Skips empty or null names and a null gson, so the map's null checks are never reached.
        if (!TextUtils.isEmpty(name) && gson != null) {
            gsonCache.put(name, gson);
        }
    }

    /**
     * Returns null for an unknown name; a null name makes ConcurrentHashMap throw
     * NullPointerException.
     */
    public static Gson getGson(String name) {
        return gsonCache.get(name);
    }

    public static String toJsonWith(@NonNull Gson gson, Object object) {
        return gson.toJson(object);
    }

    public static String toJsonWithType(@NonNull Gson gson, Object object, @NonNull Type type) {
        return gson.toJson(object, type);
    }

    public static String toJson(Object object) {
        return toJsonWith(getDefaultGson(), object);
    }

    public static String toJsonType(Object object, @NonNull Type type) {
        return toJsonWithType(getDefaultGson(), object, type);
    }

    public static <T> T fromJson(@NonNull Gson gson, Reader reader, @NonNull Class<T> cls) {
        return gson.fromJson(reader, cls);
    }

    public static <T> T fromJsonType(@NonNull Gson gson, Reader reader, @NonNull Type type) {
        return gson.fromJson(reader, type);
    }

    public static <T> T fromJsonString(@NonNull Gson gson, String json, @NonNull Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public static <T> T fromJsonStringType(@NonNull Gson gson, String json, @NonNull Type type) {
        return gson.fromJson(json, type);
    }

    public static <T> T parseJson(@NonNull Reader reader, @NonNull Class<T> cls) {
        return fromJson(getDefaultGson(), reader, cls);
    }

    public static <T> T parseJsonType(@NonNull Reader reader, @NonNull Type type) {
        return fromJsonType(getDefaultGson(), reader, type);
    }

    public static <T> T parseJsonString(String json, @NonNull Class<T> cls) {
        return fromJsonString(getDefaultGson(), json, cls);
    }

    public static <T> T parseJsonStringType(String json, @NonNull Type type) {
        return fromJsonStringType(getDefaultGson(), json, type);
    }

    /**
     * Example: listTypeOf(String.class) gives the type List<String>, which parseJsonStringType can
     * use to read a JSON array of strings.
     */
    public static Type listTypeOf(@NonNull Type elementType) {
        return TypeToken.getParameterized(List.class, elementType).getType();
    }

    public static Type setTypeOf(@NonNull Type elementType) {
        return TypeToken.getParameterized(Set.class, elementType).getType();
    }

    public static Type mapTypeOf(
            @NonNull Type keyType,
            @NonNull Type valueType) {
        return TypeToken.getParameterized(Map.class, keyType, valueType).getType();
    }

    public static Type arrayTypeOf(@NonNull Type componentType) {
        return TypeToken.getArray(componentType).getType();
    }

    public static Type parameterizedTypeOf(@NonNull Type rawType, @NonNull Type... typeArguments) {
        return TypeToken.getParameterized(rawType, typeArguments).getType();
    }
}
