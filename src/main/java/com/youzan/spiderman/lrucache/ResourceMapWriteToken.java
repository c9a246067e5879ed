package com.youzan.spiderman.lrucache;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;

/**
 * Gson TypeToken for LinkedHashMap<String, Long>, the type the resource map is written as.
 */
final class ResourceMapWriteToken extends TypeToken<LinkedHashMap<String, Long>> {
    public ResourceMapWriteToken() {
    }
}
