package com.youzan.spiderman.download;

import com.google.gson.annotations.SerializedName;

import java.util.Set;

/** The resource urls whose download failed, kept for the next sync. */
public class TokenSetCache {
    @SerializedName("tokens")
    private Set<String> tokens;

    public Set<String> getTokens() {
        return tokens;
    }

    public void setTokens(Set<String> tokens) {
        this.tokens = tokens;
    }
}
