package com.qiyukf.unicorn.api.pop;

/**
 * A shop the user consults (platform mode): its account, avatar and name.
 */
public interface ShopInfo {

    String getAccount();

    String getAvatar();

    String getName();
}
