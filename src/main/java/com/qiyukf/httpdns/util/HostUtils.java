package com.qiyukf.httpdns.util;

/**
 * Tells IP address literals apart: dotted IPv4 and colon-separated IPv6 (with "::" and an
 * optional trailing IPv4 part). Nothing is looked up. A host is invalid when it is empty or holds
 * characters no host name has, and unresolvable (nothing for DNS to do) when it is an IP literal.
 */
public final class HostUtils {

    private HostUtils() {
    }

    public static boolean isIpv4(String ip) {
        if (ip == null) {
            return false;
        }
        String[] parts = ip.split("\\.", -1);
        if (parts.length != 4) {
            return false;
        }
        for (String part : parts) {
            if (part.isEmpty() || part.length() > 3) {
                return false;
            }
            for (int i = 0; i < part.length(); i++) {
                if (!Character.isDigit(part.charAt(i))) {
                    return false;
                }
            }
            if (Integer.parseInt(part) > 255) {
                return false;
            }
        }
        return true;
    }

    public static boolean isIpv6(String ip) {
        if (ip == null || ip.indexOf(':') < 0) {
            return false;
        }
        int compressed = ip.indexOf("::");
        if (compressed >= 0 && ip.indexOf("::", compressed + 1) >= 0) {
            return false;
        }
        String[] groups = ip.split(":", -1);
        int count = 0;
        for (int i = 0; i < groups.length; i++) {
            String group = groups[i];
            if (group.isEmpty()) {
                continue;
            }
            if (i == groups.length - 1 && group.indexOf('.') >= 0) {
                if (!isIpv4(group)) {
                    return false;
                }
                count += 2;
                continue;
            }
            if (group.length() > 4) {
                return false;
            }
            for (int j = 0; j < group.length(); j++) {
                if (Character.digit(group.charAt(j), 16) < 0) {
                    return false;
                }
            }
            count++;
        }
        if (compressed < 0) {
            return count == 8 && !ip.startsWith(":") && !ip.endsWith(":");
        }
        return count < 8;
    }

    public static boolean isInvalid(String host) {
        if (host == null || host.isEmpty()) {
            return true;
        }
        for (int i = 0; i < host.length(); i++) {
            char c = host.charAt(i);
            if (!(Character.isLetterOrDigit(c) || c == '.' || c == '-' || c == '_' || c == ':')) {
                return true;
            }
        }
        return false;
    }

    public static boolean isUnresolvable(String host) {
        return isIpv4(host) || isIpv6(host);
    }
}
