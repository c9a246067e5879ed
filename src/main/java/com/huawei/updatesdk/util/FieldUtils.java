/*
 * Reflection helpers that find the element class of a List field or the value class of a Map field
 * from its generic signature. They also gather a class's fields together with its superclasses'
 * fields, dropping those whose names contain a marker decoded from STRINGS. The class is abstract
 * and has only static members.
 */
package com.huawei.updatesdk.util;

import com.huawei.updatesdk.base.common.support.log.impl.ErrorLogger;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class FieldUtils {
    private static short[] STRINGS = {6900, 6907, 6902, 6884, 6884, 6839, 7240, 5485, 5487, 5502, 5470, 5491, 5498, 5487, 5418, 5487, 5490, 5481, 5487, 5498, 5502, 5475, 5477, 5476, 5419, 4399, 320};

    /**
     * Log tag decoded once during class initialisation from the last entry of STRINGS.
     */
    private static String TAG = decrypt(26, 27, 295);

    /**
     * Map is tested before List, so a field typed Map<String, Foo> yields Foo (index 1) and
     * List<Bar> yields Bar (index 0). Any other field type, or a raw type, gives null.
     */
    public static Class getCollectionElementClass(Field field) {
        int index;
        if (Map.class.isAssignableFrom(field.getType())) {
            index = 1;
        } else if (!List.class.isAssignableFrom(field.getType())) {
            return null;
        } else {
            index = 0;
        }
        return getTypeArgumentClass(field, index);
    }

    /**
     * Returns the index-th type argument directly when it is a plain Class.
     */
    private static Class getTypeArgumentClass(Field field, int index) {
        Type genericType = field.getGenericType();
        if (!(genericType instanceof ParameterizedType)) {
            return null;
        }
        Type[] actualTypeArguments = ((ParameterizedType) genericType).getActualTypeArguments();
        if (actualTypeArguments == null || actualTypeArguments.length <= index) {
            return null;
        }
        try {
            if (actualTypeArguments[index] instanceof Class) {
                return (Class<?>) actualTypeArguments[index];
            }
            // Otherwise the argument's text is cut from the first occurrence of one decoded marker
            // (or from 0) up to another (or to the end), and that name is loaded. A name that
            // cannot be loaded is logged and gives null.
            String typeName = actualTypeArguments[index].toString();
            int start = typeName.indexOf(decrypt(0, 6, 6807));
            if (start < 0) {
                start = 0;
            }
            int end = typeName.indexOf(decrypt(6, 7, 7284));
            if (end < 0) {
                end = typeName.length();
            }
            return Class.forName(typeName.substring(start, end));
        } catch (ClassNotFoundException e) {
            ErrorLogger.warn(TAG, decrypt(7, 25, 5386) + e.getMessage());
            return null;
        }
    }

    /**
     * Recurses up the superclass chain, so inherited fields come first, deepest ancestor first.
     * For example, if B extends A, A declares 2 fields and B declares 3, A's 2 come before B's 3.
     */
    public static Field[] getAllFields(Class cls) {
        Field[] allFields;
        Field[] superFields = null;
        if (cls.getSuperclass() != null) {
            superFields = getAllFields(cls.getSuperclass());
        }
        Field[] declaredFields = cls.getDeclaredFields();
        if (superFields != null && superFields.length > 0) {
            allFields = new Field[(declaredFields.length + superFields.length)];
            System.arraycopy(superFields, 0, allFields, 0, superFields.length);
            System.arraycopy(declaredFields, 0, allFields, superFields.length, declaredFields.length);
            declaredFields = allFields;
        }
        ArrayList filtered = new ArrayList();
        for (Field field : declaredFields) {
            // Drops every field whose name contains the decoded one-character marker.
            if (field.getName().indexOf(decrypt(25, 26, 4363)) < 0) {
                filtered.add(field);
            }
        }
        // When nothing was filtered out, the merged array is returned as is, without an extra
        // copy.
        if (filtered.size() != declaredFields.length) {
            Field[] result = new Field[filtered.size()];
            filtered.toArray(result);
            return result;
        }
        return declaredFields;
    }

    // Decodes an XOR-obfuscated string stored in STRINGS
    private static String decrypt(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (STRINGS[start + index] ^ key);
        }
        return new String(chars);
    }
}
