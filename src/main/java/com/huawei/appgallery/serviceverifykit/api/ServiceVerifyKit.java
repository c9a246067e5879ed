package com.huawei.appgallery.serviceverifykit.api;

import android.content.Context;
import android.content.Intent;

import com.huawei.appgallery.serviceverifykit.checker.ServiceChecker;
import com.huawei.appgallery.serviceverifykit.model.VerifyResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

    /**
     * Finds the installed package that serves a component and passes the service check
     * (ServiceChecker): a signed certificate chain in its metadata, or a signing certificate
     * listed as legacy info for its package. The preferred packages win over others, then the
     * higher priority.
     */
    public static class Builder {
        public enum ComponentType {
            SERVICE, ACTIVITY, BROADCAST
        }

        private Context context;
        private Intent intent;
        private ComponentType componentType;
        private List<String> preferredPkgs = new ArrayList<>();
        private final Map<String, String[]> legacyInfo = new HashMap<>();
        private final Map<String, Integer> legacyPriority = new HashMap<>();

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setTargetComponent(Intent intent, ComponentType componentType) {
            this.intent = intent;
            this.componentType = componentType;
            return this;
        }

        public Builder setPreferredPkgs(List<String> preferredPkgs) {
            this.preferredPkgs = preferredPkgs;
            return this;
        }

        /** A signing-certificate digest accepted for the package. */
        public Builder addLegacyInfo(String pkg, String certDigest) {
            String[] known = legacyInfo.get(pkg);
            String[] more = known == null ? new String[1] : Arrays.copyOf(known, known.length + 1);
            more[more.length - 1] = certDigest;
            legacyInfo.put(pkg, more);
            legacyPriority.put(pkg, 0);
            return this;
        }

        /** The verified package, or null when none serves the component and passes. */
        public String genVerifiedPackageName() {
            ServiceChecker checker = new ServiceChecker(context);
            checker.configure(intent == null ? null : intent.getAction(), null, null, legacyInfo, legacyPriority, 0,
                    preferredPkgs, new ArrayList<MetaEntry>(), 0, null, null, intent, componentType,
                    new HashMap<String, String>());
            List<VerifyResult> results = checker.verify();
            VerifyResult best = null;
            if (results != null) {
                for (VerifyResult result : results) {
                    if (best == null || result.getWhiteListResult() > best.getWhiteListResult()
                            || result.getWhiteListResult() == best.getWhiteListResult()
                            && result.getPriority() > best.getPriority()) {
                        best = result;
                    }
                }
            }
            return best == null ? null : best.getPackageName();
        }
    }
}
