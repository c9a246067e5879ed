package com.qiyukf.nimlib.sdk;

import java.io.Serializable;

/**
 * Hears one kind of SDK event (a message, its status, a transfer's progress, ...).
 */
public interface Observer<T> extends Serializable {

    void onEvent(T event);
}
