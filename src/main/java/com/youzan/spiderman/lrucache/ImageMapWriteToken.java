/*
 * Gson type token that keeps the generic type LinkedHashMap of String to Long, used when the image
 * map is serialised.
 */
package com.youzan.spiderman.lrucache;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;

final class ImageMapWriteToken extends TypeToken<LinkedHashMap<String, Long>> {
    public ImageMapWriteToken() {
    }
}
