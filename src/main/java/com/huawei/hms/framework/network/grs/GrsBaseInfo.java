package com.huawei.hms.framework.network.grs;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.framework.network.grs.utils.AppInfoUtils;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * What a GRS lookup is made for: the app and the countries of the user (service, registration,
 * SIM issue).
 */
public class GrsBaseInfo {
    private String appName;
    private String serCountry;
    private String regCountry;
    private String issueCountry;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getSerCountry() {
        return serCountry;
    }

    public void setSerCountry(String serCountry) {
        this.serCountry = serCountry;
    }

    public String getRegCountry() {
        return regCountry;
    }

    public void setRegCountry(String regCountry) {
        this.regCountry = regCountry;
    }

    public String getIssueCountry() {
        return issueCountry;
    }

    public void setIssueCountry(String issueCountry) {
        this.issueCountry = issueCountry;
    }

    /**
     * The key under which this lookup's answers are cached: the package, the app name, and (when
     * asked) the app version and the countries.
     */
    public String getGrsParasKey(boolean withVersion, boolean withCountries, Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append(context == null ? "" : context.getPackageName());
        sb.append('#').append(appName == null ? "" : appName);
        if (withVersion) {
            sb.append('#').append(AppInfoUtils.getAppVersionName(context));
        }
        if (withCountries) {
            sb.append('#').append(serCountry == null ? "" : serCountry);
            sb.append('#').append(regCountry == null ? "" : regCountry);
            sb.append('#').append(issueCountry == null ? "" : issueCountry);
        }
        return sb.toString();
    }

    /**
     * The query parameters of a GRS request: the app name (the given one when this info has none),
     * and (when asked) the app version and the countries that are set.
     */
    public String getGrsReqParamJoint(boolean withVersion, boolean withCountries, String defaultAppName,
            Context context) {
        StringBuilder sb = new StringBuilder();
        String name = TextUtils.isEmpty(appName) ? defaultAppName : appName;
        addParam(sb, "appName", name);
        if (withVersion) {
            addParam(sb, "appVersion", AppInfoUtils.getAppVersionName(context));
        }
        if (withCountries) {
            addParam(sb, "ser_country", serCountry);
            addParam(sb, "reg_country", regCountry);
            addParam(sb, "issue_country", issueCountry);
        }
        return sb.toString();
    }

    private static void addParam(StringBuilder sb, String key, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        if (sb.length() > 0) {
            sb.append('&');
        }
        try {
            sb.append(key).append('=').append(URLEncoder.encode(value, StandardCharsets.UTF_8.name()));
        } catch (java.io.UnsupportedEncodingException e) {
            sb.append(key).append('=').append(value);
        }
    }
}
