package com.qiyukf.unicorn.api;

import java.io.Serializable;

/**
 * Where a consultation starts from: the page's address and title, custom data for the staff, and
 * the routing wishes (staff group, robot first).
 */
public class ConsultSource implements Serializable {

    public final String uri;

    public final String title;

    public final String custom;

    public long groupId;

    public boolean robotFirst;

    public ConsultSource(String uri, String title, String custom) {
        this.uri = uri;
        this.title = title;
        this.custom = custom;
    }
}
