/*
 * Fills an object's fields from a JSONObject by reflection. Only fields declared directly in the
 * object's class that carry a JsonField annotation are filled. Each field's JSON key comes from
 * the annotation, and the field's declared type chooses the reader: scalars, JSON containers, a
 * raw Object, nested AttachObject subclasses filled recursively, or Lists whose element type is
 * read from the generic signature. parseList and parseValue turn arrays into lists, including
 * lists of lists. A failure on one field is logged and the remaining fields are still filled.
 */
package com.qiyukf.nimlib.ysf.attach;

import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.util.JsonUtils;
import com.qiyukf.nimlib.ysf.attach.annotation.JsonField;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <b>功能描述：</b>json附件内容解析功能类
 */
public final class JsonAttachmentParser {

    /**
     * A null data leaves the object untouched; object itself must be non-null, since getClass is
     * called on it.
     */
    public static void fillFields(Object object, JSONObject data) {
        if (data == null) {
            return;
        }
        Class<?> objClass = object.getClass();
        // getDeclaredFields skips inherited fields, so annotated fields of a superclass are never
        // filled.
        Field[] fields = objClass.getDeclaredFields();
        for (Field field : fields) {
            JsonField annotation = field.getAnnotation(JsonField.class);
            if (annotation == null) {
                continue;
            }
            try {
                Class<?> fieldClass = field.getType();
                // name wins unless it is empty. For example, name "" and value "msgId" give the
                // key "msgId".
                String fieldName = annotation.name().isEmpty() ? annotation.value() : annotation.name();
                // Lets private fields be written.
                field.setAccessible(true);
                if (fieldClass == String.class) {
                    field.set(object, JsonUtils.getString(data, fieldName));
                } else if (fieldClass == int.class || fieldClass == Integer.class) {
                    field.set(object, JsonUtils.getInt(data, fieldName));
                } else if (fieldClass == long.class || fieldClass == Long.class) {
                    field.set(object, JsonUtils.getLong(data, fieldName));
                } else if (fieldClass == float.class || fieldClass == Float.class) {
                    // The double is narrowed, so precision beyond float is lost.
                    field.set(object, (float) JsonUtils.getDouble(data, fieldName));
                } else if (fieldClass == double.class || fieldClass == Double.class) {
                    field.set(object, JsonUtils.getDouble(data, fieldName));
                } else if (fieldClass == boolean.class || fieldClass == Boolean.class) {
                    // Boolean.valueOf gives true only for a case-insensitive "true"; a missing key
                    // or any other text gives false.
                    field.set(object, Boolean.valueOf(JsonUtils.getString(data, fieldName)));
                } else if (fieldClass == JSONObject.class) {
                    field.set(object, JsonUtils.getJSONObject(data, fieldName));
                } else if (fieldClass == JSONArray.class) {
                    field.set(object, JsonUtils.getJSONArray(data, fieldName));
                } else if (fieldClass == Object.class) {
                    field.set(object, data.opt(fieldName));
                } else if (AttachObject.class.isAssignableFrom(fieldClass)) {
                    JSONObject jsonObject = JsonUtils.getJSONObject(data, fieldName);
                    // When no object is found under the key, the field keeps its current value and
                    // is not set to null.
                    if (jsonObject != null) {
                        // Needs an accessible no-argument constructor; otherwise the exception is
                        // caught below and only this field is skipped.
                        AttachObject attach = (AttachObject) fieldClass.newInstance();
                        fillFields(attach, jsonObject);
                        field.set(object, attach);
                    }
                } else if (List.class.isAssignableFrom(fieldClass)) {
                    // A raw List field gives null here, which makes parseList return an empty list
                    // whatever the array holds.
                    Type itemType = getFirstTypeArgument(field.getGenericType());
                    JSONArray array = JsonUtils.getJSONArray(data, fieldName);
                    List<Object> parsedList = parseList(array, itemType);
                    // The field receives a new ArrayList, which is empty when the key is missing
                    // or the array is empty.
                    field.set(object, parsedList);
                }
            } catch (Exception e) {
                // The exception's text is appended to a decoded prefix and logged, then the loop
                // moves on to the next field.
                String realMsg = decodeString(0, 12, 4706).concat(String.valueOf(e));
                LogFacade.info(decodeString(12, 24, 3518), realMsg);
            }
        }
    }

