package com.huawei.appgallery.serviceverifykit.api;

/** The service verify kit's settings types: metadata entries a service must carry, and the kind of component looked up. */
public class ServiceVerifyKit {

    /** A metadata key and the value it must have. */
    public static class MetaEntry {
        private final String key;
        private final String value;

        public MetaEntry(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }

    public static class Builder {
        public enum ComponentType {
            SERVICE, ACTIVITY, BROADCAST
        }
    }
}
