package com.qiyukf.nimlib.protocol.response;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Binds a response class to the packets it decodes: the service id, and the command ids of that
 * service (each optionally followed by '#' and a timeout).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface PacketInfo {

    byte type();

    String[] value();
}
