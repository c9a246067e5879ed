/*
 * Gson-mapped HTML caching settings: an on/off switch, how often HTML is re-synced, a download
 * condition string, how long locally cached HTML counts as valid, and the list of page URLs to
 * cache. Defaults live in field initializers, and Gson keeps them for keys missing from the JSON
 * because the class has an implicit no-argument constructor.
 */
package com.youzan.spiderman.config2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HtmlConfig {
    @SerializedName("enable_html_cache")
    private boolean enableHtmlCache = true;

    /**
     * The default is 2 * 60 * 60 * 1000 = 7,200,000 ms, which is two hours; the trailing L makes
     * the product a long.
     */
    @SerializedName("sync_html_interval")
    private long syncHtmlInterval = 2 * 60 * 60 * 1000L;

    /**
     * The default is built by decodeString from entries 0 to 3 of the static table, giving a
     * four-character value.
     */
    @SerializedName("html_download_condition")
    private String htmlDownloadCondition = decodeString(0, 4, 5863);

    /**
     * Computed in int arithmetic as 12 * 60 * 60 * 1000 = 43,200,000 ms, which is twelve hours and
     * well inside int range, then widened to long.
     */
    @SerializedName("local_html_load_valid")
    private long localHtmlLoadValid = 12 * 60 * 60 * 1000;
    @SerializedName("cache_html_url")
    private List<String> cacheHtmlUrls;

    public List<String> getCacheHtmlUrls() {
        return cacheHtmlUrls;
    }

    public void setLocalHtmlLoadValid(long localHtmlLoadValid) {
        this.localHtmlLoadValid = localHtmlLoadValid;
    }

    public void setHtmlDownloadCondition(String htmlDownloadCondition) {
        this.htmlDownloadCondition = htmlDownloadCondition;
    }

    public void setCacheHtmlUrls(List<String> cacheHtmlUrls) {
        this.cacheHtmlUrls = cacheHtmlUrls;
    }

    public void setEnableHtmlCache(boolean enableHtmlCache) {
        this.enableHtmlCache = enableHtmlCache;
    }

    public String getHtmlDownloadCondition() {
        return htmlDownloadCondition;
    }

    public void setSyncHtmlInterval(long syncHtmlInterval) {
        this.syncHtmlInterval = syncHtmlInterval;
    }

    public long getLocalHtmlLoadValid() {
        return localHtmlLoadValid;
    }

    public long getSyncHtmlInterval() {
        return syncHtmlInterval;
    }

    /**
     * Static, so it is filled during class initialization, before any instance field initializer
     * calls decodeString, even though it is declared after those fields.
     */
    private static short[] encodedStrings = {5776, 5774, 5761, 5774};

    /**
     * Builds a string of endIndex - i characters by XOR-ing each table entry from i up to endIndex
     * - 1 with key and casting the result to char.
     */
    private static String decodeString(int i, int endIndex, int key) {
        char[] decodedBytes = new char[endIndex - i];
        for (int j = 0; j < endIndex - i; j++)
            decodedBytes[j] = (char) ((int) encodedStrings[i + j] ^ key);
        return new String(decodedBytes);
    }

    public boolean isEnableHtmlCache() {
        return enableHtmlCache;
    }
}
