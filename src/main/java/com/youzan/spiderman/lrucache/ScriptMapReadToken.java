package com.youzan.spiderman.lrucache;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;

/**
 * Gson TypeToken for LinkedHashMap<String, Long>, the type the script map is read as.
 */
final class ScriptMapReadToken extends TypeToken<LinkedHashMap<String, Long>> {
    public ScriptMapReadToken() {
    }
}
