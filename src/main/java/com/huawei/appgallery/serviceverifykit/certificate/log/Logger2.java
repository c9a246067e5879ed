package com.huawei.appgallery.serviceverifykit.certificate.log;

/** The name CertificateUtils gives the kit's one logger. */
public final class Logger2 {

    public static final Logger LOGGER = Logger.INSTANCE;

    private Logger2() {
    }
}
