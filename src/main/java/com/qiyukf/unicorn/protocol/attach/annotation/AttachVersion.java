package com.qiyukf.unicorn.protocol.attach.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The command id ("cmd") that a customer-service attachment class is sent and received under.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AttachVersion {

    int value();
}