    /**
     * Reads element idx as elementType. Generic arguments are boxed classes, so only wrapper types
     * are matched. An unmatched type, a non-object element for an AttachObject type, or a failed
     * instantiation all yield null, which the caller still adds to the list.
     */
    private static Object parseValue(JSONArray array, int idx, Class<?> elementType) {
        Object valueObject = null;
        if (AttachObject.class.isAssignableFrom(elementType)) {
            JSONObject jsonObject = array.optJSONObject(idx);
            if (jsonObject != null) {
                try {
                    AttachObject attach = (AttachObject) elementType.newInstance();
                    fillFields(attach, jsonObject);
                    valueObject = attach;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (elementType == String.class) {
            // The opt readers fall back to defaults for missing or mistyped elements: "" for
            // strings, 0 for numbers, NaN for doubles, false for booleans and null for JSON
            // containers.
            valueObject = array.optString(idx);
        } else if (elementType == Integer.class) {
            valueObject = array.optInt(idx);
        } else if (elementType == Long.class) {
            valueObject = array.optLong(idx);
        } else if (elementType == Float.class) {
            valueObject = (float) array.optDouble(idx);
        } else if (elementType == Double.class) {
            valueObject = array.optDouble(idx);
        } else if (elementType == Boolean.class) {
            valueObject = array.optBoolean(idx);
        } else if (elementType == JSONObject.class) {
            valueObject = array.optJSONObject(idx);
        } else if (elementType == JSONArray.class) {
            valueObject = array.optJSONArray(idx);
        } else if (elementType == Object.class) {
            valueObject = array.opt(idx);
        }
        return valueObject;
    }

    /**
     * Returns the first type argument of a parameterized type, or null otherwise. For example,
     * List<String> gives String.class and List<List<Integer>> gives List<Integer>.
     */
    private static Type getFirstTypeArgument(Type genericType) {
        if (genericType instanceof ParameterizedType) {
            Type[] types = ((ParameterizedType) genericType).getActualTypeArguments();
            if (types != null && types.length > 0) {
                return types[0];
            }
        }
        return null;
    }

    /**
     * Always returns a new list and never null; a null or empty array gives an empty list.
     */
    private static List<Object> parseList(JSONArray array, Type itemType) {
        List<Object> list = new ArrayList<>();
        if (array == null || array.length() == 0) {
            return list;
        }
        // With a plain class each index is read in order, so the list has the same length and
        // order as the array.
        if (itemType instanceof Class) {
            Class<?> elementType = (Class<?>) itemType;
            for (int idx = 0; idx < array.length(); idx++) {
                Object object = parseValue(array, idx, elementType);
                list.add(object);
            }
        } else if (itemType instanceof ParameterizedType) {
            ParameterizedType parameterizedItemType = (ParameterizedType) itemType;
            // Only nested List element types are handled. For List<List<Long>>, the input
            // [[1,2],[3]] gives [[1,2],[3]] with Long items. Other parameterized or wildcard
            // element types produce an empty list.
            if (parameterizedItemType.getRawType() instanceof Class && List.class.isAssignableFrom((Class<?>) parameterizedItemType.getRawType())) {
                for (int idx = 0; idx < array.length(); idx++) {
                    // If no array is found at this index, parseList receives null and adds an
                    // empty inner list in its place.
                    JSONArray item = JsonUtils.getJSONArray(array, idx);
                    list.add(parseList(item, getFirstTypeArgument(parameterizedItemType)));
                }
            }
        }
        return list;
    }

    private static short[] encoded = {4619, 4625, 4674, 4615,
                        4634, 4609, 4615, 4626,
                        4630, 4619, 4621, 4620,
                        3551, 3530, 3530, 3551,
                        3549, 3542, 3534, 3551,
                        3532, 3533, 3547, 3532};

    /**
     * XORs each table entry from start to end-1 with key; the two slices used are 0-12 and 12-24,
     * with different keys.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }
}
