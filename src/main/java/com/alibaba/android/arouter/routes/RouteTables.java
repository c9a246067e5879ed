package com.alibaba.android.arouter.routes;

import android.util.Log;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;

import java.util.Map;

/**
 * Puts a route into a group's atlas by the destination's class name, so a group table can list
 * screens that are not built yet; those are left out.
 */
final class RouteTables {
    private RouteTables() {
    }

    static void put(Map<String, RouteMeta> atlas, RouteType type, String className, String path, String group) {
        try {
            Class<?> destination = Class.forName(className, false, RouteTables.class.getClassLoader());
            atlas.put(path, RouteMeta.build(type, destination, path, group, null, -1, Integer.MIN_VALUE));
        } catch (ClassNotFoundException e) {
            Log.w("Router", "Route " + path + ": " + className + " is not built");
        }
    }
}
