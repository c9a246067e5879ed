package com.vivo.push.restructure.b;

/** What the state reporter ({@code restructure.c.b}) asks for the token it adds to a report; may return null. */
public interface TokenProvider {
    String a();
}
