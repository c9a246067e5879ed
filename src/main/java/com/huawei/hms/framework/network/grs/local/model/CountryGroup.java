package com.huawei.hms.framework.network.grs.local.model;

import java.util.HashSet;
import java.util.Set;

/**
 * A group of countries served by one site.
 */
public class CountryGroup {
    private String id;
    private String name;
    private String description;
    private Set<String> countries = new HashSet<>(16);

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Set<String> getCountries() {
        return countries;
    }

    public void setCountries(Set<String> countries) {
        this.countries = countries;
    }
}
