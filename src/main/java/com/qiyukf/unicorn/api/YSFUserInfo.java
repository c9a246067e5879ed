package com.qiyukf.unicorn.api;

import java.io.Serializable;

/**
 * The app's user as the customer-service staff see it: an id and a JSON array of fields.
 */
public class YSFUserInfo implements Serializable {

    public String userId;

    public String data;
}
