/*
 * Single shared holder for a list of tag strings, reached through a lazily created instance. The
 * list starts empty, and hasTags reports whether it holds anything.
 */
package com.vivo.push.tag;

import java.util.ArrayList;

/**
 * 标签管理器
 */
public final class TagManager {
    private static short[] $ = {5694, 5682, 5680, 5747, 5675, 5684, 5675, 5682, 5747, 5677, 5672, 5678, 5685, 5678,
            5688, 5679, 5675, 5684, 5694, 5688, 4124, 4112, 4114, 4177, 4105, 4118, 4105, 4112, 4177, 4111, 4106, 4108,
            4119, 4123, 4122, 4114, 4112, 4177, 4107, 4122, 4108, 4107, 5204, 5208, 5210, 5145, 5185, 5214, 5185, 5208,
            5145, 5188, 5203, 5212, 5145, 5187, 5202, 5188, 5187};
    /**
     * Built during class initialisation from three ranges of the table above. The table is
     * declared first, so it is already filled when these calls run.
     */
    private static String[] CONSTANTS = {$(0, 20, 5725), $(20, 42, 4223), $(42, 59, 5175)};

    private ArrayList<String> tags;

    private static String $(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * 获取实例
     */
    public static TagManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public boolean hasTags() {
        // Treats a null list the same as an empty one, so callers get false instead of an
        // exception.
        if (tags == null || tags.size() == 0) {
            return false;
        }
        return true;
    }


    /**
     * 单例的持有对象
     */
    public static final class InstanceHolder {
        /**
         * The JVM creates this on first use of InstanceHolder, which gives one shared instance
         * without explicit locking.
         */
        private static TagManager instance = new TagManager();

        public static TagManager getInstance() {
            return instance;
        }
    }

    private TagManager() {
        // Every instance starts with an empty list, never null.
        tags = new ArrayList();
    }
}
