package com.huawei.updatesdk.probe;

import java.util.List;

/**
 * What the update SDK knows of the app store on this kind of device: its product, the store's
 * package (identifier) and signing fingerprints. SourceFactory picks one implementation by device
 * type.
 */
public abstract class SdkConfig {

    public abstract String getProduct();

    public abstract String getIdentifier();

    public abstract String getProductDetail();

    public abstract List<String> getFingerprints();

    /** The tag the user agent carries for this store: the store's package. */
    public String getAgentTag() {
        return getIdentifier();
    }
}
